package com.brivalor.grade11;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.RequiresApi;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.AdCompletionListener;

import databinding.HostDriveWebviewBinding;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hosts a WebView for a link passed in the "gdrive" extra, shows error buttons for known failure
 * pages, and routes downloads through a confirmation dialog and the ad gate.
 */
public class HostDriveWebview extends androidx.appcompat.app.AppCompatActivity {


    public WebView webView;
    HostDriveWebviewBinding binding;
    ImageButton errorButton;
    LinearLayout errorButtons;
    Button errorButtonServer;
    Button errorButtonRestApis;
    TextView errorText;

    private InterstitialAd interstitialAd;

    private int downloadCount = 0;

    private boolean backPressedOnce = false;

    private void openServerChoice() {
        Intent intent = new Intent(this, ServerChoiceActivity.class);
        // CLEAR_TOP reuses an existing chooser instance instead of stacking a new one, and
        // finish() drops this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    private void requestStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is requested; the legacy download path writes to public
        // storage.
        int storagePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Explain to the user why the permission is needed
                Toast.makeText(this, "This app needs access to your storage to download files.", Toast.LENGTH_LONG).show();
            }
            // Request the permission
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Removes the three stored choice keys so the chooser shows again; "ApiSelected" is left in
     * place.
     */
    private void clearUserChoice() {

        SharedPreferences preferences = getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("gdriveSelected");
        editor.remove("serverSelected");
        editor.remove("checkboxChecked");
        editor.apply();
    }

    private void clearChoiceAndOpenServerChoice() {
        this.clearUserChoice();
        this.openServerChoice();
    }

    private void confirmDownloadLegacy(String urlArg, String userAgentArg, String fileNameArg, DialogInterface dialogArg, int whichArg) {
        showAdThen(new DownloadStarter(this, urlArg, userAgentArg, fileNameArg));
    }

    private void confirmDownload(String urlArg, String fileNameArg, String mimeTypeArg, String titleArg, DialogInterface dialog, int which) {
        showAdThen(new DownloadTask(this, urlArg, fileNameArg, mimeTypeArg, titleArg));
    }

    private static void cancelDialog(DialogInterface dialogArg, int whichArg) {
        dialogArg.cancel();
    }

