/*
 * Keeps the collage editor's settings and shared view references in static fields, so every part
 * of the process reads and writes one copy that lasts until it is overwritten. Image slots are
 * fixed-size arrays, and selections start at -1 until something is chosen. References to the grid
 * view, sticker layer, active sticker and main activity let code reach each other's views without
 * passing them around. Two lookup tables map an index to a font file name or to a background
 * drawable.
 */
package com.telmelix.collagemaker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

public class CollageState {

    /**
     * Both arrays have exactly 15 slots, so any slot index of 15 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Bitmap[] bitmaps = new Bitmap[15];
    public static Uri[] imageUris = new Uri[15];
    /**
     * -1 means none chosen; the same sentinel is used by the background image, frame and grid
     * indices below.
     */
    public static int backgroundColor = -1;
    public static int backgroundResId = -1;
    public static int borderIndex = -1;
    public static float borderRatio = 0.02f;
    public static int gridSize = 0;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int gridWidth = 0;
    public static int gridHeight = 0;
    public static Fragment currentFragment = null;
    public static float cornerRadius = 0.0f;
    /**
     * While this is still -1, passing it to GridCell.createLayout matches no case and yields an
     * empty cell list.
     */
    public static int gridIndex = -1;
    public static int pendingSlot = -1;

    public static CollageGridView collageView = null;

    public static RelativeLayout stickerLayer = null;
    public static StickerView activeSticker = null;

    /**
     * Holds a strong static reference to the activity until it is overwritten or set back to null.
     */
    public static MainActivity mainActivity = null;

    /**
     * Does nothing when no grid is attached; assumes every child of stickerLayer is a StickerView,
     * and a child of any other type throws ClassCastException.
     */
    public static void clearActiveStickers() {
        if (stickerLayer != null) {
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                StickerView sticker = (StickerView) stickerLayer.getChildAt(i);
                sticker.setActive(false);
            }
        }
    }

    /**
     * Holds 24 names, so valid indices are 0 to 23; index 0 is the default face, and one entry is
     * an .otf file rather than .ttf.
     */
    public static String[] fontFiles = {
        "Default.ttf", "Airpine.ttf", "AlaskanNights.ttf", "Autograf.ttf", "Barron.ttf",
        "AlphaWood.ttf", "Anderson.ttf", "Regency.ttf", "AuntJudy.ttf", "BatmanFont.ttf",
        "BladeTwo.ttf", "BlazedFont.ttf", "Brannboll.ttf", "Christmas.ttf", "AbeatFont.ttf",
        "Halloween.ttf", "LoveSong.ttf", "Mexcelle.ttf", "PaquetCadeaux.ttf", "Parisish.ttf",
        "SerreriaSobria.otf", "StarStud.ttf", "BlackJack.ttf", "WaltoGraph.ttf"
    };

    /**
     * Indexed by the background thumbnail tag; it holds 51 entries, so valid indices are 0 to 50.
     */
    public static int[] gridBackgrounds = {
        R.drawable.grid_bg_0, R.drawable.grid_bg_1, R.drawable.grid_bg_2, R.drawable.grid_bg_3,
        R.drawable.grid_bg_4, R.drawable.grid_bg_5, R.drawable.grid_bg_6, R.drawable.grid_bg_7,
        R.drawable.grid_bg_8, R.drawable.grid_bg_9, R.drawable.grid_bg_10, R.drawable.grid_bg_11,
        R.drawable.grid_bg_12, R.drawable.grid_bg_13, R.drawable.grid_bg_14, R.drawable.grid_bg_15,
        R.drawable.grid_bg_16, R.drawable.grid_bg_17, R.drawable.grid_bg_18, R.drawable.grid_bg_19,
        R.drawable.grid_bg_20, R.drawable.grid_bg_21, R.drawable.grid_bg_22, R.drawable.grid_bg_23,
        R.drawable.grid_bg_24, R.drawable.grid_bg_25, R.drawable.grid_bg_26, R.drawable.grid_bg_27,
        R.drawable.grid_bg_28, R.drawable.grid_bg_29, R.drawable.grid_bg_30, R.drawable.grid_bg_31,
        R.drawable.grid_bg_32, R.drawable.grid_bg_33, R.drawable.grid_bg_34, R.drawable.grid_bg_35,
        R.drawable.grid_bg_36, R.drawable.grid_bg_37, R.drawable.grid_bg_38, R.drawable.grid_bg_39,
        R.drawable.grid_bg_40, R.drawable.grid_bg_41, R.drawable.grid_bg_42, R.drawable.grid_bg_43,
        R.drawable.grid_bg_44, R.drawable.grid_bg_45, R.drawable.grid_bg_46, R.drawable.grid_bg_47,
        R.drawable.grid_bg_48, R.drawable.grid_bg_49, R.drawable.grid_bg_50
    };
}
