/*
 * Stand-in for Firebase Storage's FileDownloadTask: downloads the object's bytes from
 * "storage.url" + path into the file on a background thread; the listeners run on the main thread
 * through the real play-services Task. A missing object fails the task.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    FileDownloadTask(String path, File destination) {
        new Thread(() -> download(path, destination)).start();
    }

    private void download(String path, File destination) {
        try {
            // Reads over HTTP from the "storage.url" property rather than from a Firebase bucket
            // as the real SDK does.
            URL url = new URL(System.getProperty("storage.url", "http://127.0.0.1:8080/storage/") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // The real SDK fails with a StorageException, while this stub fails with an
                // IOException.
                throw new IOException("Object does not exist at location: " + path);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            source.setResult(new TaskSnapshot());
        } catch (IOException e) {
            destination.delete();
            source.setException(e);
        }
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public class TaskSnapshot {
    }
}
