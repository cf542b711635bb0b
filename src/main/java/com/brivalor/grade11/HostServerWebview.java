/*
 * Hosts one web page and lets the user download the files it links to. The page address and screen
 * title arrive as the intent extras "server" and "name". A WebPageClient drives page loading, and
 * it reads this activity's webView, errorText, errorButton and formatTitle. When a download is
 * confirmed, DownloadAction calls back into showAdThen, downloadFile and saveToDownloads.
 * showAdThen may place an interstitial ad before a download and shows one at most every third
 * request. A banner ad sized to the screen width sits in a footer container, and this activity's
 * lifecycle pauses, resumes and destroys it.
 */
package com.brivalor.grade11;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;

import callbacks.AdCompletionListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import databinding.HostServerWebviewBinding;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class HostServerWebview extends AppCompatActivity
{
    /**
     * Assigned in onCreate and shared with WebPageClient, which shows them when a page reports an
     * error. They are null before onCreate runs.
     */
    TextView errorText;
    ImageButton errorButton;
    public WebView  webView;
    HostServerWebviewBinding binding;
    /**
     * Capitalizes the first letter of each whitespace-separated word and lowercases the rest,
     * joining the words with single spaces. For example, "#past PAPERS" gives "#" and then "Past
     * Papers", returned as "#Past Papers".
     */
    String formatTitle(String title){
        StringBuilder formattedTitle = new StringBuilder();
        // A leading # is copied as-is, so it never counts as the first letter of a word.
        if (title.startsWith("#")) {
            formattedTitle.append("#");
            title = title.substring(1);
        }

        // Splitting on runs of whitespace yields an empty first element when the title starts with
        // a space. The isEmpty check skips it, and an empty title returns "".
        String[] words = title.split("\\s+");
        for (String word : words) {
            if (!word.isEmpty()) {
                formattedTitle.append(word.substring(0, 1).toUpperCase())
                        .append(word.substring(1).toLowerCase())
                        .append(" ");
            }
        }

        // trim removes the single space appended after the last word.
        return formattedTitle.toString().trim();
    }
    private FrameLayout adContainer;
    private AdView bannerAdView;
    /**
     * Given to MobileAds.initialize as the completion listener. It takes no action, so nothing
     * waits for initialization.
     */
    private static void onAdsInitialized(@NonNull com.google.android.gms.ads.initialization.InitializationStatus status)
    {

    }

    /**
     * finish() only schedules the close, so the two visibility changes below still run.
     */
    private void onErrorButtonClick(View view)
    {
        finish();
        errorButton.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    /**
     * Adds a fresh AdView to the footer and waits for the first layout, because the container's
     * width is only known then. The ad size is derived from that width and the ad is requested.
     * Afterwards the container's height is set to the ad's height.
     */
    private void loadBannerAd()
    {
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.footer_banner));

        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);

        ViewTreeObserver viewTreeObserver = adContainer.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener is removed first so the ad is sized and requested only once, not on
                // every later layout pass.
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                // Converts pixels to dp. For example, 1080 px wide at density 3.0 gives 360 dp.
                int adWidthDp =
                        (int)  (adContainer.getWidth() / getResources().getDisplayMetrics().density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(HostServerWebview.this.getApplicationContext(), adWidthDp);

                bannerAdView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();

                bannerAdView.loadAd(adRequest);

                // Posted so the height is read after loadAd has been called with the chosen size,
                // and the container is resized to fit it exactly.
                bannerAdView.post(new Runnable() {
                    @Override
                    public void run() {
                        int adHeightPx = bannerAdView.getAdSize().getHeightInPixels(getApplicationContext());
                        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
                        params.height = adHeightPx;
                        adContainer.requestLayout();
                    }
                });
            }
        });
    }
    /**
     * Counts showAdThen calls since the last dismissed interstitial.
     */
    private int adShowCount = 0;
    /**
     * Null until a load succeeds, and null again once an ad has been shown or has failed to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Asks for write access only if it is not granted, with request code 1, showing a Toast first
     * when the system says a rationale is due. The user's answer is not awaited, and onCreate
     * carries on.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "This app needs access to your storage to download files.", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        }
    }
    /**
     * Runs on a worker thread and posts progress to the views on the UI thread. Returns the whole
     * body in memory, or null on any I/O failure. With no content length (-1), progress stays
     * untouched.
     */
    public byte[] downloadFile(String url, ProgressBar progressBar, TextView percentageTextView, Dialog downloadDialog) {
        try {
            URL downloadUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestMethod("GET");

            // Returns -1 when the server sends no length or the length exceeds Integer.MAX_VALUE,
            // and the progress branch below then never runs.
            int fileLength = connection.getContentLength();

            // getInputStream throws IOException for an error status, which ends in the catch below
            // and returns null. The finally block disconnects on both success and failure.
            try (InputStream input = new BufferedInputStream(connection.getInputStream())) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];
                int bytesRead;
                long total = 0;
                while ((bytesRead = input.read(buffer)) != -1) {
                    total += bytesRead;
                    if (fileLength > 0) {
                        // total is a long, so total * 100 cannot overflow for large files. For
                        // example, 1024 of 2048 bytes gives 50.
                        int progress = (int) (total * 100 / fileLength);
                        // One UI update is posted per chunk read, at most 1024 bytes each.
                        runOnUiThread(() -> {
                            progressBar.setProgress(progress);
                            percentageTextView.setText(progress + "%");
                        });
                    }
                    output.write(buffer, 0, bytesRead);
                }

                output.flush();
                // The whole body is held in memory until this copy is returned to the caller.
                return output.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Runs next directly, or after an interstitial, and always asks for a fresh interstitial
     * afterwards. The count rises on every call, and from the third call onward a loaded ad is
     * shown first. The count is reset only when an ad is dismissed. If no ad is loaded or an ad
     * fails to show, the count stays at 3 or more, so each later call tries again.
     */
    public void showAdThen(@NonNull AdCompletionListener next)
    {
        ++adShowCount;

        if(adShowCount >= 3)
        {
            if(interstitialAd != null)
            {
                // The download continues only after the ad is dismissed, or fails to show, so next
                // runs from those callbacks and not before showing.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        next.onAdCompleted();
                        // This runs after next.onAdCompleted(), so the continuation starts before
                        // the count and the ad are renewed.
                        adShowCount = 0;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                        next.onAdCompleted();
                        loadInterstitialAd();
                    }
                });

                interstitialAd.show(this);
            }
            else
            {
                // No ad has loaded yet, so the download goes ahead and a load is started for next
                // time.
                next.onAdCompleted();
                loadInterstitialAd();
            }
        }
        else
        {
            next.onAdCompleted();
            loadInterstitialAd();
        }
    }
    /**
     * Loads asynchronously; the field is only set when the callback arrives. A successful load
     * replaces any ad already held, and a failed one clears it.
     */
    public void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getApplicationContext(), getString(R.string.interstitialAd), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        interstitialAd = null;
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = HostServerWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ProgressBar progressBar = findViewById(R.id.loading_indicator);
        // Stays visible until WebPageClient reports the page ready and hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadInterstitialAd();

        requestStoragePermission();

        OnBackPressedCallback callback = new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                // Back steps through the WebView's history first and closes the activity only when
                // there is none.
                if (webView.canGoBack())
                {
                    webView.goBack();
                    // Only one error view is hidden per press, and errorText is checked first.
                    if(errorText.getVisibility() == View.VISIBLE)
                    {
                        errorText.setVisibility(View.GONE);
                    } else if (errorButton.getVisibility() == View.VISIBLE) {
                        errorButton.setVisibility(View.GONE);
                    }

                } else
                {
                    finish();
                }
            }
        };
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        MobileAds.initialize(this, HostServerWebview::onAdsInitialized);

        adContainer = findViewById(R.id.ad_view_container);
        // Posted so loadBannerAd runs after onCreate returns, once the container is attached to
        // the window.
        adContainer.post(this::loadBannerAd);

        Intent intent = getIntent();
        // A temporary title. WebPageClient replaces it from the URL path each time a page
        // finishes.
        setTitle(intent.getStringExtra("name"));

        webView = findViewById(R.id.web);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // A cached copy is used whenever one exists, even if stale. The network is used only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        errorButton = findViewById(R.id.errorButton);
        errorText = findViewById(R.id.errorText);

        errorButton.setOnClickListener(this::onErrorButtonClick);

        // The client keeps this activity and the indicator, and controls the visibility of both
        // the WebView and the indicator.
        WebPageClient pdfWebViewClient=new WebPageClient(this, progressBar);
        webView.setWebViewClient(pdfWebViewClient);

        String url = intent.getStringExtra("server");
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy()
    {
        // bannerAdView is created only when the posted loadBannerAd runs, so it can still be null
        // in these callbacks.
        if(bannerAdView!=null)
        {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if(bannerAdView!=null)
        {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(bannerAdView!=null)
        {
            bannerAdView.resume();
        }
    }

    /**
     * Writes through MediaStore into Downloads; below Android Q nothing is saved. Returns whether
     * the file was written.
     */
    public boolean saveToDownloads(Context context, byte[] data, String fileName)
    {
        try
        {
            ContentResolver contentResolver = context.getContentResolver();
            String relativeLocation = Environment.DIRECTORY_DOWNLOADS;

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // The file goes into the top level of the shared Downloads folder under the given
            // display name.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                fileUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            }
            else
            {
                return false;
            }

            // insert returns null when the record cannot be created. Raising IOException routes
            // this case into the same false result as a failed write.
            if (fileUri == null)
            {
                throw new IOException("Failed to create new MediaStore record.");
            }

            try (OutputStream outputStream = contentResolver.openOutputStream(fileUri))
            {
                if (outputStream == null)
                {
                    throw new IOException("Failed to get output stream.");
                }
                // Writes the whole array in one call. The try-with-resources closes the stream
                // before true is returned.
                outputStream.write(data);
            }
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
