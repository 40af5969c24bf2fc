package com.app.temp.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.new_live_wallpaper.R;
import com.app.temp.network.API;
import com.app.temp.activity.BaseActivity;
import com.app.temp.views.LoadingDialog;
import com.app.temp.views.MessageDialog;
import com.google.android.gms.measurement.internal.cf;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {


    public c.b.b.b_2 disposable;

    public final void showLoading() {

        if (k() != null) {
            BaseActivity activity = (BaseActivity) Objects.requireNonNull(k());
            if (activity.progressDialog == null)
                activity.progressDialog = new LoadingDialog(activity);
            LoadingDialog loading = activity.progressDialog;
            // The dialog is built on first use; later calls only show it again
            if (loading.dialog == null) {
                loading.dialog = new ProgressDialog(loading.context);
                loading.dialog.show();
                if (loading.dialog.getWindow() != null) {
                    loading.dialog.getWindow().setDimAmount(0.0F);
                    loading.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                loading.dialog.setContentView(R.layout.dialog_progress);
                loading.dialog.setIndeterminate(true);
                loading.dialog.setCancelable(true);
                loading.dialog.setCanceledOnTouchOutside(false);
                loading.loadingImage = (ImageView) loading.dialog.findViewById(R.id.gif);
                loading.loadingImage.setBackgroundResource(R.drawable.loading_animation);
                ((AnimationDrawable) loading.loadingImage.getBackground()).start();
                return;
            }
            loading.hide();
            loading.dialog.show();
        }
    }

    public final void hideLoading() {
        if (k() != null) {
            ((BaseActivity) Objects.requireNonNull(k())).progressDialog.hide();
        }
    }

    public final void showMessage(String msg) {
        if (k() != null) {
            MessageDialog messageDialog = ((BaseActivity) Objects.requireNonNull(k())).messageDialog;
            messageDialog.callback = null;
            messageDialog.messageView.setText(msg);
            messageDialog.dialog.show();
        }
    }

    public final API getApiService() {
        return ((BaseActivity) Objects.requireNonNull(k())).apiService;
    }

    public final void logEvent(String event_name, Bundle bundle) {
        if (k() != null) {
            BaseActivity activity = (BaseActivity) Objects.requireNonNull(k());
            if (TextUtils.isEmpty(event_name)) {
                return;
            }
            FirebaseAnalytics analytics = activity.analytics;
            if (analytics.c) {
                analytics.b.a(null, event_name, bundle, false);
                return;
            }
            cf measurement = analytics.a.d();
            measurement.a("app", event_name, bundle, false, true, measurement.l().a());
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (k() != null) {
            ((BaseActivity) Objects.requireNonNull(k())).screenName = getClass().getName();
        }
        if (k() != null)
            disposable = ((BaseActivity) Objects.requireNonNull(k())).disposable;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
