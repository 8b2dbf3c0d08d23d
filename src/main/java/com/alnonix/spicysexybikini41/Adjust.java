/*
 * Runs the screen where a picture held in Global is changed by one of sixteen pixel filters and
 * then set as wallpaper, handed to another app to use as a wallpaper, or shared. onCreate draws a
 * small preview of every filter from the cropped copy, builds one tile per filter, and wires each
 * tile to run its filter on the full image on a worker thread and post the result back through
 * handler. The current result is kept in orig_image_with_eff, and the wallpaper, attach and share
 * actions all read it. Taps are made one at a time through the shared flags Global.can_do and
 * Global.can_set, and actions counted in Global.app_actions decide when an interstitial ad is
 * shown.
 */
package com.alnonix.spicysexybikini41;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Single activity holding both the editing screen and the done and set-wallpaper screens stacked
 * in one layout; the screens are switched by visibility and fades, not by starting other
 * activities, so all state lives in the fields below and in Global.
 */
public class Adjust extends AppCompatActivity {

    /**
     * Log tag used by the interstitial ad callbacks at the end of the class.
     */
    private static final String TAG = "Adjust";

    /**
     * Upper bound of an 8-bit colour channel. The filters clamp to it, and the flea and snow
     * filters also pass it to Random.nextInt, whose bound is exclusive, so their random values run
     * from 0 to 254.
     */
    public static final int COLOR_MAX = 0xFF;


    /**
     * Lower bound of a channel; doBrightness clamps to it when a negative amount would push a
     * channel below zero.
     */
    public static final int COLOR_MIN = 0x00;

    /**
     * Both storage permissions go into a single request. onRequestPermissionsResult checks just
     * the first result, which is the write permission.
     */
    public static String[] storage_permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Supplies the list to ActivityCompat.requestPermissions in the dialog's positive button.
     */
    public static String[] permissions() {
        return storage_permissions;
    }


    /**
     * The bitmap shown as background and the one written as wallpaper, inserted into the media
     * store or shared. It starts as Global.adjust_image_orig, is replaced by each effect's worker
     * thread, and is set back to the original by discard.
     */
    Bitmap orig_image_with_eff = null;

    /**
     * Drawable wrapping orig_image_with_eff. Each worker thread builds it before posting, and the
     * posted runnable reads it, so it must be assigned before the post.
     */
    BitmapDrawable orig_d = null;

    /**
     * Created while the activity object is built, which happens on the main thread, so its
     * no-argument constructor binds it to the main looper and runnables posted from worker threads
     * run where views may be changed.
     */
    Handler handler = new Handler();

    /**
     * Set when the effect panel's fade-in ends and cleared when its fade-out ends. The open
     * handler acts only while it is false and the close handler only while it is true, so a tap
     * during a fade is ignored.
     */
    boolean is_effect_panel_opened = false;

    /**
     * Controls whether the discard control is visible, both in check_discard and in the view-mode
     * toggle.
     */
    boolean is_effect_applied = false;

    /**
     * Number of the effect currently applied, 0 for none. A tile skips its work when this already
     * holds its own number. The tiles use 1 to 6 and 8 to 17.
     */
    int effect_num = 0;

    /**
     * True while the view toggle has hidden the editing controls so the image can be seen alone.
     */
    boolean is_view_active = false;

