/*
 * Lets the user pick a paper source once and remembers the choice. Each of three sources has a
 * button and a layout that run the same code. That code saves three flags in the "UserChoice"
 * preferences, with exactly one true, and opens HostDrive, HostServer or HostApi. On later
 * launches onCreate reads those flags and, if any is true, forwards to the matching screen and
 * finishes. It also applies the shared night-mode flag, asks for notification permission on
 * Android 13 and up, and turns back presses into an exit dialog.
 */
package com.brivalor.grade11;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ServerChoiceActivity extends AppCompatActivity
{
	Button gdriveButton, serverButton, apiButton;
	LinearLayout gdriveLayout, serverLayout, apiLayout;
	/**
	 * Assigned in onCreate before any click listener is attached, which saveUserChoice relies on.
	 */
	SharedPreferences prefs;
	
	/**
	 * Applies the mode app-wide and writes the same flag back to "night_mode_prefs", the file
	 * NationalHost also reads.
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
    
    private boolean isNightModeEnabled() {
        SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        return preferences.getBoolean("night_mode_enabled", false);
    }
    
    /**
     * Each source's button and layout handlers are identical, so a change to one must be copied to
     * its twin.
     */
    private void onGdriveClick(View v) {
		saveUserChoice(true, false, false);
		Intent drive = new Intent(getApplicationContext(), HostDrive.class);
		startActivity(drive);
	}

	private void onServerClick(View v) {
		saveUserChoice(false, true, false);
		Intent server = new Intent(getApplicationContext(), HostServer.class);
		startActivity(server);
	}

	private void onGdriveLayoutClick(View v) {
		saveUserChoice(true, false, false);
		Intent drive = new Intent(getApplicationContext(), HostDrive.class);
		startActivity(drive);
	}

	private void onServerLayoutClick(View v) {
		saveUserChoice(false, true, false);
		Intent server = new Intent(getApplicationContext(), HostServer.class);
		startActivity(server);
	}

	/**
	 * The four API extras are repeated verbatim in onApiLayoutClick and in the stored-choice
	 * branch of onCreate. All three copies must stay equal for HostApi to get the same values
	 * whichever path starts it; appendChild is sent as an empty string.
	 */
	private void onApiClick(View v) {
		saveUserChoice(false, false, true);
		Intent api = new Intent(getApplicationContext(), HostApi.class);
		
		api.putExtra("serverURL", "https://api.example/API-School/FS-Gr11.php");
		api.putExtra("baseUrl", "https://papers.example/7.Free State/Gr11/");
		api.putExtra("append", " - FS");
		api.putExtra("appendChild", "");
		
		startActivity(api);
	}
	
	private void onApiLayoutClick(View v) {
		saveUserChoice(false, false, true);
		Intent api = new Intent(getApplicationContext(), HostApi.class);
		
		// api
		api.putExtra("serverURL", "https://api.example/API-School/FS-Gr11.php");
		api.putExtra("baseUrl", "https://papers.example/7.Free State/Gr11/");
		api.putExtra("append", " - FS");
		api.putExtra("appendChild", "");
		
		startActivity(api);
	}
	
	/**
	 * Writes all three flags in one apply(), so exactly one is true after any click. The API flag
	 * key is spelled "ApiSelected" and must match the read in onCreate.
	 */
	private void saveUserChoice(boolean gdrive, boolean server, boolean api) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gdriveSelected", gdrive);
		editor.putBoolean("serverSelected", server);
		editor.putBoolean("ApiSelected", api);
		editor.apply();
	}
    
    private void saveNightMode(boolean isNightMode) {
        SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        preferences.edit().putBoolean("night_mode_enabled", isNightMode).apply();
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.server_choice);
        
        // Pass the night mode preference to the custom method
        setNightMode(isNightModeEnabled());
        
        // call exit dialog
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        
			@Override
			public void handleOnBackPressed() {
				new AlertDialog.Builder(ServerChoiceActivity.this)
					.setTitle("E X I T ?")
					.setMessage("Do You Want To Exit?")
					.setPositiveButton("Yes", (dialog, which) -> exitApp(dialog, which))				
					.setNegativeButton("No", (dialog, which) -> dismissDialog(dialog, which))				
					.show();
			}
				
			private void exitApp(DialogInterface d, int which) {
				moveTaskToBack(true);
				Process.killProcess(Process.myPid());
				System.exit(1);
			}
			
			private void dismissDialog(DialogInterface d, int which) {
				d.dismiss();
			}
			
		};
		// Tied to this activity's lifecycle, so the dialog callback is dropped when the screen is
		// destroyed.
		getOnBackPressedDispatcher().addCallback(this, callback);
        
        ConstraintLayout constraintLayout = findViewById(R.id.mainLayout);
        
        //ask for notification permission
		if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED))
		{
			// Only requested on API 33 and up when not yet granted; older versions have no runtime
			// prompt for notifications.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
		}
		
        // Looked up inside mainLayout; each of the six views must exist there or the
        // setOnClickListener calls below throw NullPointerException.
        gdriveButton = constraintLayout.findViewById(R.id.gdrive);
        serverButton = constraintLayout.findViewById(R.id.server);
        apiButton = constraintLayout.findViewById(R.id.api);
        gdriveLayout = constraintLayout.findViewById(R.id.gdriveLayout);
        serverLayout = constraintLayout.findViewById(R.id.serverLayout);
        apiLayout = constraintLayout.findViewById(R.id.apiLayout);
        
        prefs = getSharedPreferences("UserChoice", MODE_PRIVATE);
		// All three flags default to false, so a first launch finds no choice and shows the
		// chooser.
		boolean gdriveSelected = prefs.getBoolean("gdriveSelected", false);
		boolean serverSelected = prefs.getBoolean("serverSelected", false);
		boolean apiSelected = prefs.getBoolean("ApiSelected", false);

		// Load the user's previous choice
		if (gdriveSelected || serverSelected || apiSelected) {
			Intent intent;
			// Drive wins over server and server over API if more than one flag is true; with all
			// three false this block is skipped entirely.
			if (gdriveSelected) {
				// Launch HostDrive activity
				intent = new Intent(getApplicationContext(), HostDrive.class);
			} else if (serverSelected) {
				// Launch HostServer activity
				intent = new Intent(getApplicationContext(), HostServer.class);
			} else {
				// Launch HostApi activity
				intent = new Intent(getApplicationContext(), HostApi.class);
		
				intent.putExtra("serverURL", "https://api.example/API-School/FS-Gr11.php");
				intent.putExtra("baseUrl", "https://papers.example/7.Free State/Gr11/");
				intent.putExtra("append", " - FS");
				intent.putExtra("appendChild", "");
			}

			startActivity(intent);
			// finish() does not end onCreate, so the click listeners below are still attached to
			// this closing screen.
			finish(); // Close the current activity
		}
        
        // set click listeners
        gdriveButton.setOnClickListener(this::onGdriveClick);
        serverButton.setOnClickListener(this::onServerClick);
        gdriveLayout.setOnClickListener(this::onGdriveLayoutClick);
		serverLayout.setOnClickListener(this::onServerLayoutClick);
		apiButton.setOnClickListener(this::onApiClick);
		apiLayout.setOnClickListener(this::onApiLayoutClick);
    }
}
