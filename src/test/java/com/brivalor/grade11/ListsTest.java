/*
 * Tests the list screens under Robolectric through the AppHost rule. Each test launches a screen,
 * reads or filters its ListView, and taps a row through the tap helper, which returns the Intent
 * that AppHost.next reports afterwards. The assertions check which activity that Intent targets
 * and its name, server and gdrive extras. For HostApi, host.serve supplies the entries, and
 * AppHost.waitFor is needed because the adapter exists only after the launch returns. The
 * remaining tests cover the offline tap, the deferred third tap, the back dialog and the saved
 * night mode.
 */
package com.brivalor.grade11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;

import common.PaperItem;

/** The list screens: National, NationalHost, StudyGuides, StudyGuidesHost and HostApi. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Every list screen tested here shows its rows in R.id.listView, so one lookup serves all of
     * them.
     */
    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    /**
     * Returns null when the click started nothing, which the third-tap test relies on.
     */
    private static Intent tap(Activity activity, int position) {
        // Passes no row view and uses the position as the id as well, so the screen's click
        // handling must work from the position alone.
        list(activity).performItemClick(null, position, position);
        return AppHost.next(activity);
    }

    @Test
    public void nationalListsTheSubjectsFiltersAndOpensTheTappedRow() {
        National activity = host.launch(National.class);
        // The title carries the current year, so the expected text is computed rather than fixed.
        assertEquals("National Exam Papers " + Year.now().getValue(), activity.getTitle().toString());
        // Unfiltered, National has 48 rows; typing lower-case "life" must still keep "Life
        // Sciences - RSA", leaving 2.
        assertEquals(48, list(activity).getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.editText)).setText("life");
        // The filter can apply after setText returns, so the test polls the count rather than
        // reading it once.
        AppHost.waitFor(() -> list(activity).getAdapter().getCount() == 2);
        // Positions index the filtered adapter: row 1 of the two matches is Life Sciences.
        Intent opened = tap(activity, 1);

        assertEquals(HostDriveWebview.class.getName(), opened.getComponent().getClassName());
        assertEquals("Life Sciences - RSA", opened.getStringExtra("name"));
        assertEquals("https://papers.example/Grade%2012%20Server/Life%20Sciences/", opened.getStringExtra("server"));
        assertEquals("https://drive.google.com/open?id=164x4cJnV8zIuZIti5wlGzwuNXGzMNH4i", opened.getStringExtra("gdrive"));
    }

    @Test
    public void offlineTapOpensNoInternet() {
        // Connectivity is switched off before the launch, so the tap opens NoInternet with a toast
        // instead of a webview.
        AppHost.offline();
        Intent opened = tap(host.launch(National.class), 0);

        assertEquals(NoInternet.class.getName(), opened.getComponent().getClassName());
        assertEquals("Switch ON Mobile data or WiFi", ShadowToast.getTextOfLatestToast());
        NoInternet screen = host.launch(NoInternet.class, opened);
        // Relies on the message being the first child of NoInternet's content view.
        TextView text = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("No internet connection"));
    }

    @Test
    public void nationalHostOpensLifeOrientationOnTheServer() {
        NationalHost activity = host.launch(NationalHost.class);
        // Checks the row's item first, so a reordered list fails here rather than at the tap.
        PaperItem item = (PaperItem) list(activity).getAdapter().getItem(26);
        assertEquals("Life Orientation - RSA", item.getName());

        Intent opened = tap(activity, 26);

        assertEquals(HostServerWebview.class.getName(), opened.getComponent().getClassName());
        assertEquals("Life Orientation - RSA", opened.getStringExtra("name"));
        assertEquals("https://papers.example/Grade%2012%20Server/LO/", opened.getStringExtra("server"));
    }

    @Test
    public void studyGuidesOpenInTheWebviewOfTheirMode() {
        // Both launches below must see a connection so the taps reach a webview.
        AppHost.online();
        Intent drive = tap(host.launch(StudyGuides.class), 0);
        assertEquals(HostDriveWebview.class.getName(), drive.getComponent().getClassName());
        assertEquals("KZN Just In Time Material", drive.getStringExtra("name"));
        assertEquals("https://drive.google.com/drive/folders/FOLDER_ID_1?usp=sharing", drive.getStringExtra("gdrive"));

        // Row 0 of StudyGuidesHost is the same guide, now opened through its server address.
        Intent server = tap(host.launch(StudyGuidesHost.class), 0);
        assertEquals(HostServerWebview.class.getName(), server.getComponent().getClassName());
        assertEquals("https://content-server.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/JUST%20IN%20TIME%20MATERIAL/",
                server.getStringExtra("server"));
    }

    /**
     * Builds the four extras HostApi reads; the suffix " - FS" is added to every entry's name, and
     * appendChild is left empty.
     */
    private HostApi startHostApi(String serverUrl, String baseUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostApi.class)
                .putExtra("serverURL", serverUrl)
                .putExtra("baseUrl", baseUrl)
                .putExtra("append", " - FS")
                .putExtra("appendChild", "");
        return host.launch(HostApi.class, intent);
    }

    @Test
    public void hostApiListsTheServersEntriesAndOpensOne() throws Exception {
        // The listing address is base + "FS-Gr11.php", and each entry is then opened at base + its
        // name.
        String base = host.serve("Maths P1.pdf", "Physics P1.pdf");
        HostApi activity = startHostApi(base + "FS-Gr11.php", base);
        // The adapter stays null until the fetched list arrives.
        AppHost.waitFor(() -> list(activity).getAdapter() != null);
        assertEquals("Maths P1.pdf - FS", ((PaperItem) list(activity).getAdapter().getItem(0)).getName());

        ((EditText) activity.findViewById(R.id.editText)).setText("phys");
        AppHost.waitFor(() -> list(activity).getAdapter().getCount() == 1);
        Intent opened = tap(activity, 0);

        assertEquals(HostServerWebview.class.getName(), opened.getComponent().getClassName());
        assertEquals("Physics P1.pdf - FS", opened.getStringExtra("name"));
        // The server extra uses the raw entry name, without the " - FS" suffix, which only affects
        // the shown name.
        assertEquals(base + "Physics P1.pdf", opened.getStringExtra("server"));
    }

    @Test
    public void hostApiFailedFetchShowsAToast() throws Exception {
        String base = host.serve();
        // The listing sits under a path that nothing serves, so the fetch fails.
        HostApi activity = startHostApi(base + "missing/FS-Gr11.php", base);

        // The failure is reported after the launch, so the test waits for any toast before
        // checking its text.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());
        // After a failed fetch the list gets no adapter at all, not an empty one.
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void everyThirdTapShowsTheLoadedAdBeforeOpening() {
        National activity = host.launch(National.class);
        assertNotNull(tap(activity, 0));
        assertNotNull(tap(activity, 0));

        // The third tap starts nothing at once: the screen shows the ad first, and opening waits
        // for the ad's callbacks on the main looper.
        assertNull(tap(activity, 0));
        // Idling the main looper runs those callbacks, after which the tapped row's screen is
        // started.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(AppHost.next(activity));
    }

    @Test
    public void backAsksToExit() {
        National activity = host.launch(National.class);

        // Goes through the dispatcher so the screen's registered back callback runs.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertEquals("E X I T ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Back alone must only show the dialog and must not finish the screen.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void savedNightModeIsApplied() {
        // commit() writes synchronously, so the flag is stored before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("night_mode_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("night_mode_enabled", true).commit();

        host.launch(StudyGuides.class);

        // The default night mode is static and process-wide in AppCompatDelegate, so the launch
        // alone is enough to have applied it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
