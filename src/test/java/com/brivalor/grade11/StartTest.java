/*
 * Tests Splash and MyApplication's app-open ad. Before each test, the androidx-startup singleton
 * is reset and its InitializationProvider installed, so the app's initializers run as at a cold
 * start; then Splash is launched. The ad classes post their load, show and dismiss callbacks to
 * the main looper. As a result, the tests drive each outcome by idling or advancing that looper,
 * and they read the ad manager's log to see which path was taken.
 */
package com.brivalor.grade11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Splash and the app-open ad of MyApplication. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppHost host = new AppHost();
    private Splash splash;

    @Before
    public void installStartup() throws Exception {
        // Each test is a new process: androidx-startup's singleton starts empty, as it would.
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        // The field is private and static, so access is forced and set() takes a null target.
        instance.setAccessible(true);
        instance.set(null, null);
        // Installed before Splash launches, so the initializers have already run when it starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.brivalor.grade11.androidx-startup");
        splash = host.launch(Splash.class);
    }

    /**
     * Exact match on messages logged under the "AppOpenAdManager" tag.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void countdownEndsInServerChoiceThroughTheAppOpenAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Nothing is started by 2000 ms, so the countdown is still running.
        assertNull(AppHost.next(splash));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // By 2600 ms the countdown, the ad's show and its dismissal have all run, and Splash has
        // moved on to the picker.
        assertEquals(ServerChoiceActivity.class.getName(), AppHost.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(logged("Will show ad."));
        assertTrue(logged("onAdDismissedFullScreenContent."));
    }

    @Test
    public void callbackRunsOnceEvenWhenAskedAgainWhileTheAdShows() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AtomicInteger completed = new AtomicInteger();
        Activity activity = splash;

        app.showAppOpenAd(activity, completed::incrementAndGet);
        app.showAppOpenAd(activity, completed::incrementAndGet);
        // Showing is posted, so neither completion runs before the looper does.
        assertEquals(0, completed.get());

        shadowOf(Looper.getMainLooper()).idle();
        // The second request, made while the first ad was showing, adds no second completion.
        assertEquals(1, completed.get());
    }

    @Test
    public void adOlderThanFourHoursIsNotShown() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Field manager = MyApplication.class.getDeclaredField("appOpenAdManager");
        manager.setAccessible(true);
        Object adManager = manager.get(app);
        Field loadTime = adManager.getClass().getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Backdates the private load time to 4 h 1 min ago, just past the age limit the test name
        // gives.
        loadTime.setLong(adManager, System.currentTimeMillis() - Duration.ofHours(4).plusMinutes(1).toMillis());
        AtomicInteger completed = new AtomicInteger();
        // The ad did load, so only its age makes it refused below.
        assertTrue(logged("onAdLoaded."));

        app.showAppOpenAd(splash, completed::incrementAndGet);

        // With no ad shown, the completion runs at once, without idling the looper.
        assertEquals(1, completed.get());
        assertTrue(logged("The app open ad is not ready yet."));
    }
}
