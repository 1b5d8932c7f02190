/*
 * Builds the home screen: a grid over the category tiles and names, a banner through AdsHelper,
 * and two buttons that start DetailActivity with "faviourts" or ShareActivity with "Library" in
 * the "catagoryname" extra.
 */
package com.lorritro.mendhidesignapplication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorritro.mendhidesignapplication.Constants;
import com.lorritro.mendhidesignapplication.DetailActivity;
import com.lorritro.mendhidesignapplication.R;
import com.lorritro.mendhidesignapplication.ShareActivity;
import com.lorritro.mendhidesignapplication.ui.Ads.AdsHelper;
import com.lorritro.mendhidesignapplication.ui.home.CatagoryNameAdapter;

/**
 * Home screen: the category grid, buttons to the favourites and the library, and the banner.
 */
public class SuperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super);
        GridView gridView = findViewById(R.id.grid);
        // tiles and catagorynames are parallel arrays: index i of each belongs to the same
        // category, as do the rows of Constants' designs table, so adding a category means
        // extending all three.
        gridView.setAdapter(new CatagoryNameAdapter(this, Constants.tiles, Constants.catagorynames, getLayoutInflater()));
        new AdsHelper(this).showBanner(Constants.fb_banner);
        // The extra values must be spelled exactly as DetailActivity and ShareActivity compare
        // them, including "faviourts".
        findViewById(R.id.favourites).setOnClickListener(v ->
                startActivity(new Intent(this, DetailActivity.class).putExtra("catagoryname", "faviourts")));
        findViewById(R.id.library).setOnClickListener(v ->
                startActivity(new Intent(this, ShareActivity.class).putExtra("catagoryname", "Library")));
    }
}
