/*
 * Manages one app-open ad for the whole process. onCreate starts the ads SDK, tracks the current
 * activity through activity callbacks, watches the process come to the foreground, and begins
 * loading an ad. On cold start the ad is shown once it has loaded and an activity is current,
 * whichever happens last; a failed load ends the cold start without an ad. After that, each return
 * to the foreground tries to show it. Showing consumes the ad: once it is dismissed or fails to
 * show, the reference is cleared and a new load begins, while isLoadingAd stops a second load from
 * starting while one is pending.
 */
package com.alnonix.spicysexybikini41;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate, so getInstance returns null before then.
     */
    private static MyApp instance;

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    /**
     * Set only when the SDK reports the ad on screen, and cleared on dismissal or on a failure to
     * show.
     */
    private boolean isShowingAd = false;
    private boolean isColdStart = true; // Flag for first launch
    /**
     * The activity the ad is shown on; while it is null, showing is skipped.
     */
    private Activity currentActivity;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        loadAd();
    }

    private void loadAd() {
        // Returns early when a load is pending or an ad is already held, so repeated calls from
        // the callbacks don't start duplicate requests.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d(TAG, "Ad loaded");
                        // Held until shown. isAdAvailable only checks for non-null, so an ad is
                        // treated as usable however long it has been held.
                        appOpenAd = ad;
                        isLoadingAd = false;

                        // Automatically show the ad if available (cold start)
                        if (isColdStart && currentActivity != null) {
                            isColdStart = false;
                            showAdIfAvailable();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // appOpenAd stays null, so the next showAdIfAvailable call starts another
                        // load. A failed load ends the cold start, so that the next return to the
                        // foreground makes that call.
                        isLoadingAd = false;
                        isColdStart = false;
                        Log.d(TAG, "Failed to load Open App Ad: " + loadAdError.getMessage());
                    }
                }
        );
    }

    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    private void showAdIfAvailable() {
        // Any unmet condition falls through to loadAd, which does nothing if an ad is already
        // held. With an ad ready but no current activity, the ad is therefore kept for the next
        // call.
        if (!isAdAvailable() || isShowingAd || currentActivity == null) {
            loadAd();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The reference must be cleared before loadAd, because loadAd returns early while
                // appOpenAd is non-null.
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        });
        // The callback is set before show so that dismissal, failure and display all reach it.
        appOpenAd.show(currentActivity);
    }

    private class AppLifecycleObserver implements DefaultLifecycleObserver {
        @Override
        public void onStart(LifecycleOwner owner) {
            // ProcessLifecycleOwner reports onStart when the first activity starts and whenever
            // the app returns from the background. During cold start, showing is left to the load
            // and resume callbacks.
            if (isColdStart) {
                Log.d(TAG, "Cold start - wait for ad to load");
            } else {
                Log.d(TAG, "App resumed from background - show ad");
                showAdIfAvailable();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The ad is always shown on the activity that started or resumed most recently, and
        // never on a stopped one.
        currentActivity = activity;
        // Covers an ad that finished loading before any activity was current, which onAdLoaded
        // therefore could not show.
        if (isColdStart && isAdAvailable()) {
            isColdStart = false;
            showAdIfAvailable();
        }
    }

    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) { currentActivity = activity; }
    /**
     * Cleared only when the stopping activity is the tracked one, since the next activity may
     * already have started and replaced it.
     */
    @Override public void onActivityStopped(Activity activity) { if (currentActivity == activity) currentActivity = null; }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
