/*
 * Shows a ViewPager over a category's design drawables, or over the "Library", starting at the
 * page given in the "number" extra. The helpers write bitmaps as PNG files: saveBitmap always
 * writes to the same screenshot.png and records that path in imagepath, and savepic writes each
 * picture under a new random name in the Mendhi folder. shareIt sends whatever path the last
 * saveBitmap on the same object recorded, so saveBitmap must be called on that object first.
 */
package com.lorritro.mendhidesignapplication;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Full-screen pager over a category's designs, or over the saved files for "Library". The helper
 * methods are also called on a plain new ShareActivity() with no context, so they use only what
 * they are handed.
 */
public class ShareActivity extends AppCompatActivity {

    File imagepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String catagoryname = getIntent().getStringExtra("catagoryname");
        int number = getIntent().getIntExtra("number", 0);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // "Library" is matched exactly, and a missing extra throws NullPointerException here. Any
        // other value must be an exact entry of Constants.catagorynames, because designs() looks
        // the name up with indexOf, and an unknown name gives -1 and an
        // ArrayIndexOutOfBoundsException.
        if (catagoryname.equals("Library")) {
            // This creates the folder the first time the library opens; mkdirs returns false when
            // the folder already exists, and that result is ignored.
            mendhiFolder().mkdirs();
            viewPager.setAdapter(new ViewPagerAdapter(this, number, "Library"));
        } else {
            viewPager.setAdapter(new ViewPagerAdapter(this, Constants.designs(catagoryname), number));
        }
        // This is set after the adapter so the pager can jump straight to the tapped design; the
        // page defaults to 0 when no "number" extra was sent.
        viewPager.setCurrentItem(number);
    }

    public Bitmap takeScreenshot(View view) {
        // With the cache enabled, getDrawingCache builds a bitmap of the view as last drawn. The
        // cache stays enabled after this call.
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }

    /**
     * Writes the bitmap to screenshot.png and keeps that file for shareIt.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagepath = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        write(bitmap, imagepath);
    }

    public void savepic(Bitmap bitmap) {
        File myDir = mendhiFolder();
        myDir.mkdirs();
        File file;
        // The loop keeps drawing names from Image-0.png to Image-9999.png until it finds one that
        // is not taken, so an earlier save is never overwritten.
        do {
            file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".png");
        } while (file.exists());
        write(bitmap, file);
    }

    public void shareIt(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Parsing a bare file path gives a Uri with no scheme, holding only the path.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(String.valueOf(imagepath)));
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    static File mendhiFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Mendhi");
    }

    private static void write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. The stream is closed
            // either way, and failures are only logged, so callers cannot tell whether the file
            // was written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ShareActivity", e.getMessage(), e);
        }
    }
}
