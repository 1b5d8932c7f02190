package com.lorritro.mendhidesignapplication;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorritro.mendhidesignapplication.ui.home.CatagoryNameAdapter;
import com.lorritro.mendhidesignapplication.ui.home.Fav_Model;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The designs of the category named in the extra "catagoryname", or the liked designs for
 * "faviourts".
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        String catagoryname = getIntent().getStringExtra("catagoryname");
        int[] background;
        // The extra must be present: equals on a null name throws.
        if (catagoryname.equals("faviourts")) {
            // Realm needs init before getDefaultInstance.
            Realm.init(getApplicationContext());
            RealmResults<Fav_Model> favourites = Realm.getDefaultInstance().where(Fav_Model.class).findAll();
            background = new int[favourites.size()];
            for (int i = 0; i < background.length; i++) {
                // Each like is mapped back through its category name and position, so a stored
                // dname that is no longer a category name throws here.
                background[i] = Constants.designs(favourites.get(i).getDname())[favourites.get(i).getId()];
            }
        } else {
            background = Constants.designs(catagoryname);
        }
        // getCount counts catagoryname once getView has switched a favourites adapter away from "abc".
        GridView gridView = findViewById(R.id.grid);
        // The names array holds one null entry per tile.
        gridView.setAdapter(new CatagoryNameAdapter(this, background, "abc", new String[background.length], catagoryname));
    }
}