    private void goBackInWebView(ProgressBar progressBarArg, View viewArg) {
        webView.goBack();
        errorText.setVisibility(View.GONE);
        errorButtons.setVisibility(View.GONE);
        progressBarArg.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters here: the chooser is started and this activity finished first, then
     * saveUserChoice rewrites only the values that are still stored, so the two cleared keys are
     * written back as false.
     */
    private void openServerActivity(View viewArg) {
        clearChoiceAndOpenServerChoice();
        saveUserChoice();
        startActivity(new Intent(HostDriveWebview.this, HostServer.class));
        finish();
    }

    /**
     * The extras tell HostApi which listing script to query, which base URL to prefix to file
     * names, and which suffix to append.
     */
    private void openApiActivity(View viewArg) {
        clearChoiceAndOpenServerChoice();
        saveUserChoice();
        Intent intent = new Intent(getApplicationContext(), HostApi.class);
        intent.putExtra("serverURL", "https://exam-archive.example/API-School/GP-Gr11.php");
        intent.putExtra("baseUrl", "https://file-mirror.example/3.Gauteng Server/Gr11/");
        intent.putExtra("append", " - GP");
        intent.putExtra("appendChild", "");
        startActivity(intent);
        finish();
    }

    /**
     * From Android R onward, downloads are fetched in-process and stored through MediaStore; older
     * versions hand off to DownloadManager.
     */
    private void onDownloadRequested(String urlArg, String userAgentArg, String contentDispositionArg, String mimeTypeArg, long contentLengthArg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.showDownloadDialog(urlArg, userAgentArg, contentDispositionArg, mimeTypeArg);
        } else {
            this.showDownloadDialogLegacy(urlArg, userAgentArg, contentDispositionArg, mimeTypeArg);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * While the WebView has history and focus, the first back press only shows a hint and arms a
     * 500 ms window; a second press inside that window finishes the activity. Without history, the
     * key is passed to goBack, which has nothing to do.
     */
    private boolean handleBackKey(View viewArg, int keyCodeArg, KeyEvent eventArg) {
        if (eventArg.getAction() == KeyEvent.ACTION_DOWN) {
            WebView webView = (WebView) viewArg;
            if (keyCodeArg == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack() && webView.hasFocus()) {
                    Toast.makeText(this, "Use 'Back \uD83D\uDD19' at the top or\n Double-tap 'Back \uD83D\uDD19' to exit", Toast.LENGTH_SHORT).show();
                    if (backPressedOnce) {
                        // The user pressed the back button twice in a short time, exit the app
                        finish();
                    } else {
                        // Set the flag to indicate that the back button was pressed once
                        backPressedOnce = true;

                        // Reset the flag after a short delay
                        new Handler().postDelayed(this::resetBackPressed, 500); // Adjust the delay as needed
                    }
                    // Consuming the event stops the activity's back dispatcher from also
                    // navigating the WebView.
                    return true;
                } else {
                    webView.goBack();
                }
            }
        }
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = HostDriveWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        @SuppressLint("MissingInflatedId") ProgressBar progressBar = findViewById(R.id.loading_indicator);
        progressBar.setVisibility(View.VISIBLE);

        this.loadInterstitialAd();

        this.requestStoragePermission();


        // Back navigates WebView history first and leaves the screen only when no history is left.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                    errorText.setVisibility(View.GONE);
                } else {
                    errorButton.setVisibility(View.GONE);
                    finish();
                }
            }
        };

        // Registering against this lifecycle removes the callback automatically when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Set the title of the activity
        Intent intent = getIntent();
        String title = intent.getStringExtra("name");
        setTitle(title);

        // Find the WebView in the XML layout file
        webView = findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true); // Load the webpage with the entire width of the screen
        webSettings.setSupportZoom(true); // Enable zooming
        webSettings.setBuiltInZoomControls(false); // Hide zoom buttons
        webSettings.setUseWideViewPort(true); // Enable support for wide viewport
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // Make scrollbars visible

        // Cached copies are used even when stale, so revisiting a listing does not refetch it
        // while a cache entry exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        errorButton = findViewById(R.id.errorButton);

        errorButtons = findViewById(R.id.errorButtons);
        errorButtonServer = findViewById(R.id.errorButtonServer);
        errorButtonRestApis = findViewById(R.id.errorButtonRestApis);
        errorText = findViewById(R.id.errorText);

        // Add an OnClickListener to the ImageButton


        errorButton.setOnClickListener(v -> goBackInWebView(progressBar, v));
        errorButtonServer.setOnClickListener(v -> {
            openServerActivity(v);
        });
        errorButtonRestApis.setOnClickListener(v -> {
            openApiActivity(v);
        });


        // The WebView stays invisible from onPageStarted until the cleanup script has returned, so
        // users never see the raw listing; contentReady gates that reveal.
        webView.setWebViewClient(new WebViewClient() {
            private boolean pageFinished = false;
            private boolean contentReady = false;
            private Handler uiHandler = new Handler();

            // The checks run in priority order: known page texts in the body win over URL matches.
            // htmlArg is the JSON-encoded result of evaluateJavascript, so contains() works on an
            // escaped string.
            private void checkPageErrors(String urlArg, String htmlArg) {
                // Check if the page being loaded is Google Drive and display "GO BACK ◀" button
                if (htmlArg.contains("Google Drive can't scan this file for viruses")) {
                    errorButton.setVisibility(View.VISIBLE);
                    errorButtons.setVisibility(View.VISIBLE);
                    webView.setInitialScale(150);
                } else if (htmlArg.contains("Sorry, you can't view or download this file at this time.")) {
                    errorButton.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorButtons.setVisibility(View.VISIBLE);
                } else if (htmlArg.contains("Web page not available")) {
                    String errorMessage = "<html><head><style>";
                    errorMessage += "body { display: flex; align-items: flex-start; justify-content: center; height: 100vh; background-color: #ffffff; margin: 0; }";
                    errorMessage += "h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }";
                    errorMessage += "@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }";
                    errorMessage += "</style></head><body><h1>ERROR: Something Went Wrong!</h1></body></html>";
                    // The HTML is embedded in a single-quoted JS literal, so it must contain no
                    // single quotes or newlines; the btoa/atob round-trip still needs ASCII-only
                    // content.
                    webView.evaluateJavascript("var errorHtml = '" + errorMessage + "';var encodedHtml = btoa(errorHtml);window.stop();document.open();document.write(atob(encodedHtml));document.close();", null);
                    errorButton.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorButtons.setVisibility(View.VISIBLE);
                } else if (urlArg.contains("https://drive.google.com/drive/")) {
                    // The URL is a Drive folder, hide the button
                    errorButton.setVisibility(View.GONE);
                } else if (urlArg.contains("https://file-mirror.example/")) {
                    // The URL matches the desired pattern, show the button
                    errorButton.setVisibility(View.VISIBLE);
                }
            }

            private void onScriptResult(String valueArg) {
                // The callback fires even if the script threw partway through, for example on a
                // page without an address element, so the view is revealed either way.
                contentReady = true;
                showWebViewIfReady();
            }

            // The script assumes a directory-listing layout: the first row of tbody is the header,
            // and columns 1 and 2 of every row are hidden. Any missing element stops the script at
            // that point.
            private void injectPageScript() {
                // Hide the listing's header, footer, extra columns and search input
                String js =
                        "const list = document.getElementsByTagName('address')[0];" +
                                "list.style.display = 'none';" +
                                "const list2 = document.getElementsByTagName('h1')[0];" +
                                "list2.style.display = 'none';" +
                                "const list3 = document.getElementsByTagName('thead')[0];" +
                                "list3.style.display = 'none';" +
                                "const list4 = document.getElementsByTagName('tbody')[0];" +
                                "list4.children[0].style.display = 'none';" + // table headings row
                                "for (var i = 0; i < list4.children.length; i++) {" +
                                "    var tab_r = list4.children[i];" +
                                "    tab_r.children[1].style.display = 'none';" +
                                "    tab_r.children[2].style.display = 'none';" +
                                "}" +
                                "var content1 = document.getElementsByClassName('content')[0];" + // Get the first div element with class 'content'
                                "content1.style.margin = '1px';" +
                                "content1.style.padding = '1px';" +
                                "const list5 = document.getElementsByTagName('input')[0];" +
                                "list5.style.display = 'none';";
                webView.evaluateJavascript(js, this::onScriptResult);
            }

            private void showWebViewIfReady() {
                if (contentReady) {
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageCommitVisible(WebView viewArg, String urlArg) {
                super.onPageCommitVisible(viewArg, urlArg);
                // This is the usual case where contentReady is still false; it only reveals the
                // view if the script already finished on an earlier load.
                showWebViewIfReady();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;

                // Inject JavaScript to find and change display of html tag
                webView.evaluateJavascript("document.body.innerHTML", htmlArg -> checkPageErrors(url, htmlArg));
                // Posting the script to the handler runs it after the body read has been queued,
                // so the error check sees the unmodified page.
                uiHandler.post(() -> injectPageScript());
            }

            @Override
            public void onPageStarted(WebView viewArg, String urlArg, Bitmap faviconArg) {
                super.onPageStarted(viewArg, urlArg, faviconArg);
                pageFinished = false;
                // Hiding the view and resetting contentReady on each navigation makes every new
                // page wait for its own script result.
                webView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                contentReady = false;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView viewArg, WebResourceRequest requestArg, WebResourceError errorArg) {
                // This fires for subresource failures as well as the main page; only the main
                // page's failure replaces the document.
                super.onReceivedError(viewArg, requestArg, errorArg);
                if (!requestArg.isForMainFrame()) {
                    return;
                }

                // Inject a custom error message into the WebView with blinking red text
                String errorMessage = "<html><head><style>";
                errorMessage += "body { display: flex; align-items: center; justify-content: center; height: 100vh; background-color: #ffffff; }";
                errorMessage += "h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }";
                errorMessage += "@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }";
                errorMessage += "</style></head><body><h1>ERROR: Something Went Wrong!</h1></body></html>";
                viewArg.evaluateJavascript("var errorHtml = '" + errorMessage + "';var encodedHtml = btoa(errorHtml);window.stop();document.open();document.write(atob(encodedHtml));document.close();", null);
            }
        });


        String websiteUrl = intent.getStringExtra("gdrive");
        webView.loadUrl(websiteUrl);

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> this.onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength));

        // Handle the Back Button Press
        webView.setOnKeyListener((view, keyCode, event) -> handleBackKey(view, keyCode, event));


    } // ======================================================================
    // == END OF onCreate METHOD =============================================
    // ======================================================================

    public void saveUserChoice() {
        SharedPreferences sharedPreferences = getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        boolean gdriveSelected = sharedPreferences.getBoolean("gdriveSelected", false);
        boolean serverSelected = sharedPreferences.getBoolean("serverSelected", false);
        boolean apiSelected = sharedPreferences.getBoolean("ApiSelected", false);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("gdriveSelected", gdriveSelected);
        editor.putBoolean("serverSelected", serverSelected);
        editor.putBoolean("ApiSelected", apiSelected);
        editor.apply();
    }


    /** Returns whether the file was written. */
    public boolean saveFileToDownloads(Context context, byte[] bytes, String fileName, String mimeType) {

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = null;
            String directory = Environment.DIRECTORY_DOWNLOADS;

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);

            // Before Q, uri stays null and the method returns false with the exception caught, so
            // nothing is saved; RELATIVE_PATH only exists from Q onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }

            if (uri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (outputStream != null) {
                        outputStream.write(bytes);
                    } else {
                        throw new IOException("Failed to get output stream.");
                    }
                }
            } else {
                throw new IOException("Failed to create new MediaStore record.");
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }


    public void showDownloadDialogLegacy(String urlArg, String userAgentArg, String contentDispositionArg, String mimeTypeArg) {

        String fileName = URLUtil.guessFileName(urlArg, contentDispositionArg, mimeTypeArg);
        if (!contentDispositionArg.isEmpty()) {
            // The lookbehind and lookahead capture the text between the quotes, for example
            // attachment; filename="a b.pdf" gives a b.pdf. An unquoted filename keeps the guessed
            // name.
            Pattern pattern = Pattern.compile("(?<=filename=\").*?(?=\")");
            Matcher matcher = pattern.matcher(contentDispositionArg);
            if (matcher.find()) {
                fileName = matcher.group();
            }
        }
        // For display, %20 becomes a dash: "Gr11%20Maths.pdf" is shown as "Gr11-Maths.pdf". The
        // stored file name keeps %20.
        String title = fileName.replaceAll("%20", "-");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DOWNLOAD");
        builder.setMessage("Do You Want To Download " + title + "?");

        String finalFileName = fileName;
        builder.setPositiveButton("Yes", (dialog, which) -> this.confirmDownloadLegacy(urlArg, userAgentArg, finalFileName, dialog, which));

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public void showDownloadDialog(String urlArg, String userAgentArg, String contentDispositionArg, String mimeTypeArg) {
        String finalFileName = URLUtil.guessFileName(urlArg, contentDispositionArg, mimeTypeArg);
        if (!contentDispositionArg.isEmpty()) {
            Pattern pattern = Pattern.compile("(?<=filename=\").*?(?=\")");
            Matcher matcher = pattern.matcher(contentDispositionArg);
            if (matcher.find()) {
                finalFileName = matcher.group();
            }
        }
        String title = finalFileName.replaceAll("%20", "-");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DOWNLOAD");
        builder.setMessage("Do You Want To Download " + title + "?");



        String fileName = finalFileName;
        // The dialog title is passed on as the notification label, so the notification shows the
        // dashed name.
        builder.setPositiveButton("Yes", (dialog, which) -> this.confirmDownload(urlArg, fileName, mimeTypeArg, title, dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> cancelDialog(dialog, which));

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Blocks on network I/O, so it must run off the main thread; the ProgressBar and TextView
     * updates here are posted to the UI thread. Returns null on an IOException after
     * dismissing the dialog. The whole file is held in memory.
     */
    public byte[] fetchFileBytes(String urlArg, ProgressBar progressBarArg, TextView progressTextArg, Dialog dialogArg) {
        try {
            // Create a URL object from the specified URL
            URL url = new URL(urlArg);

            // Open a connection to the URL
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // Get the total length of the file
            int totalLength = connection.getContentLength();

            // Create a BufferedInputStream for reading the file; it is closed and the connection
            // let go when done
            try (InputStream inputStream = new BufferedInputStream(connection.getInputStream())) {

                // Create a ByteArrayOutputStream to store the downloaded file
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // Create a byte array for reading data from the InputStream
                byte[] data = new byte[1024];
                int bytesRead;
                long downloadedBytes = 0;

                // Read data from the InputStream and write it to the ByteArrayOutputStream
                while ((bytesRead = inputStream.read(data)) != -1) {
                    downloadedBytes += bytesRead;

                    // Check if total length is known
                    if (totalLength > 0) {
                        // Calculate the progress
                        int progress = (int) ((downloadedBytes * 100) / totalLength);

                        // Update progress in the UI
                        runOnUiThread(() -> {
                            progressBarArg.setProgress(progress);

                            progressTextArg.setText(progress + "%");
                        });
                    }

                    // Write the data to the output stream
                    byteArrayOutputStream.write(data, 0, bytesRead);
                }

                // Flush the output stream to ensure all data is written
                byteArrayOutputStream.flush();

                // Get the byte array from the ByteArrayOutputStream
                return byteArrayOutputStream.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            dialogArg.dismiss();
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the given action, showing an interstitial ad first on every third call if one is loaded.
     * <p>
     * The call count is incremented on every call. When the count is a multiple of 3 and an
     * interstitial ad is loaded, the ad is shown and the action runs once the ad is dismissed or
     * fails to show, after which a new interstitial ad is loaded. Otherwise the action runs
     * immediately and a new interstitial ad is loaded.
     *
     * @param callback The action to be executed.
     */
    public void showAdThen(AdCompletionListener callback) {

        // Check if the download count is a multiple of 3
        if (++downloadCount % 3 == 0) {

            // Check if the interstitial ad is not null
            if (this.interstitialAd != null) {

                // Set full-screen content callback to be executed when the ad is dismissed
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Set interstitialAd to null and load a new interstitial ad
                        interstitialAd = null;

                        // Execute the callback after the ad is dismissed
                        callback.onAdCompleted();

                        // Load a new interstitial ad
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad did not show: go on as if it was dismissed
                        onAdDismissedFullScreenContent();
                    }
                });

                // Show the interstitial ad
                interstitialAd.show(this);
                // Returning here defers the action until the ad is dismissed or fails to show; it
                // runs in those callbacks instead.
                return;
            }
        }

        // No ad shown, execute the callback immediately
        callback.onAdCompleted();

        // Load a new interstitial ad
        loadInterstitialAd();
    }


    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the new interstitial ad.
        InterstitialAd.load(
                getApplicationContext(),
                getString(R.string.interstitialAd),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On load failure the field stays null, so the next gated call simply
                        // skips the ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        setAd(interstitialAd);
                    }

                    public void setAd(InterstitialAd interstitialAd) {
                        HostDriveWebview.this.interstitialAd = interstitialAd;
                    }
                });
    }


}
