/*
 * Shows a searchable list of exam-paper subjects and opens the chosen one in another screen.
 * onCreate builds one PaperItem per subject from three parallel arrays and hands the list to
 * PaperAdapter, which backs the list view; typing in the text field filters that adapter. A tap
 * goes through BaseActivity's showAdThen to openPaper, which either shows NoInternet or starts
 * HostDriveWebview with the item's name and two URLs as extras. onCreate also starts the in-app
 * review request, initialises ads, sets up bottom navigation and an exit dialog on back, and
 * re-applies the stored night-mode choice.
 */
package com.brivalor.grade11;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import common.BaseActivity;
import common.PaperAdapter;
import common.PaperItem;

import databinding.NationalBinding;

/**
 * Every field below is assigned in onCreate or in callbacks it registers, so none may be used
 * before onCreate runs.
 */
public class National extends BaseActivity {

    /**
     * Filled only inside the successful requestReviewFlow callback and used right away to launch
     * the flow; it stays null if the request fails.
     */
    ReviewInfo reviewInfo;
    /**
     * Built from the application context in onCreate.
     */
    ReviewManager reviewManager;
    /**
     * openPaper looks items up here by the clicked list position rather than in paperItems, and
     * the text watcher filters through it, so it must be set before either can run.
     */
    private PaperAdapter adapter;
    /**
     * One entry per subject, in the same order as the arrays they are built from.
     */
    private ArrayList<PaperItem> paperItems;
    /**
     * Inflated at the start of onCreate; its root becomes the content view and its listView shows
     * the papers.
     */
    NationalBinding binding;

