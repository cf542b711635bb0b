/*
 * Drives HostDriveWebview through Robolectric's WebView shadow. It covers the page loaded from the
 * "gdrive" extra, the error views for a known refusal text, and the buttons that switch to the
 * server or API source. It also covers downloads confirmed in a dialog and fetched from a local
 * folder, main-frame load errors, back navigation and the ad count. WebViewClient and
 * DownloadListener callbacks are called by hand, as the WebView would call them, and the main
 * looper is idled so posted work runs.
 */
package com.brivalor.grade11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** The Drive page screen: error views, the way out to the other sources, downloads, back. */
@RunWith(RobolectricTestRunner.class)
public class HostDriveWebviewTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Opens the screen with the extras it reads: a name, and the page URL under "gdrive".
     */
    private HostDriveWebview open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostDriveWebview.class)
                .putExtra("name", "Mathematics - RSA").putExtra("gdrive", url);
        return host.launch(HostDriveWebview.class, intent);
    }

    @Test
    public void knownPageTextShowsTheErrorViews() {
        HostDriveWebview activity = open("https://drive.google.com/open?id=1");
        assertEquals("https://drive.google.com/open?id=1", shadowOf(activity.webView).getLastLoadedUrl());

        // The shadow loads no real pages, so the finish callback is called by hand. The screen
        // answers by reading the page body through evaluateJavascript.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "https://drive.google.com/open?id=1");
        assertEquals("document.body.innerHTML", shadowOf(activity.webView).getLastEvaluatedJavascript());
        // evaluateJavascript hands its result back JSON-encoded, hence the quotes around the value
        // passed.
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("\"<p>Sorry, you can't view or download this file at this time.</p>\"");

        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        assertEquals(View.VISIBLE, activity.errorButtons.getVisibility());
        assertEquals(View.VISIBLE, activity.errorButton.getVisibility());
    }

    @Test
    public void serverAndApiButtonsOpenThoseSourcesAndClearTheChoice() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserChoice", Context.MODE_PRIVATE);
        // commit writes at once, so the screen already sees the Drive choice when it starts.
        prefs.edit().putBoolean("gdriveSelected", true).commit();
        HostDriveWebview activity = open("https://drive.google.com/open?id=1");

        activity.errorButtonServer.performClick();

        // The server button starts both the server home and the source choice screen, then
        // finishes this one.
        assertEquals(HostServer.class.getName(), AppHost.next(activity).getComponent().getClassName());
        assertEquals(ServerChoiceActivity.class.getName(), AppHost.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default of true means this passes only if false was written, not if the key was
        // merely removed.
        assertFalse(prefs.getBoolean("gdriveSelected", true));

        HostDriveWebview again = open("https://drive.google.com/open?id=1");
        again.errorButtonRestApis.performClick();

        // These are the extras HostApi reads to fetch the names, build each row's URL and suffix
        // each row's name.
        Intent api = AppHost.next(again);
        assertEquals(HostApi.class.getName(), api.getComponent().getClassName());
        assertEquals("https://exam-archive.example/API-School/GP-Gr11.php", api.getStringExtra("serverURL"));
        assertEquals("https://file-mirror.example/3.Gauteng Server/Gr11/", api.getStringExtra("baseUrl"));
        assertEquals(" - GP", api.getStringExtra("append"));
        assertEquals(ServerChoiceActivity.class.getName(), AppHost.next(again).getComponent().getClassName());
    }

    /**
     * Starts a download as the WebView would, confirms it and idles the looper so the progress
     * dialog shows, then returns its status text.
     */
    private static TextView download(HostDriveWebview activity, String url, String contentDisposition) {
        DownloadListener listener = shadowOf(activity.webView).getDownloadListener();
        listener.onDownloadStart(url, "agent", contentDisposition, "application/pdf", 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.download_text);
    }

    @Test
    public void downloadAsksWithDashesThenFetchesSavesAndNotifies() throws Exception {
        // The served file's name has a space, which the link carries as %20.
        String base = host.serve("Gr11 Maths.pdf");
        HostDriveWebview activity = open(base);
        CountDownLatch answer = new CountDownLatch(1);
        // The held URL keeps back the server's answer until the latch opens, so the progress
        // dialog is seen before the download ends.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(host.held("Gr11%20Maths.pdf", answer),
                "agent", "attachment; filename=\"Gr11%20Maths.pdf\"", "application/pdf", 20);
        // The asked name shows the encoded space as a dash, while the saved file below keeps %20
        // in its display name.
        assertEquals("Do You Want To Download Gr11-Maths.pdf?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server answers once the progress dialog shows.
        answer.countDown();
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView text = progress.findViewById(R.id.download_text);
        // The download runs on another thread, so the looper is run until the status shows a final
        // text.
        AppHost.waitFor(() -> text.getText().toString().startsWith("Download "));

        assertEquals("Download Completed!\n", text.getText().toString());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.download_percentage)).getText().toString());
        // The first insert into the content resolver is the saved file, named from the header as
        // given.
        assertEquals("Gr11%20Maths.pdf", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The notification uses the dashed name, as the confirmation did.
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Gr11-Maths.pdf has been downloaded.", shadowOf(notifications.getActiveNotifications()[0]
                .getNotification()).getContentText().toString());
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        // The folder is empty, so the requested file is not found and the fetch fails.
        String base = host.serve();
        HostDriveWebview activity = open(base);

        TextView text = download(activity, base + "missing.pdf", "attachment; filename=\"missing.pdf\"");
        AppHost.waitFor(() -> text.getText().toString().startsWith("Download "));

        assertEquals("Download Failed!!!\n", text.getText().toString());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unquotedFileNameIsAskedForByThatName() {
        HostDriveWebview activity = open("https://drive.google.com/open?id=1");
        DownloadListener listener = shadowOf(activity.webView).getDownloadListener();

        // Without quotes, the whole value after filename= is taken as the name.
        listener.onDownloadStart("https://x.example/download?id=7", "agent", "attachment; filename=P1.pdf", "application/pdf", 1);

        assertEquals("Do You Want To Download P1.pdf?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void onlyAMainPageFailureReplacesThePage() {
        HostDriveWebview activity = open("https://drive.google.com/open?id=1");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // A failed image request, not the main frame, leaves the page alone. Its null error also
        // shows the error is not read in that case.
        client.onReceivedError(activity.webView, AppHost.request("https://drive.google.com/logo.png", false), null);
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());

        // A failed main-frame load replaces the page through injected script that holds the error
        // message.
        client.onReceivedError(activity.webView, AppHost.request("https://drive.google.com/open?id=1", true), AppHost.error());
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("ERROR: Something Went Wrong!"));
    }

    @Test
    public void backGoesBackInThePageHistoryFirst() {
        HostDriveWebview activity = open("https://drive.google.com/open?id=1");
        // Two entries give the WebView a page to go back to.
        shadowOf(activity.webView).pushEntryToHistory("https://drive.google.com/drive/folders/a");
        shadowOf(activity.webView).pushEntryToHistory("https://drive.google.com/drive/folders/b");

        // With history, back calls goBack once and leaves the screen open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The second back ends the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyThirdDownloadShowsTheLoadedAdFirst() {
        HostDriveWebview activity = open("https://drive.google.com/open?id=1");
        AtomicInteger done = new AtomicInteger();

        // The first two calls run their action at once; the third shows the ad first and its
        // action waits.
        activity.showAdThen(done::incrementAndGet);
        activity.showAdThen(done::incrementAndGet);
        activity.showAdThen(done::incrementAndGet);
        assertEquals(2, done.get());

        // Idling the looper lets the ad finish, which runs the third action.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, done.get());
    }
}
