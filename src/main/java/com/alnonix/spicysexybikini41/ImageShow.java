/*
 * Shows one wallpaper, picked from Global.shown_wallpapers by the "image_index" extra, and lets
 * the user share it, save it as a favourite, apply it, or pass it to the Adjust screen. Startup
 * runs a ping on a background thread. When online, the UI thread loads a rewarded ad and a banner
 * ad, then calls show_main_handling, which loads the image with Picasso, crops it to the screen's
 * aspect ratio on a worker thread, and stores it in main_image_bitmap. Each action button repeats
 * the connectivity check and runs its slow work on a worker thread, then posts back through
 * handler. Work is serialized by the shared busy flag Global.can_do and steered by
 * Global.ispanelopened, Global.close_ind and Global.app_actions; app_actions decides when an
 * interstitial is shown. Favourites and rewarded unlocks are kept in the "settings"
 * SharedPreferences.
 */
package com.alnonix.spicysexybikini41;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageShow extends AppCompatActivity {
    private static final String TAG = "ImageShow";
    /**
     * Built only when the startup connectivity check succeeds, and placed as the only child of the
     * show_ad container.
     */
    AdView adView;
    /**
     * Created with no explicit Looper while the activity is being constructed on the main thread,
     * so runnables posted from worker threads run where views can be touched.
     */
    Handler handler = new Handler();
    /**
     * Null until Picasso delivers the image and the worker thread has cropped it; the share and
     * set handlers check for null before using it.
     */
    Bitmap main_image_bitmap;
    /**
     * Content URI of the most recent copy written to MediaStore by getImageUri; replaced on each
     * share or "use image" tap.
     */
    Uri main_image_uri;
    /**
     * Replaced in show_main_handling by the stored "fav" set, or by a new empty set when none is
     * stored; check_in_fav reads it.
     */
    Set<String> fav_set = new HashSet<>();
    List<Integer> fav_ids = new ArrayList<>();
    int fav_status = 0;//0 for not in fav, 1 for in fav
    /**
     * Set once show_main_handling has started the image load, so a retry after a failed
     * connectivity check does not start a second load.
     */
    boolean is_main_handling_done = false;
    /**
     * Keeps a strong reference to the Picasso Target. Picasso holds targets only weakly, so an
     * anonymous target held nowhere else could be collected before its callback runs.
     */
    Target image_target = null;
    /**
     * Becomes true only after the cropped image is on screen; until then onBackPressed ignores the
     * back key.
     */
    boolean is_back_allowed = false;
    /**
     * True when the wallpaper entry's "is_ad_needed" value is 1 and "wall<id>" in preferences is
     * not 1. It decides whether the set button opens the reward panel (wall2) or the apply panel
     * (wall1).
     */
    boolean is_ad_needed = false;
    /**
     * Parsed from the entry's "id" in show_main_handling and used to build the "wall<id>" unlock
     * key when a reward is earned; stays -1 until then.
     */
    int image_id = -1;
    /**
     * fadeOut's end callback reads this to decide which bottom panel to hide.
     */
    int panel_open = 0;//0 none or removed from adjustment, 1 set panel, 2 remove ad panel
    // Storage Permissions variables
    public static String[] storage_permissions= {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Null until the load started in onCreate succeeds; reset to null after the ad is dismissed or
     * fails to show, so one loaded ad is shown at most once.
     */
    private RewardedAd rewardedAd;

    /**
     * Returns the same static array, asked for with request code 1 in requestExternalPermission.
     */
    public static String[] permissions()
    {
        return storage_permissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The insets listener pads the root view by the system bar insets, so content drawn edge
        // to edge stays clear of the status and navigation bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_image_show);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // isConnected blocks until an external ping process exits, so it runs off the main thread,
        // and every view change is sent back with runOnUiThread.
        Thread check_thread=new Thread(() -> {
            try {
                boolean connected = isConnected();
                runOnUiThread(() -> {
                    if (connected) {
                        //load ads
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Loads asynchronously; show_rew_ad finds the result in rewardedAd, which
                        // stays null when loading fails.
                        RewardedAd.load(ImageShow.this, getString(R.string.admob_rew), adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d(TAG, loadAdError.toString());
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd ad) {
                                rewardedAd = ad;
                                Log.d(TAG, "Ad was loaded.");
                            }
                        });

                        //load ads
                        adView= new AdView(ImageShow.this);
                        // getAdSize computes an adaptive banner size from the current window width
                        // in dp.
                        adView.setAdUnitId(getString(R.string.admob_main_banner));
                        adView.setAdSize(getAdSize());
                        LinearLayout myAdView=findViewById(R.id.show_ad);
                        // Clears the container first, so the banner made here is its only child.
                        myAdView.removeAllViews();
                        myAdView.addView(adView);
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        adView.loadAd(adRequest2);
                        //end ads
                        if (!is_main_handling_done) {
                            // Starts loading the image only after the ad loads are queued, and
                            // only if no load has started yet.
                            show_main_handling();
                        }
                    } else {
                        // When offline, neither ads nor the image load; the retry button in the
                        // no-internet panel can start the image load later.
                        show_no_internet();
                    }
                });
            } catch (InterruptedException | IOException e) {
                // A failed ping launch or an interrupted wait counts as being offline.
                runOnUiThread(() -> show_no_internet());
            }
        });

        check_thread.start();
        MaterialButton check_internet_now=findViewById(R.id.check_internet_now);
        check_internet_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the image load is retried here; the rewarded and banner ads are requested
                // only by the startup check.
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                // Retry loads the image unless this screen already started loading
                                // it, then hides the offline panel.
                                if(!is_main_handling_done){show_main_handling();}
                                hide_no_internet();
                            } else {
                                Toast.makeText(ImageShow.this,"still there is no internet", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> Toast.makeText(ImageShow.this,"still there is no internet", Toast.LENGTH_LONG).show());
                    }
                });
                check_thread.start();
            }
        });
        MaterialButton exit_app=findViewById(R.id.exit_app);
        exit_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes the activity and System.exit(0) then ends the whole process.
                finish();
                System.exit(0);
            }
        });
        Animation fadeIn = new AlphaAnimation(0, 1);
        // Runs for one second; its end callback gives back Global.can_do, which the set button
        // took when it opened a panel.
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Gives back the busy flag taken by the set button, so taps are ignored until the
                // panel has fully faded in.
                Global.can_do=true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation fadeOut = new AlphaAnimation(1, 0);
        // Plays for 400 ms when a panel closes; its end callback hides the panels and then acts on
        // Global.close_ind, which the caller must set before starting the animation.
        fadeOut.setDuration(400);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                LinearLayout bottom_panel_wall2 = findViewById(R.id.bottom_panel_wall2);
                // Hides the same bottom panel the set button opened, as recorded in panel_open;
                // any value but 1 hides wall2.
                if(panel_open==1)bottom_panel_wall1.setVisibility(View.GONE);
                else bottom_panel_wall2.setVisibility(View.GONE);
                LinearLayout top_panel = findViewById(R.id.top_panel);
                top_panel.setVisibility(View.GONE);
                // Cleared here, so the set button can open a panel again and the worker callbacks
                // stop treating a panel as open.
                Global.ispanelopened = false;
                if (Global.close_ind == 1) {//show the notification for a few seconds
                    LinearLayout notify=findViewById(R.id.notify_container);
                    notify.setVisibility(View.VISIBLE);
                    // One 4000 ms interval: onTick is not needed and onFinish runs once after four
                    // seconds. Global.can_do stays false for that time, so taps are ignored while
                    // the notice shows.
                    CountDownTimer timer = new CountDownTimer(4000, 4000) {

                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            notify.setVisibility(View.GONE);
                            Global.can_do=true;
                        }

                    }.start();
                }else if(Global.close_ind==2){//will go adjust page
                    Global.can_do=true;
                    // Global.adjust_image and adjust_image_crop were filled by the adjust button's
                    // worker before close_ind became 2.
                    Intent i = new Intent(ImageShow.this, Adjust.class);
                    startActivity(i);
                }else if(Global.close_ind==3){//no need to go anywhere
                    Global.can_do=true;
                }else{
                    // Value 0, set by a tap on the top panel, and any other value not handled
                    // above only give back the busy flag.
                    Global.can_do=true;//will go back to same page

                }

                LinearLayout show_ad_linear=findViewById(R.id.show_ad);
                // The set button hid the banner container when it opened a panel; it is shown
                // again here.
                show_ad_linear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ImageView shareb = findViewById(R.id.share_icon);
        shareb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks connectivity first; the permission check and the share happen on the UI
                // thread only when online.
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                if (Global.is_per_granted) {//if permession is granted
                                    // There is nothing to share until the image has loaded.
                                    if (Global.can_do && main_image_bitmap != null) {
                                        // getImageUri runs on the UI thread and writes a new
                                        // MediaStore entry on every tap, so each share adds
                                        // another saved copy.
                                        Global.can_do=false;
                                        main_image_uri = getImageUri(getApplicationContext(), main_image_bitmap);
                                        Thread work_thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // share_image only builds an intent and starts the
                                                // chooser; the posted runnable then hides the
                                                // progress bar and counts one action toward the
                                                // interstitial.
                                                share_image(main_image_uri);
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Global.can_do = true;
                                                        ProgressBar loading_in_image = findViewById(R.id.loading_in_image);
                                                        loading_in_image.setVisibility(View.GONE);
                                                        Global.app_actions++;
                                                        // May show an interstitial once more than nine
                                                        // actions have been counted.
                                                        check_to_load_int_ad();
                                                    }
                                                });
                                            }
                                        });
                                        work_thread.start();
                                        // The busy flag is given back as soon as the worker thread
                                        // starts, not when the share finishes.
                                        Global.can_do=true;
                                    }
                                } else {//permession isn't granted -> request permession
                                    requestExternalPermission();
                                }
                            } else {
                                show_no_internet();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> show_no_internet());
                    }
                });
                check_thread.start();
            }
        });
        MaterialButton showadbutton=findViewById(R.id.show_ad_button);
        showadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show_rew_ad gives the busy flag back through its full-screen callbacks, or at
                // once when no rewarded ad is loaded.
                if(Global.can_do){
                    Global.can_do=false;
                    show_rew_ad();
                }
            }
        });
        MaterialButton setb=findViewById(R.id.set);
        setb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Global.can_do is a shared busy flag that makes taps ignored while an action
                // runs. Here it is cleared, and it is given back by fadeIn's end callback, or at
                // once when a panel is already open. The panels act on the loaded image, so they
                // stay closed until it is there.
                if (Global.can_do && main_image_bitmap != null) {
                    // Taken here and given back by fadeIn's end callback when a panel opens.
                    Global.can_do=false;
                    if (!Global.ispanelopened) {

                        LinearLayout show_ad_linear=findViewById(R.id.show_ad);


                        LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                        LinearLayout bottom_panel_wall2 = findViewById(R.id.bottom_panel_wall2);
                        LinearLayout top_panel = findViewById(R.id.top_panel);
                        // The top panel is shown with either bottom panel; tapping it closes the
                        // open panel.
                        top_panel.setVisibility(View.VISIBLE);

                        // Locked wallpapers show panel 2, which offers the rewarded ad; unlocked
                        // ones show panel 1 with the set options. panel_open records the choice
                        // for fadeOut.
                        if(is_ad_needed){
                            bottom_panel_wall2.setVisibility(View.VISIBLE);
                            bottom_panel_wall2.startAnimation(fadeIn);
                            panel_open=2;
                        }else{
                            bottom_panel_wall1.setVisibility(View.VISIBLE);
                            bottom_panel_wall1.startAnimation(fadeIn);
                            panel_open=1;
                        }


                        // Hides the banner while a panel is open; fadeOut's end callback shows it
                        // again.
                        show_ad_linear.setVisibility(View.GONE);


                        // Counts the panel opening toward the interstitial threshold; no
                        // interstitial check is made here.
                        Global.app_actions++;
                        Global.ispanelopened = true;

                    } else {Global.can_do=true;}
                }
            }
        });

        LinearLayout tpanel = findViewById(R.id.top_panel);
        tpanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts while a panel is open and does not check or take Global.can_do.
                // close_ind 0 makes fadeOut's end callback just give back the busy flag.
                if (Global.ispanelopened) {
                    LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                    LinearLayout bottom_panel_wall2 = findViewById(R.id.bottom_panel_wall2);
                    if(panel_open==1)bottom_panel_wall1.startAnimation(fadeOut);
                    else bottom_panel_wall2.startAnimation(fadeOut);
                    Global.close_ind = 0;
                }
            }
        });
        MaterialButton useimageb = findViewById(R.id.useimageb);
        useimageb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                if (Global.is_per_granted) {//if permession is granted
                                    if (Global.can_do) {
                                        Global.can_do=false;
                                        // Writes the bitmap to MediaStore on the UI thread so the
                                        // chooser launched by set_pic gets a content URI.
                                        main_image_uri = getImageUri(getApplicationContext(), main_image_bitmap);
                                        Thread work_thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                set_pic(main_image_uri);
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // If no panel is open, the panel is not closed and
                                                        // no action is counted; otherwise close_ind 3 closes
                                                        // it without a notice or navigation.
                                                        if (Global.ispanelopened) {
                                                            Global.close_ind = 3;
                                                            LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                                                            bottom_panel_wall1.startAnimation(fadeOut);
                                                            Global.app_actions++;
                                                            check_to_load_int_ad();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        work_thread.start();
                                    }
                                } else {//permession isn't granted -> request permession
                                    requestExternalPermission();
                                }
                            } else {
                                show_no_internet();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> show_no_internet());
                    }
                });
                check_thread.start();
            }
        });
        MaterialButton setwallpaperb = findViewById(R.id.setwallpaperb);
        setwallpaperb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                if (Global.can_do) {
                                    Global.can_do=false;
                                    Thread work_thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // setBitmap decodes and writes the wallpaper, which
                                            // can take long, so it runs on this worker thread
                                            // rather than the UI thread.
                                            WallpaperManager myWallpaperManager
                                                    = WallpaperManager.getInstance(getApplicationContext());
                                            try {
                                                // The null crop hint uses the whole bitmap, false
                                                // turns off backup, and FLAG_SYSTEM applies it to
                                                // the home screen only.
                                                myWallpaperManager.setBitmap(main_image_bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                                            } catch (IOException e) {
                                                // On failure the message is shown and the busy flag
                                                // given back; the return skips closing the panel, so
                                                // the user can try again.
                                                runOnUiThread(() -> {
                                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                    Global.can_do = true;
                                                });
                                                return;
                                            }
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Global.ispanelopened) {
                                                        // close_ind 1 makes fadeOut's end callback show the
                                                        // notice for four seconds before giving back the
                                                        // busy flag.
                                                        Global.close_ind = 1;
                                                        LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                                                        bottom_panel_wall1.startAnimation(fadeOut);
                                                        Global.app_actions++;
                                                        check_to_load_int_ad();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    work_thread.start();
                                }
                            } else {
                                show_no_internet();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> show_no_internet());
                    }
                });
                check_thread.start();
            }
        });
        MaterialButton setlockscreenb = findViewById(R.id.setlockscreenb);
        setlockscreenb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                if (Global.can_do) {
                                    Global.can_do=false;
                                    Thread work_thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WallpaperManager myWallpaperManager
                                                    = WallpaperManager.getInstance(getApplicationContext());
                                            try {
                                                // FLAG_LOCK applies the bitmap to the lock screen
                                                // only; the rest matches the home screen handler.
                                                myWallpaperManager.setBitmap(main_image_bitmap, null, false, WallpaperManager.FLAG_LOCK);
                                            } catch (IOException e) {
                                                runOnUiThread(() -> {
                                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                    Global.can_do = true;
                                                });
                                                return;
                                            }
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Global.ispanelopened) {
                                                        Global.close_ind = 1;
                                                        LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                                                        bottom_panel_wall1.startAnimation(fadeOut);
                                                        Global.app_actions++;
                                                        check_to_load_int_ad();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    work_thread.start();
                                }
                            } else {
                                show_no_internet();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> show_no_internet());
                    }
                });
                check_thread.start();
            }
        });
        MaterialButton setbothb = findViewById(R.id.setbothb);
        setbothb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                if (Global.can_do) {
                                    Global.can_do=false;
                                    Thread work_thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WallpaperManager myWallpaperManager
                                                    = WallpaperManager.getInstance(getApplicationContext());
                                            try {
                                                // OR-ing both flags applies the same bitmap to the
                                                // home and lock screens in one call.
                                                myWallpaperManager.setBitmap(main_image_bitmap, null, false, WallpaperManager.FLAG_LOCK | WallpaperManager.FLAG_SYSTEM);
                                            } catch (IOException e) {
                                                runOnUiThread(() -> {
                                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                    Global.can_do = true;
                                                });
                                                return;
                                            }
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Global.ispanelopened) {
                                                        Global.close_ind = 1;
                                                        LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                                                        bottom_panel_wall1.startAnimation(fadeOut);
                                                        Global.app_actions++;
                                                        check_to_load_int_ad();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    work_thread.start();
                                }
                            } else {
                                show_no_internet();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> show_no_internet());
                    }
                });
                check_thread.start();
            }
        });
        MaterialButton adjustb = findViewById(R.id.adjustb);
        adjustb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread check_thread = new Thread(() -> {
                    try {
                        boolean connected = isConnected();
                        runOnUiThread(() -> {
                            if (connected) {
                                if (Global.can_do) {
                                    Global.can_do=false;
                                    Thread work_thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both globals refer to the same bitmap object,
                                            // main_image_bitmap, not to separate copies.
                                            Global.adjust_image = main_image_bitmap;
                                            Global.adjust_image_orig = main_image_bitmap;
                                            // Preview side is at most 400 px and at most the
                                            // cropped height; for example, a height of 300 gives
                                            // 300.
                                            int preview_side_by_height = 400;
                                            if (preview_side_by_height > Global.image_show_new_height) {
                                                preview_side_by_height = Global.image_show_new_height;
                                            }
                                            int preview_side_by_width = 400;
                                            if (preview_side_by_width > Global.image_show_new_width) {
                                                preview_side_by_width = Global.image_show_new_width;
                                            }
                                            // main_image_bitmap was made with exactly the Global
                                            // width and height, so these only raise the values
                                            // when they no longer match the bitmap.
                                            if (main_image_bitmap.getWidth() > Global.image_show_new_width)
                                                Global.image_show_new_width = main_image_bitmap.getWidth();
                                            if (main_image_bitmap.getHeight() > Global.image_show_new_height)
                                                Global.image_show_new_height = main_image_bitmap.getHeight();
                                            int preview_side = 0;
                                            // Takes the largest top-left square: side = height for
                                            // landscape or square images, width for portrait. For
                                            // a 1080x1920 crop, a 1080x1080 square from (0,0) is
                                            // taken, and preview_side is min(400,1080) = 400.
                                            if (Global.image_show_new_width >= Global.image_show_new_height) {
                                                preview_side = preview_side_by_height;
                                                Global.adjust_image_crop = Bitmap.createBitmap(main_image_bitmap, 0, 0, Global.image_show_new_height, Global.image_show_new_height);
                                            } else {
                                                preview_side = preview_side_by_width;
                                                Global.adjust_image_crop = Bitmap.createBitmap(main_image_bitmap, 0, 0, Global.image_show_new_width, Global.image_show_new_width);
                                            }
                                            // Scales the square to preview_side x preview_side;
                                            // false turns off filtering, so scaling is
                                            // nearest-neighbour.
                                            Global.adjust_image_crop = Bitmap.createScaledBitmap(Global.adjust_image_crop, preview_side, preview_side, false);

                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Global.ispanelopened) {
                                                        // close_ind 2 makes fadeOut's end callback give back
                                                        // the busy flag and then start Adjust with the
                                                        // globals set above.
                                                        Global.close_ind = 2;
                                                        LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                                                        bottom_panel_wall1.startAnimation(fadeOut);
                                                        Global.app_actions++;

                                                    }
                                                }
                                            });
                                        }
                                    });
                                    work_thread.start();
                                }
                            } else {
                                show_no_internet();
                            }
                        });
                    } catch (InterruptedException | IOException e) {
                        runOnUiThread(() -> show_no_internet());
                    }
                });
                check_thread.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //disable back button if the main image still loading
        if (is_back_allowed) {
            Global.app_actions++;
            // Only counts the action; no interstitial check is made before leaving.
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate and when the user returns from a chooser or Adjust. When
        // online, an interstitial can be shown here once enough actions have been counted.
        Thread check_thread = new Thread(() -> {
            try {
                boolean connected = isConnected();
                runOnUiThread(() -> {
                    if (!connected) {
                        show_no_internet();
                    }else{
                        check_to_load_int_ad();
                    }
                });
            } catch (InterruptedException | IOException e) {
                runOnUiThread(() -> show_no_internet());
            }
        });
        check_thread.start();


    }

    public Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Fills a local byte stream that is not read afterwards.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the shared image collection, titled "IMG_" plus the
        // current time in milliseconds, and returns the new entry's content URI as a string.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "IMG_" + System.currentTimeMillis(), null);
        return Uri.parse(path);
    }

    public void requestExternalPermission() {
        // The dialog cannot be cancelled, so the system permission prompt only appears after the
        // user taps the positive button. It uses request code 1, which onRequestPermissionsResult
        // matches.
        new AlertDialog.Builder(this)
                .setTitle("We Need Permission")
                .setMessage("we need external storage permission so we can let you set wallpaper and share image, without this permission the app can't " +
                        "let you set wallpaper or share image, if you deny the permission many times you need to uninstall the app and reinstall it again to be asked again to give permission, " +
                        "click okay and a dialog will appear so you can accept the permission")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ImageShow.this, permissions(), 1);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result, WRITE_EXTERNAL_STORAGE, is checked. A denial shows a
                // toast but does not reset Global.is_per_granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Global.is_per_granted = true;
                } else {

                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void set_pic(Uri image_uri) {//opening the image setter dialog
        try {
            // ACTION_ATTACH_DATA asks other apps to use the image, for example as a wallpaper or
            // contact photo, through a "Set as:" chooser.
            Intent picker = new Intent(Intent.ACTION_ATTACH_DATA);

            picker.setDataAndType(image_uri, "image/*");
            picker.putExtra("jpg", "image/*");
            // Grants the receiving app read access to the content URI for this intent.
            picker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(picker, "Set as:"));

        } catch (Exception e) {
            // Called from a worker thread, so the toast is posted to the UI thread.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show());
        }
    }

    public void share_image(Uri image_uri) {//sharing the image
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The image goes in EXTRA_STREAM as a content URI with a generic image type; failures
            // are reported as toasts on the UI thread.
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, image_uri);
            try {
                startActivity(Intent.createChooser(shareIntent, "My Profile ..."));
            } catch (ActivityNotFoundException e) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), e.getMessage() + " 7", Toast.LENGTH_LONG).show());
            }
        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show());
        }
    }

    public void show_main_handling() {
        // On Android 9 (API 28) and older, the storage permission is asked for through the dialog.
        // On newer versions the flag is simply set to true without asking.
        if(!Global.is_per_granted){
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
                requestExternalPermission();
            }else Global.is_per_granted=true;
        }
        // Taps stay ignored until the Picasso target's success or failure callback gives the flag
        // back.
        Global.can_do = false;
        Intent intent=getIntent();
        // A missing extra falls back to the first wallpaper, index 0.
        Global.sel_image_index=intent.getIntExtra("image_index",0);

        // Validate access to shown_wallpapers
        if (Global.shown_wallpapers == null || Global.shown_wallpapers.size() <= Global.sel_image_index) {
            Log.e(TAG, "Invalid access: index=" + Global.sel_image_index + ", size=" + (Global.shown_wallpapers != null ? Global.shown_wallpapers.size() : "null"));
            Toast.makeText(ImageShow.this, "Image data not available. Please try again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        SharedPreferences sharedpreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        fav_set = sharedpreferences.getStringSet("fav", null);
        if (fav_set == null) {
            fav_set = new HashSet<>();
        }
        // Edits go to a copy, because the set returned by getStringSet must not be changed in
        // place; putStringSet then stores the whole copy.
        Set<String> new_fav_Set = new HashSet<>(fav_set);
        ImageView fav = findViewById(R.id.fav_icon);
        // Uses fav_set, just loaded above, to pick the heart icon and the starting fav_status.
        if (check_in_fav(Global.sel_image_index)) {
            fav.setImageResource(R.drawable.heart_filled);
            fav_status = 1;
        } else {
            fav.setImageResource(R.drawable.heart_empty);
            fav_status = 0;
        }
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips fav_status and the icon and saves the set. apply() writes in the
                // background, so the tap returns at once.
                if (Global.can_do) {
                    Global.can_do = false;
                    String id = Global.shown_wallpapers.get(Global.sel_image_index).get("id");
                    if (fav_status == 0) {//not in fav now
                        if (new_fav_Set != null) {
                            // Adds the id only when absent; if fav_status is 0 but the id is
                            // already in the set, nothing changes.
                            if (!new_fav_Set.contains(id)) {
                                new_fav_Set.add(id);
                                fav_status = 1;
                                fav.setImageResource(R.drawable.heart_filled);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putStringSet("fav", new_fav_Set);
                                editor.apply();
                            }

                        } else {
                            new_fav_Set.add(id);
                            fav_status = 1;
                            fav.setImageResource(R.drawable.heart_filled);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putStringSet("fav", new_fav_Set);
                            editor.apply();
                        }
                    } else if (fav_status == 1) {//it'll remove from it's id from fav
                        if (new_fav_Set != null) {
                            if (new_fav_Set.contains(id)) {
                                new_fav_Set.remove(id);
                                fav_status = 0;
                                fav.setImageResource(R.drawable.heart_empty);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putStringSet("fav", new_fav_Set);
                                editor.apply();
                            }
                        }
                    }
                    Global.can_do=true;
                }
            }
        });


        ImageView mainshowimage = findViewById(R.id.mainshowimage);
        // The placeholder matches the chosen ratio until the real image arrives; unknown ratios
        // use the 16/9 placeholder.
        if(Global.selected_ratio.equals("16/9")){
            mainshowimage.setImageResource(R.drawable.placeholder1);
        }else if(Global.selected_ratio.equals("4/3")){
            mainshowimage.setImageResource(R.drawable.placeholder2);
        }else if(Global.selected_ratio.equals("3/4")){
            mainshowimage.setImageResource(R.drawable.placeholder3);
        }else if(Global.selected_ratio.equals("5/8")){
            mainshowimage.setImageResource(R.drawable.placeholder4);
        }else{
            mainshowimage.setImageResource(R.drawable.placeholder1);
        }

        ProgressBar loading_in_image = findViewById(R.id.loading_in_image);
        loading_in_image.setVisibility(View.VISIBLE);



        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size in pixels, used later in the Target callback to crop the image to the
        // screen's aspect ratio.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screen_height = displayMetrics.heightPixels;
        int screen_width = displayMetrics.widthPixels;

        String image_url="https://www.wallpaper-host.example/";
        // Appends the path field that matches the selected ratio to the fixed base URL; unknown
        // ratios fall back to mobile16on9_path.
        if(Global.selected_ratio.equals("16/9")){
            image_url+=Global.shown_wallpapers.get(Global.sel_image_index).get("mobile16on9_path");
        }else if(Global.selected_ratio.equals("4/3")){
            image_url+=Global.shown_wallpapers.get(Global.sel_image_index).get("mobile4on3_path");
        }else if(Global.selected_ratio.equals("3/4")){
            image_url+=Global.shown_wallpapers.get(Global.sel_image_index).get("tablet4on3_path");
        }else if(Global.selected_ratio.equals("5/8")){
            image_url+=Global.shown_wallpapers.get(Global.sel_image_index).get("tablet_path");
        }else{
            image_url+=Global.shown_wallpapers.get(Global.sel_image_index).get("mobile16on9_path");
        }

        String img_id_str=Global.shown_wallpapers.get(Global.sel_image_index).get("id");
        image_id=Integer.parseInt(img_id_str);
        //check if the image need reward ad
        if(Integer.parseInt(Global.shown_wallpapers.get(Global.sel_image_index).get("is_ad_needed"))==1){
            if(sharedpreferences.contains("wall"+img_id_str)){
                if(!(sharedpreferences.getInt("wall"+img_id_str,0)==1)){
                    is_ad_needed=true;
                }
            }else {
                is_ad_needed=true;
            }
        }
        ImageView rewardad_icon=findViewById(R.id.rewardad_icon);
        // The reward icon stays visible only on locked wallpapers.
        if(!is_ad_needed){
            rewardad_icon.setVisibility(View.GONE);
        }

        // Picasso loads asynchronously and calls the target on the main thread; the Target is also
        // kept in image_target.
        Picasso
                .get()
                .load(image_url)
                .into(image_target=new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (bitmap == null) {
                            // With no bitmap, only the busy flag is given back; the placeholder
                            // and progress bar stay as they are.
                            Global.can_do = true;
                        } else {
                            //decide the new size of the bitmap
                            int bitmap_width = bitmap.getWidth();
                            // Keeps one full dimension and cuts the other to the screen's aspect
                            // ratio, using integer division.
                            int bitmap_height = bitmap.getHeight();
                            int new_size = 0;
                            // Method 2 keeps the full height and narrows the width. On a 1080x2400
                            // screen with a 2000x3000 bitmap: 1080*3000/2400 = 1350, so the crop
                            // is 1350x3000.
                            if (Global.method == 2) {
                                new_size = (screen_width * bitmap_height) / screen_height;
                                //width= height*screen_width/screen_height
                                if (new_size > bitmap_width) {//the wanted width is bigger than the available width
                                    new_size = bitmap_width;
                                }
                                Global.image_show_new_width = new_size;
                                Global.image_show_new_height = bitmap_height;
                            } else {
                                // Otherwise the full width is kept and the height shortened. Same
                                // example: 2400*2000/1080 = 4444, more than 3000, so it is clamped
                                // and the crop is 2000x3000.
                                new_size = (screen_height * bitmap_width) / screen_width;
                                //height= width*screen_height/screen_width
                                if (new_size > bitmap_height) {//the wanted heigth is bigger than the available height
                                    new_size = bitmap_height;
                                }
                                Global.image_show_new_height = new_size;
                                Global.image_show_new_width = bitmap_width;
                            }

                            Thread work_thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Crops from the top-left corner, keeping the left or top part
                                    // of the image, off the main thread; the posted runnable then
                                    // shows it and allows back navigation.
                                    main_image_bitmap = Bitmap.createBitmap(bitmap, 0, 0, Global.image_show_new_width, Global.image_show_new_height);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mainshowimage.setImageBitmap(main_image_bitmap);
                                            loading_in_image.setVisibility(View.GONE);
                                            Global.can_do = true;
                                            is_back_allowed=true;
                                        }
                                    });

                                }
                            });
                            work_thread.start();
                        }



                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Gives back the busy flag and hides the spinner, leaving the placeholder
                        // in place.
                        Global.can_do = true;
                        loading_in_image.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });

        // Set as soon as the load has been requested, not when it finishes, so a retry during
        // loading does not request it again.
        is_main_handling_done = true;


    }
    public void show_no_internet(){
        ///the menu will pop up with no internet connection
        LinearLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        // The panel carries the retry and exit buttons set up in onCreate.
        no_internet_layout.setVisibility(View.VISIBLE);
    }
    public void hide_no_internet(){
        ///hides the no internet connection menu
        LinearLayout no_internet_layout = findViewById(R.id.no_internet_layout);
        no_internet_layout.setVisibility(View.GONE);

    }
    public boolean isConnected() throws InterruptedException, IOException
    {
        String command = "ping -c 1 google.com";
        // Runs one ping to a public host as a separate process and waits for it to exit; exit code
        // 0 means a reply came back. It blocks, so in this class it is only called from background
        // threads.
        return (Runtime.getRuntime().exec(command).waitFor() == 0);
    }

    public boolean check_in_fav(int sel_image_index) {
        try {
            // Any index outside Global.shown_wallpapers is caught and treated as not a favourite.
            String id = Global.shown_wallpapers.get(sel_image_index).get("id");
            if (fav_set != null && fav_set.contains(id)) {
                return true;
            } else {
                return false;
            }
        } catch (IndexOutOfBoundsException e) {
            return false;
        }

    }
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        // Ad width in dp is pixels divided by density; for example, 1080 px at density 2.75 gives
        // 392 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth;
        // On Android 11 (API R) and newer, the current window bounds are used, which can be
        // narrower than the display in multi-window mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics bounds = getWindowManager().getCurrentWindowMetrics();
            adWidth = (int)(bounds.getBounds().width()/density);
        } else {
            adWidth = (int) (widthPixels / density);
        }

        // Returns an anchored adaptive banner size for the current orientation at that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }
    public void check_to_load_int_ad(){
        // The interstitial is tried once more than nine actions have been counted, that is, from
        // the tenth on; the counter resets only when an ad is actually shown.
        if(Global.app_actions>9){
            show_int_ad();
        }
    }

    public void show_int_ad(){
        // If an ad is ready it is shown, the counter reset, and the next one loaded at once. If
        // not, only a load starts, so the count stays above nine and the next check tries again.
        if (Global.mInterstitialAd != null) {
            Global.mInterstitialAd.show(ImageShow.this);
            Global.app_actions=0;
            load_int_ad();
        } else {
            load_int_ad();
        }
    }
    public void load_int_ad(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is kept in Global.mInterstitialAd, which other screens also see.
        InterstitialAd.load(this,getString(R.string.admob_int), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Global.mInterstitialAd = interstitialAd;
                        // Dismissal and failed-show clear the shared reference only when it still
                        // points to this ad. show_int_ad loads the next ad right after showing
                        // one, and that newer ad must not be cleared.
                        Global.mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        if (Global.mInterstitialAd == interstitialAd) Global.mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        if (Global.mInterstitialAd == interstitialAd) Global.mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                    }
                                });
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // A failed load leaves no ad; the next show_int_ad call will request one
                        // again.
                        Global.mInterstitialAd = null;
                    }
                });
    }
    public void show_rew_ad(){
        if (rewardedAd != null) {
            // Every full-screen callback gives back Global.can_do, which the ad button took before
            // calling this method.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                    Global.can_do=true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d(TAG, "Ad dismissed fullscreen content.");
                    // Nothing here loads a new rewarded ad; only onCreate does, so after this
                    // another reward gets the "no ads" toast until the screen is opened again.
                    rewardedAd = null;
                    Global.can_do=true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    rewardedAd = null;
                    Global.can_do=true;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.");
                    Global.can_do=true;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.");
                    Global.can_do=true;
                }
            });
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    SharedPreferences sharedpreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Storing "wall<id>" = 1 unlocks this wallpaper: show_main_handling then
                    // leaves is_ad_needed false on later visits.
                    editor.putInt("wall" + image_id, 1);
                    editor.apply();
                    is_ad_needed = false;
                    LinearLayout bottom_panel_wall2 = findViewById(R.id.bottom_panel_wall2);
                    // Switches the open reward panel to the apply panel and sets panel_open to 1,
                    // so fadeOut later hides wall1.
                    bottom_panel_wall2.setVisibility(View.GONE);
                    LinearLayout bottom_panel_wall1 = findViewById(R.id.bottom_panel_wall1);
                    bottom_panel_wall1.setVisibility(View.VISIBLE);
                    Global.can_do=true;
                    panel_open=1;
                }
            });
        } else {
            // With no ad loaded, the busy flag is given back at once and the user is told to try
            // later.
            Global.can_do=true;
            Toast.makeText(getApplicationContext(),"there is no ads right now, try again later",Toast.LENGTH_SHORT).show();
        }
    }

}
