/*
 * Robolectric tests of ShareActivity's pager and page buttons: opening at the tapped wedding
 * design and swiping, the main button toggling the menu, rotation, saving into Mendhi and reading
 * it back through "Library", the share chooser, and an empty library. page() finds the visible
 * page by its position, because the pager also keeps the neighbouring pages as children.
 */
package com.lorritro.mendhidesignapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private static final String WEDDING = Constants.catagorynames[2];
    /**
     * The colour expected at the centre of the third wedding design.
     */
    private static final int RED = Color.rgb(0xC6, 0x28, 0x28);

    @Test
    public void viewerOpensAtTheTappedDesignAndSwipes() {
        ViewPager viewPager = open(WEDDING, 2);
        // The wedding category has three designs.
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(2, viewPager.getCurrentItem());
        ImageView imageView = page(viewPager).findViewById(R.id.imageViewMain);
        assertEquals(RED, centre(((BitmapDrawable) imageView.getDrawable()).getBitmap()));
        assertEquals(ImageView.ScaleType.MATRIX, imageView.getScaleType());
        // Passing false switches pages without smooth scrolling, and idle lets the pager lay out
        // the newly shown page.
        viewPager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        imageView = page(viewPager).findViewById(R.id.imageViewMain);
        // The square of the second design reaches this corner; the triangle and circle do not.
        assertEquals(RED, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(40, 40));
    }

    @Test
    public void mainButtonOpensAndClosesTheMenu() {
        View page = page(open(WEDDING, 0));
        View[] menu = {page.findViewById(R.id.fab1), page.findViewById(R.id.fab2), page.findViewById(R.id.fabrotate)};
        // Three clicks must give open, closed, then open again, so the toggle is checked in both
        // directions and not only on the first click.
        for (boolean open : new boolean[] {true, false, true}) {
            // A button's clickability stands for whether the menu is open.
            page.findViewById(R.id.fab).performClick();
            for (View button : menu) {
                assertEquals(open, button.isClickable());
            }
        }
    }

    @Test
    public void rotateTurnsThePictureAndBack() {
        View page = page(open(WEDDING, 0));
        page.findViewById(R.id.fabrotate).performClick();
        // A delta of 0 requires exactly 180 degrees after one click and exactly 0 after the
        // second.
        assertEquals(180f, page.findViewById(R.id.imageViewMain).getRotation(), 0f);
        page.findViewById(R.id.fabrotate).performClick();
        assertEquals(0f, page.findViewById(R.id.imageViewMain).getRotation(), 0f);
    }

    @Test
    public void saveWritesIntoMendhiAndTheLibraryPagesOverIt() {
        View page = page(open(WEDDING, 0));
        page.findViewById(R.id.fab1).performClick();
        // fab1 must write exactly one file into Mendhi.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Mendhi").listFiles().length);
        ViewPager library = open("Library", 0);
        assertEquals(1, library.getAdapter().getCount());
        ImageView saved = page(library).findViewById(R.id.imageViewMain);
        // The library page must show, pixel for pixel, the drawing cache of the wedding image that
        // was saved.
        Bitmap drawn = page.findViewById(R.id.imageViewMain).getDrawingCache();
        assertTrue(((BitmapDrawable) saved.getDrawable()).getBitmap().sameAs(drawn));
    }

    @Test
    public void shareStartsAChooserWithTheSavedPicture() {
        page(open(WEDDING, 0)).findViewById(R.id.fab2).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream path must name a file that exists, so sharing has saved the picture before
        // starting the chooser.
        assertTrue(new File(stream.getPath()).isFile());
    }

    @Test
    public void libraryWithNothingSavedHasNoPages() {
        // Both an adapter built directly and one built by the activity must report zero pages when
        // nothing has been saved.
        assertEquals(0, new ViewPagerAdapter(RuntimeEnvironment.getApplication(), 0, "Library").getCount());
        assertEquals(0, open("Library", 0).getAdapter().getCount());
    }

    private static ViewPager open(String catagoryname, int number) {
        Intent intent = new Intent().putExtra("catagoryname", catagoryname).putExtra("number", number);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.viewpager);
    }

    /** The page the pager shows: it lies where the pager has scrolled to. */
    private static View page(ViewPager viewPager) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll position is the one on screen;
            // neighbouring pages sit one page width to the left or right.
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                return viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + viewPager.getScrollX());
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
