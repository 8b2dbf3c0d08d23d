/*
 * Checks connectivity with a single ping on a background thread, then, on the main thread,
 * requests ad consent, places an adaptive banner, preloads an interstitial and builds a three-tab
 * wallpaper screen. main_handling picks a background crop from the screen proportions, adds the
 * tabs and calls startWork. startWork crops a placeholder into Global and posts two Volley
 * requests that fill Global.all_wallpapers and Global.other_apps. Tab selections are counted in
 * Global.app_actions, and once that count passes nine an interstitial is shown and the count
 * reset. The Global flags is_main_handling_done, isloaded and is_other_apps_loaded outlive this
 * activity instance, so a recreated activity reuses fetched data instead of fetching it again.
 */
package com.alnonix.spicysexybikini41;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * One GridView serves all three tabs: each tab swaps in a new adapter and column count, three
     * columns for wallpapers and favorites, two for other apps.
     */
    public GridView mainGrid;
    /**
     * Loading overlay that gets the cropped background in main_handling. load_in_gallery hides it
     * once a list is bound.
     */
    LinearLayout Load_layout ;

    TabLayout tabLayout ;
    /**
     * Replaced on every load_fav_page by the stored "fav" id set, or by an empty set when none is
     * stored.
     */
    Set<String> fav_set_main = new HashSet<>();

    FrameLayout simpleFrameLayout;
    AdView adView ;

    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    private boolean isBackPressed = false;
    private boolean isBackPressedOnce = false;
    private List<Integer> tabsInBack = new ArrayList<>();

    /**
     * Gates the Retry button: while false, a tap does nothing.
     */
    public boolean can_check = true;
    /**
     * JSON field name read from each wallpaper item as its keep/skip flag. main_handling and
     * startWork both set it from Global.selected_ratio before the wallpaper request is queued.
     */
    String db_field_selected= "";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing puts content under the status and navigation bars, so the listener
        // below pads the root view by the system-bar insets. It returns the insets unconsumed so
        // child views still receive them.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        mainGrid=findViewById(R.id.grid_view);

        // isConnected blocks until the ping process exits, so it runs here on a worker thread, and
        // every view change is posted back with runOnUiThread.
        new Thread(() -> {
            try {
                boolean is_connected = isConnected();
                runOnUiThread(() -> {
                    if (is_connected){
                        // The SDK is initialized on its own thread with an empty completion
                        // callback, and ad requests below are made without waiting for it.
                        new Thread(() -> {
                            MobileAds.initialize(MainActivity.this, initializationStatus -> {
                            });
                        }).start();

                        // Consent parameters only declare that the user is not tagged as under the
                        // age of consent; nothing else is set.
                        ConsentRequestParameters params = new
                                ConsentRequestParameters
                                .Builder()
                                .setTagForUnderAgeOfConsent(false)
                                .build();
                        consentInformation = UserMessagingPlatform.getConsentInformation(this);
                        // The consent update is asynchronous. On success, an available form goes
                        // through loadForm, which decides whether ads are placed; with no form,
                        // ads are placed directly.
                        consentInformation.requestConsentInfoUpdate(
                                this,
                                params,
                                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                                    @Override
                                    public void onConsentInfoUpdateSuccess() {
                                        if (consentInformation.isConsentFormAvailable()) {
                                            loadForm();
                                        }else{
                                            adView = new AdView(MainActivity.this);
                                            adView.setAdUnitId(getString(R.string.admob_main_banner));
                                            adView.setAdSize(getAdSize());
                                            LinearLayout linearLayout = findViewById(R.id.main_ad);
                                            linearLayout.removeAllViews();
                                            linearLayout.addView(adView);
                                            AdRequest adRequest = new AdRequest.Builder().build();
                                            adView.loadAd(adRequest);
                                            load_int_ad();
                                        }
                                    }
                                },
                                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                                    @Override
                                    public void onConsentInfoUpdateFailure(FormError formError) {
                                        // When the consent update fails, the SDK is initialized
                                        // again and the banner and interstitial are requested
                                        // anyway.
                                        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                                            @Override
                                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                                            }
                                        });
                                        adView = new AdView(MainActivity.this);
                                        adView.setAdUnitId(getString(R.string.admob_main_banner));
                                        adView.setAdSize(getAdSize());
                                        LinearLayout linearLayout = findViewById(R.id.main_ad);
                                        linearLayout.removeAllViews();
                                        linearLayout.addView(adView);
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        adView.loadAd(adRequest);
                                        load_int_ad();
                                    }
                                });

                        // A consent decision kept from an earlier launch lets a banner and an
                        // interstitial be requested at once; otherwise the consent callbacks above
                        // request them. Each ad path clears main_ad first, so the container only
                        // ever holds the latest banner.
                        if (consentInformation.canRequestAds()) {
                            adView = new AdView(MainActivity.this);
                            adView.setAdUnitId(getString(R.string.admob_main_banner));
                            adView.setAdSize(getAdSize());
                            LinearLayout linearLayout = findViewById(R.id.main_ad);
                            linearLayout.removeAllViews();
                            linearLayout.addView(adView);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                            load_int_ad();
                        }

                        // The tabs and wallpaper fetch are set up straight after the consent
                        // request is sent, so the screen builds while consent is still being
                        // resolved.
                        main_handling();
                    }else{
                        show_no_internet();
                    }
                });
            }catch (InterruptedException | IOException e) {
                // A failed or interrupted ping is treated the same as no connection.
                runOnUiThread(() -> show_no_internet());
            }
        }).start();



        MaterialButton retry_btn = findViewById(R.id.check_internet_now);
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (can_check){
                    // Same pattern as onCreate: ping off the main thread, then act on the result
                    // on the UI thread.
                    new Thread(() -> {
                        try {
                            boolean is_connected = isConnected();
                            runOnUiThread(() -> {
                                if (is_connected){
                                    // The UI is built only once per process. A retry after a
                                    // successful start hides the no-internet screen, and fetches
                                    // again what has not loaded yet.
                                    if (!Global.is_main_handling_done){
                                        main_handling();
                                    }else if (!Global.isloaded){
                                        startWork();
                                    }
                                    hide_no_internet();
                                }else{
                                    // Offline on retry leaves the no-internet screen up and only
                                    // shows a toast.
                                    Toast.makeText(MainActivity.this, "still there is no internet", Toast.LENGTH_LONG).show();
                                }
                            });
                        }catch (InterruptedException | IOException e) {
                            runOnUiThread(() -> Toast.makeText(MainActivity.this, "still there is no internet", Toast.LENGTH_LONG).show());
                        }
                    }).start();
                }

            }
        });

        MaterialButton exit_btn = findViewById(R.id.exit_app);
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity, and System.exit then ends the process, which also
                // discards every static value held in Global.
                finish();
                System.exit(0);

            }
        });


    }



    /**
     * Runs on every resume, including the first start, alongside the ping started in onCreate.
     * Offline shows the no-internet screen; online only checks the action count for an
     * interstitial and does not add to it.
     */
    @Override
    public void onResume(){
        super.onResume();
        new Thread(() -> {
            try {
                boolean is_connected = isConnected();
                runOnUiThread(() -> {
                    if (!is_connected){
                        show_no_internet();
                    }else{
                        check_to_load_int_ad();
                    }
                });
            }catch (InterruptedException | IOException e) {
                runOnUiThread(() -> show_no_internet());
            }
        }).start();

    }



    /**
     * The no-internet screen is a layout toggled by visibility; these two methods are the only
     * places in this file that change it.
     */
    public void show_no_internet(){
        LinearLayout linearLayout=findViewById(R.id.no_internet_layout);
        linearLayout.setVisibility(View.VISIBLE);
    }
    public void hide_no_internet() {
        LinearLayout linearLayout = findViewById(R.id.no_internet_layout);
        linearLayout.setVisibility(View.GONE);
    }


    /**
     * The first call in a process does the full setup: background crop, tabs and data fetch. Any
     * later call, for example from a recreated activity, only rebuilds the tabs and shows the
     * wallpaper list already held in Global.
     */
    public void main_handling(){
        if (!Global.is_main_handling_done){
            // screen
            DisplayMetrics metrics = new DisplayMetrics();
            // Height and width here come from the default display metrics, and the ratio choice
            // and crop sizes below are derived from them.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screen_height=metrics.heightPixels;
            int screen_width= metrics.widthPixels;

            // pick the background ratio and crop method from the screen proportions
            String ratio_selected ="16/9";
            int method =2;
            // Each test asks whether the screen is wider than height times a fraction, using
            // doubles so nothing is truncated. Width up to 9/16 of height gives "16/9", up to 3/4
            // gives "4/3", up to 4/3 gives "3/4", up to 8/5 gives "5/8" with method 2, and wider
            // gives "5/8" with method 1. For example, 1080x2400 gives 1080 ≤ 1350, so "16/9";
            // 2400x1080 passes all four tests, so "5/8" with method 1.
            if(screen_width > (double) (screen_height * 9) / 16){

                if(screen_width > (double) (screen_height * 3) / 4){
                    if(screen_width > (double) (screen_height * 4) / 3){
                        if(screen_width > (double) (screen_height * 8) / 5){
                            ratio_selected ="5/8";
                            method=1;
                        }else{
                            ratio_selected ="5/8";
                            method=2;
                        }
                    }else{
                        ratio_selected ="3/4";
                        method=2;
                    }
                }else{
                    ratio_selected ="4/3";
                    method=2;
                }
            }else{
                ratio_selected ="16/9";
                method=2;
            }
            // Stored in Global so startWork and later activity instances use the same ratio and
            // method without measuring again.
            Global.selected_ratio=ratio_selected;
            Global.method=method;
            Bitmap bitmapOrg;
            // The ratio picks both the background drawable and the JSON flag field: "16/9" gives
            // bg1 and is_mobile1, "4/3" gives bg2 and is_mobile2, "3/4" gives bg3 and is_tablet2,
            // "5/8" gives bg4 and is_tablet1. Anything else falls back to the "16/9" pair.
            if (Global.selected_ratio  == "16/9"){
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
                db_field_selected="is_mobile1";
            }
            else if (Global.selected_ratio  == "4/3"){
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.bg2);
                db_field_selected="is_mobile2";
            }
            else if (Global.selected_ratio  == "3/4"){
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.bg3);
                db_field_selected="is_tablet2";
            }
            else if (Global.selected_ratio  == "5/8"){
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.bg4);
                db_field_selected="is_tablet1";
            }
            else{
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
                db_field_selected="is_mobile1";
            }


            int bitmap_original_height=bitmapOrg.getHeight();
            int bitmap_original_width=bitmapOrg.getWidth();

            int bglayoutnewHeight,bglayoutnewWidth;
            // Method 2 keeps the bitmap's full height and takes a width matching the screen's
            // aspect. For example, a 2000 px tall bitmap on a 1080x2400 screen gives
            // 1080*2000/2400 = 900 px. The width is capped at the bitmap's width, so the crop
            // never runs past its edge, although the aspect then no longer matches the screen.
            if (Global.method==2){
                bglayoutnewHeight=bitmap_original_height;
                bglayoutnewWidth=screen_width*bglayoutnewHeight/screen_height;

                if (bglayoutnewWidth > bitmap_original_width){
                    bglayoutnewWidth=bitmap_original_width;
                }
            }
            else{
                // Method 1 is the reverse: it keeps the full width, derives the height from the
                // screen aspect and caps that height at the bitmap's height.
                bglayoutnewWidth=bitmap_original_width;
                bglayoutnewHeight=screen_height*bglayoutnewWidth/screen_width;

                if (bglayoutnewHeight > bitmap_original_height){
                    bglayoutnewHeight=bitmap_original_height;
                }
            }



            // The crop starts at the top-left corner, so any excess is trimmed from the right or
            // bottom. The caps above keep the rectangle inside the bitmap.
            Bitmap bg_bitmap= Bitmap.createBitmap(bitmapOrg, 0, 0, bglayoutnewWidth, bglayoutnewHeight);



            Load_layout=findViewById(R.id.loading_layout);
            BitmapDrawable background = new BitmapDrawable(getResources(), bg_bitmap);
            Load_layout.setBackground(background);

            //show loading layout
            Load_layout.setVisibility(View.VISIBLE);


            //tabs
            tabLayout = findViewById(R.id.simpleTabLayout);

            // Tabs are added in order, so positions 0, 1 and 2 are Wallpapers, Favorite and Other
            // Apps, which the switch below relies on.
            TabLayout.Tab Tab1 = tabLayout.newTab();


            Tab1.setText("Wallpapers");
            Tab1.setIcon(R.drawable.imageicon);
            tabLayout.addTab(Tab1);

            TabLayout.Tab Tab2 = tabLayout.newTab();

            Tab2.setText("Favorite");
            Tab2.setIcon(R.drawable.heart_filled);
            tabLayout.addTab(Tab2);

            TabLayout.Tab Tab3 = tabLayout.newTab();

            Tab3.setText("Other Apps");
            Tab3.setIcon(R.drawable.playgoogle);
            tabLayout.addTab(Tab3);
            // The listener is set after the tabs are added, so the automatic selection of the
            // first added tab is not counted as an action. Each later selection adds one action
            // and may show an interstitial before the page loads.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabPos = tab.getPosition();
                    switch (tabPos){
                        case 1:
                            //fav
                            Global.app_actions=Global.app_actions+1;
                            check_to_load_int_ad();
                            load_fav_page();
                            break;
                        case 0:
                            //wallpapers
                            Global.app_actions=Global.app_actions+1;
                            check_to_load_int_ad();
                            load_in_gallery(1);
                            break;
                        case 2:
                            //other apps
                            Global.app_actions=Global.app_actions+1;
                            check_to_load_int_ad();
                            load_other_apps_page();
                            break;
                    }


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });


            // The flag is set before startWork, so a failed fetch never repeats this setup; Retry
            // then calls startWork directly while Global.isloaded is still false.
            Global.is_main_handling_done=true;
            startWork();
        }else{
            // A later activity instance has a fresh TabLayout, so the tabs and listener are added
            // again, but the background crop and fetch are skipped.
            tabLayout = findViewById(R.id.simpleTabLayout);

            TabLayout.Tab Tab1 = tabLayout.newTab();

            Tab1.setText("Wallpapers");
            Tab1.setIcon(R.drawable.imageicon);
            tabLayout.addTab(Tab1);

            TabLayout.Tab Tab2 = tabLayout.newTab();

            Tab2.setText("Favorite");
            Tab2.setIcon(R.drawable.heart_filled);
            tabLayout.addTab(Tab2);

            TabLayout.Tab Tab3 = tabLayout.newTab();

            Tab3.setText("Other Apps");
            Tab3.setIcon(R.drawable.playgoogle);
            tabLayout.addTab(Tab3);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabPos = tab.getPosition();
                    switch (tabPos){
                        case 1:
                            //fav
                            Global.app_actions=Global.app_actions+1;
                            check_to_load_int_ad();
                            load_fav_page();
                            break;
                        case 0:
                            //wallpapers
                            Global.app_actions=Global.app_actions+1;
                            check_to_load_int_ad();
                            load_in_gallery(1);
                            break;
                        case 2:
                            //other apps
                            Global.app_actions=Global.app_actions+1;
                            check_to_load_int_ad();
                            load_other_apps_page();
                            break;
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });


            // Tab1 is already selected by being added first, so this call only reaches the empty
            // onTabReselected. load_in_gallery then fills the grid without counting an action.
            tabLayout.selectTab(Tab1);
            load_in_gallery(1);
        }

    }

    /**
     * Rebuilds Global.fav_wallpapers from the loaded list, keeping items whose "id" appears in the
     * stored set. The order follows all_wallpapers, not the set, and stored ids that match no
     * loaded item are ignored.
     */
    public void load_fav_page(){
        Global.fav_wallpapers.clear();

        // Favorite ids are read from the private "settings" preferences under key "fav". This
        // method only reads them.
        SharedPreferences preferences=this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        fav_set_main = preferences.getStringSet("fav",null);
        if (fav_set_main ==null){
            fav_set_main =new HashSet<>();
        }

        for ( int pi=0 ; pi < Global.all_wallpapers.size() ; pi++ ){
            String id_str = Global.all_wallpapers.get(pi).get("id");
            if (fav_set_main.contains(id_str))
                Global.fav_wallpapers.add(Global.all_wallpapers.get(pi));

        }
        load_in_gallery(2);
    }
    /**
     * Runs a one-packet ping to a fixed host name and waits for the process to exit. Exit code 0,
     * meaning a reply came back, counts as connected; any other code, such as a timeout or a
     * failed name lookup, counts as offline. Because waitFor blocks, callers run this off the main
     * thread.
     */
    public boolean isConnected() throws InterruptedException, IOException {
        String command = "ping -c 1 google.com";
        return (Runtime.getRuntime().exec(command).waitFor() == 0);
    }


    /**
     * Other apps are bound only after their fetch has finished. Before that, selecting the tab
     * leaves the grid showing its previous adapter.
     */
    public void load_other_apps_page(){
        if(Global.is_other_apps_loaded){
            mainGrid.setNumColumns(2);
            Data2 dataAdapter2 = new Data2(Global.other_apps, MainActivity.this);
            mainGrid.setAdapter(dataAdapter2);
        }
    }
    /**
     * Crops the placeholder bitmap to the screen aspect and fetches the wallpaper and other-apps
     * lists, each only if Global does not yet hold it. When wallpapers are already loaded, it
     * rebinds the grid instead.
     */
    public void startWork(){

        //screen
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screen_height=metrics.heightPixels;
        int screen_width= metrics.widthPixels;

        Bitmap placeholderOrg;
        // Same ratio-to-resource mapping as main_handling. Setting db_field_selected here matters
        // when Retry calls startWork from a recreated activity in which main_handling's first
        // branch never ran.
        if (Global.selected_ratio  == "16/9"){
            placeholderOrg = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.placeholder1);
            db_field_selected="is_mobile1";
        }
        else if (Global.selected_ratio  == "4/3"){
            placeholderOrg = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.placeholder2);
            db_field_selected="is_mobile2";
        }
        else if (Global.selected_ratio  == "3/4"){
            placeholderOrg = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.placeholder3);
            db_field_selected="is_tablet2";
        }
        else if (Global.selected_ratio  == "5/8"){
            placeholderOrg = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.placeholder4);
            db_field_selected="is_tablet1";
        }
        else{
            placeholderOrg = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.placeholder1);
            db_field_selected="is_mobile1";
        }

        int placeholder_height=placeholderOrg.getHeight();
        int placeholder_width=placeholderOrg.getWidth();
        // Same sizing rule as the background crop, but the results are stored in Global.new_width
        // and Global.new_height for other code to read.
        if (Global.method==2){
            Global.new_height=placeholder_height;
            Global.new_width=screen_width*placeholder_height/screen_height;
        }
        else{
            Global.new_width=placeholder_width;
            Global.new_height=screen_height*placeholder_width/screen_width;
        }



        // Both caps apply whatever the method, so the crop below always stays within the
        // placeholder bitmap.
        if (Global.new_width > placeholder_width ){      Global.new_width=placeholder_width;           }
        if (Global.new_height > placeholder_height ){    Global.new_height=placeholder_height;         }

        // The cropped placeholder is kept in Global.placeholder for other code to use.
        Global.placeholder=Bitmap.createBitmap(placeholderOrg, 0, 0, Global.new_width, Global.new_height);
        if(!Global.isloaded) {
            // A new request queue is created on each call.
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            JSONObject data = new JSONObject();
            try {
                data.put("app_id", 64);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://www.backend.example/portal/api/index.php?tag=get_all_wallpapers_for_app&app_id=17&secretstr=YOUR_SECRET_STR";
            // Volley delivers this callback on the main thread, so it can touch views directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A response without a "data" array throws here and is caught below, so
                        // Global.isloaded stays false and a later startWork fetches again.
                        JSONArray jsonArray = response.getJSONArray("data");
                        // The loaded flag is set as soon as the data array is present, before any
                        // item is parsed.
                        Global.isloaded = true;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each item is flattened into a string map of its fields. Values go
                            // through toString, so numbers become their text form.
                            int jsonSize = jsonObject.length();
                            JSONArray parentArray = jsonObject.names();
                            Map<String, String> hashMap = new HashMap<>();
                            for (int j = 0; j < jsonSize; j++) {
                                String keyJson = parentArray.getString(j);
                                String valueJson = jsonObject.opt(keyJson).toString();
                                hashMap.put(keyJson, valueJson);
                            }
                            // getString also returns numeric JSON values as text. Only items whose
                            // flag field parses to 1 are kept; for example, with "16/9" an item
                            // with is_mobile1 = 0 is dropped.
                            String flag = jsonObject.getString(db_field_selected);

                            if (Integer.parseInt(flag) == 1) {
                                // Items are appended to the shared list without clearing it, which
                                // is why the isloaded guard prevents a second fetch from adding
                                // duplicates.
                                Global.all_wallpapers.add(hashMap);
                            }
                        }
                        // On the first run the gallery is filled only here, once the fetch
                        // succeeds. On a failed fetch the loading layout stays visible under the
                        // no-internet screen, whose Retry fetches again.
                        load_in_gallery(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    // A failed request shows the no-internet screen and leaves Global.isloaded
                    // false, so Retry calls startWork again.
                    e.printStackTrace();
                    show_no_internet();
                }
            });
            queue.add(jsonObjectRequest);
        }else{
            // On a repeat run the grid shows whatever list is currently in shown_wallpapers,
            // without fetching again.
            Data dataAdapter = new Data(Global.shown_wallpapers, MainActivity.this);
            mainGrid.setAdapter(dataAdapter);
        }

        // The other-apps fetch runs independently of the wallpaper fetch. A failure is only logged
        // and does not show the no-internet screen.
        if (!Global.is_other_apps_loaded) {
            RequestQueue queue2=Volley.newRequestQueue(getApplicationContext());
            JSONObject data = new JSONObject();
            try {
                data.put("app_id", 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = "https://www.backend.example/portal/api/index.php?tag=get_all_other_apps&filtred=0&secretstr=YOUR_SECRET_STR";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        Global.is_other_apps_loaded = true;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int jsonSize = jsonObject.length();
                            JSONArray parentArray = jsonObject.names();
                            Map<String, String> hashMap = new HashMap<>();
                            for (int j = 0; j < jsonSize; j++) {
                                String keyJson = parentArray.getString(j);
                                String valueJson = jsonObject.opt(keyJson).toString();
                                hashMap.put(keyJson, valueJson);
                            }

                            // Every item is kept here; no per-screen flag is checked, unlike
                            // wallpapers.
                            Global.other_apps.add(hashMap);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    e.printStackTrace();
                }
            });
            queue2.add(jsonObjectRequest);
        }

    }


    /**
     * tabid 1 shows all wallpapers and tabid 2 shows favorites; any other value leaves the list
     * empty. Global.shown_wallpapers is one shared list that is cleared and refilled, and a new
     * adapter is built over it each time. Global.gallery is cleared here as well.
     */
    public void load_in_gallery(int tabid){
        Global.shown_wallpapers.clear();
        Global.gallery.clear();
        if (tabid==1){
            for (int pi=0 ; pi < Global.all_wallpapers.size() ; pi++ ){
                Global.shown_wallpapers.add(Global.all_wallpapers.get(pi));
            }
        }else if(tabid==2){
            for (int pi=0 ; pi < Global.fav_wallpapers.size() ; pi++ ){
                Global.shown_wallpapers.add(Global.fav_wallpapers.get(pi));
            }
        }

        mainGrid.setNumColumns(3);
        Data dataAdapter = new Data(Global.shown_wallpapers, MainActivity.this);
        mainGrid.setAdapter(dataAdapter);
        Load_layout=findViewById(R.id.loading_layout);
        // Hiding the loading overlay here means it disappears the first time any list is bound,
        // even an empty one.
        Load_layout.setVisibility(View.GONE);

    }

    /**
     * Returns an anchored adaptive banner size for the full width in dp. For example, 1080 px at
     * density 2.625 gives (int)(1080 / 2.625) = 411 dp.
     */
    public AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidthPixels = displayMetrics.widthPixels;
        // From API level 30, the current window bounds replace the display width, so a
        // split-screen window gets a banner sized to the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
        }
        float density = displayMetrics.density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The threshold is strictly greater than nine, so the tenth counted action is the first that
     * can show an ad.
     */
    public void check_to_load_int_ad(){
        if (Global.app_actions>9){
            show_int_ad();
        }


    }
    /**
     * After a show, the counter resets and the next interstitial is requested at once. If none is
     * loaded yet, the counter is kept, so the next action tries again once a load has finished.
     */
    public void show_int_ad(){
        if (Global.mInterstitialAd != null) {
            Global.mInterstitialAd.show(this);
            Global.app_actions=0;
            load_int_ad();
        } else {
            load_int_ad();
        }
    }
    /**
     * Each call starts a new load, and its result replaces whatever Global.mInterstitialAd held,
     * so calling this from several ad paths only leaves the latest loaded ad.
     */
    public void load_int_ad(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.admob_int), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Global.mInterstitialAd = interstitialAd;
                        Global.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so the ad is not used more than once.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                // The reference is cleared only if it still points to this ad.
                                // show_int_ad starts the next load right after showing, and a
                                // newer ad that has already arrived must not be wiped when this
                                // one is dismissed.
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // A failed load clears the reference, so show_int_ad requests again on the
                        // next check.
                        Global.mInterstitialAd = null;
                    }
                });
    }
    /**
     * Loads the consent form; while consent is required, it shows the form. Once the user reaches
     * obtained or not-required consent, the banner and interstitial are placed.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm newConsentForm) {
                consentForm = newConsentForm;
                // Only a REQUIRED status shows the form. OBTAINED or NOT_REQUIRED goes straight to
                // placing ads, and any other status does nothing.
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(MainActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError loadAndShowError) {
                            if (consentInformation.getConsentStatus() ==ConsentInformation.ConsentStatus.OBTAINED){
                                adView = new AdView(MainActivity.this);
                                adView.setAdUnitId(getString(R.string.admob_main_banner));
                                adView.setAdSize(getAdSize());
                                LinearLayout linearLayout = findViewById(R.id.main_ad);
                                linearLayout.removeAllViews();
                                linearLayout.addView(adView);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView.loadAd(adRequest);
                                load_int_ad();
                            }
                            // After every dismissal the form is loaded again, and that pass
                            // re-checks the status: still required shows the form again, otherwise
                            // it falls to the branch below.
                            loadForm();
                        }
                    });
                } else if (consentInformation.getConsentStatus() ==ConsentInformation.ConsentStatus.OBTAINED || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED){
                    adView = new AdView(MainActivity.this);
                    adView.setAdUnitId(getString(R.string.admob_main_banner));
                    adView.setAdSize(getAdSize());
                    LinearLayout linearLayout = findViewById(R.id.main_ad);
                    linearLayout.removeAllViews();
                    linearLayout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    load_int_ad();

                }

            }
        },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // If the form cannot load, ads are placed anyway, the same as when the
                        // consent update fails.
                        adView = new AdView(MainActivity.this);
                        adView.setAdUnitId(getString(R.string.admob_main_banner));
                        adView.setAdSize(getAdSize());
                        LinearLayout linearLayout = findViewById(R.id.main_ad);
                        linearLayout.removeAllViews();
                        linearLayout.addView(adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        load_int_ad();
                    }
                });
    }



}