    /**
     * Builds the whole screen in one pass. It fits the root view to the system bars, shows the
     * original as background, renders every preview, creates six fade animations, wires the fixed
     * controls, then creates the sixteen effect tiles and adds them to the panel in order. All the
     * click handlers share the local views and animations created here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drawing edge to edge and then padding the root view by the system-bar insets keeps the
        // controls clear of the status and navigation bars while the background still fills the
        // window; the listener returns the insets unchanged so child views also receive them.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_adjust);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // The first result is the unfiltered original, so setting or sharing before any effect is
        // chosen uses the picture as it is.
        orig_image_with_eff = Global.adjust_image_orig;

        // Global.is_per_granted is shared across the app, so the dialog is shown only while it is
        // still false.
        if(!Global.is_per_granted)
        {
            // On API 28 and below the storage permission is asked for through the dialog; on newer
            // releases the flag is set without asking, so the use and share buttons go straight on
            // to the media store.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
            {
                requestExternalPermission();
            }
            else
            {
                Global.is_per_granted = true;
            }

        }

        // The background shows the full original image; effect results and discard later replace
        // this drawable.
        BitmapDrawable wa_d = new BitmapDrawable(getResources(),Global.adjust_image_orig);
        LinearLayout adjust_bg = findViewById(R.id.adjust_bg);
        adjust_bg.setBackground(wa_d);


        // The previews are all computed here on the main thread from the smaller cropped copy,
        // with the same arguments each tile later uses on the full image. The thumbnails therefore
        // match what a tap produces, apart from the random noise in the flea and snow effects.
        Bitmap gry = toGrayscale(Global.adjust_image_crop);
        Bitmap sep = toSepia(Global.adjust_image_crop);
        // Flea noise is drawn from a new Random each call, so this preview differs from the
        // full-size result a tap gives.
        Bitmap flea = applyFleaEffect(Global.adjust_image_crop);
        Bitmap invert_out = doInvert(Global.adjust_image_crop);
        // Each shading colour is ANDed into every pixel, so it works as a mask of which bits of
        // each channel survive; applyShadingFilter shows worked numbers.
        Bitmap blue_shading = applyShadingFilter(Global.adjust_image_crop,Color.rgb(64,244,208));
        Bitmap red_shade = applyShadingFilter(Global.adjust_image_crop,Color.rgb(238,93,108));
        Bitmap green_shade = applyShadingFilter(Global.adjust_image_crop,Color.rgb(73,171,129));
        Bitmap orange_shade = applyShadingFilter(Global.adjust_image_crop,Color.rgb(251,144,98));
        Bitmap yellow_shade = applyShadingFilter(Global.adjust_image_crop,Color.rgb(255,238,173));
        Bitmap pink_shade = applyShadingFilter(Global.adjust_image_crop,Color.rgb(255,147,172));
        // Brightness adds 60 to each of red, green and blue, clamped at 255.
        Bitmap bright_out = doBrightness(Global.adjust_image_crop,60);
        // Snow turns a random share of the brighter pixels white; the share depends on how bright
        // each pixel is.
        Bitmap snow_out = applySnowEffect(Global.adjust_image_crop);
        // A factor of 1 leaves HSV saturation at its old value; see applySaturationFilter for what
        // the pixel receives.
        Bitmap satu = applySaturationFilter(Global.adjust_image_crop,1);
        // boost type 3 scales blue, type 2 green and type 1 red, each by 50 percent, which is a
        // factor of 1.5.
        Bitmap b_b = boost(Global.adjust_image_crop,3,50);
        Bitmap g_b = boost(Global.adjust_image_crop,2,50);
        Bitmap r_b = boost(Global.adjust_image_crop,1,50);

        // Retry button on the no-internet overlay. The ping runs on its own thread because
        // isConnected blocks until the ping process exits; the outcome is then handled on the main
        // thread.
        MaterialButton check_in_now = findViewById(R.id.check_internet_now);
        check_in_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new thread is started on each tap; nothing stops several pings from running at
                // once if the button is pressed repeatedly.
                Thread newt = new Thread(() -> {
                    try {
                        final boolean is_c = isConnected();
                        // The overlay and toasts must be changed on the main thread, so only the
                        // boolean crosses over from the worker.
                        runOnUiThread(() -> {
                            if(is_c)
                            {
                                hide_no_internet();
                            }
                            else
                            {
                                Toast.makeText(Adjust.this,"still there is no internet",Toast.LENGTH_LONG)
                                        .show();
                            }


                        });
                    } catch (InterruptedException | IOException e) {
                        // A ping that cannot be started or is interrupted counts as no connection;
                        // the trailing e in the text is the only thing that tells this toast apart
                        // from the plain failure.
                        runOnUiThread(() -> Toast.makeText(Adjust.this,"still there is no internet e",Toast.LENGTH_LONG)
                                .show());
                    }
                });
                newt.start();
            }
        });

        // Exit button on the no-internet overlay.
        MaterialButton exit_app = findViewById(R.id.exit_app);
        exit_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finish closes the activity, and System.exit then ends the whole process, so no
                // other screen of the app stays open behind it.
                System.exit(0);
            }
        });

        // Fade-in for the effect panel, 1000 ms. effect_icon clears Global.can_do before starting
        // it, and the lock stays cleared until this fade ends.
        Animation effect_panel_in = new AlphaAnimation(0.0f,1.0f);
        effect_panel_in.setDuration(1000);
        effect_panel_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is marked open and taps are accepted again only once it is fully
                // shown, so a close tap cannot start the fade-out halfway through the fade-in.
                Global.can_do = true;
                is_effect_panel_opened = true;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fade-out for the effect panel, 400 ms.
        Animation effect_panel_out = new AlphaAnimation(1.0f,0.0f);
        effect_panel_out.setDuration(400);
        effect_panel_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only after the fade ends, so the fade stays visible to the
                // last frame; hiding it first would make it vanish at once.
                LinearLayout effect_bottm_panel = findViewById(R.id.effect_bottm_panel);
                effect_bottm_panel.setVisibility(View.GONE);
                is_effect_panel_opened = false;
                Global.can_do = true;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fade-in for the done screen opened by done_adjust_b. The editing panels were already
        // hidden before it started, so its end handler only releases can_do.
        Animation done_screen_in = new AlphaAnimation(0.0f,1.0f);
        done_screen_in.setDuration(1000);
        done_screen_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Global.can_do = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fade-out for the done screen, started by back_from_done. At its end the two editing
        // panels come back, the done screen is hidden and can_do is released, in that order.
        Animation done_screen_out = new AlphaAnimation(1.0f,0.0f);
        done_screen_out.setDuration(400);
        done_screen_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout top_panel = findViewById(R.id.adjust_top_panel1);
                top_panel.setVisibility(View.VISIBLE);

                LinearLayout bottom_panel = findViewById(R.id.adjust_bottom_panel1);
                bottom_panel.setVisibility(View.VISIBLE);

                LinearLayout done_wallpaper_screen = findViewById(R.id.image_done_screen);
                done_wallpaper_screen.setVisibility(View.GONE);

                Global.can_do = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fade-in for the set-wallpaper screen. It releases Global.can_set rather than can_do, so
        // while this screen is shown only the home, lock, both and close buttons respond; can_do
        // stays cleared from set_create_done until set_screen_out ends.
        Animation set_screen_in = new AlphaAnimation(0.0f,1.0f);
        set_screen_in.setDuration(1000);
        set_screen_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // can_set becomes true only after the fade, so a wallpaper button tapped during
                // the fade-in is ignored.
                Global.can_set = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fade-out used both by the close button and by the three successful wallpaper writes.
        // Global.close_set_ind, set just before the fade starts, selects how it ends: 1 after a
        // write and 0 after close.
        Animation set_screen_out = new AlphaAnimation(1.0f,0.0f);
        set_screen_out.setDuration(400);
        set_screen_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LinearLayout set_screen = findViewById(R.id.image_done_screen2);
                set_screen.setVisibility(View.GONE);
                // After a write the spinner is hidden and a notice shows for four seconds; can_do
                // is released only when the notice goes, so the editing screen ignores taps in the
                // meantime.
                if(Global.close_set_ind == 1)
                {
                    ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                    load_in_image.setVisibility(View.GONE);
                    LinearLayout done_layout = findViewById(R.id.notify_container);
                    done_layout.setVisibility(View.VISIBLE);


                    // With the interval equal to the total of 4000 ms, onTick has nothing to do;
                    // only onFinish matters.
                    CountDownTimer cdt = new CountDownTimer(4000, 4000) {

                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            done_layout.setVisibility(View.GONE);
                            Global.can_do = true;

                        }
                    };
                    cdt.start();
                }
                else
                {
                    // After close there is no notice, so the lock is released as soon as the fade
                    // ends.
                    Global.can_do = true;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Discard control, shown only while an effect is applied.
        TextView discard_effect = findViewById(R.id.discard);
        discard_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    // With no effect applied the tap only releases the lock again, so it has no
                    // visible effect.
                    if(is_effect_applied == true)
                    {
                        // The untouched original becomes the result again, so a following set or
                        // share uses the unfiltered picture.
                        orig_image_with_eff = Global.adjust_image_orig;
                        orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                        adjust_bg.setBackground(orig_d);
                        is_effect_applied = false;
                        // Resetting to 0 lets every tile be applied again, including the one that
                        // was just undone.
                        effect_num = 0;
                        check_discard();
                        Global.can_do = true;
                        Global.app_actions++;
                    }
                    else
                    {
                        Global.can_do = true;
                    }
                }
            }
        });

        // Back icon counts an action and closes the activity. It needs can_do to be set but does
        // not clear it.
        ImageView single_wallpaper_back = findViewById(R.id.back_icon);
        single_wallpaper_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.app_actions++;
                    finish();
                }
            }
        });

        // View toggle between the editing layout and an image-only view.
        ImageView view_icon = findViewById(R.id.view_icon);
        view_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    LinearLayout top_panel = findViewById(R.id.adjust_top_panel1);
                    LinearLayout bottom_panel = findViewById(R.id.adjust_bottom_panel1);
                    ImageView back_icon = findViewById(R.id.back_icon);
                    TextView discard = findViewById(R.id.discard);
                    // Entering view mode hides the bottom panel and back icon, tints the top panel
                    // and dims the eye icon to 0.46 alpha; leaving restores each of them. The
                    // change is instant, so can_do is released at the end of the same tap.
                    if(is_view_active == false)
                    {
                        top_panel.setBackgroundResource(R.color.view_out);
                        bottom_panel.setVisibility(View.GONE);
                        back_icon.setVisibility(View.GONE);
                        if(is_effect_applied)
                        {
                            // Discard is hidden and restored only when an effect is applied;
                            // otherwise it is already hidden and has to stay hidden.
                            discard.setVisibility(View.GONE);
                        }

                        view_icon.setImageResource(R.drawable.eye_c_icon);
                        view_icon.setAlpha(0.46f);
                        is_view_active = true;
                    }
                    else
                    {
                        top_panel.setBackgroundResource(R.color.view_in);
                        bottom_panel.setVisibility(View.VISIBLE);
                        back_icon.setVisibility(View.VISIBLE);
                        if(is_effect_applied)
                        {
                            discard.setVisibility(View.VISIBLE);
                        }
                        view_icon.setImageResource(R.drawable.eye_icon);
                        view_icon.setAlpha(1.0f);
                        is_view_active = false;
                    }

                    Global.can_do = true;
                }
            }
        });

        // Close button on the set-wallpaper screen.
        Button set_close = findViewById(R.id.close_set_on_done);
        set_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Global.can_set) {
                    Global.can_set = false;
                    // 0 tells set_screen_out's end handler to skip the success notice and just
                    // release can_do.
                    Global.close_set_ind = 0;

                    LinearLayout set_scr = findViewById(R.id.image_done_screen2);
                    set_scr.startAnimation(set_screen_out);

                }
            }
        });

        // Sets the home-screen wallpaper. can_set is cleared and the spinner shown before the
        // write starts on a worker thread, so the set-screen buttons ignore taps until it either
        // succeeds or fails.
        TextView set_home = findViewById(R.id.done_set_home);
        set_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_set)
                {
                    Global.can_set = false;
                    ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                    load_in_image.setVisibility(View.VISIBLE);
                    // WallpaperManager.setBitmap runs off the main thread, and the views are then
                    // touched only through runOnUiThread or handler.
                    Thread newTh = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WallpaperManager myWallpaperManager
                                    = WallpaperManager.getInstance(getApplicationContext());
                            try {
                                // Arguments: no crop hint, allowBackup false, and FLAG_SYSTEM,
                                // which selects the home screen only.
                                myWallpaperManager.setBitmap(orig_image_with_eff,null,false,WallpaperManager.FLAG_SYSTEM);
                            } catch (IOException e) {
                                // The write failed: the error is shown and the set screen takes
                                // taps again.
                                runOnUiThread(() -> {
                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    load_in_image.setVisibility(View.GONE);
                                    Global.can_set = true;
                                });
                                // Returning here skips the success post, so a failed write neither
                                // counts an action nor shows the notice.
                                return;
                            }
                            // The success path runs on the main thread. can_set stays false
                            // afterwards and becomes true again only when the set screen next
                            // fades in.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 1 makes set_screen_out show the four-second done notice
                                    // before releasing can_do.
                                    Global.close_set_ind = 1;

                                    LinearLayout set_scr = findViewById(R.id.image_done_screen2);
                                    set_scr.startAnimation(set_screen_out);
                                    Global.app_actions++;
                                    check_to_load_int_ad();

                                }
                            });
                        }
                    });
                    newTh.start();

                }
            }
        });

        // Lock-screen variant of the home handler above; the flow, failure path and success post
        // are the same.
        TextView set_lock = findViewById(R.id.done_set_lock);
        set_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_set)
                {
                    Global.can_set = false;
                    ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                    load_in_image.setVisibility(View.VISIBLE);
                    Thread newTh = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WallpaperManager myWallpaperManager
                                    = WallpaperManager.getInstance(getApplicationContext());
                            try {
                                // FLAG_LOCK writes only the lock-screen wallpaper.
                                myWallpaperManager.setBitmap(orig_image_with_eff,null,false,WallpaperManager.FLAG_LOCK);
                            } catch (IOException e) {
                                // On failure the error text is shown, the spinner hidden and
                                // can_set released, so the user can try again or choose another
                                // target.
                                runOnUiThread(() -> {
                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    load_in_image.setVisibility(View.GONE);
                                    Global.can_set = true;
                                });
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Global.close_set_ind = 1;

                                    LinearLayout set_scr = findViewById(R.id.image_done_screen2);
                                    set_scr.startAnimation(set_screen_out);
                                    Global.app_actions++;
                                    check_to_load_int_ad();

                                }
                            });
                        }
                    });
                    newTh.start();
                }
            }
        });

        // Sets both wallpapers with a single call; otherwise the same as the home handler.
        TextView set_both = findViewById(R.id.done_set_both);
        set_both.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_set)
                {
                    Global.can_set = false;
                    ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                    load_in_image.setVisibility(View.VISIBLE);
                    Thread newTh = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WallpaperManager myWallpaperManager
                                    = WallpaperManager.getInstance(getApplicationContext());
                            try {
                                // OR-ing FLAG_SYSTEM and FLAG_LOCK writes the same bitmap to the
                                // home and lock screens together.
                                myWallpaperManager.setBitmap(orig_image_with_eff,null,false,WallpaperManager.FLAG_SYSTEM|WallpaperManager.FLAG_LOCK);
                            } catch (IOException e) {
                                runOnUiThread(() -> {
                                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    load_in_image.setVisibility(View.GONE);
                                    Global.can_set = true;
                                });
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Global.close_set_ind = 1;

                                    LinearLayout set_scr = findViewById(R.id.image_done_screen2);
                                    set_scr.startAnimation(set_screen_out);
                                    Global.app_actions++;
                                    check_to_load_int_ad();

                                }
                            });
                        }
                    });
                    newTh.start();
                }
            }
        });

        // Effect icon opens the effect panel. If the panel is already open, the lock is released
        // straight away and nothing else happens.
        ImageView effect_icon = findViewById(R.id.effect_icon);
        effect_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(!is_effect_panel_opened)
                    {
                        LinearLayout effect_bottm_panel = findViewById(R.id.effect_bottm_panel);
                        // The panel is made visible before the fade starts, so the fade-in can be
                        // seen; can_do stays cleared until effect_panel_in ends.
                        effect_bottm_panel.setVisibility(View.VISIBLE);
                        effect_bottm_panel.startAnimation(effect_panel_in);
                        // Global.close_ind is set to 3 here and again when the panel is closed.
                        Global.close_ind = 3;
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Done button. It hides both editing panels and fades in the done screen; done_screen_in's
        // end handler releases can_do.
        MaterialButton done_adjust_b = findViewById(R.id.done_adjust_b);
        done_adjust_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    LinearLayout top_panel = findViewById(R.id.adjust_top_panel1);
                    top_panel.setVisibility(View.GONE);
                    LinearLayout bottom_panel = findViewById(R.id.adjust_bottom_panel1);
                    bottom_panel.setVisibility(View.GONE);
                    LinearLayout done_wallpaper_screen = findViewById(R.id.image_done_screen);
                    done_wallpaper_screen.setVisibility(View.VISIBLE);
                    done_wallpaper_screen.startAnimation(done_screen_in);
                }
            }
        });

        // Opens the set-wallpaper screen with a fade.
        MaterialButton set_create_done = findViewById(R.id.set_done_wallpaper);
        set_create_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    // can_do is cleared here and is not restored by set_screen_in, which releases
                    // can_set instead; only set_screen_out's end handler restores can_do.
                    Global.can_do = false;
                    LinearLayout set_scr = findViewById(R.id.image_done_screen2);
                    set_scr.setVisibility(View.VISIBLE);
                    set_scr.startAnimation(set_screen_in);

                }
            }
        });

        // Use-as-wallpaper button on the done screen.
        MaterialButton use_as_wallpaper_done = findViewById(R.id.use_wallpaper);
        use_as_wallpaper_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(Global.is_per_granted)
                    {
                        // The current result is inserted into the shared image store, and its Uri
                        // is offered to other apps through an attach-data chooser.
                        Uri wall_uri = getImageUri(getApplicationContext(),orig_image_with_eff);
                        set_pic(wall_uri);
                        Global.app_actions++;
                        check_to_load_int_ad();

                    }
                    else
                    {
                        // Without the permission flag the dialog is shown instead; after
                        // permission is granted the user has to tap again, as this action is not
                        // retried.
                        requestExternalPermission();
                    }
                    // can_do is released at once in both branches, since nothing here waits for a
                    // callback; the chooser and dialog run on their own.
                    Global.can_do = true;

                }
            }
        });

        // Share button on the done screen. It makes the same permission check and media-store
        // insert as use-as-wallpaper, then opens a send chooser.
        MaterialButton share_wallpaper_done = findViewById(R.id.share_done_wallpaper);
        share_wallpaper_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(Global.is_per_granted)
                    {
                        // Each tap inserts a new copy into the image store, titled with the
                        // current time, even when the image has not changed.
                        Uri wall_uri = getImageUri(getApplicationContext(),orig_image_with_eff);
                        share_image(wall_uri);
                        Global.app_actions++;
                        check_to_load_int_ad();
                    }
                    else
                    {
                        requestExternalPermission();
                    }
                    Global.can_do = true;

                }
            }
        });

        // Back arrow on the done screen. It fades the screen out; done_screen_out's end handler
        // brings the panels back and releases can_do.
        ImageView back_from_done = findViewById(R.id.back_from_done_icon);
        back_from_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    LinearLayout done_wallpaper_screen = findViewById(R.id.image_done_screen);
                    done_wallpaper_screen.startAnimation(done_screen_out);
                }
            }
        });

        // Tapping the area outside the effect panel closes it with the fade-out, but only while it
        // is open; otherwise the lock is released straight away.
        LinearLayout effect_out_panel = findViewById(R.id.effect_out_panel);
        effect_out_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(is_effect_panel_opened)
                    {
                        LinearLayout effect_bottm_panel = findViewById(R.id.effect_bottm_panel);
                        effect_bottm_panel.startAnimation(effect_panel_out);
                        Global.close_ind = 3;
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // First tile, grayscale, effect number 1. Every tile below has the same structure: a
        // vertical LinearLayout holding a 400 by 400 RelativeLayout that stacks the preview and a
        // label strip.
        LinearLayout g_effect = new LinearLayout(getApplicationContext());
        // These params are shared by all sixteen tile containers, so changing the margin here
        // moves every tile.
        LinearLayout.LayoutParams g_effect_parm =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 20 px left margin spaces the tiles out inside effect_container; the values are in
        // pixels, not dp.
        g_effect_parm.setMargins(20,0,0,0);
        g_effect.setLayoutParams(g_effect_parm);
        g_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout g_effect_c = new RelativeLayout(getApplicationContext());
        // Sizes are raw pixels, so tiles appear smaller on denser screens.
        RelativeLayout.LayoutParams g_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        g_effect_c.setLayoutParams(g_effect_c_param);

        ImageView g_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams g_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        g_effect_image.setLayoutParams(g_effect_image_par);
        g_effect_image.setImageBitmap(gry);
        // CENTER_INSIDE shrinks the preview to fit inside 400 by 400 with its aspect ratio kept,
        // and never scales it up.
        g_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Lets the view bounds follow the scaled image's aspect ratio.
        g_effect_image.setAdjustViewBounds(true);

        TextView g_effect_txt = new TextView(getApplicationContext());
        // The label fills the tile's width at 80 px high; the RelativeLayout gets no positioning
        // rules, so the label sits over the top edge of the preview.
        LinearLayout.LayoutParams g_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        g_effect_txt.setLayoutParams(g_effect_txt_par);
        g_effect_txt.setBackgroundResource(R.color.black_t);
        g_effect_txt.setTextSize(17f);
        g_effect_txt.setTextColor(Color.WHITE);
        g_effect_txt.setText("Gray Scale");
        g_effect_txt.setGravity(Gravity.CENTER);

        // The image is added first and the label second, so the label is drawn on top.
        g_effect_c.addView(g_effect_image);
        g_effect_c.addView(g_effect_txt);

        g_effect.addView(g_effect_c);
        // Every tile's tap follows the same pattern. It takes can_do, skips the work if this
        // effect is already the current one, and otherwise shows the spinner and runs the filter
        // on the full Global.adjust_image on a worker thread. Because can_do stays cleared until
        // the posted runnable finishes, a second tap cannot start a second thread.
        g_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    // Repeating the same effect is skipped because the filter always starts from
                    // the unfiltered Global.adjust_image, so it would give the same picture again;
                    // effects never stack.
                    if(effect_num != 1)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Full-size grayscale through a colour matrix with saturation 0;
                                // see toGrayscale.
                                orig_image_with_eff = toGrayscale(Global.adjust_image);
                                // Both fields are written on the worker thread, and the handler
                                // post that follows makes these writes visible to the main thread.
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                // In the posted runnable the background is swapped, the spinner
                                // hidden, the effect number recorded, discard shown, the lock
                                // released and an action counted.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        // Recording the number is what makes a second tap on this
                                        // tile a no-op until another effect or discard changes it.
                                        effect_num = 1;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });


        // Sepia tile, effect number 2; the previews and handlers differ from the grayscale tile
        // only in the filter and the number.
        LinearLayout s_effect = new LinearLayout(getApplicationContext());

        // The same LayoutParams object is set on all sixteen containers.
        s_effect.setLayoutParams(g_effect_parm);
        s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        s_effect_c.setLayoutParams(s_effect_c_param);

        ImageView s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        s_effect_image.setLayoutParams(s_effect_image_par);
        s_effect_image.setImageBitmap(sep);
        s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        s_effect_image.setAdjustViewBounds(true);

        TextView s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        s_effect_txt.setLayoutParams(s_effect_txt_par);
        s_effect_txt.setBackgroundResource(R.color.black_t);
        s_effect_txt.setTextSize(17f);
        s_effect_txt.setTextColor(Color.WHITE);
        s_effect_txt.setText("Sepia");
        s_effect_txt.setGravity(Gravity.CENTER);

        s_effect_c.addView(s_effect_image);
        s_effect_c.addView(s_effect_txt);

        s_effect.addView(s_effect_c);
        s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 2)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // toSepia reads and writes each pixel through getPixel and
                                // setPixel, so its running time grows with the full image size;
                                // the spinner covers that wait.
                                orig_image_with_eff = toSepia(Global.adjust_image);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 2;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Flea-noise tile, effect number 3.
        LinearLayout f_effect = new LinearLayout(getApplicationContext());
        f_effect.setLayoutParams(g_effect_parm);
        f_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout f_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams f_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        f_effect_c.setLayoutParams(f_effect_c_param);

        ImageView f_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams f_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        f_effect_image.setLayoutParams(f_effect_image_par);
        f_effect_image.setImageBitmap(flea);
        f_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        f_effect_image.setAdjustViewBounds(true);

        TextView f_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams f_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        f_effect_txt.setLayoutParams(f_effect_txt_par);
        f_effect_txt.setBackgroundResource(R.color.black_t);
        f_effect_txt.setTextSize(17f);
        f_effect_txt.setTextColor(Color.WHITE);
        f_effect_txt.setText("Flea Effect");
        f_effect_txt.setGravity(Gravity.CENTER);

        f_effect_c.addView(f_effect_image);
        f_effect_c.addView(f_effect_txt);

        f_effect.addView(f_effect_c);
        f_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 3)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The noise is random, so applying flea, discarding and applying
                                // it again gives a different picture each time.
                                orig_image_with_eff = applyFleaEffect(Global.adjust_image);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 3;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Invert tile, effect number 4.
        LinearLayout in_effect = new LinearLayout(getApplicationContext());
        in_effect.setLayoutParams(g_effect_parm);
        in_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout in_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams in_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        in_effect_c.setLayoutParams(in_effect_c_param);

        ImageView in_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams in_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        in_effect_image.setLayoutParams(in_effect_image_par);
        in_effect_image.setImageBitmap(invert_out);
        in_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        in_effect_image.setAdjustViewBounds(true);

        TextView in_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams in_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        in_effect_txt.setLayoutParams(in_effect_txt_par);
        in_effect_txt.setBackgroundResource(R.color.black_t);
        in_effect_txt.setTextSize(17f);
        in_effect_txt.setTextColor(Color.WHITE);
        in_effect_txt.setText("Invert");
        in_effect_txt.setGravity(Gravity.CENTER);

        in_effect_c.addView(in_effect_image);
        in_effect_c.addView(in_effect_txt);

        in_effect.addView(in_effect_c);
        in_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 4)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // doInvert keeps alpha and replaces each channel c with 255 minus
                                // c.
                                orig_image_with_eff = doInvert(Global.adjust_image);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 4;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Blue-shading tile, effect number 5. The mask rgb(64,244,208) keeps little of red, so a
        // grey of 200 in every channel becomes (64, 192, 192).
        LinearLayout blue_s_effect = new LinearLayout(getApplicationContext());
        blue_s_effect.setLayoutParams(g_effect_parm);
        blue_s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout blue_s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams blue_s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        blue_s_effect_c.setLayoutParams(blue_s_effect_c_param);

        ImageView blue_s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams blue_s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        blue_s_effect_image.setLayoutParams(blue_s_effect_image_par);
        blue_s_effect_image.setImageBitmap(blue_shading);
        blue_s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        blue_s_effect_image.setAdjustViewBounds(true);

        TextView blue_s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams blue_s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        blue_s_effect_txt.setLayoutParams(blue_s_effect_txt_par);
        blue_s_effect_txt.setBackgroundResource(R.color.black_t);
        blue_s_effect_txt.setTextSize(17f);
        blue_s_effect_txt.setTextColor(Color.WHITE);
        blue_s_effect_txt.setText("blue shading");
        blue_s_effect_txt.setGravity(Gravity.CENTER);

        blue_s_effect_c.addView(blue_s_effect_image);
        blue_s_effect_c.addView(blue_s_effect_txt);

        blue_s_effect.addView(blue_s_effect_c);
        blue_s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 5)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A white pixel comes out as exactly the mask colour and a black
                                // one stays black, because AND can only clear bits.
                                orig_image_with_eff = applyShadingFilter(Global.adjust_image,Color.rgb(64,244,208));
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 5;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Red-shading tile, effect number 6.
        LinearLayout red_s_effect = new LinearLayout(getApplicationContext());
        red_s_effect.setLayoutParams(g_effect_parm);
        red_s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout red_s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams red_s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        red_s_effect_c.setLayoutParams(red_s_effect_c_param);

        ImageView red_s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams red_s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        red_s_effect_image.setLayoutParams(red_s_effect_image_par);
        red_s_effect_image.setImageBitmap(red_shade);
        red_s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        red_s_effect_image.setAdjustViewBounds(true);

        TextView red_s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams red_s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        red_s_effect_txt.setLayoutParams(red_s_effect_txt_par);
        red_s_effect_txt.setBackgroundResource(R.color.black_t);
        red_s_effect_txt.setTextSize(17f);
        red_s_effect_txt.setTextColor(Color.WHITE);
        red_s_effect_txt.setText("Red shading");
        red_s_effect_txt.setGravity(Gravity.CENTER);

        red_s_effect_c.addView(red_s_effect_image);
        red_s_effect_c.addView(red_s_effect_txt);

        red_s_effect.addView(red_s_effect_c);
        red_s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 6)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With the mask rgb(238,93,108), a grey of 200 in every channel
                                // becomes (200, 72, 72): red passes almost whole while green and
                                // blue lose their high bits.
                                orig_image_with_eff = applyShadingFilter(Global.adjust_image,Color.rgb(238,93,108));
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 6;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Green-shading tile, effect number 8.
        LinearLayout green_s_effect = new LinearLayout(getApplicationContext());
        green_s_effect.setLayoutParams(g_effect_parm);
        green_s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout green_s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams green_s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        green_s_effect_c.setLayoutParams(green_s_effect_c_param);

        ImageView green_s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams green_s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        green_s_effect_image.setLayoutParams(green_s_effect_image_par);
        green_s_effect_image.setImageBitmap(green_shade);
        green_s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        green_s_effect_image.setAdjustViewBounds(true);

        TextView green_s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams green_s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        green_s_effect_txt.setLayoutParams(green_s_effect_txt_par);
        green_s_effect_txt.setBackgroundResource(R.color.black_t);
        green_s_effect_txt.setTextSize(17f);
        green_s_effect_txt.setTextColor(Color.WHITE);
        green_s_effect_txt.setText("Green shading");
        green_s_effect_txt.setGravity(Gravity.CENTER);

        green_s_effect_c.addView(green_s_effect_image);
        green_s_effect_c.addView(green_s_effect_txt);

        green_s_effect.addView(green_s_effect_c);
        green_s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    // The number checked here and the one stored in the posted runnable must
                    // match, or a repeat tap would run the filter again.
                    if(effect_num != 8)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With the mask rgb(73,171,129), a grey of 200 in every channel
                                // becomes (72, 136, 128).
                                orig_image_with_eff = applyShadingFilter(Global.adjust_image,Color.rgb(73,171,129));
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 8;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Orange-shading tile, effect number 9.
        LinearLayout o_s_effect = new LinearLayout(getApplicationContext());
        o_s_effect.setLayoutParams(g_effect_parm);
        o_s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout o_s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams o_s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        o_s_effect_c.setLayoutParams(o_s_effect_c_param);

        ImageView o_s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams o_s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        o_s_effect_image.setLayoutParams(o_s_effect_image_par);
        o_s_effect_image.setImageBitmap(orange_shade);
        o_s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        o_s_effect_image.setAdjustViewBounds(true);

        TextView o_s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams o_s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        o_s_effect_txt.setLayoutParams(o_s_effect_txt_par);
        o_s_effect_txt.setBackgroundResource(R.color.black_t);
        o_s_effect_txt.setTextSize(17f);
        o_s_effect_txt.setTextColor(Color.WHITE);
        o_s_effect_txt.setText("Orange shading");
        o_s_effect_txt.setGravity(Gravity.CENTER);

        o_s_effect_c.addView(o_s_effect_image);
        o_s_effect_c.addView(o_s_effect_txt);

        o_s_effect.addView(o_s_effect_c);
        o_s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 9)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With the mask rgb(251,144,98), a grey of 200 in every channel
                                // becomes (200, 128, 64).
                                orig_image_with_eff = applyShadingFilter(Global.adjust_image,Color.rgb(251,144,98));
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 9;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Yellow-shading tile, effect number 10.
        LinearLayout y_s_effect = new LinearLayout(getApplicationContext());
        y_s_effect.setLayoutParams(g_effect_parm);
        y_s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout y_s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams y_s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        y_s_effect_c.setLayoutParams(y_s_effect_c_param);

        ImageView y_s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams y_s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        y_s_effect_image.setLayoutParams(y_s_effect_image_par);
        y_s_effect_image.setImageBitmap(yellow_shade);
        y_s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        y_s_effect_image.setAdjustViewBounds(true);

        TextView y_s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams y_s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        y_s_effect_txt.setLayoutParams(y_s_effect_txt_par);
        y_s_effect_txt.setBackgroundResource(R.color.black_t);
        y_s_effect_txt.setTextSize(17f);
        y_s_effect_txt.setTextColor(Color.WHITE);
        y_s_effect_txt.setText("Yellow shading");
        y_s_effect_txt.setGravity(Gravity.CENTER);

        y_s_effect_c.addView(y_s_effect_image);
        y_s_effect_c.addView(y_s_effect_txt);

        y_s_effect.addView(y_s_effect_c);
        y_s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 10)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With the mask rgb(255,238,173), red passes unchanged and a grey
                                // of 200 in every channel becomes (200, 200, 136).
                                orig_image_with_eff = applyShadingFilter(Global.adjust_image,Color.rgb(255,238,173));
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 10;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Pink-shading tile, effect number 11.
        LinearLayout p_s_effect = new LinearLayout(getApplicationContext());
        p_s_effect.setLayoutParams(g_effect_parm);
        p_s_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout p_s_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams p_s_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        p_s_effect_c.setLayoutParams(p_s_effect_c_param);

        ImageView p_s_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams p_s_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        p_s_effect_image.setLayoutParams(p_s_effect_image_par);
        p_s_effect_image.setImageBitmap(pink_shade);
        p_s_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        p_s_effect_image.setAdjustViewBounds(true);

        TextView p_s_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams p_s_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        p_s_effect_txt.setLayoutParams(p_s_effect_txt_par);
        p_s_effect_txt.setBackgroundResource(R.color.black_t);
        p_s_effect_txt.setTextSize(17f);
        p_s_effect_txt.setTextColor(Color.WHITE);
        p_s_effect_txt.setText("Pink shading");
        p_s_effect_txt.setGravity(Gravity.CENTER);

        p_s_effect_c.addView(p_s_effect_image);
        p_s_effect_c.addView(p_s_effect_txt);

        p_s_effect.addView(p_s_effect_c);
        p_s_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 11)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // With the mask rgb(255,147,172), a grey of 200 in every channel
                                // becomes (200, 128, 136).
                                orig_image_with_eff = applyShadingFilter(Global.adjust_image,Color.rgb(255,147,172));
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 11;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Brightness tile, effect number 12.
        LinearLayout brightness_effect = new LinearLayout(getApplicationContext());
        brightness_effect.setLayoutParams(g_effect_parm);
        brightness_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout brightness_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams brightness_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        brightness_effect_c.setLayoutParams(brightness_effect_c_param);

        ImageView brightness_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams brightness_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        brightness_effect_image.setLayoutParams(brightness_effect_image_par);
        brightness_effect_image.setImageBitmap(bright_out);
        brightness_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        brightness_effect_image.setAdjustViewBounds(true);

        TextView brightness_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams brightness_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        brightness_effect_txt.setLayoutParams(brightness_effect_txt_par);
        brightness_effect_txt.setBackgroundResource(R.color.black_t);
        brightness_effect_txt.setTextSize(17f);
        brightness_effect_txt.setTextColor(Color.WHITE);
        brightness_effect_txt.setText("Brightness");
        brightness_effect_txt.setGravity(Gravity.CENTER);

        brightness_effect_c.addView(brightness_effect_image);
        brightness_effect_c.addView(brightness_effect_txt);

        brightness_effect.addView(brightness_effect_c);
        brightness_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 12)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Adds 60 to each colour channel with a clamp: red 100 becomes
                                // 160, and red 220 would be 280, so it is held at 255.
                                orig_image_with_eff = doBrightness(Global.adjust_image,60);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 12;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Snow tile, effect number 13.
        LinearLayout snow_effect = new LinearLayout(getApplicationContext());
        snow_effect.setLayoutParams(g_effect_parm);
        snow_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout snow_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams snow_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        snow_effect_c.setLayoutParams(snow_effect_c_param);

        ImageView snow_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams snow_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        snow_effect_image.setLayoutParams(snow_effect_image_par);
        snow_effect_image.setImageBitmap(snow_out);
        snow_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        snow_effect_image.setAdjustViewBounds(true);

        TextView snow_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams snow_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        snow_effect_txt.setLayoutParams(snow_effect_txt_par);
        snow_effect_txt.setBackgroundResource(R.color.black_t);
        snow_effect_txt.setTextSize(17f);
        snow_effect_txt.setTextColor(Color.WHITE);
        snow_effect_txt.setText("Snow Effect");
        snow_effect_txt.setGravity(Gravity.CENTER);

        snow_effect_c.addView(snow_effect_image);
        snow_effect_c.addView(snow_effect_txt);

        snow_effect.addView(snow_effect_c);
        snow_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 13)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Random like flea, so each application whitens a different set of
                                // pixels; the result is also RGB_565.
                                orig_image_with_eff = applySnowEffect(Global.adjust_image);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 13;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;

                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Saturation tile, effect number 14.
        LinearLayout sat_effect = new LinearLayout(getApplicationContext());
        sat_effect.setLayoutParams(g_effect_parm);
        sat_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout sat_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams sat_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        sat_effect_c.setLayoutParams(sat_effect_c_param);

        ImageView sat_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams sat_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        sat_effect_image.setLayoutParams(sat_effect_image_par);
        sat_effect_image.setImageBitmap(satu);
        sat_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        sat_effect_image.setAdjustViewBounds(true);

        TextView sat_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams sat_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        sat_effect_txt.setLayoutParams(sat_effect_txt_par);
        sat_effect_txt.setBackgroundResource(R.color.black_t);
        sat_effect_txt.setTextSize(17f);
        sat_effect_txt.setTextColor(Color.WHITE);
        sat_effect_txt.setText("Saturation");
        sat_effect_txt.setGravity(Gravity.CENTER);

        sat_effect_c.addView(sat_effect_image);
        sat_effect_c.addView(sat_effect_txt);

        sat_effect.addView(sat_effect_c);
        sat_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 14)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Factor 1 keeps HSV saturation unchanged; the output is each
                                // pixel ORed with its HSV round trip, which also makes every pixel
                                // opaque.
                                orig_image_with_eff = applySaturationFilter(Global.adjust_image,1);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 14;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Blue-boost tile, effect number 15.
        LinearLayout b_boost_effect = new LinearLayout(getApplicationContext());
        b_boost_effect.setLayoutParams(g_effect_parm);
        b_boost_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout b_boost_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams b_boost_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        b_boost_effect_c.setLayoutParams(b_boost_effect_c_param);

        ImageView b_boost_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams b_boost_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        b_boost_effect_image.setLayoutParams(b_boost_effect_image_par);
        b_boost_effect_image.setImageBitmap(b_b);
        b_boost_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        b_boost_effect_image.setAdjustViewBounds(true);

        TextView b_boost_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams b_boost_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        b_boost_effect_txt.setLayoutParams(b_boost_effect_txt_par);
        b_boost_effect_txt.setBackgroundResource(R.color.black_t);
        b_boost_effect_txt.setTextSize(17f);
        b_boost_effect_txt.setTextColor(Color.WHITE);
        b_boost_effect_txt.setText("Blue Boost");
        b_boost_effect_txt.setGravity(Gravity.CENTER);

        b_boost_effect_c.addView(b_boost_effect_image);
        b_boost_effect_c.addView(b_boost_effect_txt);

        b_boost_effect.addView(b_boost_effect_c);
        b_boost_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 15)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Type 3 scales blue by 1.5: blue 100 becomes 150, and blue 200
                                // would be 300, so it is held at 255; red, green and alpha pass
                                // through.
                                orig_image_with_eff = boost(Global.adjust_image,3,50);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 15;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Green-boost tile, effect number 16.
        LinearLayout g_boost_effect = new LinearLayout(getApplicationContext());
        g_boost_effect.setLayoutParams(g_effect_parm);
        g_boost_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout g_boost_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams g_boost_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        g_boost_effect_c.setLayoutParams(g_boost_effect_c_param);

        ImageView g_boost_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams g_boost_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        g_boost_effect_image.setLayoutParams(g_boost_effect_image_par);
        g_boost_effect_image.setImageBitmap(g_b);
        g_boost_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        g_boost_effect_image.setAdjustViewBounds(true);

        TextView g_boost_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams g_boost_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        g_boost_effect_txt.setLayoutParams(g_boost_effect_txt_par);
        g_boost_effect_txt.setBackgroundResource(R.color.black_t);
        g_boost_effect_txt.setTextSize(17f);
        g_boost_effect_txt.setTextColor(Color.WHITE);
        g_boost_effect_txt.setText("Green Boost");
        g_boost_effect_txt.setGravity(Gravity.CENTER);

        g_boost_effect_c.addView(g_boost_effect_image);
        g_boost_effect_c.addView(g_boost_effect_txt);

        g_boost_effect.addView(g_boost_effect_c);
        g_boost_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 16)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Type 2 scales green by 1.5 with the same clamp at 255.
                                orig_image_with_eff = boost(Global.adjust_image,2,50);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 16;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Red-boost tile, effect number 17.
        LinearLayout r_boost_effect = new LinearLayout(getApplicationContext());
        r_boost_effect.setLayoutParams(g_effect_parm);
        r_boost_effect.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout r_boost_effect_c = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams r_boost_effect_c_param = new RelativeLayout.LayoutParams(400, 400);
        r_boost_effect_c.setLayoutParams(r_boost_effect_c_param);

        ImageView r_boost_effect_image = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams r_boost_effect_image_par = new LinearLayout.LayoutParams(400, 400);
        r_boost_effect_image.setLayoutParams(r_boost_effect_image_par);
        r_boost_effect_image.setImageBitmap(r_b);
        r_boost_effect_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        r_boost_effect_image.setAdjustViewBounds(true);

        TextView r_boost_effect_txt = new TextView(getApplicationContext());
        LinearLayout.LayoutParams r_boost_effect_txt_par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80);
        r_boost_effect_txt.setLayoutParams(r_boost_effect_txt_par);
        r_boost_effect_txt.setBackgroundResource(R.color.black_t);
        r_boost_effect_txt.setTextSize(17f);
        r_boost_effect_txt.setTextColor(Color.WHITE);
        r_boost_effect_txt.setText("Red Boost");
        r_boost_effect_txt.setGravity(Gravity.CENTER);

        r_boost_effect_c.addView(r_boost_effect_image);
        r_boost_effect_c.addView(r_boost_effect_txt);

        r_boost_effect.addView(r_boost_effect_c);
        r_boost_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Global.can_do)
                {
                    Global.can_do = false;
                    if(effect_num != 17)
                    {
                        ProgressBar load_in_image = findViewById(R.id.loading_in_image);
                        load_in_image.setVisibility(View.VISIBLE);
                        Thread newTh = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Type 1 scales red by 1.5; the cast truncates, so red 101 gives
                                // 151.5 and is stored as 151.
                                orig_image_with_eff = boost(Global.adjust_image,1,50);
                                orig_d = new BitmapDrawable(getResources(),orig_image_with_eff);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adjust_bg.setBackground(orig_d);
                                        load_in_image.setVisibility(View.GONE);
                                        is_effect_applied = true;
                                        effect_num = 17;
                                        check_discard();
                                        Global.can_do = true;
                                        Global.app_actions++;
                                    }
                                });
                            }
                        });
                        newTh.start();
                    }
                    else
                    {
                        Global.can_do = true;
                    }

                }
            }
        });

        // Tiles are added in ascending effect-number order, which is the order they appear in the
        // panel; the previews were already set on each image view above.
        LinearLayout effect_container = findViewById(R.id.effect_container);
        effect_container.addView(g_effect);
        effect_container.addView(s_effect);
        effect_container.addView(f_effect);
        effect_container.addView(in_effect);
        effect_container.addView(blue_s_effect);
        effect_container.addView(red_s_effect);
        effect_container.addView(green_s_effect);
        effect_container.addView(o_s_effect);
        effect_container.addView(y_s_effect);
        effect_container.addView(p_s_effect);
        effect_container.addView(brightness_effect);
        effect_container.addView(snow_effect);
        effect_container.addView(sat_effect);
        effect_container.addView(b_boost_effect);
        effect_container.addView(g_boost_effect);
        effect_container.addView(r_boost_effect);

    }

    /**
     * The system back gesture counts an action like the back icon does, but it does not check
     * can_do, so it also works while an effect is still being computed.
     */
    @Override
    public void onBackPressed() {
        Global.app_actions++;
        super.onBackPressed();
    }

