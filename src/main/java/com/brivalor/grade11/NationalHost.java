/*
 * Shows a searchable list of 48 exam-paper subjects and opens the chosen one in HostServerWebview,
 * passing its name, server URL and Drive link as extras. onCreate builds three parallel arrays
 * into PaperItem objects and hands them to a PaperAdapter bound to the list view. It then filters
 * that adapter as the search text changes. A list click goes through showAdThen and then openItem,
 * which checks connectivity first and sends the user to NoInternet when offline. The bottom
 * navigation swaps to other hosts and finishes this one, and back press asks before ending the
 * process.
 */
package com.brivalor.grade11;

import android.app.AlertDialog;
import android.content.Context;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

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

public class NationalHost extends BaseActivity
{
	/**
	 * Created once in onCreate and used by openItem and the search watcher; it is null until then,
	 * hence the guard in onTextChanged.
	 */
	private PaperAdapter adapter;
	/**
	 * Backing list of the 48 PaperItem rows, filled in array order before the adapter is built.
	 */
	private ArrayList<PaperItem> items;
	/**
	 * Supplies the root view for setContentView and the list view; assigned in onCreate before
	 * either is used.
	 */
	NationalBinding binding;
	
	/**
	 * Must be set before startReviewFlow runs, since that method calls requestReviewFlow on it.
	 */
	ReviewManager reviewManager;
    ReviewInfo reviewInfo;
    
    /**
     * The review info is stored in reviewInfo only when the first task succeeds. The failure
     * and completion callbacks do nothing, so a failed request leaves reviewInfo null.
     */
    private void startReviewFlow() {
		// The request is asynchronous, so the listeners below run later, after this method has
		// returned.
		Task<ReviewInfo> task = reviewManager.requestReviewFlow();
		task.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {

				@Override
				public void onComplete(Task<ReviewInfo> requestTask) {
					if (requestTask.isSuccessful()) {
						reviewInfo = requestTask.getResult();
						// Shows the review flow over this activity with the info just received;
						// both listeners on the launch task are empty, so nothing in this class
						// depends on whether a review was actually shown.
						reviewManager.launchReviewFlow(NationalHost.this, reviewInfo)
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

			}).addOnFailureListener(new OnFailureListener() {

				@Override
				public void onFailure(Exception exception) {}
				});
    }
    
    /**
     * Applies the mode app-wide and stores the same flag; true selects MODE_NIGHT_YES and false
     * MODE_NIGHT_NO, overriding the system setting. A caller passing the stored value just writes
     * it back unchanged.
     */
    private void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            saveNightMode(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            saveNightMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
    
    /**
     * Returns true only when there is an active network that is connected or connecting; with no
     * active network getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isNetworkAvailable(){
		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		if(network != null && network.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the flag that ServerChoiceActivity also uses, through the same file and key; with
	 * nothing stored yet it returns false, so a first run starts in light mode.
	 */
	private boolean isNightModeEnabled() {
        SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        return preferences.getBoolean("night_mode_enabled", false);
    }
    
    /**
     * Maps the tapped item: guides opens StudyGuidesHost and home opens HostDrive, each then
     * finishing this screen. Papers starts nothing and returns true because this screen is already
     * it. Any other id returns false, so the view does not mark it selected.
     */
    private boolean onNavItemSelected(MenuItem menuItem) {
        Intent intent;
        int id = menuItem.getItemId();
        if (id == R.id.guides) {
            intent = new Intent(this, StudyGuidesHost.class);
        } else {
            if (id != R.id.home) {
                return id == R.id.papers;
            }
            intent = new Intent(this, HostDrive.class);
        }
        startActivity(intent);
        // Removes this screen from the back stack, so pressing back in the new host does not
        // return here.
        finish();
        return true;
    }

    /**
     * Opens the paper at a list position only when online; offline it starts NoInternet, shows a
     * long toast and returns without touching the position.
     */
    private void openItem(int position) {
        if (!isNetworkAvailable()) {
			Intent intent = new Intent(getApplicationContext(), NoInternet.class);
            startActivity(intent);
			Toast.makeText(getApplicationContext(), "Switch ON Mobile data or WiFi", Toast.LENGTH_LONG).show();
            return;
        }
		// Looked up through the adapter rather than the items list, because the position comes
		// from the list view that the adapter feeds.
		PaperItem item = adapter.getItem(position);
		Intent intent = new Intent(getApplicationContext(), HostServerWebview.class);
		// The extra keys are plain strings, so any screen reading them must use the same three
		// names: name, server and gdrive.
		intent.putExtra("name", item.getName());
		intent.putExtra("server", item.getServerUrl());
		intent.putExtra("gdrive", item.getDriveUrl());
		startActivity(intent);
    }

    /**
     * position is captured by the lambda, so the paper opened is the one clicked even though
     * openItem runs only when showAdThen invokes the callback.
     */
    private void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        showAdThen(() -> openItem(position));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private void saveNightMode(boolean isNightMode) {
        SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        preferences.edit().putBoolean("night_mode_enabled", isNightMode).apply();
    }
    
    /**
     * Order matters here: the layout is set before any findViewById call, the nav selection is
     * made before its listener is attached, and the adapter is created only after the three arrays
     * are built.
     */
    @Override
    protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// call exit dialog
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        
			// The callback is constructed enabled, so it takes over every back press on this
			// screen and shows the dialog instead of closing it.
			@Override
			public void handleOnBackPressed() {
				new AlertDialog.Builder(NationalHost.this)
					.setTitle("E X I T ?")
					.setMessage("Do You Want To Exit?")
					.setPositiveButton("Yes", (dialog, which) -> exitApp(dialog, which))				
					.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which))				
					.show();
			}
				
