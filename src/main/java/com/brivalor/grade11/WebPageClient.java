/*
 * Controls how the embedded web page loads and what happens when a file link is tapped. Each
 * navigation hides the WebView behind a progress bar in onPageStarted. When a page finishes, the
 * client sets the activity title from the last URL path segment and checks the body for known
 * error texts. It then runs a script that trims a directory-listing layout, and only that script's
 * callback marks the page ready and reveals it. Links ending in a known document or media
 * extension open a dialog instead of loading. From that dialog, PDFs can be viewed in an in-app
 * viewer, and any matching file can be downloaded through the ad gate and DownloadAction.
 */
package com.brivalor.grade11;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.rajat.pdfviewer.PdfViewerActivity;

import com.rajat.pdfviewer.util.saveTo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WebPageClient extends WebViewClient
{
    final HostServerWebview host;
    final ProgressBar progressBar;
    private boolean pageFinished = false;
    /**
     * Reset on every page start. The WebView is revealed only after the trimming script has
     * reported back.
     */
    private boolean pageReady = false;
    /**
     * Created in the activity's onCreate, so it posts to the main thread.
     */
    private Handler handler = new Handler();
    WebPageClient(HostServerWebview host, ProgressBar progressBar)
    {
        this.host = host;
        this.progressBar = progressBar;
    }

    /**
     * Receives the body as the string result of evaluateJavascript. The checks run in order and
     * only the first match acts. The first case shows just the button, while the second also shows
     * the message.
     */
    private void handlePageContent(String html)
    {
        if (html.contains("Google Drive can't scan this file for viruses"))
        {
            host.errorButton.setVisibility(View.VISIBLE);
        }
        else if (html.contains("Sorry, you can't view or download this file at this time."))
        {
            host.errorButton.setVisibility(View.VISIBLE);
            host.errorText.setVisibility(View.VISIBLE);
        }
        else if (html.contains("Web page not available"))
        {
            // Stops loading and rewrites the whole document with a single error heading.
            String script = "var errorHtml = '<html><head><style>" +
                    "body { display: flex; align-items: center; justify-content: center; height: 100vh; background-color: #ffffff; }" +
                    "h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }" +
                    "@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }" +
                    "</style></head><body>" +
                    "<h1>ERROR: Please Use Cloud Storage</h1>" +
                    "</body></html>';" +
                    "var encodedHtml = btoa(errorHtml);" +
                    "window.stop();" +
                    "document.open();" +
                    "document.write(atob(encodedHtml));" +
                    "document.close();";

            host.webView.evaluateJavascript(script, null);

        }
    }

    /**
     * The script's return value is ignored; only the fact that it has finished matters.
     */
    private void markPageReady(String result)
    {
        pageReady = true;
        showWebViewIfReady();
    }

    /**
     * Hides the page's address, first heading, table header, first body row, the second and third
     * cells of every row, and the first input, and shrinks the content margins. Each statement
     * assumes its element exists. If one is missing, the script throws there and the statements
     * after it are skipped.
     */
    private void hideDirectoryElements()
    {
        String javaScript =
                "const list = document.getElementsByTagName('address')[0];" +
                "list.style.display = 'none';" +

                "const list2 = document.getElementsByTagName('h1')[0];" +
                "list2.style.display = 'none';" +

                "const list3 = document.getElementsByTagName('thead')[0];" +
                "list3.style.display = 'none';" +

                "const list4 = document.getElementsByTagName('tbody')[0];" +
                "list4.children[0].style.display = 'none';" +

                "for (var i = 0; i < list4.children.length; i++) {" +
                "    var tab_r = list4.children[i];"  +
                "    tab_r.children[1].style.display = 'none';" +
                "    tab_r.children[2].style.display = 'none';" +
                "}" +

                "var content1 = document.getElementsByClassName('content')[0];" +
                "content1.style.margin = '1px';" +
                "content1.style.padding = '1px';" +

                "const list5 = document.getElementsByTagName('input')[0];" +
                "list5.style.display = 'none';";
        host.webView.evaluateJavascript(javaScript, this::markPageReady);
    }

    private void openPdfViewer(String url, String fileName, DialogInterface dialog, int which)
    {
        // The viewer sends these headers with its request for the file, and ASK_EVERYTIME makes it
        // ask where to save each time.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "123456789");

        Intent intent = PdfViewerActivity.Companion.launchPdfFromUrl(host.getApplicationContext(), url,
                fileName,
                saveTo.ASK_EVERYTIME, true, headers);
        host.startActivity(intent);
    }

    private void downloadFromDialog(String url, String fileName, DialogInterface dialog, int which)
    {
        // The download starts only after showAdThen decides whether an interstitial comes first.
        host.showAdThen(new DownloadAction(this, url, fileName));
    }

    private static void cancelDialog(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

    @Override
    public void onPageCommitVisible(WebView view, String url)
    {
        super.onPageCommitVisible(view, url);
        // Acts only if the trimming script already finished. Otherwise markPageReady does the
        // reveal later.
        showWebViewIfReady();
    }

    private void showWebViewIfReady() {
        if (pageReady) {
            host.webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A path ending in /past-papers becomes "past papers" after the dash replacement and "Past
        // Papers" after formatTitle. A URL with no path keeps the previous title.
        Uri uri = Uri.parse(url);
        List<String> pathSegments = uri.getPathSegments();
        if (!pathSegments.isEmpty()) {
            String lastPathSegment = pathSegments.get(pathSegments.size() - 1);
            String replacedString = lastPathSegment.replaceAll("-", " ");
            String formattedTitle = host.formatTitle(replacedString);
            host.setTitle(formattedTitle);
        }
        pageFinished = true;
        // Runs asynchronously, and handlePageContent receives the result later.
        host.webView.evaluateJavascript("document.body.innerHTML", this::handlePageContent);
        // Posted so the trimming script runs on a later turn of the main loop rather than inside
        // this callback.
        handler.post(this::hideDirectoryElements);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageFinished = false;
        // Hidden for the new page and not shown again until the new page's trimming script has
        // finished.
        host.webView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        pageReady = false;
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        // This runs for any failed resource; only the main page's failure replaces the page.
        if (!request.isForMainFrame())
        {
            return;
        }
        // Replaces the failed page's document with a generic error heading.
        String script = "var errorHtml = '<html><head><style>" +
                "body { display: flex; align-items: center; justify-content: center; height: 100vh; background-color: #ffffff; }" +
                "h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }" +
                "@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }" +
                "</style></head><body>" +
                "<h1>ERROR: Something Went Wrong!</h1>" +
                "</body></html>';" +
                "var encodedHtml = btoa(errorHtml);" +
                "window.stop();" +
                "document.open();" +
                "document.write(atob(encodedHtml));" +
                "document.close();";

        view.evaluateJavascript(script, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Matching is a case-sensitive suffix test. notes.docx matches .docx, but NOTES.PDF or a
        // URL ending in a query string loads normally.
        List<String> fileExtensions = Arrays.asList(".pdf", ".doc", ".docx", ".mp4", ".mov", ".mp3", ".m4a", ".xls", ".xlsx", ".ppt", ".pptx");

        for (String extension : fileExtensions) {
            if (url.endsWith(extension)) {
                String fileName = Uri.parse(url).getLastPathSegment();
                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setTitle("DOWNLOAD");
                builder.setMessage("Do You Want To Download " + fileName + "?");

                // View opens the in-app PDF viewer, so only a PDF offers it.
                if (extension.equals(".pdf"))
                {
                    builder.setNegativeButton("View", (dialog, which) -> openPdfViewer(url, fileName, dialog, which));
                }
                builder.setPositiveButton("Download", (dialog, which) -> downloadFromDialog(url, fileName, dialog, which));
                builder.setNeutralButton("Cancel", WebPageClient::cancelDialog);

                builder.show();
                // Returning true keeps the WebView from navigating, so the dialog alone decides
                // what happens.
                return true;
            }
        }
        // Any other URL is loaded by the WebView itself.
        return false;
    }
}
