/*
 * Stand-in for Firebase Storage, which no registry serves to this build. Objects are read over
 * HTTP from the location in the system property "storage.url" (the stub server on this machine).
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
