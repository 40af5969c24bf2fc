package com.app.temp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.temp.MyApplication;
import com.app.temp.helper.PrefsHelper;
import com.app.temp.network.API;
import com.app.temp.views.ConfirmationDialog;
import com.app.temp.views.LoadingDialog;
import com.app.temp.views.MessageDialog;
import com.app.temp.views.PercentDialog;
import com.google.android.gms.common.internal.q;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.e.e_2;
import com.google.firebase.e.g;

public abstract class BaseActivity extends AppCompatActivity {

    public API apiService;
    public c.b.b.b_2 disposable;
    public FirebaseAnalytics analytics;
    public g storageReference;
    public MessageDialog messageDialog;
    public LoadingDialog progressDialog;
    public String screenName = "";
    PrefsHelper sessionManager;
    Toast toast;
    PercentDialog alertDialog;
    protected ConfirmationDialog alertView;
    e_2 firebaseApp;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        MyApplication.getComponent().inject(this);
        sessionManager = new PrefsHelper();
        analytics = FirebaseAnalytics.getInstance(this);

        firebaseApp = e_2.a();
        e_2 storage = firebaseApp;
        if (TextUtils.isEmpty(storage.b)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        // Reference to the root of the configured storage bucket
        Uri uri = new Uri.Builder().scheme("gs").authority(storage.b).path("/").build();
        q.a(uri, "uri must not be null");
        String bucketName = storage.b;
        q.b(TextUtils.isEmpty(bucketName) || uri.getAuthority().equalsIgnoreCase(bucketName),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        storageReference = new g(uri, storage);

        messageDialog = new MessageDialog(this);

        alertView = new ConfirmationDialog(this);
        alertDialog = new PercentDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.r_()) {
            disposable.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toast != null)
            toast.cancel();
    }

    public abstract void initViews();
}