    // Requests the in-app review flow and launches it when available; results are ignored.
    private void startReviewFlow() {
        // Both calls are asynchronous: onCreate returns before either listener runs, and the
        // dialog may appear later over the list.
        this.reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {

            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // A failed request ends here without a launch, and the failure listener at the end
                // is empty, so the user sees nothing either way.
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    // launchReviewFlow takes the activity itself, not the application context,
                    // because it shows UI over this screen.
                    reviewManager.launchReviewFlow(National.this, reviewInfo).addOnFailureListener(new OnFailureListener() {

                        @Override
                        public void onFailure(Exception exception) {
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Void>() {

                        @Override
                        public void onComplete(Task<Void> task) {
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
     * Passes MODE_NIGHT_YES or MODE_NIGHT_NO to AppCompatDelegate.setDefaultNightMode, and stores
     * the choice so isNightModeOn returns it on the next launch.
     */
    private void setNightMode(boolean nightMode) {
        // Both branches save first and then switch mode, so the stored value already matches when
        // AppCompat applies the new mode.
        if (nightMode) {
            this.saveNightMode(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            this.saveNightMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * A null active network returns false; a network that is still connecting counts as available,
     * so openPaper can go ahead before the link is fully up.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * With no saved value the default is false, so a first launch is in day mode.
     */
    private boolean isNightModeOn() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        return sharedPreferences.getBoolean("night_mode_enabled", false);
    }

    /**
     * The return value tells BottomNavigationView whether to mark the tapped item as selected.
     * Home and guides start their screen and finish this one, so back from there does not return
     * here; papers returns true and does nothing because this screen is already shown; any other
     * id returns false.
     */
    private boolean onNavItemSelected(MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            case R.id.home: {
                this.startActivity(new Intent(this, HostDrive.class));
                this.finish();
                return true;
            }
            case R.id.papers: {
                return true;
            }
            case R.id.guides: {
                this.startActivity(new Intent(this, StudyGuides.class));
                this.finish();
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * With no network, the NoInternet screen and a long toast are shown and the paper is not
     * opened.
     */
    private void openPaper(int position) {
        if (!this.isNetworkAvailable()) {
            this.startActivity(new Intent(this.getApplicationContext(), NoInternet.class));
            Toast.makeText(this.getApplicationContext(), "Switch ON Mobile data or WiFi", Toast.LENGTH_LONG).show();
        } else {

            // position is the index the list view reported for the tap, so it is resolved against
            // the adapter's current contents.
            PaperItem paperItem = adapter.getItem(position);
            Bundle bundle = new Bundle();
            // HostDriveWebview must read these same three keys; renaming one here without matching
            // it there leaves that extra unread.
            bundle.putString("name", paperItem.getName());
            bundle.putString("server", paperItem.getServerUrl());
            bundle.putString("gdrive", paperItem.getDriveUrl());
            Intent intent = new Intent(this.getApplicationContext(), HostDriveWebview.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * parent, view and id are unused; the parameter list only matches
     * AdapterView.OnItemClickListener so the method reference in onCreate compiles. position is
     * captured by the lambda, and openPaper runs only if and when showAdThen invokes it.
     */
    private void onPaperClicked(AdapterView<?> parent, View view, int position, long id) {
        // The open is routed through showAdThen from BaseActivity instead of being called directly.
        this.showAdThen(() -> this.openPaper(position));
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * later isNightModeOn call in this process already sees the new value.
     */
    private void saveNightMode(boolean enabled) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("night_mode_enabled", enabled);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so BaseActivity and AppCompat are set up before the layout
        // is inflated.
        super.onCreate(savedInstanceState);
        binding = NationalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // "yyyy" gives the four-digit year from the device clock, so the title changes with the
        // year without any change here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        this.setTitle("National Exam Papers " + simpleDateFormat.format(new Date()));

        // The review manager must be created before startReviewFlow, which uses reviewManager
        // immediately.
        this.reviewManager = ReviewManagerFactory.create(this.getApplicationContext());
        // Runs on each onCreate; whether a review dialog actually appears is decided by the review
        // library.
        this.startReviewFlow();
        // Called before the list click listener is attached, so ads are initialised before any tap
        // can reach showAdThen.
        this.initAds();

        // Passing true enables the callback from the start, so every back press on this screen
        // opens the exit dialog instead of closing the activity.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {

            // Sends the task to the background, then ends this app's process.
            private void exitApp(DialogInterface dialog, int which) {
                moveTaskToBack(true);
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
            private void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
            @Override
            public void handleOnBackPressed() {
                // A new dialog is built on each back press; choosing "No" only dismisses it and
                // leaves the screen as it was.
                new AlertDialog.Builder(National.this)
                        .setTitle("E X I T ?")
                        .setMessage("Do You Want To Exit?")
                        .setPositiveButton("Yes", (dialog, which) -> {
                            exitApp(dialog, which);
                        })
                        .setNegativeButton("No", (dialog, which) -> {
                            dismissDialog(dialog, which);
                        })
                        .show();
            }
        };
        // Registering with this activity as lifecycle owner makes the callback active only while
        // the activity is started, and removes it when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // The three arrays are parallel: index i in each describes the same subject, e.g. index 5
        // pairs "Arabic - RSA" with endPointUrl[5] and googleDriveUrl[5]. The loop is bounded by
        // subjects.length, so a shorter URL array throws ArrayIndexOutOfBoundsException, and an
        // entry added to only one array shifts every later pairing.
        String[] subjects = new String[]{"Accounting - RSA", "Afrikaans - RSA", "Agricultural Management Practices - RSA", "Agricultural Sciences - RSA", "Agricultural Technology - RSA", "Arabic - RSA", "Business Studies - RSA", "Civil Technology - RSA", "Computer Applications Technology - RSA", "Consumer Studies - RSA", "Dance Studies - RSA", "Design - RSA", "Dramatic Arts - RSA", "Economics - RSA", "Electrical Technology - RSA", "Engineering Graphic & Design - RSA", "English - RSA", "French - RSA", "Geography - RSA", "German - RSA", "History - RSA", "Hospitality Studies - RSA", "Information Technology - RSA", "IsiNdebele - RSA", "IsiXhosa - RSA", "IsiZulu - RSA", "Life Orientation - RSA", "Life Sciences - RSA", "Mathematical Literacy - RSA", "Marine Sciences - RSA", "Mathematics - RSA", "Mechanical Technology - RSA", "Music - RSA", "Physics - RSA", "Portuguese - RSA", "Religion Studies - RSA", "SASL - RSA", "Sepedi - RSA", "Sesotho - RSA", "Setswana - RSA", "Siswati - RSA", "Spanish - RSA", "Technical Mathematics - RSA", "Technical Sciences - RSA", "Tourism - RSA", "Tshivenda - RSA", "Visual Arts - RSA", "Xitsonga - RSA"};
        // Each entry is a folder URL ending in a slash and is passed unchanged as the "server"
        // extra.
        String[] endPointUrl = new String[]{"https://papers.example/Grade%2012%20Server/Accounting/", "https://papers.example/Grade%2012%20Server/Afrikaans/", "https://papers.example/Grade%2012%20Server/Agricultural%20Management%20Practices/", "https://papers.example/Grade%2012%20Server/Agricultural%20Sciences/", "https://papers.example/Grade%2012%20Server/Agricultural%20Technology/", "https://papers.example/1.IEB/Grade%2012/ARABIC/", "https://papers.example/Grade%2012%20Server/Business%20Studies/", "https://papers.example/Grade%2012%20Server/Civil%20Technology/", "https://papers.example/Grade%2012%20Server/Computer%20Application%20Technology/", "https://papers.example/Grade%2012%20Server/Consumer%20Studies/", "https://papers.example/Grade%2012%20Server/Dance%20Studies/", "https://papers.example/Grade%2012%20Server/Design/", "https://papers.example/Grade%2012%20Server/Dramatic%20Arts/", "https://papers.example/Grade%2012%20Server/Economics/", "https://papers.example/Grade%2012%20Server/Electrical%20Technology/", "https://papers.example/Grade%2012%20Server/Engineering%20Graphics%20%26%20Design/", "https://papers.example/Grade%2012%20Server/English/", "https://papers.example/1.IEB/Grade%2012/FRENCH/", "https://papers.example/Grade%2012%20Server/Geography/", "https://papers.example/Grade%2012%20Server/German/", "https://papers.example/Grade%2012%20Server/History/", "https://papers.example/Grade%2012%20Server/Hospitality/", "https://papers.example/Grade%2012%20Server/Information%20Technology/", "https://papers.example/Grade%2012%20Server/IsiNdebele/", "https://papers.example/Grade%2012%20Server/IsiXhosa/", "https://papers.example/Grade%2012%20Server/IsiZulu/", "https://papers.example/Grade%2012%20Server/LO/", "https://papers.example/Grade%2012%20Server/Life%20Sciences/", "https://papers.example/Grade%2012%20Server/Mathematical%20Literacy/", "https://papers.example/Grade%2012%20Server/Marine%20Sciences/", "https://papers.example/Grade%2012%20Server/Mathematics/", "https://papers.example/Grade%2012%20Server/Mechanical%20Technology/", "https://papers.example/Grade%2012%20Server/Music/", "https://papers.example/Grade%2012%20Server/Physics/", "https://papers.example/1.IEB/Grade%2012/PORTUGUESE/", "https://papers.example/Grade%2012%20Server/Religion%20Studies/", "https://papers.example/Grade%2012%20Server/SASL/", "https://papers.example/Grade%2012%20Server/Sepedi/", "https://papers.example/Grade%2012%20Server/Sesotho/", "https://papers.example/Grade%2012%20Server/Setswana/", "https://papers.example/Grade%2012%20Server/Siswati/", "https://papers.example/1.IEB/Grade%2012/SPANISH/", "https://papers.example/Grade%2012%20Server/Technical%20Mathematics/", "https://papers.example/Grade%2012%20Server/Technical%20Sciences/", "https://papers.example/Grade%2012%20Server/Tourism/", "https://papers.example/Grade%2012%20Server/Tshivenda/", "https://papers.example/Grade%2012%20Server/Visual%20Arts/", "https://papers.example/Grade%2012%20Server/Xitsonga/"};
        // Entries come in two link shapes; none is rewritten before being passed as the "gdrive"
        // extra.
        String[] googleDriveUrl = new String[]{"https://drive.google.com/open?id=1VZj4h-aciIFTJiWVVuaRsbA8jovDMB8E", "https://drive.google.com/open?id=1NBuX0VI1eKFnQDeZea5hjwW9aNynmMTE", "https://drive.google.com/open?id=1g_MuKe2FJhEjv3Oe57cZutVfI6vsFVWd", "https://drive.google.com/open?id=1H9abz92zQTAbdbFNaBrcUn-9JOshwTbb", "https://drive.google.com/open?id=1iNpVRyIRbIyIHUNlTHwyFojoPiRmQWGH", "https://drive.google.com/drive/folders/1WwSQCVWV1H2RRxxB-Bn6X0t37bsCLDt3?usp=drive_link", "https://drive.google.com/open?id=1far7sKSqTt0ABHEUpk90NWtmzye_pKZq", "https://drive.google.com/open?id=1aQViWq72VarZYe65_Ts8caFF8YEfiXml", "https://drive.google.com/open?id=1QzaRxRI9IlcHaJjJ9cNwDIt_ja4iJsiY", "https://drive.google.com/open?id=1ruAhMOy1gxB0YO-3LDLMgk_YlLg4jj_H", "https://drive.google.com/open?id=1GWRZ5l6vUj-otCy07jGzTiXPJwPGk_QN", "https://drive.google.com/open?id=1tXTXKMxYE8IyvK3r_Iv3saj2RlOdE9m0", "https://drive.google.com/open?id=1VbG4fZkwSVVFX_2xMYQVDttIlBuNeSkf", "https://drive.google.com/open?id=1Dw4Iu4rv_2a1JUa_pt7r0Wv1_Rw2uqCt", "https://drive.google.com/open?id=1u6WE8RmylrGSD3zx50xzr53hxQGye-SV", "https://drive.google.com/open?id=12r-u8mG8TyBRNc-aMQIJ8I2IWaailIg9", "https://drive.google.com/open?id=1fsvi4VRi4wAm_ksFGWN0lehcH8I6NzLZ", "https://drive.google.com/drive/folders/1hOZ7c-ZcmBoJvjzpSNpg8yNRQg3zZMIJ?usp=sharing", "https://drive.google.com/open?id=1mxATfmmC0PPu6hZSiiC7GEeyCGvNzZ6F", "https://drive.google.com/drive/folders/1Y8oJmEsI_9DYfB-VQIw2P4hRu1EbEvu_?usp=drive_link", "https://drive.google.com/open?id=1l1u4KujXSf-OBNE9GQncbfhNWGsRIUoK", "https://drive.google.com/open?id=1bO-ESlJdPjyLLvCiNMFXg3DFU75on4RB", "https://drive.google.com/open?id=1UdqNMlVN-5nRUw4dHOF-5idmC6jsdev7", "https://drive.google.com/open?id=1T2KgqlVbcK1TjiRVs6wY4R79gredA8jy", "https://drive.google.com/open?id=1IXvv1AAp17epIJoYAdz_aLs4ZU8eAyKF", "https://drive.google.com/open?id=11LUWQ2ZDO-UmgBK4PzVungO1k0D883Vc", "https://drive.google.com/open?id=1d2s9JZAjVkQEt7d0_c5Xv3V8eBX04Qts", "https://drive.google.com/open?id=164x4cJnV8zIuZIti5wlGzwuNXGzMNH4i", "https://drive.google.com/open?id=1fJM6lv_CJWEN4sw2Eb18pPsMQE7f4DeY", "https://drive.google.com/drive/folders/1Dd0RpSf2MQ6KegYEeCqSQWEDVTSwbpdt?usp=sharing", "https://drive.google.com/open?id=1cywbg_1ksMYL8h92CPYfQtdC43JEYjFy", "https://drive.google.com/open?id=1-rnEyov1fkJM3wATDxIPUn_b-69Ty2BF", "https://drive.google.com/open?id=1YKzmec33JvXCP53EsqLdJljFNu1TWeyC", "https://drive.google.com/open?id=1fdziwUqzcEEC9Fz2a-31mJ5btaP-Q_g5", "https://drive.google.com/drive/folders/132mbr_5u7Z8wJcPLIAIgaX1jG8Qagtdm?usp=sharing", "https://drive.google.com/open?id=1uleuOWR_P5U8RGWy43fdnxs6qVrYEbVg", "https://drive.google.com/open?id=13gSwysBkCHkyyJ_8Gyl5u8t9aO4ZYqTt", "https://drive.google.com/open?id=1BnJ4IRnf7D13WeMA59vPFSDMaWONgc_o", "https://drive.google.com/open?id=1bbGk5_U6KXSndiLQ5wrM_vqgDM5sqdtq", "https://drive.google.com/open?id=1kYK3Qi2qPx2lDcX6cijHxjos9_LHrTOu", "https://drive.google.com/open?id=18sxdIlgB0DNaMIYvUD_BTTZLC6T5kDc8", "https://drive.google.com/drive/folders/12cNjRO4CpRqd5sxoIvYRcjTfbtSclUEN?usp=sharing", "https://drive.google.com/open?id=1D89cGw2KhBT0knpsJGqD13-fMlje8YWA", "https://drive.google.com/drive/folders/1kuIbMjXCypmWjejPgwXhYlGW_pwEyi4-?usp=sharing", "https://drive.google.com/open?id=1BbFgtUAaTqaxGfUHtVdpea3KdLhBVcQi", "https://drive.google.com/open?id=19N6GQJOs7jfzHIl-_480BGYBiSsHu91q", "https://drive.google.com/open?id=1KCWi_HzEm_0na70WpA2LJ7FVRMJfVNyw", "https://drive.google.com/open?id=1eniofJTO9u7XQUIkWK7ZZC4dvhBzrFTq"};

        // Items are added in array order, and that list is what the adapter receives.
        this.paperItems = new ArrayList<>();
        for (int i = 0; i < subjects.length; i++) {
            PaperItem paperItem = new PaperItem(subjects[i], endPointUrl[i], googleDriveUrl[i]);
            paperItems.add(paperItem);
        }

        adapter = new PaperAdapter(this, paperItems);
        // Once set, the adapter supplies both the rows and the lookup openPaper uses.
        this.binding.listView.setAdapter(adapter);
        this.binding.listView.setClickable(true);
        this.binding.listView.setOnItemClickListener(this::onPaperClicked);

        // Looked up by id in the content view set above; selecting papers before attaching the
        // listener keeps this first selection from reaching onNavItemSelected.
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav);
        bottomNavigationView.setVisibility(View.VISIBLE);
        bottomNavigationView.setSelectedItemId(R.id.papers);
        bottomNavigationView.setOnItemSelectedListener(this::onNavItemSelected);

        // Each text change filters the adapter; Android's Filter does the matching on a worker
        // thread, so the list can update slightly after a keystroke.
        EditText editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is assigned above before this watcher is added, so the check only
                // matters if that order changes.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Applied last in onCreate. If the stored mode differs from the current one, AppCompat may
        // recreate the activity, and onCreate then runs again.
        boolean isNightModeOn = isNightModeOn();
        setNightMode(isNightModeOn);

    }

}
