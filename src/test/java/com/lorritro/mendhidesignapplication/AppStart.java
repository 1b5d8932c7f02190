package com.lorritro.mendhidesignapplication;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorritro.mendhidesignapplication.ui.Splachscreen;
import com.lorritro.mendhidesignapplication.ui.SuperActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): does the host's part under Robolectric, opens the splash, lets its 3 s pass,
 * follows the intent it starts and prints what the home screen shows. Not a test: plain
 * mvn test does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Registers PicassoProvider under its authority, the application id plus
        // ".com.squareup.picasso", so Picasso has a context before any view loads.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lorritro.mendhidesignapplication.com.squareup.picasso");
        Splachscreen splash = Robolectric.buildActivity(Splachscreen.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Expects the splash content's first child to be a TextView.
        System.out.println("Splash: " + ((TextView) content.getChildAt(0)).getText());
        // Runs the tasks due within 3000 ms, including the splash's delayed start of home.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The intent is only recorded, not launched, so home is built from it by hand.
        Intent started = shadowOf(splash).getNextStartedActivity();
        SuperActivity home = Robolectric.buildActivity(SuperActivity.class, started).setup().get();
        // The grid only has child views once this layout pass has run.
        shadowOf(getMainLooper()).idle();
        System.out.println("Home (" + home.getTitle() + "), categories:");
        GridView gridView = home.findViewById(R.id.grid);
        for (int i = 0; i < gridView.getChildCount(); i++) {
            System.out.println("  " + ((TextView) gridView.getChildAt(i).findViewById(R.id.catagoryname)).getText());
        }
    }
}
