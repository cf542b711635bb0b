/*
 * Tests ServerChoiceActivity, the picker between the Drive, server and API screens. Each choice
 * has a view and its layout, and a click on either starts the same screen; the HostApi Intent also
 * carries fixed address and suffix extras. A choice is saved in the "UserChoice" preferences, so a
 * later launch goes straight to the chosen screen and finishes.
 */
package com.brivalor.grade11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker of Drive, server or API, and the saved choice. */
@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest {
    /**
     * A public rule field, as JUnit requires; each test starts with its own host.
     */
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void eachChoiceOpensItsScreen() {
        ServerChoiceActivity activity = host.launch(ServerChoiceActivity.class);
        // Parallel arrays: views[i] must start screens[i], so both need the same length and order.
        int[] views = {R.id.gdrive, R.id.gdriveLayout, R.id.server, R.id.serverLayout, R.id.api, R.id.apiLayout};
        Class<?>[] screens = {HostDrive.class, HostDrive.class, HostServer.class, HostServer.class, HostApi.class, HostApi.class};

        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            // Read right after each click, so every assertion sees the Intent from that click
            // only.
            Intent started = AppHost.next(activity);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the API screen receives extras; its listing address, base URL and " - FS"
            // suffix are fixed by the picker.
            if (screens[i] == HostApi.class) {
                assertEquals("https://api.example/API-School/FS-Gr11.php", started.getStringExtra("serverURL"));
                assertEquals("https://papers.example/7.Free State/Gr11/", started.getStringExtra("baseUrl"));
                assertEquals(" - FS", started.getStringExtra("append"));
                assertEquals("", started.getStringExtra("appendChild"));
            }
        }
    }

    @Test
    public void savedChoiceSkipsThePicker() {
        // This first launch's click saves the server choice for the next launch.
        host.launch(ServerChoiceActivity.class).findViewById(R.id.server).performClick();

        ServerChoiceActivity again = host.launch(ServerChoiceActivity.class);

        // The second launch starts HostServer with no click, so the saved choice alone decides.
        assertEquals(HostServer.class.getName(), AppHost.next(again).getComponent().getClassName());
        // The picker finishes itself, so back does not return to it.
        assertTrue(again.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("UserChoice", Context.MODE_PRIVATE)
                .getBoolean("serverSelected", false));
    }
}