			// Sends the task to the background and then ends this process, so lifecycle callbacks
			// such as onDestroy are not guaranteed to run.
			private void exitApp(DialogInterface d, int which) {
				moveTaskToBack(true);
				Process.killProcess(Process.myPid());
				System.exit(1);
			}
			
			private void dismissDialog(DialogInterface d, int which) {
				d.dismiss();
			}
			
		};
		// Tied to this activity's lifecycle, so the dispatcher drops the callback once the
		// activity is destroyed.
		getOnBackPressedDispatcher().addCallback(this, callback);
        // Inflate the layout and set it to the activity
        binding = NationalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The year comes from the device clock at creation, so the title reads "National Exam
        // Papers " followed by that four-digit year and does not change while the screen stays
        // open.
        String currentYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        String title = "National Exam Papers " + currentYear;
        setTitle(title);

        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        // Runs on every call of onCreate, so each new instance of this screen requests the review
        // flow again.
        startReviewFlow();
        
        initAds();
        
        BottomNavigationView navigationView = findViewById(R.id.nav);
        navigationView.setVisibility(View.VISIBLE);
        
        // Set the initial selected item in the Bottom Navigation View
        navigationView.setSelectedItemId(R.id.papers);
        
        // Attached after setSelectedItemId, so the initial selection does not pass through
        // onNavItemSelected and cannot start another screen.
        navigationView.setOnItemSelectedListener(this::onNavItemSelected);
        
        EditText editText = findViewById(R.id.editText);
        
        editText.addTextChangedListener(
            new TextWatcher() {
            
                @Override
				public void afterTextChanged(Editable editable)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// adapter is assigned only further down in onCreate; the guard keeps an early
					// text change from dereferencing null.
					if (adapter != null) {
						// Each call passes the whole current text, not just the change, so the
						// filter always sees the complete query.
						adapter.getFilter().filter(s);
}
				}
            
        });
        
        // do not change order
        String[] names = new String[]{
			"Accounting - RSA",
			"Afrikaans - RSA",
			"Agricultural Management Practices - RSA",
			"Agricultural Sciences - RSA",
			"Agricultural Technology - RSA",
			"Arabic - RSA",
			"Business Studies - RSA",
			"Civil Technology - RSA",
			"Computer Applications Technology - RSA",
			"Consumer Studies - RSA",
			"Dance Studies - RSA",
			"Design - RSA",
			"Dramatic Arts - RSA",
			"Economics - RSA",
			"Electrical Technology - RSA",
			"Engineering Graphic & Design - RSA",
			"English - RSA",
			"French - RSA",
			"Geography - RSA",
			"German - RSA",
			"History - RSA",
			"Hospitality Studies - RSA",
			"Information Technology - RSA",
			"IsiNdebele - RSA",
			"IsiXhosa - RSA",
			"IsiZulu - RSA",
			"Life Orientation - RSA",
			"Life Sciences - RSA",
			"Mathematical Literacy - RSA",
			"Marine Sciences - RSA",
			"Mathematics - RSA",
			"Mechanical Technology - RSA",
			"Music - RSA",
			"Physics - RSA",
			"Portuguese - RSA",
			"Religion Studies - RSA",
			"SASL - RSA",
			"Sepedi - RSA",
			"Sesotho - RSA",
			"Setswana - RSA",
			"Siswati - RSA",
			"Spanish - RSA",
			"Technical Mathematics - RSA",
			"Technical Sciences - RSA",
			"Tourism - RSA",
			"Tshivenda - RSA",
			"Visual Arts - RSA",
			"Xitsonga - RSA",
        };

        // servers, names and gdrive are parallel: index x in each belongs to the same subject,
        // e.g. index 0 pairs "Accounting - RSA" with the first server URL and the first Drive
        // link. An entry inserted or removed in one array must be mirrored at the same position in
        // the other two.
        String[] servers = new String[]{
			"https://papers.example/Grade%2012%20Server/Accounting/",
			"https://papers.example/Grade%2012%20Server/Afrikaans/",
			"https://papers.example/Grade%2012%20Server/Agricultural%20Management%20Practices/",
			"https://papers.example/Grade%2012%20Server/Agricultural%20Sciences/",
			"https://papers.example/Grade%2012%20Server/Agricultural%20Technology/",
			"https://papers.example/1.IEB/Grade%2012/ARABIC/",
			"https://papers.example/Grade%2012%20Server/Business%20Studies/",
			"https://papers.example/Grade%2012%20Server/Civil%20Technology/",
			"https://papers.example/Grade%2012%20Server/Computer%20Application%20Technology/",
			"https://papers.example/Grade%2012%20Server/Consumer%20Studies/",
			"https://papers.example/Grade%2012%20Server/Dance%20Studies/",
			"https://papers.example/Grade%2012%20Server/Design/",
			"https://papers.example/Grade%2012%20Server/Dramatic%20Arts/",
			"https://papers.example/Grade%2012%20Server/Economics/",
			"https://papers.example/Grade%2012%20Server/Electrical%20Technology/",
			"https://papers.example/Grade%2012%20Server/Engineering%20Graphics%20%26%20Design/",
			"https://papers.example/Grade%2012%20Server/English/",
			"https://papers.example/1.IEB/Grade%2012/FRENCH/",
			"https://papers.example/Grade%2012%20Server/Geography/",
			"https://papers.example/Grade%2012%20Server/German/",
			"https://papers.example/Grade%2012%20Server/History/",
			"https://papers.example/Grade%2012%20Server/Hospitality/",
			"https://papers.example/Grade%2012%20Server/Information%20Technology/",
			"https://papers.example/Grade%2012%20Server/IsiNdebele/",
			"https://papers.example/Grade%2012%20Server/IsiXhosa/",
			"https://papers.example/Grade%2012%20Server/IsiZulu/",
			"https://papers.example/Grade%2012%20Server/LO/",
			"https://papers.example/Grade%2012%20Server/Life%20Sciences/",
			"https://papers.example/Grade%2012%20Server/Mathematical%20Literacy/",
			"https://papers.example/Grade%2012%20Server/Marine%20Sciences/",
			"https://papers.example/Grade%2012%20Server/Mathematics/",
			"https://papers.example/Grade%2012%20Server/Mechanical%20Technology/",
			"https://papers.example/Grade%2012%20Server/Music/",
			"https://papers.example/Grade%2012%20Server/Physics/",
			"https://papers.example/1.IEB/Grade%2012/PORTUGUESE/",
			"https://papers.example/Grade%2012%20Server/Religion%20Studies/",
			"https://papers.example/Grade%2012%20Server/SASL/",
			"https://papers.example/Grade%2012%20Server/Sepedi/",
			"https://papers.example/Grade%2012%20Server/Sesotho/",
			"https://papers.example/Grade%2012%20Server/Setswana/",
			"https://papers.example/Grade%2012%20Server/Siswati/",
			"https://papers.example/1.IEB/Grade%2012/SPANISH/",
			"https://papers.example/Grade%2012%20Server/Technical%20Mathematics/",
			"https://papers.example/Grade%2012%20Server/Technical%20Sciences/",
			"https://papers.example/Grade%2012%20Server/Tourism/",
			"https://papers.example/Grade%2012%20Server/Tshivenda/",
			"https://papers.example/Grade%2012%20Server/Visual%20Arts/",
			"https://papers.example/Grade%2012%20Server/Xitsonga/"
        };

        // Entries mix single-id open links and folder links; they are stored and passed on as
        // given.
        String[] gdrive = new String[]{
			"https://drive.google.com/open?id=1VZj4h-aciIFTJiWVVuaRsbA8jovDMB8E",
			"https://drive.google.com/open?id=1NBuX0VI1eKFnQDeZea5hjwW9aNynmMTE",
			"https://drive.google.com/open?id=1g_MuKe2FJhEjv3Oe57cZutVfI6vsFVWd",
			"https://drive.google.com/open?id=1H9abz92zQTAbdbFNaBrcUn-9JOshwTbb",
			"https://drive.google.com/open?id=1iNpVRyIRbIyIHUNlTHwyFojoPiRmQWGH",
			"https://drive.google.com/drive/folders/1WwSQCVWV1H2RRxxB-Bn6X0t37bsCLDt3?usp=drive_link",
			"https://drive.google.com/open?id=1far7sKSqTt0ABHEUpk90NWtmzye_pKZq",
			"https://drive.google.com/open?id=1aQViWq72VarZYe65_Ts8caFF8YEfiXml",
			"https://drive.google.com/open?id=1QzaRxRI9IlcHaJjJ9cNwDIt_ja4iJsiY",
			"https://drive.google.com/open?id=1ruAhMOy1gxB0YO-3LDLMgk_YlLg4jj_H",
			"https://drive.google.com/open?id=1GWRZ5l6vUj-otCy07jGzTiXPJwPGk_QN",
			"https://drive.google.com/open?id=1tXTXKMxYE8IyvK3r_Iv3saj2RlOdE9m0",
			"https://drive.google.com/open?id=1VbG4fZkwSVVFX_2xMYQVDttIlBuNeSkf",
			"https://drive.google.com/open?id=1Dw4Iu4rv_2a1JUa_pt7r0Wv1_Rw2uqCt",
			"https://drive.google.com/open?id=1u6WE8RmylrGSD3zx50xzr53hxQGye-SV",
			"https://drive.google.com/open?id=12r-u8mG8TyBRNc-aMQIJ8I2IWaailIg9",
			"https://drive.google.com/open?id=1fsvi4VRi4wAm_ksFGWN0lehcH8I6NzLZ",
			"https://drive.google.com/drive/folders/1hOZ7c-ZcmBoJvjzpSNpg8yNRQg3zZMIJ?usp=sharing",
			"https://drive.google.com/open?id=1mxATfmmC0PPu6hZSiiC7GEeyCGvNzZ6F",
			"https://drive.google.com/drive/folders/1Y8oJmEsI_9DYfB-VQIw2P4hRu1EbEvu_?usp=drive_link",
			"https://drive.google.com/open?id=1l1u4KujXSf-OBNE9GQncbfhNWGsRIUoK",
			"https://drive.google.com/open?id=1bO-ESlJdPjyLLvCiNMFXg3DFU75on4RB",
			"https://drive.google.com/open?id=1UdqNMlVN-5nRUw4dHOF-5idmC6jsdev7",
			"https://drive.google.com/open?id=1T2KgqlVbcK1TjiRVs6wY4R79gredA8jy",
			"https://drive.google.com/open?id=1IXvv1AAp17epIJoYAdz_aLs4ZU8eAyKF",
			"https://drive.google.com/open?id=11LUWQ2ZDO-UmgBK4PzVungO1k0D883Vc",
			"https://drive.google.com/open?id=1d2s9JZAjVkQEt7d0_c5Xv3V8eBX04Qts",
			"https://drive.google.com/open?id=164x4cJnV8zIuZIti5wlGzwuNXGzMNH4i",
			"https://drive.google.com/open?id=1fJM6lv_CJWEN4sw2Eb18pPsMQE7f4DeY",
			"https://drive.google.com/drive/folders/1Dd0RpSf2MQ6KegYEeCqSQWEDVTSwbpdt?usp=sharing",
			"https://drive.google.com/open?id=1cywbg_1ksMYL8h92CPYfQtdC43JEYjFy",
			"https://drive.google.com/open?id=1-rnEyov1fkJM3wATDxIPUn_b-69Ty2BF",
			"https://drive.google.com/open?id=1YKzmec33JvXCP53EsqLdJljFNu1TWeyC",
			"https://drive.google.com/open?id=1fdziwUqzcEEC9Fz2a-31mJ5btaP-Q_g5",
			"https://drive.google.com/drive/folders/132mbr_5u7Z8wJcPLIAIgaX1jG8Qagtdm?usp=sharing",
			"https://drive.google.com/open?id=1uleuOWR_P5U8RGWy43fdnxs6qVrYEbVg",
			"https://drive.google.com/open?id=13gSwysBkCHkyyJ_8Gyl5u8t9aO4ZYqTt",
			"https://drive.google.com/open?id=1BnJ4IRnf7D13WeMA59vPFSDMaWONgc_o",
			"https://drive.google.com/open?id=1bbGk5_U6KXSndiLQ5wrM_vqgDM5sqdtq",
			"https://drive.google.com/open?id=1kYK3Qi2qPx2lDcX6cijHxjos9_LHrTOu",
			"https://drive.google.com/open?id=18sxdIlgB0DNaMIYvUD_BTTZLC6T5kDc8",
			"https://drive.google.com/drive/folders/12cNjRO4CpRqd5sxoIvYRcjTfbtSclUEN?usp=sharing",
			"https://drive.google.com/open?id=1D89cGw2KhBT0knpsJGqD13-fMlje8YWA",
			"https://drive.google.com/drive/folders/1kuIbMjXCypmWjejPgwXhYlGW_pwEyi4-?usp=sharing",
			"https://drive.google.com/open?id=1BbFgtUAaTqaxGfUHtVdpea3KdLhBVcQi",
			"https://drive.google.com/open?id=19N6GQJOs7jfzHIl-_480BGYBiSsHu91q",
			"https://drive.google.com/open?id=1KCWi_HzEm_0na70WpA2LJ7FVRMJfVNyw",
			"https://drive.google.com/open?id=1eniofJTO9u7XQUIkWK7ZZC4dvhBzrFTq"
        };
        
        items = new ArrayList<>();
        // The bound 48 equals the length of each array. A shorter array would throw
        // ArrayIndexOutOfBoundsException and entries past 48 would be ignored, so the bound must
        // change with the arrays.
        for (int x = 0; x < 48; x++) {
            PaperItem item = new PaperItem(names[x], servers[x], gdrive[x]);
            items.add(item);
        }
        // Built only after items is filled; from this point the null guard in the search watcher
        // passes.
        adapter = new PaperAdapter(this, items);
        binding.listView.setAdapter(adapter);
        binding.listView.setClickable(true);
        // Clicks route to onItemClick, which defers opening to showAdThen.
        binding.listView.setOnItemClickListener(this::onItemClick);
        // Pass the night mode preference to the custom method
        setNightMode(isNightModeEnabled());
    }
}
