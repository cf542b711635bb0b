package com.brivalor.grade11;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatDelegate;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import paperserver.PaperServer;

/**
 * The host's part in the tests: screens launched and, at the end, torn down as a process ends
 * (the process-wide singletons of AppCompat and lifecycle outlive a test here), the main looper
 * run until a job is done, the network, and the stand-in paper server on a free port.
 */
final class AppHost extends ExternalResource {
    /**
     * Every launched screen, kept so after() can take each one down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Serves a new folder that holds the given files; its base URL. */
    String serve(String... files) throws IOException {
        folder.create();
        for (String file : files) {
            // Each file holds "content of " plus its name, so the bytes of a download are known.
            Files.write(folder.getRoot().toPath().resolve(file), ("content of " + file).getBytes());
        }
        // Port 0 lets the system pick a free port; the real port is read back from the address.
        server = PaperServer.start(folder.getRoot().toPath(), 0);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The URL under "held/" of a served file: its answer, a redirect to the file, waits until the
     * latch is counted down, as a slow network's would.
     */
    String held(String file, CountDownLatch answer) {
        // Needs serve() first, since server must be set.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/held/", exchange -> {
            try {
                // The wait result is ignored: a latch never counted down still lets the redirect
                // go out after 10 s.
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Wrapped because a handler may throw only IOException.
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Location", base + file);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        return base + "held/" + file;
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            // Taken down in launch order. Idling then lets work posted during teardown run before
            // the next test.
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The night mode is a static of AppCompatDelegate, so it is put back to its default for
        // the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        if (server != null) {
            // Delay 0 closes the server without waiting for open exchanges.
            server.stop(0);
        }
        folder.delete();
    }

    /** Runs the main looper, while threads of the app work, until done or 10 s. */
    static void waitFor(BooleanSupplier done) {
        // 10 s in nanoseconds; nanoTime is used because it does not jump with the wall clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            // Work that app threads post to the main thread runs only when the looper is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // Gives the app's worker threads time to run between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The screen of the app that the activity started last; permission requests are passed over. */
    static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The WebView's request for the URL, for the page itself or for one of its parts. */
    static WebResourceRequest request(String url, boolean mainFrame) {
        // Every method other than getUrl answers mainFrame. Only getUrl and methods that return a
        // boolean, such as isForMainFrame, may be called on it.
        return (WebResourceRequest) Proxy.newProxyInstance(AppHost.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    /** The error of a host that can't be reached. */
    static WebResourceError error() {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The default network reaches the internet, as a device's does. */
    static void online() {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability goes on the current active network, which is the network connectivity
        // checks read.
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), capabilities);
    }

    static void offline() {
        // With the active network info null, HostApi's isNetworkAvailable returns false.
        shadowOf(connectivity()).clearAllNetworks();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }
}