    /**
     * Each time the screen comes to the foreground, including on first start, connectivity is
     * checked off the main thread. With no reply the no-internet overlay is shown; with a reply
     * the ad threshold is checked.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The ping blocks until the process exits, which is why it runs on a new thread rather
        // than in onResume itself.
        Thread newt = new Thread(() -> {
            try {
                final boolean is_c = isConnected();
                runOnUiThread(() -> {
                    if(!is_c)
                    {
                        show_no_internet();
                    }
                    else
                    {
                        check_to_load_int_ad();
                    }


                });
            } catch (InterruptedException | IOException e) {
                // A ping that fails to start or is interrupted is treated as offline.
                runOnUiThread(() -> show_no_internet());
            }
        });
        newt.start();
    }

    /**
     * Turns a bitmap into a content Uri that other apps can open, for the attach and share
     * intents.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the shared image collection with a title of IMG_ plus
        // the current time in milliseconds and returns the new item's path as a string, which is
        // parsed into a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "IMG_" + System.currentTimeMillis(), null);
        return Uri.parse(path);
    }

    /**
     * Shows an explanation dialog that cannot be dismissed by tapping outside or pressing back;
     * only its positive button asks the system for the permissions.
     */
    public void requestExternalPermission() {
        new AlertDialog.Builder(this)
                .setTitle("We Need Permission")
                .setMessage("we need external storage permission so we can let you set wallpaper and share image," +
                        " without this permission the app can't let you set wallpaper or share image, " +
                        "if you deny the permission many times you need to uninstall the app and reinstall it again to be asked again to give permission," +
                        " click okay and a dialog will appear so you can accept the permission")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Request code 1 ties this call to the matching case in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Adjust.this,
                                permissions(),
                                1);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    /**
     * Handles the answer to the storage request. Only request code 1 is looked at, and any other
     * code falls through the switch without effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // This sets the shared flag that the use and share buttons check; the original
                    // tap is not repeated, so the user has to press the button again.
                    Global.is_per_granted = true;


                } else {

                    // On denial the flag stays false, so the next use or share tap shows the
                    // dialog again.
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }

                return;
            }


        }
    }

    /**
     * Opens a chooser, titled Set as, for apps that accept an attached image, passing the Uri as
     * image data. Any exception, including having no app to handle it, is shown as a toast rather
     * than crashing the screen.
     */
    public void set_pic(Uri with_uri) {
        try
        {
            Intent aintent = new Intent(Intent.ACTION_ATTACH_DATA);
            aintent.setDataAndType(with_uri,"image/*");
            aintent.putExtra("jpg","image/*");
            // Lets the chosen app read the content Uri.
            aintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(aintent,"Set as:"));
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shares the Uri through a send chooser. The inner catch handles a missing target and appends
     * 7 to its message; the outer catch handles anything else thrown while the intent is built or
     * started.
     */
    public void share_image(Uri with_uri) {
        try
        {
            Intent send_intent = new Intent(Intent.ACTION_SEND);

            send_intent.setType("image/*");

            // EXTRA_STREAM carries the image Uri to the receiving app.
            send_intent.putExtra(Intent.EXTRA_STREAM, with_uri);
            try {
                startActivity(Intent.createChooser(send_intent, "My Profile ..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage() + " 7", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Shows the no-internet overlay; it stays until the retry button gets a successful ping.
     */
    public void show_no_internet()
    {
        LinearLayout c_layout = findViewById(R.id.no_internet_layout);
        c_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay; only the retry handler calls it.
     */
    public void hide_no_internet()
    {
        LinearLayout c_layout = findViewById(R.id.no_internet_layout);
        c_layout.setVisibility(View.GONE);
    }

    /**
     * Runs one ping as a separate process and waits for it to exit; exit status 0 means a reply
     * came back. Both callers run it on their own thread because waitFor blocks.
     */
    public boolean  isConnected() throws InterruptedException, IOException
    {
        String command = "ping -c 1 google.com";
        // -c 1 sends a single packet, so the wait lasts at most one round trip plus name lookup or
        // the ping's own timeout.
        return (Runtime.getRuntime().exec(command).waitFor() == 0);
    }

    /**
     * Keeps the discard control in step with is_effect_applied; it is called after each effect is
     * applied and after discard.
     */
    public void check_discard()
    {
        TextView discard = findViewById(R.id.discard);
        if(is_effect_applied)
        {
            discard.setVisibility(View.VISIBLE);
        }
        else
        {
            discard.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size through a colour matrix. Alpha
     * is carried through the draw.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 replaces each channel with one weighted mix of the three, so the result is
        // grey.
        cm.setSaturation(0f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Builds a sepia copy. Each output pixel takes the plain average of the source's three
     * channels, with 40 added to red and 20 to green, both capped at 255, and Color.rgb makes it
     * opaque. Example: (100,150,200) averages to 150 and becomes (190,170,150); (250,250,250)
     * becomes (255,255,250).
     */
    public Bitmap toSepia(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpSepia = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpSepia);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(.3f, .3f, .3f, 1.0f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        // The variable named y runs over columns and x over rows, which matches getPixel(y, x) and
        // setPixel(y, x), whose first argument is the column, so each pixel is visited once.
        for(int y = 0; y < width; y++){
            for(int x = 0; x < height; x++){
                int pixelColor = bmpOriginal.getPixel(y, x);
                int pixelRed = Color.red(pixelColor);
                int pixelGreen = Color.green(pixelColor);
                int pixelBlue = Color.blue(pixelColor);
                // Integer division truncates: channels (1,1,2) average to 1, not 1.33.
                int pixelNewRed = (pixelRed + pixelGreen + pixelBlue) / 3;
                int pixelNewGreen = pixelNewRed;
                int pixelNewBlue = pixelNewRed;
                // Blue keeps the plain average, so it can never exceed 255 and needs no cap.
                pixelNewRed += 40;
                pixelNewGreen += 20;

                if(pixelNewRed > COLOR_MAX)
                {
                    pixelNewRed = COLOR_MAX;
                }
                if(pixelNewGreen > COLOR_MAX)
                {
                    pixelNewGreen = COLOR_MAX;
                }
                bmpSepia.setPixel(y, x, Color.rgb(pixelNewRed, pixelNewGreen, pixelNewBlue));
            }
        }
        return bmpSepia;
    }

    /**
     * Noise filter: every pixel is ORed with a random opaque colour whose channels each fall
     * between 0 and 254. OR can only set bits, so no channel gets darker and alpha becomes 0xFF.
     * Example: red 0x40 ORed with a random 0x21 gives 0x61.
     */
    public static Bitmap applyFleaEffect(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // width times height ints hold the whole image row by row; a stride of width means no
        // padding between rows.
        int[] pixels = new int[width * height];

        // get pixel array from source
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        // A new Random is made on each call, so every call gives different noise.
        Random random = new Random();

        int index = 0;
        // iteration through pixels
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // get current index in 2D-matrix
                index = y * width + x;
                // Color.rgb sets alpha to 0xFF in the random colour, so the OR on the next line
                // makes the pixel fully opaque.
                int randColor = Color.rgb(random.nextInt(COLOR_MAX), random.nextInt(COLOR_MAX),
                        random.nextInt(COLOR_MAX));
                // index is y * width + x, matching the row-by-row layout that getPixels filled.
                pixels[index] |= randColor;
            }
        }

        // output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, source.getConfig());
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * Replaces each colour channel c with 255 minus c and keeps alpha, writing into a new bitmap
     * with the source's size and config. Example: (30, 128, 255) becomes (225, 127, 0); applying
     * it twice gives back the original.
     */
    public static Bitmap doInvert(Bitmap src) {
        // create new bitmap with the same settings as source bitmap
        Bitmap bmOut = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        // color info
        int A, R, G, B;
        int pixelColor;
        // image size
        int height = src.getHeight();
        int width = src.getWidth();

        // scan through every pixel
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // get one pixel color
                pixelColor = src.getPixel(x, y);
                // saving alpha channel
                A = Color.alpha(pixelColor);
                // inverting byte for each R/G/B channel
                R = COLOR_MAX - Color.red(pixelColor);
                G = COLOR_MAX - Color.green(pixelColor);
                B = COLOR_MAX - Color.blue(pixelColor);
                // set newly-inverse pixel to output image
                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        // return final bitmap
        return bmOut;
    }

    /**
     * Masks every pixel with a bitwise AND against shadingColor, so a bit survives only where both
     * have it set. A colour built by Color.rgb has alpha 0xFF, so alpha passes through unchanged.
     * Example with rgb(64,244,208), which is 0x40F4D0: the pixel 0xC0C0C0 becomes 0x40C0C0.
     */
    public static Bitmap applyShadingFilter(Bitmap source, @ColorInt int shadingColor)
    {
        // get pixel array from source
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);


        int index = 0;
        // iteration through pixels
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // get current index in 2D-matrix
                index = y * width + x;
                // Because AND can only clear bits, no channel can exceed the matching channel of
                // shadingColor.
                pixels[index] &= shadingColor;


            }
        }

        // output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The output is always ARGB_8888, whatever the source's config.
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;

    }

    /**
     * Adds value to the red, green and blue of every pixel and clamps each to 0 to 255; alpha is
     * kept. With value 60, red 100 becomes 160 and red 220 becomes 255. A negative value darkens,
     * clamping at 0.
     */
    public static Bitmap doBrightness(Bitmap src, int value)
    {
        // original image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
        // color information
        int A, R, G, B;
        int pixel;

        // scan through all pixels
        for (int x = 0; x < width; ++x)
        {
            for (int y = 0; y < height; ++y)
            {
                // get pixel color
                pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);

                // increase/decrease each channel
                R += value;
                // Each channel is clamped on its own, so a pixel that was bright in one channel
                // can saturate there while the others still move by the full amount.
                if(R > COLOR_MAX)
                {
                    R = COLOR_MAX;
                }
                else if(R < COLOR_MIN)
                {
                    R = COLOR_MIN;
                }

                G += value;
                if(G > COLOR_MAX)
                {
                    G = COLOR_MAX;
                }
                else if(G < COLOR_MIN)
                {
                    G = COLOR_MIN;
                }

                B += value;
                if(B > COLOR_MAX)
                {
                    B = COLOR_MAX;
                }
                else if(B < COLOR_MIN)
                {
                    B = COLOR_MIN;
                }

                // apply new pixel color to output bitmap
                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        // return final image
        return bmOut;
    }

    /**
     * Turns random pixels white. For each pixel a fresh threshold between 0 and 254 is drawn, and
     * if all three channels exceed it the pixel becomes white. Brighter pixels pass more often,
     * and a pixel with any channel at 0 never passes. Example: (200,180,100) turns white only when
     * the threshold is below 100, which is 100 of the 255 possible draws.
     */
    public static Bitmap applySnowEffect(Bitmap source)
    {
        // get pixel array from source
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        Random random = new Random();

        int R, G, B, index = 0, threshold = 50;

        // iteration through pixels
        for (int y = 0; y < height; ++y)
        {
            for (int x = 0; x < width; ++x) {
                // get current index in 2D-matrix
                index = y * width + x;
                // get color
                R = Color.red(pixels[index]);
                G = Color.green(pixels[index]);
                B = Color.blue(pixels[index]);
                // generate threshold
                threshold = random.nextInt(COLOR_MAX);
                // All three channels must exceed the threshold, so the darkest channel decides the
                // odds.
                if (R > threshold && G > threshold && B > threshold) {
                    pixels[index] = Color.WHITE;
                }
            }
        }

        // output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // RGB_565 stores 5, 6 and 5 bits per channel and no alpha, so the output is opaque with
        // reduced colour precision.
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * Converts each pixel to HSV, multiplies its saturation by the integer type and clamps it to 0
     * to 1, converts back and ORs the result into the original pixel. With type 1, as both callers
     * pass, saturation is unchanged, so each output pixel is the input ORed with its own HSV round
     * trip. HSVToColor returns an opaque colour, so alpha becomes 0xFF.
     */
    public static Bitmap applySaturationFilter(Bitmap source, int type)
    {
        // get pixel array from source
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        // One array is reused for every pixel; colorToHSV overwrites all three entries each time.
        float[] HSV = new float[3];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        int index = 0;
        // iteration through pixels
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // get current index in 2D-matrix
                index = y * width + x;

                Color.colorToHSV(pixels[index], HSV);
                // scale saturation by the factor and clamp it to [0, 1]
                HSV[1] *= type;
                // The clamp matters only for a type above 1: saturation 0.6 times 2 would be 1.2
                // and is held at 1.0.
                HSV[1] = (float) Math.max(0.0, Math.min(HSV[1], 1.0));

                // OR can only set bits, so no output channel is lower than the matching input
                // channel.
                pixels[index] |= Color.HSVToColor(HSV);
            }
        }

        // output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * Multiplies one channel, chosen by type, by (1 + percent / 100) and clamps it at 255. Any type
     * other than 1–3 returns a plain copy. Alpha and the other two channels are unchanged.
     */
    public static Bitmap boost(Bitmap src, int type, float percent)
    {
        int width = src.getWidth();
        int height = src.getHeight();
        // The output copies the source's size and config; pixels are then written one at a time
        // with setPixel.
        Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
        int A, R, G, B;
        int pixel;

        for (int x = 0; x < width; ++x)
        {
            for (int y = 0; y < height; ++y)
            {
                pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                if (type == 1)
                {
                    // With the percent of 50 passed by every caller, the factor is 1.5. The cast
                    // truncates before the clamp below.
                    R = (int)(R * (1 + percent / 100));
                    if(R > COLOR_MAX) R = COLOR_MAX;
                }
                else if(type == 2)
                {
                    // Green uses the same formula with the factor 1.5: 100 becomes 150, and 200
                    // would be 300, so it is held at 255.
                    G = (int)(G * (1 + percent / 100));
                    if(G > COLOR_MAX) G = COLOR_MAX;
                }

                else if(type == 3)
                {
                    // Blue likewise: 170 becomes 255 exactly, and anything above that is clamped
                    // to 255.
                    B = (int)(B * (1 + percent / 100));
                    if(B > COLOR_MAX) B= COLOR_MAX;
                }

                // Alpha and the two channels not chosen by type are written back exactly as read.
                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }

        return bmOut;
    }

    /**
     * Shows an interstitial once more than nine actions have been counted, that is from the tenth
     * action on; below that it does nothing.
     */
    public void check_to_load_int_ad()
    {
        // Global.app_actions is increased by many handlers here, and show_int_ad resets it to 0
        // only when an ad is actually shown.
        if(Global.app_actions > 9)
        {
            show_int_ad();
        }
    }

    /**
     * If an ad is already loaded it is shown, the counter reset and the next ad requested at once.
     * If not, only a load is started, so the next check above the threshold can show it.
     */
    public void show_int_ad()
    {
        if (Global.mInterstitialAd != null)
        {
            // The activity is passed as the host that the full-screen ad is shown over.
            Global.mInterstitialAd.show(Adjust.this);
            Global.app_actions = 0;
            // The next ad starts loading while this one is still on screen; the identity checks in
            // the dismiss and fail callbacks stop the old ad's callbacks from clearing the new
            // one.
            load_int_ad();

        }
        else
        {
            load_int_ad();

        }
    }

    /**
     * Requests an interstitial using the unit id in the admob_int string resource. On success the
     * ad is stored in the shared Global field with callbacks that clear it once used; on failure
     * the field is cleared.
     */
    public void load_int_ad()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously, and the callback below receives the result later.
        InterstitialAd.load(this,getString(R.string.admob_int), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stored in the shared Global field that show_int_ad reads.
                        Global.mInterstitialAd = interstitialAd;

                        // The content callback is attached before anything can show the ad, so its
                        // dismiss and fail handlers always run for it.
                        Global.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                // Once dismissed, an interstitial cannot be shown again, so the
                                // reference is cleared, unless a newer ad has already replaced it.
                                if (Global.mInterstitialAd == interstitialAd) Global.mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
                        Log.d(TAG, loadAdError.toString());
                        // Clearing the field makes the next show_int_ad call start a fresh load
                        // instead of showing.
                        Global.mInterstitialAd = null;

                    }
                });
    }
}
