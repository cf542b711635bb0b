package com.brivalor.grade11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, run by the README's start command and left out of the tests: Robolectric hosts the
 * app, and this does the host's part. It installs the androidx-startup provider as the system
 * does, launches Splash as the launcher does (or HostApi, given -DserverURL and -DbaseUrl), runs
 * the main looper and follows each activity that is started, printing its class, title and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws InterruptedException {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.brivalor.grade11.androidx-startup");
        Intent intent;
        String serverUrl = System.getProperty("serverURL");
        if (serverUrl == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                    org.robolectric.RuntimeEnvironment.getApplication(), Splash.class);
        } else {
            // baseUrl defaults to empty and append to " - FS", as in the tests' HostApi launches.
            intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HostApi.class)
                    .putExtra("serverURL", serverUrl)
                    .putExtra("baseUrl", System.getProperty("baseUrl", ""))
                    .putExtra("append", System.getProperty("append", " - FS"))
                    .putExtra("appendChild", "");
        }
        // Stops when a screen starts nothing, or after 10 screens if they keep starting each
        // other.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Past Splash's countdown, and time for fetches off the main thread.
            for (int i = 0; i < 30; i++) {
                // 30 rounds move the looper clock 3 s and give background threads about 0.6 s of
                // real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
            for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("   " + text);
            }
            // A permission request is started too: only the app's own screens are followed.
            do {
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class comes from the component; a missing class fails the run unchecked.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth first, in view order. A view that is not VISIBLE hides its whole subtree, and empty
     * texts are left out.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
