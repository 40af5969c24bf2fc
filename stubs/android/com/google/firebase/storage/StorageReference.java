/*
 * Stand-in for Firebase Storage's StorageReference: a path below the bucket root.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public FileDownloadTask getFile(Uri destinationUri) {
        return new FileDownloadTask(path, new File(destinationUri.getPath()));
    }
}
