/*
 * Drives HostServerWebview through its WebView shadow, calling its WebViewClient as the WebView
 * would. It covers the title built from a finished page's URL, the dialog a document link raises
 * and the PDF viewer that View opens. It also covers main-frame load errors, downloads from a
 * local folder, and the ad gate, including an ad that fails to show. Links are followed through
 * shouldOverrideUrlLoading, whose result must match whether a dialog appeared.
 */
package com.brivalor.grade11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rajat.pdfviewer.HeaderData;
import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** The server page screen and its WebPageClient: titles, document links, downloads, the ad count. */
@RunWith(RobolectricTestRunner.class)
public class HostServerWebviewTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Opens the screen with the extras that openItem in HostApi sets: a name, and the page URL
     * under "server".
     */
    private HostServerWebview open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostServerWebview.class)
                .putExtra("name", "Mathematics - RSA").putExtra("server", url);
        return host.launch(HostServerWebview.class, intent);
    }

    private static WebViewClient client(HostServerWebview activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /** Taps a link; the dialog that it gives, or null. */
    private static AlertDialog tapLink(HostServerWebview activity, String url) {
        // A true result means the screen took the link and asked. False leaves the link to the
        // WebView, and then no dialog may exist.
        boolean handled = client(activity).shouldOverrideUrlLoading(activity.webView, url);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(handled, dialog != null);
        return dialog;
    }

    /**
     * Idles after the click so work the button posts, such as a started activity or a dialog, has
     * run before anything is checked.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedPageGetsItsFormattedTitle() {
        // The shadow loads no pages, so the URL only has to be well formed.
        HostServerWebview activity = open("http://127.0.0.1:1/");
        assertEquals("http://127.0.0.1:1/", shadowOf(activity.webView).getLastLoadedUrl());

        // From the last segment "%23past--papers-2" the expected title is "#Past Papers 2". The
        // %23 reads as #, the dashes read as spaces with the double one giving a single space, and
        // each word is capitalised.
        client(activity).onPageFinished(activity.webView, "http://127.0.0.1:1/Gr11/%23past--papers-2");

        assertEquals("#Past Papers 2", activity.getTitle().toString());
    }

    @Test
    public void documentLinkOffersViewDownloadCancelAndViewOpensTheViewer() {
        HostServerWebview activity = open("http://127.0.0.1:1/");
        AlertDialog dialog = tapLink(activity, "http://127.0.0.1:1/Gr11/P1.pdf");
        assertEquals("Do You Want To Download P1.pdf?", shadowOf(dialog).getMessage().toString());
        // A PDF offers all three buttons: View, Download and Cancel.
        assertEquals("View", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Download", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        press(dialog, AlertDialog.BUTTON_NEGATIVE);

        Intent viewer = AppHost.next(activity);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // View hands the link itself to the viewer, with an Authorization header in its extras,
        // and does not download first.
        assertEquals("http://127.0.0.1:1/Gr11/P1.pdf", viewer.getStringExtra("pdf_file_url"));
        HeaderData headers = viewer.getParcelableExtra("headers");
        assertEquals("123456789", headers.getHeaders().get("Authorization"));

        // The viewer launched from that intent takes its title from the file name at the end of
        // the URL.
        PdfViewerActivity screen = host.launch(PdfViewerActivity.class, viewer);
        assertEquals("P1.pdf", ((TextView) screen.findViewById(R.id.tvAppBarTitle)).getText().toString());
    }

    @Test
    public void onlyTheListedEndingsAskAndOnlyAPdfOffersView() {
        HostServerWebview activity = open("http://127.0.0.1:1/");

        // An upper-case ending, a query after the ending and a folder link are all expected to
        // pass without a dialog. These taps come before any dialog exists; an earlier one would
        // make tapLink read them as handled.
        assertNull(tapLink(activity, "http://127.0.0.1:1/Gr11/P1.PDF"));
        assertNull(tapLink(activity, "http://127.0.0.1:1/Gr11/P1.pdf?download=1"));
        assertNull(tapLink(activity, "http://127.0.0.1:1/Gr11/"));

        AlertDialog word = tapLink(activity, "http://127.0.0.1:1/Gr11/Notes.docx");
        // A Word file asks too, but its View button is hidden, leaving Download.
        assertEquals(View.GONE, word.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("Download", word.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void onlyAMainPageFailureReplacesThePage() {
        HostServerWebview activity = open("http://127.0.0.1:1/");

        client(activity).onReceivedError(activity.webView, AppHost.request("http://127.0.0.1:1/logo.png", false), null);
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());

        client(activity).onReceivedError(activity.webView, AppHost.request("http://127.0.0.1:1/", true), AppHost.error());
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("ERROR: Something Went Wrong!"));
    }

    /** Taps Download on a served file's link; the server answers once the progress dialog shows. */
    private TextView download(HostServerWebview activity, String file) {
        CountDownLatch answer = new CountDownLatch(1);
        // press idles the looper, so the progress dialog already exists when the latch lets the
        // server answer.
        press(tapLink(activity, host.held(file, answer)), AlertDialog.BUTTON_POSITIVE);
        answer.countDown();
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView text = progress.findViewById(R.id.download_text);
        // Waits while the download runs on its own thread, until the status shows a final text.
        AppHost.waitFor(() -> text.getText().toString().startsWith("Download "));
        return text;
    }

    @Test
    public void downloadFetchesSavesAndNotifies() throws Exception {
        // The served name has a space, which the link carries as %20.
        String base = host.serve("Gr11 P1.pdf");
        HostServerWebview activity = open(base);

        TextView text = download(activity, "Gr11%20P1.pdf");

        assertEquals("Download Completed!\n", text.getText().toString());
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.download_percentage)).getText().toString());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Here the notification shows the space decoded, where the Drive screen writes a dash.
        assertEquals("Gr11 P1.pdf has been downloaded.", shadowOf(notifications.getActiveNotifications()[0]
                .getNotification()).getContentText().toString());
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        String base = host.serve();
        HostServerWebview activity = open(base);

        TextView text = download(activity, "missing.pdf");

        // This screen's failure text has no trailing newline, unlike its completed text.
        assertEquals("Download Failed!!!", text.getText().toString());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adCountResetsOnlyAfterADismissedAd() {
        HostServerWebview activity = open("http://127.0.0.1:1/");
        AtomicInteger done = new AtomicInteger();
        Runnable call = () -> activity.showAdThen(done::incrementAndGet);
        // The third call shows the loaded ad; its action runs once the ad is dismissed.
        call.run();
        call.run();
        call.run();
        assertEquals(2, done.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, done.get());

        // The dismissed ad starts the count again.
        call.run();
        call.run();
        call.run();
        // Calls four and five run; the sixth shows the newly loaded ad, so done stays at 5.
        assertEquals(5, done.get());
        // Dismissed; the ad that is then asked for is not loaded yet.
        while (done.get() < 6) {
            // Running one task at a time stops right after the dismissal, before the ad load it
            // asks for can finish.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        // Without a loaded ad the third call runs at once and keeps the count: the next one tries.
        call.run();
        call.run();
        call.run();
        // The seventh to ninth calls all run at once, since no ad is loaded yet.
        assertEquals(9, done.get());
        // Idling lets the new ad load.
        shadowOf(Looper.getMainLooper()).idle();
        call.run();
        // The tenth call shows the ad, so done stays at 9 until the looper runs the dismissal.
        assertEquals(9, done.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, done.get());
    }

    /** A loaded ad that fails to show, as one does when the app is not in the foreground. */
    private static InterstitialAd adThatFailsToShow() {
        // Only the two methods the gate calls are given. The callback set before show is kept so
        // that show can report a failure to it at once.
        return new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // The failure arrives inside show itself, before show returns.
                callback.onAdFailedToShowFullScreenContent(new AdError("The app is not in the foreground."));
            }
        };
    }

    @Test
    public void anAdThatFailsToShowStillRunsTheAction() {
        HostServerWebview activity = open("http://127.0.0.1:1/");
        // Idling first lets work posted as the screen started run before the ad field is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        // Set by reflection under the field name interstitialAd, which BaseActivity keeps private.
        ReflectionHelpers.setField(activity, "interstitialAd", adThatFailsToShow());
        AtomicInteger done = new AtomicInteger();

        activity.showAdThen(done::incrementAndGet);
        activity.showAdThen(done::incrementAndGet);
        activity.showAdThen(done::incrementAndGet);

        // The third call finds the ad and shows it. The failure runs the action anyway, so all
        // three count.
        assertEquals(3, done.get());
    }
}
