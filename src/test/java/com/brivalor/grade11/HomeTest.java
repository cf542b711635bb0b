/*
 * Checks that each home screen's bottom navigation starts on Home, and that its other tabs open
 * the screens of that mode and finish the home. Also checks that the disclaimer button leads,
 * through the Disclaimer screen's link, to the Drive page screen with the privacy page.
 */
package com.brivalor.grade11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screens of Drive and server mode, and the disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * Setting the selected tab fires the same listener a tap would, so the started intent and the
     * finishing can be checked without a touch.
     */
    private void assertTabOpens(Class<? extends Activity> home, int tab, Class<?> screen) {
        Activity activity = host.launch(home);
        BottomNavigationView navigation = activity.findViewById(R.id.nav);
        assertEquals(R.id.home, navigation.getSelectedItemId());

        navigation.setSelectedItemId(tab);

        assertEquals(screen.getName(), AppHost.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsOpenThePapersAndGuidesOfTheirMode() {
        // Four homes are launched in one test, and the rule tears them all down at the end.
        assertTabOpens(HostDrive.class, R.id.papers, National.class);
        assertTabOpens(HostDrive.class, R.id.guides, StudyGuides.class);
        assertTabOpens(HostServer.class, R.id.papers, NationalHost.class);
        assertTabOpens(HostServer.class, R.id.guides, StudyGuidesHost.class);
    }

    @Test
    public void disclaimerOpensThePrivacyPage() {
        HostDrive home = host.launch(HostDrive.class);
        home.findViewById(R.id.disclaimer).performClick();
        Intent disclaimer = AppHost.next(home);
        assertEquals(Disclaimer.class.getName(), disclaimer.getComponent().getClassName());

        // The captured intent itself is launched, so the Disclaimer screen starts just as the
        // click would have started it.
        Disclaimer screen = host.launch(Disclaimer.class, disclaimer);
        screen.findViewById(R.id.fab_link).performClick();

        Intent page = AppHost.next(screen);
        assertEquals(HostDriveWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://exam-archive.example/Privacy.html", page.getStringExtra("gdrive"));
    }
}
