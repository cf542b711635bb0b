package com.brivalor.grade11;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.q_2;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;

import s2.f_2;
import s2.k_2;
import s2.l_2;

import u2.a_2;

/**
 * Shows an app-open ad when the process comes to the foreground, on the last activity started
 * while no ad was showing.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, d_2
{
    public interface AdCompleteCallback {
        void onComplete();
    }
    private AppOpenAdManager appOpenAdManager;
    public void showAppOpenAd(Activity activity, AdCompleteCallback callback) {
        appOpenAdManager.showAd(activity, callback);
    }
    private Activity currentActivity;

    private class AppOpenAdManager
    {

        private a_2 appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        private long loadTime = 0;

        public AppOpenAdManager() {}

        /**
         * Ads older than four hours are treated as unavailable; 3600000 ms is one hour.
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
            // Guards against parallel loads and replacing a usable ad.
            if (isLoadingAd || isAdAvailable())
            {
                return;
            }
            isLoadingAd = true;

            f_2 request = new f_2.a_2().c();

            a_2.c(
                    context,
                    getString(R.string.appOpen),
                    request,
                    new a_2.a_3() {
                        @Override
                        public void a(l_2 error)
                        {
                            isLoadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.c());
                        }

                        @Override
                        public void b(a_2 ad)
                        {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                    });
        }

        private void showAdIfAvailable(Activity activity) {
            showAd(activity, new AdCompleteCallback() {
                @Override
                public void onComplete() {
                    // Do nothing
                }
            });
        }

        /**
         * The callback always runs exactly once, unless an ad is already showing, when it never
         * runs.
         */
        private void showAd(Activity activity, AdCompleteCallback callback)
        {
            if (isShowingAd)
            {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable())
            {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // Without a ready ad the caller proceeds at once and a load starts for next time.
                callback.onComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAd.d(
                    new k_2() {
                        @Override
                        public void b()
                        {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void c(@NonNull s2.a_2 adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(
                                    "AppOpenAdManager",
                                    "onAdFailedToShowFullScreenContent: " + adError.c());

                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void e() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so a start triggered by the ad activity does not overwrite
            // currentActivity.
            isShowingAd = true;
            appOpenAd.e(activity);
        }
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity)
    {
        // The ad's own activity is skipped so the next ad targets the app's screen.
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
        registerActivityLifecycleCallbacks(this);

        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.a());

        MobileAds.c(this, new y2.c_2() {
            @Override
            public void a(@NonNull y2.b_2 initializationStatus) {}
        });
        // Observes the process lifecycle so foreground events reach this class.
        b0_2.o().k().a(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void i(q_2 owner)
    {
        d_2.super.i(owner);
        // currentActivity can be null on the first foreground event if no activity has started
        // yet.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void j(q_2 owner) {
        d_2.super.j(owner);
        // Stops observing, so after this event no further foreground ads are shown.
        owner.k().d(this);
    }
}
