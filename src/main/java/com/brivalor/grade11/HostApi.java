/*
 * Fetches a JSON array of names on a worker thread and shows them as a filterable list once back
 * on the main thread. onCreate starts ad loading, checks the network, wires the search box to the
 * adapter's filter and starts the load. showList then installs the adapter and the row clicks. A
 * click passes the ad gate of showAdThen before openItem starts HostServerWebview with the row's
 * name and URL.
 */
package com.brivalor.grade11;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import common.BaseActivity;
import common.PaperAdapter;
import common.PaperItem;

import databinding.NationalBinding;

/**
 * Lists what the API at the "serverURL" extra names: a JSON array of entry names. Each row shows
 * a name followed by the "append" extra and opens baseUrl + name + appendChild in
 * HostServerWebview.
 */
public class HostApi extends BaseActivity {
    NationalBinding binding;
    private PaperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NationalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initAds();

        // Without a connection the load never starts, so this screen has no list behind the
        // NoInternet screen.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(getApplicationContext(), NoInternet.class));
            Toast.makeText(getApplicationContext(), "Switch ON Mobile data or WiFi", Toast.LENGTH_LONG).show();
            return;
        }

        EditText editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after the list has loaded, so text typed before then is
                // not applied to the list.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Intent intent = getIntent();
        String serverUrl = intent.getStringExtra("serverURL");
        String baseUrl = intent.getStringExtra("baseUrl");
        String append = intent.getStringExtra("append");
        String appendChild = intent.getStringExtra("appendChild");
        // Android refuses network access on the main thread, so the load runs on a new thread.
        new Thread(() -> loadList(serverUrl, baseUrl, append, appendChild)).start();
    }

    /**
     * Runs off the main thread; the list or the failure toast is shown on it.
     */
    private void loadList(String serverUrl, String baseUrl, String append, String appendChild) {
        try {
            JSONArray names = new JSONArray(fetch(serverUrl));
            List<PaperItem> items = new ArrayList<>();
            for (int i = 0; i < names.length(); i++) {
                String name = names.getString(i);
                // For the name "Maths P1", an append of " - GP", a baseUrl B and an appendChild C,
                // the row shows "Maths P1 - GP" and opens B + "Maths P1" + C.
                items.add(new PaperItem(name + append, baseUrl + name + appendChild, null));
            }
            // Views may only be touched on the main thread, so the items are handed back there.
            runOnUiThread(() -> showList(items));
        } catch (IOException | JSONException e) {
            // A failed request, an error status, a malformed or null URL, or a body that is not a
            // JSON array all end in this one toast.
            runOnUiThread(() -> Toast.makeText(this, "Could not load the list", Toast.LENGTH_LONG).show());
        }
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream input = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads 4096-byte chunks until the stream returns -1. Decoding waits until every byte
            // is in, so a UTF-8 character split across two chunks stays whole.
            while ((read = input.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString(StandardCharsets.UTF_8.name());
        } finally {
            // Runs whether the read succeeded or threw, so the connection is released either way.
            connection.disconnect();
        }
    }

    private void showList(List<PaperItem> items) {
        adapter = new PaperAdapter(this, items);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions count in the filtered list, so the item is taken from the adapter and not
            // from the loaded list.
            PaperItem item = adapter.getItem(position);
            showAdThen(() -> openItem(item));
        });
    }

    private void openItem(PaperItem item) {
        Intent intent = new Intent(getApplicationContext(), HostServerWebview.class);
        intent.putExtra("name", item.getName());
        intent.putExtra("server", item.getServerUrl());
        startActivity(intent);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no default network the call gives null, which counts as offline.
        return network != null && network.isConnectedOrConnecting();
    }
}
