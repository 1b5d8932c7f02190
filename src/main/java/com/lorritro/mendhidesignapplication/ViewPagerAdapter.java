/*
 * Builds each page of a ViewPager as a zoomable image with a floating-button menu for share, save
 * and rotate. Pages come either from drawable ids or from image files decoded from disk. getCount
 * and instantiateItem make the same check on name, so the page count always matches the array that
 * is indexed. Share and save go through one ShareActivity object: a screenshot of the page image
 * is saved first, then shared or stored. Each page has its own AdsHelper, which loads an
 * interstitial when the page is built and shows it on share or save.
 */
package com.lorritro.mendhidesignapplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.lorritro.mendhidesignapplication.ui.Ads.AdsHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.Objects;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pager for full-screen designs, fed either from bundled drawable ids or from image files in the
 * "Mendhi" folder on external storage; name picks the source.
 */
class ViewPagerAdapter extends PagerAdapter {
    Context context;
    int[] images;
    LayoutInflater mLayoutInflater;
    private Animation fab_open, fab_close, fab_clock, fab_anticlock;
    Bitmap bitmap;
    String name = "";
    /**
     * One helper object serves every page, so share and save on any page go through the same
     * ShareActivity state.
     */
    ShareActivity shareActivity = new ShareActivity();

    int startPosition;
    File[] libraryFiles;

    /**
     * Holds only the most recently inflated page; each call to instantiateItem overwrites it, and
     * the listeners use local variables instead.
     */
    View itemView;

    /**
     * Resource mode: name stays "", so getCount and instantiateItem read images and libraryFiles stays
     * null.
     */
    public ViewPagerAdapter(Context context, int[] images, int startPosition) {
        this.context = context;
        this.images = images;
        this.startPosition = startPosition;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ViewPagerAdapter(Context context, int startPosition, String name) {
        // listFiles returns null when the folder is missing or unreadable; the library is then empty.
        libraryFiles = ShareActivity.mendhiFolder().listFiles();
        if (libraryFiles == null) libraryFiles = new File[0];
        this.context = context;
        this.startPosition = startPosition;
        this.name = name;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The test is exact and case-sensitive, and name is never null because the resource
        // constructor leaves it as "".
        if (name.equals("Library")) {
            return libraryFiles.length;
        } else {
            return images.length;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is its own view, because instantiateItem returns itemView.
        return view == object;
    }

    /**
     * Every page shares the fields bitmap and the four animations; each page's main button and
     * rotate button keep their own isOpen and angle.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it to the container; it is added explicitly
        // further down, after its listeners are wired.
        itemView = mLayoutInflater.inflate(R.layout.item, container, false);
        final ImageView imageView = itemView.findViewById(R.id.imageViewMain);
        if (name.equals("Library")) {
            // Decodes the whole file on the calling thread each time the page is built; position
            // must be below libraryFiles.length.
            imageView.setImageBitmap(BitmapFactory.decodeFile(libraryFiles[position].getAbsolutePath()));
            // Shows the text "Library" each time a library page is built.
            Toast.makeText(context, name, Toast.LENGTH_SHORT).show();
        } else {
            imageView.setImageResource(images[position]);
        }
        // Each page creates its own helper and starts its own interstitial load.
        final AdsHelper adsHelper = new AdsHelper(context);
        adsHelper.loadFbInterstitialAd();
        FloatingActionButton fab_main = itemView.findViewById(R.id.fab);
        FloatingActionButton fab1_save = itemView.findViewById(R.id.fab1);
        FloatingActionButton fab2_share = itemView.findViewById(R.id.fab2);
        FloatingActionButton fabrotate = itemView.findViewById(R.id.fabrotate);

        // The four animations are loaded again for every page and replace the previous page's
        // objects in the shared fields.
        fab_close = AnimationUtils.loadAnimation(context, R.anim.fab_close);
        fab_open = AnimationUtils.loadAnimation(context, R.anim.fab_open);
        fab_clock = AnimationUtils.loadAnimation(context, R.anim.rotate_fab_clock);
        fab_anticlock = AnimationUtils.loadAnimation(context, R.anim.rotate_fab_anticlock);

        fab_main.setOnClickListener(new View.OnClickListener() {
            // Starts closed, so the first tap plays fab_open on the three buttons, turns the main
            // button clockwise and makes the three buttons clickable.
            boolean isOpen = false;

            @Override
            public void onClick(View v) {
                if (isOpen) {
                    fab2_share.startAnimation(fab_close);
                    fab1_save.startAnimation(fab_close);
                    fabrotate.startAnimation(fab_close);
                    fab_main.startAnimation(fab_anticlock);
                    // Clickability follows the animation, so buttons that are hidden stop taking
                    // taps.
                    fab2_share.setClickable(false);
                    fab1_save.setClickable(false);
                    fabrotate.setClickable(false);
                    isOpen = false;
                } else {
                    fab2_share.startAnimation(fab_open);
                    fab1_save.startAnimation(fab_open);
                    fabrotate.startAnimation(fab_open);
                    fab_main.startAnimation(fab_clock);
                    fab2_share.setClickable(true);
                    fab1_save.setClickable(true);
                    fabrotate.setClickable(true);
                    isOpen = true;
                }
            }
        });

        fab2_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Share", Toast.LENGTH_SHORT).show();
                // Order matters: capture the image, write it to a file, then share that file;
                // sharing before saving would send whatever file was written earlier.
                bitmap = shareActivity.takeScreenshot(imageView);
                shareActivity.saveBitmap(bitmap);
                shareActivity.shareIt(context);
                adsHelper.showFbInterstitialAd();
            }
        });

        fab1_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested both before and after saving.
                adsHelper.showFbInterstitialAd();
                bitmap = shareActivity.takeScreenshot(imageView);
                shareActivity.saveBitmap(bitmap);
                shareActivity.savepic(bitmap);
                Toast.makeText(context,"Save",Toast.LENGTH_SHORT).show();
                adsHelper.showFbInterstitialAd();
            }
        });

        // Adds pinch-zoom and pan to the image; update runs after the drawable is set so the
        // attacher measures the current image.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.update();
        // Throws a NullPointerException if the pager passes no container.
        Objects.requireNonNull(container).addView(itemView);
        fabrotate.setOnClickListener(new View.OnClickListener() {
            // Starts at 0. A tap below 90 adds 180, giving 180; the next tap finds 180 >= 90 and
            // resets to 0, so the image flips between 0 and 180 degrees.
            int angle;

            @Override
            public void onClick(View v) {
                if(angle >= 90){
                    angle = 0;
                    imageView.setRotation(angle);
                }else {
                    angle += 180;
                    imageView.setRotation(angle);
                }
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches that page.
        container.removeView((View) object);
    }

    /**
     * Works only with the resource constructor, because library mode never sets images.
     */
    public int getImage(int position) {
        return images[position];
    }
}
