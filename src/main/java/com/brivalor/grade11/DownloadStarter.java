/*
 * Download job that showAdThen runs on devices below Android R. When the ad step ends,
 * onAdCompleted builds a DownloadManager request for the URL, adds the WebView's cookies and user
 * agent, and enqueues it to save fileName in the public Downloads folder.
 */
package com.brivalor.grade11;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

import callbacks.AdCompletionListener;

class DownloadStarter implements AdCompletionListener {
    final HostDriveWebview webview;
    final String url;
    final String userAgent;
    final String fileName;

    DownloadStarter(HostDriveWebview webviewArg, String urlArg, String userAgentArg, String fileNameArg) {
        webview = webviewArg;
        url = urlArg;
        userAgent = userAgentArg;
        fileName = fileNameArg;
    }

    @Override
    public void onAdCompleted() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // Reading the cookies for this exact URL lets a session held in the WebView carry over to
        // the system download.
        String cookies = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("Cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        DownloadManager dm = (DownloadManager) webview.getSystemService(Context.DOWNLOAD_SERVICE);

        // Saved in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once; the system service fetches the file and shows the completion
        // notification.
        dm.enqueue(request);
    }
}
