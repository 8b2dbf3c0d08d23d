/*
 * Holds process-wide mutable state as public static fields that code across the app reads and
 * writes directly. Values live until the process ends and start from the initializers shown. The
 * thumbnail adapter reads selected_ratio and placeholder when building cells, and it increments
 * app_actions when a thumbnail opens the viewer.
 */
package com.alnonix.spicysexybikini41;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Global {

    /**
     * Each list holds rows as string maps, the shape the adapters read, and starts empty rather
     * than null.
     */
    public static List<Map<String, String >> shown_wallpapers = new ArrayList<>();
    public static List<Map<String, String >> globalDataStruct2 = new ArrayList<>();
    public static List<Map<String, String >> fav_wallpapers = new ArrayList<>();
    public static List<Map<String, String >> all_wallpapers = new ArrayList<>();
    public static List<Map<String, String >> other_apps=new ArrayList<>();

    public static boolean is_other_apps_loaded = false;
    public static int i = 0;

    public static int image_show_new_width;
    public static int image_show_new_height;

    public static boolean isloaded = false;
    public static int event_image_index;
    public static boolean ispanelopened = false;

    public static boolean IsWallpaperSet = false;

    public static InterstitialAd mInterstitialAd;

    public static int counter = 0;

    public static List<RelativeLayout> gallery = new ArrayList<>();


    /**
     * Each array has a fixed 200 slots: an index of 200 or more throws
     * ArrayIndexOutOfBoundsException, and unfilled slots are null.
     */
    public static ImageView[] thumbs = new ImageView[200];

    public static ImageView[] thumbs_after_load = new ImageView[200] ;

    public static Bitmap[] thumbs_b = new Bitmap[200] ;

    public static ImageView tempview ;

      public static int temp_image_index ;

    /**
     * Empty by default, which the thumbnail adapter treats like "16/9" by loading mobile_thumb.
     */
    public static String selected_ratio="";

    public static int method = 0;

    public static int callback_invoked_index = 0;

    /**
     * Null until set; the thumbnail adapter wraps it in a BitmapDrawable as every cell's
     * placeholder.
     */
    public static Bitmap placeholder = null;

    public static int new_width = 0;

    public static int new_height = 0;

    public static int index_b = 0;

    public static int loops_num = 0;
    public static int loops_done_num = 0;
    public static int last_count = 0;

    public static int loop_index = 0;

    public static int loop_until = 0;
    public static int close_ind = 0;
    public static boolean can_do = true;

    public static Bitmap adjust_image_orig = null;
    public static Bitmap adjust_image = null;
    public static Bitmap adjust_image_crop = null;
    public static boolean is_main_handling_done = false;
    public static int sel_image_index = 0;

    public static boolean can_set = true;
    public static int close_set_ind = 0;

    public static LinearLayout other_apps_one_cont =null;
    public static RelativeLayout other_apps_one_rel =null;
    public static RelativeLayout rlview =null;
    public static ImageView other_apps_one_image =null;
    public static TextView other_apps_one_text =null;
    public static boolean is_per_granted = false;
    /**
     * Has no initializer, so it is null until assigned.
     */
    public static Bitmap[] globalBitmapArray;

    public static List<LinearLayout> other_apps_cont=new ArrayList<>();
    public static List<RelativeLayout> other_apps_rel=new ArrayList<>();
    public static List<ImageView> other_apps_image=new ArrayList<>();
    public static List<TextView> other_apps_text=new ArrayList<>();

    /**
     * Starts at 6 and rises by one on each thumbnail tap that opens the viewer while online.
     */
    public static int app_actions = 6;
}
