/*
 * Shows a splash screen whose progress bar and percentage text fill over a fixed countdown, then
 * opens ServerChoiceActivity and finishes itself. When the countdown ends and the application is a
 * MyApplication, navigation is passed to its showAppOpenAd as a callback; otherwise it happens at
 * once. Before the countdown starts, the saved night-mode flag is read from night_mode_prefs, set
 * again as the AppCompat default and used to pick a black or white status bar.
 */
package com.brivalor.grade11;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

public class Splash extends androidx.appcompat.app.AppCompatActivity {

    CountDownTimer countDownTimer;
    /**
     * Counts onTick calls for the life of the activity and is never reset in startCountdown, so
     * progress is based on every tick seen so far.
     */
    private long tickCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // getSupportActionBar() is called twice, so the null check guards only the value returned
        // at the time of the check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        applyNightMode(isNightModeEnabled());
        if (isNightModeEnabled()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        startCountdown(2500);
    }

    private void startCountdown(long timeInMillis) {

        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView progressText = findViewById(R.id.progress_text);

        // Ticks every 25 ms, so the 2500 ms passed from onCreate gives 2500 / 25 = 100 expected
        // ticks.
        countDownTimer = new CountDownTimer(timeInMillis, 25) {
            private boolean finished = false;
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount++;
                // Progress is ticks seen over expected ticks, as a percent: with 2500 ms, the 40th
                // tick gives round(40 * 100 / 100) = 40, so the percentage equals tickCount.
                int progress = Math.round(tickCount * 100f / (timeInMillis / 25));
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }

            @Override
            public void onFinish() {
                // Sets the bar to 100 directly, because the last tick can land before the full
                // count is reached.
                progressBar.setProgress(100);
                progressText.setText("100%");

                Application application = getApplication();
                // Only MyApplication offers showAppOpenAd, and it gets navigateToServerChoice as
                // its callback; any other Application type logs an error and navigates at once.
                if (application instanceof MyApplication) {
                    ((MyApplication) application).showAppOpenAd(Splash.this, this::navigateToServerChoice);
                } else {
                    Log.e("SplashActivity", "Failed to cast application to MyApplication.");
                    navigateToServerChoice();
                }
            }

            // Navigates at most once
            private void navigateToServerChoice() {
                // The finished flag belongs to this timer instance, so a second call, from the ad
                // callback or the fallback path, does not start ServerChoiceActivity again.
                if (!finished) {
                    finished = true;
                    Intent intent = new Intent(Splash.this, ServerChoiceActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish, which would otherwise still start
        // ServerChoiceActivity after this activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }



    private void applyNightMode(boolean nightMode) {
        if (nightMode) {
            // The flag is written back before the mode is set, so after any call the stored value
            // and the AppCompat default agree.
            saveNightMode(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            saveNightMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private boolean isNightModeEnabled() {
        // Returns false, meaning day mode, when the key has never been saved.
        SharedPreferences prefs = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        return prefs.getBoolean("night_mode_enabled", false);
    }

    private void saveNightMode(boolean isEnabled) {
        SharedPreferences prefs = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("night_mode_enabled", isEnabled);
        editor.apply();
    }

}
