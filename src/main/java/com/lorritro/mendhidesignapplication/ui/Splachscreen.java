package com.lorritro.mendhidesignapplication.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.lorritro.mendhidesignapplication.R;

/**
 * Shows the splash layout, then opens SuperActivity after 3000 ms.
 */
public class Splachscreen extends AppCompatActivity {

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splachscreen);
        // Throws if the theme provides no action bar, because getSupportActionBar then returns
        // null.
        getSupportActionBar().hide();
        handler=new Handler();
        // The activity finishes once SuperActivity starts, so Back from there leaves the app. If the
        // user leaves within the 3 s, onDestroy drops the callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(Splachscreen.this, SuperActivity.class);
                startActivity(intent);
                finish();
            }
        },3000);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
