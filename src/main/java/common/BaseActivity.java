package common;

import androidx.appcompat.app.AppCompatActivity;

import com.brivalor.grade11.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callbacks.AdCompletionListener;

/**
 * The list screens' base: loads an interstitial and puts it in front of every third action.
 */
public class BaseActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * Only rises and is never reset. The calls numbered 3, 6, 9 and so on may show an ad.
     */
    private int actionCount = 0;

    public void initAds() {
        loadInterstitialAd();
    }

    /**
     * Runs the action at once, or, on every third call with an ad loaded, shows the ad first and
     * runs the action when it is dismissed or fails to show. A new ad is loaded after each action.
     */
    public void showAdThen(AdCompletionListener action) {
        // The count rises even with no ad loaded, so a third call without an ad leaves the ad to
        // the sixth call.
        if (++actionCount % 3 == 0 && interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared before the action runs, so a showAdThen made from inside the action
                    // does not show this ad again.
                    interstitialAd = null;
                    action.onAdCompleted();
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // A failed show takes the dismissed path, so the action still runs and a new
                    // ad is requested.
                    onAdDismissedFullScreenContent();
                }
            });
            interstitialAd.show(this);
            return;
        }
        action.onAdCompleted();
        // Each call starts a load, even when an ad is already held. A later onAdLoaded replaces
        // the held ad.
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.interstitialAd), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // With no ad held, the next third call runs its action at once.
                        interstitialAd = null;
                    }
                });
    }
}
