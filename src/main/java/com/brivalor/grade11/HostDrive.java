package com.brivalor.grade11;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Home of Drive mode: the bottom navigation leads to the papers and the guides, and a button to
 * the disclaimer.
 */
public class HostDrive extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        findViewById(R.id.disclaimer).setOnClickListener(v -> startActivity(new Intent(this, Disclaimer.class)));

        BottomNavigationView navigation = findViewById(R.id.nav);
        // Set before the listener is attached, so preselecting home does not run
        // onNavItemSelected.
        navigation.setSelectedItemId(R.id.home);
        navigation.setOnItemSelectedListener(this::onNavItemSelected);
    }

    /**
     * Package-private hooks that HostServer overrides to send the tabs to its own screens.
     */
    Class<?> papersScreen() {
        return National.class;
    }

    Class<?> guidesScreen() {
        return StudyGuides.class;
    }

    /**
     * Leaving for another tab finishes this screen, as the other tabs do.
     */
    private boolean onNavItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.home) {
            // The home tab is already shown; nothing starts and nothing finishes.
            return true;
        }
        Class<?> screen = id == R.id.papers ? papersScreen() : id == R.id.guides ? guidesScreen() : null;
        if (screen == null) {
            // Unknown ids return false, so the tab is not selected and the screen stays.
            return false;
        }
        startActivity(new Intent(this, screen));
        finish();
        return true;
    }
}
