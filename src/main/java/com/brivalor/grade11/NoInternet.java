package com.brivalor.grade11;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the user that there is no internet connection.
 */
public class NoInternet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a layout and nothing else; back returns to the screen that started it.
        setContentView(R.layout.no_internet);
    }
}
