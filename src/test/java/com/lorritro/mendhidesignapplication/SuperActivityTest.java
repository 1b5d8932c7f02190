/*
 * Robolectric tests of the splash timing and of pressing back during it, of the home grid and its
 * two buttons, and of the banner. Each started intent is read with getNextStartedActivity, which
 * removes it, so each check sees only the intent from the click just before it.
 */
package com.lorritro.mendhidesignapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.lorritro.mendhidesignapplication.ui.Splachscreen;
import com.lorritro.mendhidesignapplication.ui.SuperActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SuperActivityTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        Splachscreen splash = Robolectric.buildActivity(Splachscreen.class).create().get();
        // The splash must hide its action bar.
        assertFalse(splash.getSupportActionBar().isShowing());
        // After 2999 ms nothing has started; one more millisecond reaches 3000 ms, so the start
        // must come exactly at the 3 s mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(SuperActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also finish itself once it starts home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<Splachscreen> splash = Robolectric.buildActivity(Splachscreen.class).create().start().resume();
        // Back is pressed and the splash is then torn down; even after the full 3 s no activity
        // may start.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void homeOpensCategoriesFavouritesAndLibrary() {
        SuperActivity home = Robolectric.buildActivity(SuperActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        GridView gridView = home.findViewById(R.id.grid);
        // One child per category, six in all.
        assertEquals(6, gridView.getChildCount());
        ShadowActivity shadow = shadowOf(home);
        for (int i = 0; i < 6; i++) {
            TextView name = gridView.getChildAt(i).findViewById(R.id.catagoryname);
            assertEquals(Constants.catagorynames[i], name.getText());
            // Clicking the tile image (backimage) opens DetailActivity with that category's name.
            gridView.getChildAt(i).findViewById(R.id.backimage).performClick();
            assertOpened(shadow.getNextStartedActivity(), DetailActivity.class, Constants.catagorynames[i]);
        }
        home.findViewById(R.id.favourites).performClick();
        assertOpened(shadow.getNextStartedActivity(), DetailActivity.class, "faviourts");
        home.findViewById(R.id.library).performClick();
        assertOpened(shadow.getNextStartedActivity(), ShareActivity.class, "Library");
    }

    @Test
    public void homeShowsTheBanner() {
        SuperActivity home = Robolectric.buildActivity(SuperActivity.class).setup().get();
        LinearLayout banner = home.findViewById(R.id.banner_container);
        // The container must hold exactly one child, the AdView added for the banner.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    private static void assertOpened(Intent intent, Class<?> activity, String catagoryname) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(catagoryname, intent.getStringExtra("catagoryname"));
    }
}
