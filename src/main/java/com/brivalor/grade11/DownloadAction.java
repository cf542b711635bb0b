/*
 * Starts a file download once the ad step has finished, with one of two paths picked by Android
 * version. From Android R onward a single worker thread pulls the whole file into memory through
 * the host activity's downloadFile while a dialog shows progress. The bytes are then posted back
 * to the main thread, saved through the host's saveToDownloads, and a notification is posted. On
 * older versions the URL is handed to the system DownloadManager instead. The client's host
 * activity supplies every Context, system service and helper used here.
 */
package com.brivalor.grade11;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import callbacks.AdCompletionListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Passed to showAdThen as the continuation, so onAdCompleted runs on the main thread right away or
 * after an interstitial closes.
 */
class DownloadAction implements AdCompletionListener
{
    /**
     * All three are set once by the constructor: the address to fetch, the client whose host
     * activity is used throughout, and the label shown to the user.
     */
    final String url;
    final WebPageClient client;
    final String fileName;

    DownloadAction(WebPageClient client, String url, String fileName)
    {
        this.client = client;
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Only closes the dialog. Nothing cancels the worker, so a running download still finishes and
     * its result is posted to the closed dialog's views.
     */
    private static void dismissDialog(Dialog dialog, View view)
    {
        dialog.dismiss();
    }

    /**
     * Runs on the main thread. A null result means the fetch failed; a failed save fails too.
     */
    private void onDownloadFinished(byte[] result, String fileName, TextView downloadText, TextView downloadedFile, String downloadedFileName)
    {
        if (result != null && client.host.saveToDownloads(this.client.host, result, fileName))
        {
            downloadText.setText("Download Completed!\n");
            downloadedFile.setText(downloadedFileName);
            NotificationManager notificationManager = (NotificationManager) client.host.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels need API 26, which holds because this method is only reached from the
            // R-and-later branch. Creating the same channel id on every download does not add a
            // second channel.
            NotificationChannel channel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel description");
            notificationManager.createNotificationChannel(channel);

            // Create a notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.client.host.getApplicationContext(), "default")
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle("Download Complete")
                    .setContentText(downloadedFileName + " has been downloaded.")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            // With the fixed id 1, a newer completion notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(1, builder.build());
        } else
        {
            Toast.makeText(this.client.host, "Download Failed", Toast.LENGTH_LONG).show();
            downloadText.setText("Download Failed!!!");
        }
    }

    private void downloadInBackground(String url, ProgressBar progressBar, TextView percentageTextView, Dialog dialog, Handler handler, String fileName, TextView downloadText, TextView downloadedFile, String downloadedFileName)
    {
        // Blocks this worker for the whole transfer. The result goes through the main-thread
        // handler because onDownloadFinished changes views and shows a Toast.
        byte[] result = this.client.host.downloadFile(url, progressBar, percentageTextView, dialog);
        handler.post(() -> onDownloadFinished(result, fileName, downloadText, downloadedFile, downloadedFileName));
    }

    @Override
    public void onAdCompleted()
    {
        // Start the download
        String fileName = Uri.parse(this.url).getLastPathSegment();


        // MediaStore's Downloads collection, used by saveToDownloads, needs Android Q, so the
        // app-managed path is only taken where that holds. The else branch leaves saving and its
        // completion notification to DownloadManager.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)

        {
            // A new single-thread executor is made per download; shutdown() lets it end after it.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            // Bound to the main looper so the posted result can safely touch the dialog's views.
            Handler handler = new Handler(Looper.getMainLooper());

            Dialog downloadDialog = new Dialog(client.host);
            downloadDialog.setContentView(R.layout.download_dialog);

            ProgressBar downloadProgressBar = downloadDialog.findViewById(R.id.download_progress_bar);
            TextView downloadPercentage = downloadDialog.findViewById(R.id.download_percentage);
            TextView downloadText = downloadDialog.findViewById(R.id.download_text);
            TextView downloadedFile = downloadDialog.findViewById(R.id.downloaded_file);
            Button dismissButton = downloadDialog.findViewById(R.id.dismiss);

            downloadDialog.show();

            dismissButton.setOnClickListener(v -> dismissDialog(downloadDialog, v));


            // Two names travel separately. The local fileName from the URL is the saved name, and
            // this.fileName from the constructor is the one displayed.
            executorService.execute(() -> downloadInBackground(this.url, downloadProgressBar, downloadPercentage, downloadDialog, handler, fileName, downloadText, downloadedFile, this.fileName));
            // shutdown() accepts no new tasks but still lets the task already submitted run to the
            // end.
            executorService.shutdown();
        }
        else {
            Uri uri = Uri.parse(this.url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // This path saves under the URL's last path segment and does not use this.fileName.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String title = uri.getLastPathSegment();
            DownloadManager dm = (DownloadManager) client.host.getSystemService(Context.DOWNLOAD_SERVICE);
            // Saved in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
            dm.enqueue(request);
        }


    }
}
