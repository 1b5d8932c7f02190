/*
 * Robolectric tests of DetailActivity. They check that a foot tile loads its picture and opens
 * ShareActivity at its position, that liking writes a Fav_Model row which a reopened grid reflects
 * and unliking removes, and that the favourites grid shows liked designs from two categories. The
 * default Realm keeps its objects between tests, so setUp deletes every Fav_Model row first.
 */
package com.lorritro.mendhidesignapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lorritro.mendhidesignapplication.ui.home.Fav_Model;
import com.squareup.picasso.PicassoProvider;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The names are taken from catagorynames rather than typed out, because they contain runs of
     * spaces and must match character for character.
     */
    private static final String FOOT = Constants.catagorynames[3];
    private static final String ARM = Constants.catagorynames[5];

    @Before
    public void setUp() {
        // Registers Picasso's provider under the app's authority, which Picasso needs before the
        // grids can ask it for images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lorritro.mendhidesignapplication.com.squareup.picasso");
        Realm realm = Realm.getDefaultInstance();
        // deleteAllFromRealm must run inside a transaction.
        realm.beginTransaction();
        realm.where(Fav_Model.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    @Test
    public void designTileShowsItsPictureAndOpensTheViewer() throws Exception {
        GridView gridView = open(FOOT);
        // The foot category has three designs in Constants, so the grid holds three tiles.
        assertEquals(3, gridView.getChildCount());
        View tile = gridView.getChildAt(1).findViewById(R.id.backimage);
        // The picture loads asynchronously, so the main looper is pumped until the tile has a
        // background or 10 s have passed.
        assertTrue("Glide painted no tile", idleUntil(() -> tile.getBackground() != null));
        tile.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FOOT, intent.getStringExtra("catagoryname"));
        // The extra carries the tapped position, 1 for the second tile.
        assertEquals(1, intent.getIntExtra("number", -1));
    }

    @Test
    public void likeStoresTheDesignAndUnlikeRemovesIt() throws Exception {
        ImageView like = open(FOOT).getChildAt(2).findViewById(R.id.like);
        like.performClick();
        RealmResults<Fav_Model> rows = Realm.getDefaultInstance().where(Fav_Model.class).findAll();
        assertEquals(1, rows.size());
        // The name is the category name with the position appended, so FOOT + 2 gives the foot
        // name followed by "2".
        assertEquals(FOOT + 2, rows.get(0).getName());
        assertEquals(FOOT, rows.get(0).getDname());
        assertEquals(2, rows.get(0).getId());
        assertLikedPicture(like, rows.get(0));
        assertHeart(R.drawable.afterlike, like);

        // A fresh activity reads the stored rows, so its hearts come from Realm rather than from
        // the clicked view: position 1 is unliked and position 2 is liked.
        GridView reopened = open(FOOT);
        assertHeart(R.drawable.like, reopened.getChildAt(1).findViewById(R.id.like));
        like = reopened.getChildAt(2).findViewById(R.id.like);
        assertHeart(R.drawable.afterlike, like);
        like.performClick();
        // Clicking a liked heart deletes its row.
        assertEquals(0, Realm.getDefaultInstance().where(Fav_Model.class).findAll().size());
        assertHeart(R.drawable.like, like);
    }

    @Test
    public void favouritesShowTheLikedDesigns() throws Exception {
        // One like at foot position 0 and one at arm position 2; the favourites grid then shows
        // one card per row, in the order the rows were stored.
        open(FOOT).getChildAt(0).findViewById(R.id.like).performClick();
        open(ARM).getChildAt(2).findViewById(R.id.like).performClick();
        GridView favourites = open("faviourts");
        assertEquals(2, favourites.getChildCount());
        ImageView first = favourites.getChildAt(0).findViewById(R.id.backimage);
        ImageView second = favourites.getChildAt(1).findViewById(R.id.backimage);
        assertTrue("Picasso filled no card", idleUntil(() -> first.getDrawable() != null && second.getDrawable() != null));
        // The centre colours tell the two cards apart, showing the first card is the foot design
        // and the second the arm design.
        assertEquals(Color.rgb(0x2E, 0x7D, 0x32), centre(first));
        assertEquals(Color.rgb(0xEF, 0x6C, 0x00), centre(second));
        // Opening the favourites must neither add nor remove rows.
        assertEquals(2, Realm.getDefaultInstance().where(Fav_Model.class).findAll().size());
    }

    private static GridView open(String catagoryname) {
        Intent intent = new Intent().putExtra("catagoryname", catagoryname);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.grid);
    }

    private static void assertHeart(int drawable, ImageView like) {
        // getDrawable returns a new Drawable object on each call, so the comparison uses the
        // constant states, which are equal when both come from the same resource.
        assertEquals(ContextCompat.getDrawable(like.getContext(), drawable).getConstantState(), like.getBackground().getConstantState());
    }

    private static void assertLikedPicture(ImageView like, Fav_Model row) throws Exception {
        Field field = Fav_Model.class.getDeclaredField("bitmap");
        field.setAccessible(true);
        // The bitmap field has no getter, so it is read by reflection. It holds a Base64-encoded
        // PNG.
        byte[] png = Base64.decode((String) field.get(row), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The stored picture must be as wide as the like button's parent view.
        assertEquals(((View) like.getParent()).getWidth(), stored.getWidth());
    }

    private static int centre(ImageView imageView) {
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Thread.sleep lets background loader threads run, and idleFor advances the paused main looper
     * by 250 ms so results they posted get delivered. Gives up and returns false after 10 s of
     * wall time.
     */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) return false;
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return true;
    }
}
