/*
 * Base for screens that need the shared API service, Firebase analytics and storage, and the app's
 * dialogs. onCreate calls the subclass's initViews, then injects apiService from the application
 * component and creates the helpers and dialogs. Overriding setContentView binds ButterKnife views
 * right after inflation. Fragments reach these public fields through their host, and onDestroy
 * disposes whatever subscription is stored in disposable at that time.
 */
package com.app.temp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.temp.MyApplication;
import com.app.temp.helper.PrefsHelper;
import com.app.temp.network.API;
import com.app.temp.views.ConfirmationDialog;
import com.app.temp.views.LoadingDialog;
import com.app.temp.views.MessageDialog;
import com.app.temp.views.PercentDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public abstract class BaseActivity extends AppCompatActivity {

    public API apiService;
    /**
     * Holds one subscription; BaseFragment copies this reference in its own onCreate.
     */
    public io.reactivex.disposables.Disposable disposable;
    public FirebaseAnalytics analytics;
    public StorageReference storageReference;
    public MessageDialog messageDialog;
    /**
     * Not created in this class; BaseFragment.showLoading creates it on first use.
     */
    public LoadingDialog progressDialog;
    public String screenName = "";
    PrefsHelper sessionManager;
    Toast toast;
    PercentDialog percentDialog;
    protected ConfirmationDialog confirmationDialog;
    FirebaseStorage firebaseStorage;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs before injection and before the helpers below are assigned, so inside it
        // apiService, analytics, storageReference and the dialogs are still null.
        initViews();

        // Requires MyApplication.onCreate to have built the component first, otherwise
        // getComponent returns null and this call throws.
        MyApplication.getComponent().inject(this);
        sessionManager = new PrefsHelper();
        analytics = FirebaseAnalytics.getInstance(this);

        firebaseStorage = FirebaseStorage.getInstance();
        // Reference to the root of the configured storage bucket
        storageReference = firebaseStorage.getReference();

        messageDialog = new MessageDialog(this);

        confirmationDialog = new ConfirmationDialog(this);
        percentDialog = new PercentDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending toast so it does not stay on screen after the activity leaves the
        // foreground.
        if (toast != null)
            toast.cancel();
    }

    public abstract void initViews();
}
