/*
 * Shows a searchable list of study guide entries, each pairing a display name with a server folder
 * URL and a drive folder URL, and opens a tapped entry in HostServerWebview, or the NoInternet
 * screen when no network is reported. onCreate does all the setup in order: it inflates the
 * layout, starts the in-app review request, initialises ads, installs a back handler that asks
 * before exiting, wires bottom navigation and the search box, builds the list from three parallel
 * arrays, and finally applies the stored night mode. Night mode is kept in a private
 * SharedPreferences file that isNightModeEnabled reads and saveNightMode writes. Item taps go
 * through showAdThen before openGuide runs.
 */
package com.brivalor.grade11;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;


import java.util.ArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import common.BaseActivity;
import common.PaperAdapter;
import common.PaperItem;

import databinding.NationalBinding;

public class StudyGuidesHost extends BaseActivity {
    /**
     * View binding for the layout; its root becomes the content view and its listView hosts the
     * guide list.
     */
    NationalBinding binding;
    /**
     * Created near the end of onCreate, so it is null until then; the search watcher checks for
     * that.
     */
    private PaperAdapter guideAdapter;
    /**
     * Backing list handed to the adapter, filled with one PaperItem per index of the three arrays
     * in onCreate.
     */
    private ArrayList<PaperItem> guideItems;
    /**
     * Holds the result of the last successful review request; it is set just before the review
     * flow is launched.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;

    /**
     * Requests review info and, once it is available, launches the review flow.
     */
    private void startReviewFlow() {
        // The review request is asynchronous, so onCreate continues without waiting for it. Only a
        // successful task stores the ReviewInfo and launches the flow; a failed request just
        // reaches the empty failure listener below.
        this.reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    StudyGuidesHost.this.reviewInfo = task.getResult();
                    // The launch is chained on the same ReviewInfo just stored. Its failure and
                    // completion listeners do nothing, so the outcome of the review flow does not
                    // change anything on this screen.
                    StudyGuidesHost.this.reviewManager.launchReviewFlow(StudyGuidesHost.this, StudyGuidesHost.this.reviewInfo).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> launchTask) {
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
            }
        });
    }

    /**
     * Stores the night mode choice and applies it.
     */
    private void applyNightMode(boolean nightMode) {
        // Both branches save the choice before switching the AppCompat default mode. That way the
        // preference already matches the applied mode if the switch recreates this activity.
        if (nightMode) {
            saveNightMode(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            return;
        }
        saveNightMode(false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Returns true only when an active network exists and reports itself usable. Any null from the
     * connectivity service or the network lookups gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // On API 23 and above, the active Network and its capabilities are checked. Older releases
        // fall through to the deprecated NetworkInfo check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            // An active network without internet capability, or with no capabilities reported,
            // counts as offline.
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return false;
            }
            return true;
        }
        // Pre-API-23 path: a missing NetworkInfo or one that is not connected counts as offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    private boolean isNightModeEnabled() {
        // A missing key reads as false, so a first launch starts in day mode.
        return getSharedPreferences("night_mode_prefs", MODE_PRIVATE).getBoolean("night_mode_enabled", false);
    }

    /**
     * Bottom navigation handling.
     */
    private boolean onNavItemSelected(MenuItem menuItem) {
        // The return value tells BottomNavigationView whether to show the tapped item as selected.
        // The guides item is this screen, so it returns true without navigating. Home and papers
        // start their activity and call finish, so this screen does not stay on the back stack.
        // Any other id returns false and the selection stays as it was.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.guides) {
            return true;
        }
        if (itemId == R.id.home) {
            startActivity(new Intent(this, HostDrive.class));
            finish();
            return true;
        } else if (itemId != R.id.papers) {
            return false;
        } else {
            startActivity(new Intent(this, NationalHost.class));
            finish();
            return true;
        }
    }

    /**
     * Opens the selected guide, or the no-internet screen when offline.
     */
    private void openGuide(int position) {
        // Connectivity is checked at tap time, not at load time, so a user who goes offline after
        // the list appears still gets the NoInternet screen and a toast, and no webview is opened.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(getApplicationContext(), NoInternet.class));
            Toast.makeText(getApplicationContext(), "Switch ON Mobile data or WiFi", Toast.LENGTH_LONG).show();
            return;
        }
        // The row is read through the adapter, not guideItems, so the position refers to whatever
        // list the adapter is serving at that moment, which may be a filtered one after a search.
        PaperItem paperItem = this.guideAdapter.getItem(position);
        // Any screen reading this intent must use these same three keys: name, server and gdrive.
        Intent intent = new Intent(getApplicationContext(), HostServerWebview.class);
        intent.putExtra("name", paperItem.getName());
        intent.putExtra("server", paperItem.getServerUrl());
        intent.putExtra("gdrive", paperItem.getDriveUrl());
        startActivity(intent);
    }

    /**
     * The signature matches AdapterView.OnItemClickListener so it can be passed as a method
     * reference in onCreate. Only position is used.
     */
    private void onGuideClicked(AdapterView<?> parent, View view, int position, long id) {
        // The guide is opened through showAdThen from BaseActivity rather than directly, so
        // whatever that wrapper does runs before openGuide.
        showAdThen(() -> openGuide(position));
    }

    /**
     * apply queues the write in the background and does not block, unlike commit. A read through
     * the same SharedPreferences file right after it still sees the new value.
     */
    private void saveNightMode(boolean enabled) {
        SharedPreferences.Editor editor = getSharedPreferences("night_mode_prefs", MODE_PRIVATE).edit();
        editor.putBoolean("night_mode_enabled", enabled);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call and setContentView must come before any findViewById or binding access
        // below, or those lookups would find no views.
        super.onCreate(savedInstanceState);
        binding = NationalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The manager uses the application context rather than the activity. The launch call in
        // startReviewFlow still passes this activity.
        this.reviewManager = ReviewManagerFactory.create(getApplicationContext());
        startReviewFlow();
        initAds();
        // Back press asks whether to exit the app
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // The confirmed exit backgrounds the task, kills this process by its own pid, then
            // calls System.exit(1).
            private void exitApp(DialogInterface dialog, int which) {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }

            // The No button only closes the dialog, so the user stays on this screen.
            private static void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            @Override
            public void handleOnBackPressed() {
                // Each back press builds and shows a new confirmation dialog instead of running
                // the default back behaviour.
                new AlertDialog.Builder(StudyGuidesHost.this)
                        .setTitle("E X I T ?")
                        .setMessage("Do You Want To Exit?")
                        .setPositiveButton("Yes", (dialog, which) -> exitApp(dialog, which))
                        .setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which))
                        .show();
            }
        };

        // Because the callback is registered with this activity as the lifecycle owner, it is
        // removed automatically when the activity is destroyed. Created enabled, it takes every
        // back press while the activity is started.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The nav bar is made visible and the guides item is marked selected.
        BottomNavigationView bottomNavigation = findViewById(R.id.nav);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setSelectedItemId(R.id.guides);
        // The listener is attached after setSelectedItemId, so that programmatic selection does
        // not call onNavItemSelected or start another activity.
        bottomNavigation.setOnItemSelectedListener(this::onNavItemSelected);

        /**
         * ........... <------- Search -------> ...............
         */
        final EditText searchBar = findViewById(R.id.editText);
        // Only onTextChanged does any work. The other two callbacks are required by TextWatcher
        // and left empty.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is created later in onCreate, so text changes before that point are
                // ignored rather than dereferencing null. Each change passes the full current text
                // to the adapter's filter.
                if (guideAdapter != null) {
                    guideAdapter.getFilter().filter(s);
                }
            }
        });

        // Entry i of this array, guideServerUrls and guideDriveUrls together describe one guide.
        // For example, i = 7 pairs Afrikaans - Study Guides with the Afrikaans server folder and
        // the eighth drive link. Each of the three arrays holds 35 entries, so the arrays must be
        // edited together to keep them aligned.
        String[] guideNames = new String[]{
                "KZN Just In Time Material",
                "KZN Support Documents",
                "KZN Pre and Post Tests",
                "Mpumalanga Study Guides",
                "North West Study Guides",
                "Western Cape Study Guides",
                "Accounting - Study Guides",
                "Afrikaans - Study Guides",
                "Agricultural Sciences - Study Guides",
                "Agricultural Technology - Study Guides",
                "Business Studies - Study Guides",
                "Computer Applications Technology - Study Guides",
                "Economics - Study Guides",
                "English - Study Guides",
                "Geography - Study Guides",
                "History - Study Guides",
                "Hospitality - Study Guides",
                "IsiNdebele - Study Guides",
                "IsiXhosa - Study Guides",
                "IsiZulu - Study Guides",
                "Information Technology - Study Guides",
                "Life Orientation - Study Guides",
                "Life Sciences - Study Guides",
                "Mathematics - Study Guides",
                "Maths Literacy - Study Guides",
                "Physics - Study Guides",
                "Sepedi - Study Guides",
                "Sesotho - Study Guides",
                "Setswana - Study Guides",
                "Siswati - Study Guides",
                "Technical Mathematics - Study Guides",
                "Technical Sciences - Study Guides",
                "Tourism - Study Guides",
                "Tshivenda - Study Guides",
                "Xitsonga - Study Guides"};

        // Server folder URLs, already percent-encoded, in the same order as guideNames. Each one
        // is sent as the server extra.
        String[] guideServerUrls = new String[]{
                "https://content-server.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/JUST%20IN%20TIME%20MATERIAL/",
                "https://content-server.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/KZN%20SUPPORT%20DOCUMENTS/",
                "https://content-server.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/PRE%20TEST%20AND%20POST%20TESTS/",
                "https://content-server.example/5.Mpumalanga/%23Study%20Guides/",
                "https://content-server.example/8.%20North%20West/Gr11/%23Study%20Guides/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Accouting/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Afrikaans/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Agricultural%20Sciences/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Agricultural%20Technology/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Business%20Studies/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/CAT/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Economics/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/English/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Geography/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/History/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Hospitality/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/IsiNdebele/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/IsiXhosa/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/IsiZulu/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/IT/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Life%20Orientation/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Life%20Sciences/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Mathematics/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Maths%20Literacy/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Physics/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Sepedi/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Sesotho/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Setswana/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Siswati/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Technical%20Maths/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Technical%20Science/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Tourism/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Tshivenda/",
                "https://content-server.example/Grade%2011%20Server/%23Study%20Guides/Xitsonga/"};

        // Drive folder links in the same order as guideNames. Each one is sent as the gdrive
        // extra.
        String[] guideDriveUrls = new String[]{
                "https://drive.google.com/drive/folders/17uZfBzkIduhjq5l-ugp-OeY3dg1Z5CFk?usp=sharing",
                "https://drive.google.com/drive/folders/17qmDTtJ1HYWISetY-OJy51vF8MwBaPpX?usp=sharing",
                "https://drive.google.com/drive/folders/17m3OeONy9P4XKe-8RM3_uWqoO4RiYlYi?usp=sharing",
                "https://drive.google.com/drive/folders/1_L3G2TGVtASpS3_ksKbuXiMphLUJGB2g?usp=sharing",
                "https://drive.google.com/drive/folders/1ySK4Jjghe-W9BfmYLIb-wFs57DZ-DpEr?usp=sharing",
                "https://drive.google.com/drive/folders/1oYpB46wJjDfLtorK2pew4zTdhyZLwjNr?usp=sharing",
                "https://drive.google.com/drive/folders/1Drp6VcNAnKtOpBxaHSAzhBd_2ztmlGIF?usp=sharing",
                "https://drive.google.com/drive/folders/1Droy6ryIG2hcBurjq3iBPjHInkkdKsEP?usp=sharing",
                "https://drive.google.com/drive/folders/1E8XzkqdOFfCD-1odyvYflU0yNDDVa4jx?usp=sharing",
                "https://drive.google.com/drive/folders/1ETUIeijGcZKQRNPYFX6X8HGpHcbcVQBq?usp=sharing",
                "https://drive.google.com/drive/folders/1EdAEBkOw8sko6Db0H08Waf_YganI70yu?usp=sharing",
                "https://drive.google.com/drive/folders/1EPuSwWsEkOa4r1ILwcKvy0M3QoK_j3bI?usp=sharing",
                "https://drive.google.com/drive/folders/1EfgCrrE07aPWv-qtIiqbFGtU00yKdSdf?usp=sharing",
                "https://drive.google.com/drive/folders/1EYQOlYRBAhMZMVl8pgBf8DgYE2aAkZM4?usp=sharing",
                "https://drive.google.com/drive/folders/1ANvtzQYHB5m85oCyl5NHXBp56nDwDilC?usp=sharing",
                "https://drive.google.com/drive/folders/1EhH0WpMgQernVB8iiUXGl5wyNXilSBx5?usp=sharing",
                "https://drive.google.com/drive/folders/1AJiD7RCkLnMvpo3838oKe_QQtxJmsRol?usp=sharing",
                "https://drive.google.com/drive/folders/1EfhDwFGWKo1-42h3aVbp9lZFR7qBgG7F?usp=sharing",
                "https://drive.google.com/drive/folders/1Eq93Fyvqy1uwjOYX7aH1pqOMt8nkAmw0?usp=sharing",
                "https://drive.google.com/drive/folders/1AWgZ7wYs_NUC8fhpn2W8m5n5inw1caXs?usp=sharing",
                "https://drive.google.com/drive/folders/1AgZNvrsJ6gIjasKz_HVabYjPtE_ISf6L?usp=sharing",
                "https://drive.google.com/drive/folders/1enOqmmehWA6N9MyQkXNTM0tKg7e_WjY4?usp=drive_link",
                "https://drive.google.com/drive/folders/1AiF2HAau4CS_Y0CJmGDCaPVYxk0Zce5M?usp=sharing",
                "https://drive.google.com/drive/folders/1Ah1Z4l7goycwVyMWTBSfOU4lcj2T7Gaa?usp=sharing",
                "https://drive.google.com/drive/folders/1AjyXCHh3vxmDUnfjqfkFOOYZziDNO0j5?usp=sharing",
                "https://drive.google.com/drive/folders/1Aiz8OrkDab_lu7t_b6zWRZi2qtcXnCuG?usp=sharing",
                "https://drive.google.com/drive/folders/1EaK010cFDDoDn4DQaFS2R-phpLxbAwmT?usp=sharing",
                "https://drive.google.com/drive/folders/1EkSxYLesqdj8n3NjEzeit1l13MJq4g37?usp=sharing",
                "https://drive.google.com/drive/folders/1EmvxXdMOinG9we1OzO1ZujHyIOoLERbu?usp=sharing",
                "https://drive.google.com/drive/folders/1DbMhY-PrWFvlABYB0ZIDD4mnTwg2aV6G?usp=sharing",
                "https://drive.google.com/drive/folders/1DalYUI2kAFwEktjY9Xucd7zoE6WKb3Z9?usp=sharing",
                "https://drive.google.com/drive/folders/1DpjTtD1GfHkjbnIK3Ki73k9rXyDFrLt-?usp=sharing",
                "https://drive.google.com/drive/folders/1EnK49AbS8BACJuSWFx4vw1J_vFDUWD-y?usp=sharing",
                "https://drive.google.com/drive/folders/1EnarQsp2FLdEHjNwohQXIVg7UiT_KLhH?usp=sharing",
                "https://drive.google.com/drive/folders/1EbbMJgZUXGIcyiFadH71Ngfnk53uv2s0?usp=sharing"};

        this.guideItems = new ArrayList<>();
        // The fixed bound 35 matches the current length of each array. If any array is shortened
        // below 35, this loop throws ArrayIndexOutOfBoundsException; entries added past 35 are not
        // shown.
        for (int i = 0; i < 35; i++) {
            PaperItem paperItem = new PaperItem(guideNames[i], guideServerUrls[i], guideDriveUrls[i]);
            this.guideItems.add(paperItem);
        }
        // The adapter wraps the full list, and filtering starts from it once the search box
        // changes.
        this.guideAdapter = new PaperAdapter(this, this.guideItems);
        binding.listView.setAdapter(this.guideAdapter);
        binding.listView.setClickable(true);
        // Clicks go to onGuideClicked, which routes through showAdThen before openGuide.
        binding.listView.setOnItemClickListener(this::onGuideClicked);
        // Night mode is applied last, after the list is set up. If the stored mode differs from
        // the current one, AppCompat can recreate this activity, which runs onCreate again.
        applyNightMode(isNightModeEnabled());
    }
}
