package com.lorritro.mendhidesignapplication;

import java.util.Arrays;

/**
 * Ad placement ids and the bundled designs of each category.
 */
public class Constants {

    /**
     * This value goes to the interstitial constructor as its placement id.
     */
    public static final String fb_interstitialAd = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static final String fb_banner = "YOUR_BANNER_PLACEMENT_ID";

    /**
     * CatagoryNameAdapter compares these names with ==, so they must stay literals.
     */
    public static final String[] catagorynames = {"Back Hand Designs", "Front Hand Designs",
            "Wedding    Designs", "Foot            Designs", "Finger        Designs",
            "Arm            Designs"};
    /**
     * The tiles, the names and the rows of designs share one index, so a new category needs an
     * entry in all three at the same position.
     */
    public static final int[] tiles = {R.drawable.tile_back_hand, R.drawable.tile_front_hand,
            R.drawable.tile_wedding, R.drawable.tile_foot, R.drawable.tile_finger, R.drawable.tile_arm};
    /**
     * A favourite keeps its position in its row, so reordering a row changes which picture a
     * stored like shows.
     */
    private static final int[][] designs = {
            {R.drawable.back_hand_1, R.drawable.back_hand_2, R.drawable.back_hand_3},
            {R.drawable.front_hand_1, R.drawable.front_hand_2, R.drawable.front_hand_3},
            {R.drawable.wedding_1, R.drawable.wedding_2, R.drawable.wedding_3},
            {R.drawable.foot_1, R.drawable.foot_2, R.drawable.foot_3},
            {R.drawable.finger_1, R.drawable.finger_2, R.drawable.finger_3},
            {R.drawable.arm_1, R.drawable.arm_2, R.drawable.arm_3}};

    /**
     * The design drawables of the category with this name, as the home grid names it.
     */
    public static int[] designs(String catagoryname) {
        // An unknown name gives indexOf -1 and throws ArrayIndexOutOfBoundsException; indexOf uses
        // equals, so any string with the same spacing matches.
        return designs[Arrays.asList(catagorynames).indexOf(catagoryname)];
    }
}
