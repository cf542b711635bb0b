/*
 * Screen that shows the disclaimer layout. Tapping its floating button opens the privacy policy
 * page inside HostDriveWebview.
 */
package com.brivalor.grade11;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class Disclaimer extends androidx.appcompat.app.AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer);

        ExtendedFloatingActionButton fabLink = findViewById(R.id.fab_link);
        fabLink.setOnClickListener(v -> openPrivacyPolicy(v));

    }

    private void openPrivacyPolicy(View viewArg) {
        Intent intent = new Intent(this, HostDriveWebview.class);
        // HostDriveWebview reads the "gdrive" extra in onCreate and loads it as the starting page.
        intent.putExtra("gdrive", "https://exam-archive.example/Privacy.html");
        startActivity(intent);
    }

}
