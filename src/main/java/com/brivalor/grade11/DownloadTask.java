/*
 * In-app download that showAdThen runs on Android R and later. onAdCompleted shows a progress
 * dialog, then a single-thread executor calls fetchFileBytes off the main thread. A main-looper
 * Handler posts the bytes back to onDownloadBytes, which writes them with saveFileToDownloads. On
 * success the dialog shows the file name and a notification is posted; otherwise a toast and
 * failure text appear. The dialog's views are never stored in fields: they are passed as arguments
 * through every step.
 */
package com.brivalor.grade11;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.AdCompletionListener;

class DownloadTask implements AdCompletionListener {
    final HostDriveWebview webview;
    final String url;
    final String fileName;
    final String mimeType;
    /**
     * Title built by showDownloadDialog with each %20 turned into a dash. It is used only in the
     * notification text, while fileName names the saved file.
     */
    final String displayName;

    DownloadTask(HostDriveWebview webviewArg, String urlArg, String fileNameArg, String mimeTypeArg, String nameArg) {
        webview = webviewArg;
        url = urlArg;
        fileName = fileNameArg;
        mimeType = mimeTypeArg;
        displayName = nameArg;
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * A null array, which fetchFileBytes returns after an IOException, takes the failure branch
     * without attempting a save.
     */
    private void onDownloadBytes(byte[] bytes, String fileName, String mimeType, TextView downloadText, TextView downloadedFile, String title) {
        // This is called on the main thread after the fetch finishes; a failed save fails the
        // download.
        if (bytes != null && webview.saveFileToDownloads(webview, bytes, fileName, mimeType)) {
            // Download completed successfully
            downloadText.setText("Download Completed!\n");
            downloadedFile.setText(fileName);

            // Show a notification to the user
            NotificationManager notificationManager = (NotificationManager) webview.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels only exist from Android O onward, and the builder below posts
            // to this same "default" channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "Channel name";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("default", channelName, importance);
                channel.setDescription("Channel description");
                notificationManager.createNotificationChannel(channel);
            }
            Notification notification = new NotificationCompat.Builder(webview.getApplicationContext(), "default")
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle("Download Complete")
                    .setContentText(title + " has been downloaded.")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build();
            // Because the id is fixed at 1, each completed download replaces the previous
            // completion notification instead of adding another.
            notificationManager.notify(1, notification);
        } else {
            // Error occurred during download
            Toast.makeText(webview, "Download Failed", Toast.LENGTH_LONG).show();
            downloadText.setText("Download Failed!!!\n");
        }
    }

    /**
     * Runs on the executor thread. fetchFileBytes blocks until the whole file is in memory, and
     * the result is then posted so that onDownloadBytes touches views only on the main thread.
     */
    private void downloadAndPost(String urlArg, ProgressBar progressBarArg, TextView progressTextArg, Dialog dialogArg, Handler handlerArg, String fileNameArg, String mimeTypeArg, TextView downloadTextArg, TextView downloadedFileArg, String nameArg) {
        // Perform the download on the background thread
        byte[] value = webview.fetchFileBytes(urlArg, progressBarArg, progressTextArg, dialogArg);

        handlerArg.post(() -> onDownloadBytes(value, fileNameArg, mimeTypeArg, downloadTextArg, downloadedFileArg, nameArg));
    }

    @Override
    public void onAdCompleted() {
        // Create an executor service; shutdown() lets it end after the download
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // Create a handler to post operations to the main thread
        Handler handler = new Handler(Looper.getMainLooper());

        // Initialize the ProgressBar and TextView from the download_dialog layout
        Dialog dialog = new Dialog(webview);
        dialog.setContentView(R.layout.download_dialog);

        ProgressBar progressBar = dialog.findViewById(R.id.download_progress_bar);
        TextView progressText = dialog.findViewById(R.id.download_percentage);
        TextView downloadText = dialog.findViewById(R.id.download_text);
        TextView downloadedFile = dialog.findViewById(R.id.downloaded_file);

        Button button = dialog.findViewById(R.id.dismiss);

        // The dialog is shown before the fetch starts, so the progress updates that fetchFileBytes
        // posts land on a visible dialog.
        dialog.show();
        // Dismissing only closes the dialog. Nothing cancels the background fetch, so the file is
        // still saved when it finishes.
        button.setOnClickListener(v -> dismissDialog(dialog, v));

        executorService.execute(() -> downloadAndPost(url, progressBar, progressText, dialog, handler, fileName, mimeType, downloadText, downloadedFile, displayName));
        // shutdown is called right after execute, so the one queued task still runs and then the
        // thread ends. Each download gets its own executor.
        executorService.shutdown();
    }
}
