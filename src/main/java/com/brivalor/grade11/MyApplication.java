/*
 * Sets up the ads SDK once per process and manages a single app-open ad. The ad is shown whenever
 * the whole app returns to the foreground and can also be requested by activities through
 * showAppOpenAd. The activity lifecycle callbacks track which activity is current. The process
 * lifecycle observer triggers the foreground ad on that activity. AppOpenAdManager keeps at most
 * one preloaded ad, counts it as stale four hours after loading, and refuses to show one while
 * another is on screen. Each shown, failed or missing ad starts a new load, so one is normally
 * ready for the next trigger.
 */
package com.brivalor.grade11;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver
{
    /**
     * Called once the ad step ends. This includes right away when no ad is ready, but not when
     * another ad is already showing.
     */
    public interface AdCompleteCallback {
        void onComplete();
    }
    private AppOpenAdManager appOpenAdManager;
    /**
     * Relies on the manager created in onCreate, which the framework runs before any activity
     * starts.
     */
    public void showAppOpenAd(Activity activity, AdCompleteCallback callback) {
        appOpenAdManager.showAd(activity, callback);
    }
    /**
     * Set in onActivityStarted. It is null until the first activity starts.
     */
    private Activity currentActivity;

    private class AppOpenAdManager
    {

        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        private long loadTime = 0;

        public AppOpenAdManager() {}

        /**
         * Compares elapsed milliseconds with hours times 3,600,000. For example, 4 hours is
         * 14,400,000 ms, so an ad loaded 5 hours ago is refused.
         */
        private boolean wasLoadedWithin(long hours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return dateDifference < (numMilliSecondsPerHour * hours);
        }

        private boolean isAdAvailable()
        {
            return appOpenAd != null && wasLoadedWithin(4);
        }

        private void loadAd(Context context)
        {
            // Prevents two loads from running at once and keeps an ad that is still fresh instead
            // of replacing it.
            if (isLoadingAd || isAdAvailable())
            {
                return;
            }
            isLoadingAd = true;

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(
                    context,
                    getString(R.string.appOpen),
                    request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error)
                        {
                            isLoadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad)
                        {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Stamps the load time that isAdAvailable checks for the four-hour
                            // expiry.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                    });
        }

        /**
         * Used for the foreground trigger, where nothing needs to run after the ad.
         */
        private void showAdIfAvailable(Activity activity) {
            showAd(activity, new AdCompleteCallback() {
                @Override
                public void onComplete() {
                    // Do nothing
                }
            });
        }

        private void showAd(Activity activity, AdCompleteCallback callback)
        {
            // Returns without calling the callback, so a second caller waiting on the same ad is
            // never resumed.
            if (isShowingAd)
            {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // A missing or expired ad lets the caller continue immediately, and a new load starts
            // for the next time.
            if (!isAdAvailable())
            {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                callback.onComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(
                                    "AppOpenAdManager",
                                    "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so that onActivityStarted keeps the previous activity while the ad's
            // screen is up.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity)
    {
        // While an ad is on screen, activities that start are not recorded as current.
        if (!appOpenAdManager.isShowingAd)
        {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Registered before anything else, so every activity start is tracked.
        registerActivityLifecycleCallbacks(this);

        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });
        // The process-wide lifecycle fires onStart each time the app as a whole comes to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Must exist before the first activity start, because onActivityStarted reads its
        // isShowingAd flag.
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onStart(LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onStart(owner);
        // Shows the ad on whichever activity was last recorded as started.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        // After the first time the app leaves the foreground this observer is removed, so onStart
        // does not fire for this observer again.
        owner.getLifecycle().removeObserver(this);
    }
}
