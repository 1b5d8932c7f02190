/*
 * Feeds grid rows in three modes chosen in getView. When name is "abc", rows are design thumbnails
 * loaded with Glide, with a like button that adds or removes Fav_Model records in Realm. When
 * cname is "faviourts", rows are plain favourite cards loaded with Picasso. Otherwise rows are
 * category tiles that open DetailActivity. Taps start ShareActivity or DetailActivity and show an
 * interstitial. The screenshot and save helpers write bitmaps to external storage.
 */
package com.lorritro.mendhidesignapplication.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorritro.mendhidesignapplication.DetailActivity;
import com.lorritro.mendhidesignapplication.R;
import com.lorritro.mendhidesignapplication.ShareActivity;
import com.lorritro.mendhidesignapplication.ui.Ads.AdsHelper;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class CatagoryNameAdapter extends BaseAdapter {
    Context context;
    int[] background;
    LayoutInflater inflter;
    String name;
    String cname;
    String[] catagoryname;
    View rootView;
    AdsHelper adsHelper;
    public File imagepath;
    Realm realm;
    Bitmap bitmap;

    public CatagoryNameAdapter(Context context, int[] background, String[] catagoryname, LayoutInflater inflter) {
        this.context = context;
        this.background = background;
        this.catagoryname = catagoryname;
        this.inflter = inflter;
        // cname gets a value so the equals test in getView has a non-null receiver; name stays
        // null, so rows here fall through to the category-tile branch.
        cname = "kkk";
        adsHelper = new AdsHelper(context);
        adsHelper.loadFbInterstitialAd();
    }

    /**
     * Sets only context and cname; every other field stays null.
     */
    public CatagoryNameAdapter(DetailActivity detailActivity, String name) {

        this.context =detailActivity;
        cname=name;
    }

    public CatagoryNameAdapter(DetailActivity context, int[] background, String name,String[] catagoryname,String catname){
        this.context = context;
        this.background = background;
        this.inflter = LayoutInflater.from(context);
        this.name = name;
        this.catagoryname = catagoryname;
        cname = catname;
        adsHelper = new AdsHelper(context);
        adsHelper.loadFbInterstitialAd();
    }
    @Override
    public int getCount() {
        // == compares references, so only the same interned literal "abc" selects
        // background.length. In the other modes every row index also reads background[i], so
        // background must be at least as long as catagoryname.
        if(name=="abc"){
            return background.length;
        }else{
            return catagoryname.length;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = null;
        // Runs for every row that is bound; init is repeated, and the first instance is kept in a
        // field for the adapter's life.
        Realm.init(context.getApplicationContext());
        if (realm == null) realm = Realm.getDefaultInstance();
        // Starts an interstitial load for every row that is bound.
        adsHelper.loadFbInterstitialAd();
        // The favourites screen forces name away from "abc", so those rows reach the favourites
        // branch even if "abc" was passed.
        if(cname.equals("faviourts")){
            name="fav";
        }
        if(name=="abc"){
            itemView = inflter.inflate(R.layout.detailcontectitem, null);
            final LinearLayout linearLayout = itemView.findViewById(R.id.backimage);
            final ImageView like = itemView.findViewById(R.id.like);
            like.setTag(R.drawable.like);
            TextView catagory = itemView.findViewById(R.id.catagoryname);
            catagory.setVisibility(View.INVISIBLE);

            // A row counts as liked when a record with id i has name cname followed by the index;
            // for example, cname "Foot" and row 12 give "Foot12".
            RealmResults<Fav_Model> realmResults = realm.where(Fav_Model.class).equalTo("id",i).findAll();
            for (Fav_Model models :realmResults){
                if((cname +i).equals(models.getName())){
                    like.setBackgroundResource(R.drawable.afterlike);
                }
            }
            // Glide loads a thumbnail at 6% size first and then sets the drawable as the tile
            // background; below API 16 the background is never set.
            Glide.with(context)
                    .load(background[i])
                    .thumbnail(0.06f)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                linearLayout.setBackground(resource);
                            }
                        }
                    });
            final View finalView = itemView;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ShareActivity gets the category name and the row index so it can find the
                    // same design.
                    Intent intent=new Intent(finalView.getContext(), ShareActivity.class);
                    intent.putExtra("catagoryname",cname);
                    intent.putExtra("number",i);
                    context.startActivity(intent);
                    adsHelper.showFbInterstitialAd();
                }
            });

            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row counts as not liked when its background shares a constant state with
                    // R.drawable.like. A like changes it to afterlike, so the next tap takes the
                    // delete path.
                    if(like.getBackground().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.like).getConstantState())){
                        realm.beginTransaction();
                        Fav_Model fav_model = realm.createObject(Fav_Model.class);
                        // takeScreenshot reads rootView and then clears it, so rootView has to be
                        // set right before each call.
                        rootView = linearLayout;
                        Bitmap bitmap = takeScreenshot();
                        fav_model.setName(cname + i);
                        fav_model.setDname(cname);
                        fav_model.setId(i);
                        // Stores the image as Base64 PNG text.
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                        fav_model.setBitmap(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
                        like.setBackgroundResource(R.drawable.afterlike);
                        // The new record's fields are all set inside the open transaction, before
                        // the commit.
                        realm.commitTransaction();
                    }else {
                        adsHelper.showFbInterstitialAd();
                        realm.beginTransaction();
                        // The query is narrowed by id and dname. Once any result's name matches,
                        // deleteAllFromRealm removes every record in the result set.
                        RealmResults<Fav_Model> realmResults = realm.where(Fav_Model.class).equalTo("id",i).equalTo("dname",cname).findAll();
                        for (Fav_Model models :realmResults){
                            if((cname +i).equals(models.getName())){
                                like.setBackgroundResource(R.drawable.like);
                                realmResults.deleteAllFromRealm();
                            }
                        }
                        realm.commitTransaction();
                    }
                }
            });
        } else if(cname.equals("faviourts")){
                // Favourite cards get no click or like listeners.
                itemView = inflter.inflate(R.layout.fav_card, null);
                ImageView imageView = itemView.findViewById(R.id.backimage);
                Picasso.get().load(background[i]).into(imageView);
        } else{
            itemView = inflter.inflate(R.layout.catagorycontentitem, null);
            final LinearLayout linearLayout = itemView.findViewById(R.id.backimage);
            final TextView catagory = itemView.findViewById(R.id.catagoryname);
            // Tile image and label come from the same index i in the two arrays.
            linearLayout.setBackgroundResource(background[i]);
            catagory.setText(catagoryname[i]);
            final View finalView = itemView;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;

                    // Each label is compared by reference (==), with its inner runs of spaces, and
                    // every matching branch starts DetailActivity with the label as catagoryname.
                    // A label that matches none starts nothing, but the interstitial below is
                    // still shown.
                    if(catagory.getText()=="Back Hand Designs"){
                        intent=new Intent(finalView.getContext(), DetailActivity.class);
                        intent.putExtra("catagoryname",catagory.getText());
                        context.startActivity(intent);
                    }else if(catagory.getText()=="Front Hand Designs"){
                        intent=new Intent(finalView.getContext(), DetailActivity.class);
                        intent.putExtra("catagoryname",catagory.getText());
                        context.startActivity(intent);
                    }else if(catagory.getText()=="Wedding    Designs"){
                        intent=new Intent(finalView.getContext(), DetailActivity.class);
                        intent.putExtra("catagoryname",catagory.getText());
                        context.startActivity(intent);
                    }else if(catagory.getText()=="Foot            Designs"){
                        intent=new Intent(finalView.getContext(), DetailActivity.class);
                        intent.putExtra("catagoryname",catagory.getText());
                        context.startActivity(intent);
                    }else if(catagory.getText()=="Finger        Designs"){
                        intent=new Intent(finalView.getContext(), DetailActivity.class);
                        intent.putExtra("catagoryname",catagory.getText());
                        context.startActivity(intent);
                    }else if(catagory.getText()=="Arm            Designs"){
                        intent=new Intent(finalView.getContext(), DetailActivity.class);
                        intent.putExtra("catagoryname",catagory.getText());
                        context.startActivity(intent);
                    }
                    // Runs on every tile tap, whether or not an activity was started.
                    adsHelper.showFbInterstitialAd();
                }
            });
        }
        return itemView;
    }

    public void checkfavt() {

    }

    /**
     * Turns on the view's drawing cache and returns the cached bitmap; the cache stays on
     * afterwards, and rootView is cleared for the next caller.
     */
    public Bitmap takeScreenshot() {
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = rootView.getDrawingCache();
        rootView = null;
        return bitmap;
    }

    /**
     * Overwrites one fixed file, screenshot.png, at the root of external storage with JPEG data at
     * quality 100; open and write errors are logged under the tag GREC.
     */
    public void saveBitmap(Bitmap bitmap) {
        Toast.makeText(context,"save bitmap",Toast.LENGTH_SHORT).show();
        imagepath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(imagepath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Shares the file at imagepath, so saveBitmap must run first; before that, imagepath is null
     * and String.valueOf gives the text "null".
     */
    private void shareIt(ViewGroup container) {
        Uri uri = Uri.parse(String.valueOf(imagepath));
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"");
        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
        container.getContext().startActivity(Intent.createChooser(shareIntent,"Share via"));
    }

    public void savepic(Bitmap bitmap) {
        Toast.makeText(context,"savepic",Toast.LENGTH_SHORT).show();
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root+"/Mendhi");
        // mkdirs does nothing if the folder already exists, and its result is not checked.
        myDir.mkdirs();
        // Random suffix in 0–9999, drawn again while that name is taken. The data is written as
        // JPEG at quality 90.
        String fname = "Image-"+ new Random().nextInt(10000) +".png";
        File file = new File (myDir, fname);
        while (file.exists ()) file = new File (myDir, "Image-"+ new Random().nextInt(10000) +".png");
        try (OutputStream fOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
            fOutputStream.flush();

        } catch (Exception e) {
            // Write failures are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
