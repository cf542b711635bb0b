/*
 * Shows study-guide sources as a searchable list in which each row pairs a title with a server
 * folder and a drive folder. The rows are built in onCreate from three parallel arrays into
 * PaperItem objects and shown through PaperAdapter. Typing filters the adapter. A tap goes through
 * showAdThen before openGuide checks connectivity and opens either HostDriveWebview with the row's
 * values or NoInternet. On creation the screen also asks the Play in-app review API for a prompt,
 * calls initAds and reapplies the saved night mode. The bottom navigation switches to National or
 * HostDrive and finishes this screen, and back asks before ending the process.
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

public class StudyGuides extends BaseActivity {

    /**
     * View binding for the inflated layout; its listView shows the guide rows.
     */
    NationalBinding binding;
    /**
     * The 35 rows built once in onCreate and passed to guideAdapter.
     */
    private ArrayList<PaperItem> guideItems;
    /**
     * Stays null until late in onCreate, which is why the text watcher checks it.
     */
    private PaperAdapter guideAdapter;
    ReviewManager reviewManager;
    /**
     * Set only when requestReviewFlow succeeds, and then passed straight to launchReviewFlow.
     */
    ReviewInfo reviewInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NationalBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The review manager is created before startReviewFlow, which uses it at once.
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        startReviewFlow();

        initAds();

        // Registered with this activity as lifecycle owner, so it replaces the default back
        // handling while the activity is started and is removed when the activity is destroyed.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new AlertDialog.Builder(StudyGuides.this)
                        .setTitle("E X I T ?")
                        .setMessage("Do You Want To Exit?")
                        .setPositiveButton("Yes", (dialog, which) -> exitApp(dialog, which))
                        .setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which)).show();
            }

            private void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            private void exitApp(DialogInterface dialog, int which) {
                // Yes ends the whole process instead of finishing the activity: the task is moved
                // to the background first, then the process is killed and the VM exits with status
                // 1.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);

            }
        };
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);



        BottomNavigationView bottomNav = findViewById(R.id.nav);
        bottomNav.setVisibility(View.VISIBLE);
        // The guides item is selected before the listener is attached, so this only highlights the
        // tab and does not call handleNavItem.
        bottomNav.setSelectedItemId(R.id.guides);
        bottomNav.setOnItemSelectedListener(
                item -> handleNavItem(item)
        );


        EditText editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is attached before guideAdapter is created further down onCreate,
                // hence the null check; each change passes the full current text to the adapter's
                // filter.
                if (guideAdapter != null) {
                    guideAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // name, server and gdrive are parallel arrays: index i in each describes the same row, so
        // all three must keep the same order and length, 35 entries each here, or the loop below
        // throws.
        String[] name = {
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
                "Xitsonga - Study Guides"
        };

        String[] server = {
                "https://studyserver.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/JUST%20IN%20TIME%20MATERIAL/",
                "https://studyserver.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/KZN%20SUPPORT%20DOCUMENTS/",
                "https://studyserver.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2011/PRE%20TEST%20AND%20POST%20TESTS/",
                "https://studyserver.example/5.Mpumalanga/%23Study%20Guides/",
                "https://studyserver.example/8.%20North%20West/Gr11/%23Study%20Guides/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Accouting/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Afrikaans/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Agricultural%20Sciences/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Agricultural%20Technology/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Business%20Studies/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/CAT/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Economics/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/English/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Geography/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/History/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Hospitality/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/IsiNdebele/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/IsiXhosa/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/IsiZulu/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/IT/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Life%20Orientation/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Life%20Sciences/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Mathematics/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Maths%20Literacy/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Physics/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Sepedi/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Sesotho/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Setswana/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Siswati/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Technical%20Maths/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Technical%20Science/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Tourism/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Tshivenda/",
                "https://studyserver.example/Grade%2011%20Server/%23Study%20Guides/Xitsonga/"
        };

        String[] gdrive = {
                "https://drive.google.com/drive/folders/FOLDER_ID_1?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_2?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_3?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_4?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_5?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_6?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_7?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_8?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_9?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_10?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_11?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_12?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_13?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_14?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_15?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_16?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_17?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_18?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_19?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_20?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_21?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_22?usp=drive_link",
                "https://drive.google.com/drive/folders/FOLDER_ID_23?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_24?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_25?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_26?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_27?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_28?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_29?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_30?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_31?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_32?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_33?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_34?usp=sharing",
                "https://drive.google.com/drive/folders/FOLDER_ID_35?usp=sharing"
        };
        guideItems = new ArrayList<>();
        // Runs to name.length and uses the same i in server and gdrive, so either of those being
        // shorter throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < name.length; i++) {
            PaperItem guideItem = new PaperItem(name[i], server[i],gdrive[i]);
            guideItems.add(guideItem);
        }
        guideAdapter = new PaperAdapter(this, guideItems);
        binding.listView.setAdapter(guideAdapter);
        binding.listView.setClickable(true);
        // Clicks go to onGuideClicked, which delays opening until after showAdThen.
        binding.listView.setOnItemClickListener(this::onGuideClicked);

        // Runs after the list is built; it reads the saved flag and writes it straight back while
        // setting the AppCompat default mode to match.
        applyNightMode(isNightModeEnabled());
    }

    /**
     * Both the success and failure callbacks ignore their results. Only a successful first step
     * stores the review info and starts the second call.
     */
    private void startReviewFlow() {
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {
                            reviewInfo = task.getResult();

                            // launchReviewFlow needs an Activity, so the outer activity is passed
                            // here even though the manager was created with the application
                            // context.
                            reviewManager.launchReviewFlow(StudyGuides.this, reviewInfo)
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception exception) {

                                        }
                                    })
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> launchTask) {

                                        }
                                    });

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                    }
                });

    }

    /**
     * Returns true only when the connectivity service exists and either the active network reports
     * the internet capability (API 23 and up) or the legacy active network info says connected; a
     * missing service, no active network or null capabilities all give false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // getActiveNetwork and NetworkCapabilities need API 23; older releases fall back to
            // the deprecated NetworkInfo check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                // With no active network, this branch falls through to the final return false.
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            } else {
                @SuppressWarnings("deprecation")
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        }
        return false;
    }

    private boolean handleNavItem(MenuItem item) {
        // The return value tells the bottom navigation whether to treat the item as selected: true
        // for the three known ids, false for any other.
        int id = item.getItemId();
        if (id == R.id.guides) {
            // This screen is already showing, so nothing is started.
            return true;
        } else if (id == R.id.papers) {
            Intent intent = new Intent(this, National.class);
            startActivity(intent);
            // Finishing this screen keeps tab switches from piling activities onto the back stack.
            finish();
            return true;
        } else if (id == R.id.home) {
            Intent intent = new Intent(this, HostDrive.class);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * The click is passed through showAdThen from BaseActivity, not opened at once.
     */
    private void onGuideClicked(AdapterView<?> parent, View view, int position, long id) {
        // openGuide runs only when showAdThen invokes this callback, using the position captured
        // from the click.
        showAdThen(() -> {
            openGuide(position);

        });
    }

    private void openGuide(int position) {
        // When offline, this opens NoInternet and shows a toast, and HostDriveWebview is not
        // started.
        if (!isNetworkAvailable()) {
            Intent i = new Intent(getApplicationContext(), NoInternet.class);
            startActivity(i);
            Toast.makeText(getApplicationContext(), "Switch ON Mobile data or WiFi", Toast.LENGTH_LONG).show();
        } else {
            // The row is read through guideAdapter rather than guideItems, so the adapter's
            // current contents decide which item a position refers to.
            PaperItem selectedItem = guideAdapter.getItem(position);
            Intent intent = new Intent(getApplicationContext(), HostDriveWebview.class);
            // Passes the row's title and both folder addresses under the keys name, server and
            // gdrive.
            intent.putExtra("name", selectedItem.getName());
            intent.putExtra("server", selectedItem.getServerUrl());
            intent.putExtra("gdrive", selectedItem.getDriveUrl());
            startActivity(intent);
        }

    }

    private void applyNightMode(boolean nightMode) {
        // Same logic as in Splash: the flag is saved again, then the AppCompat default is set to
        // match it.
        if (nightMode) {
            saveNightMode(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            saveNightMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private boolean isNightModeEnabled() {
        // Uses the same preference file and key as Splash, so both screens read one shared flag;
        // it defaults to false when the key is unset.
        SharedPreferences prefs = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        return prefs.getBoolean("night_mode_enabled", false);
    }

    private void saveNightMode(boolean isEnabled) {
        SharedPreferences prefs = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("night_mode_enabled", isEnabled);
        editor.apply();
    }
}
