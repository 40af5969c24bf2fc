/*
 * Base for fragments hosted by a BaseActivity; it borrows the host's loading dialog, message
 * dialog, analytics and API service instead of holding its own. Each helper casts getActivity() to
 * BaseActivity, so a host of another type causes a ClassCastException. While the fragment is
 * detached, the dialog and logging helpers do nothing, but getApiService throws a
 * NullPointerException. onCreate records the fragment's class name as the host's screenName and
 * copies the host's disposable reference.
 */
package com.app.temp.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.app.new_live_wallpaper.R;
import com.app.temp.network.API;
import com.app.temp.activity.BaseActivity;
import com.app.temp.views.LoadingDialog;
import com.app.temp.views.MessageDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {


    public io.reactivex.disposables.Disposable disposable;

    public final void showLoading() {

        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) Objects.requireNonNull(getActivity());
            // The LoadingDialog lives on the activity, so every fragment of one host shares the
            // same dialog.
            if (activity.progressDialog == null)
                activity.progressDialog = new LoadingDialog(activity);
            LoadingDialog loading = activity.progressDialog;
            // The dialog is built on first use; later calls only show it again
            if (loading.dialog == null) {
                loading.dialog = new ProgressDialog(loading.context);
                loading.dialog.show();
                if (loading.dialog.getWindow() != null) {
                    // No dimming and a transparent window background, so only the dialog_progress
                    // layout shows over the screen.
                    loading.dialog.getWindow().setDimAmount(0.0F);
                    loading.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                // The layout is set after show(); findViewById for the gif image below depends on
                // it, so that lookup must stay after this line.
                loading.dialog.setContentView(R.layout.dialog_progress);
                loading.dialog.setIndeterminate(true);
                // Back can dismiss the dialog, but touches outside it cannot.
                loading.dialog.setCancelable(true);
                loading.dialog.setCanceledOnTouchOutside(false);
                loading.loadingImage = loading.dialog.findViewById(R.id.gif);
                loading.loadingImage.setBackgroundResource(R.drawable.loading_animation);
                ((AnimationDrawable) loading.loadingImage.getBackground()).start();
                // Returns so the first call does not fall through to hiding and reshowing the
                // dialog it just built.
                return;
            }
            loading.hide();
            loading.dialog.show();
        }
    }

    public final void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).progressDialog.hide();
        }
    }

    public final void showMessage(String msg) {
        if (getActivity() != null) {
            MessageDialog messageDialog = ((BaseActivity) Objects.requireNonNull(getActivity())).messageDialog;
            // Clears any listener left on the shared dialog by an earlier caller before reusing
            // it.
            messageDialog.listener = null;
            messageDialog.messageView.setText(msg);
            messageDialog.dialog.show();
        }
    }

    public final API getApiService() {
        return ((BaseActivity) Objects.requireNonNull(getActivity())).apiService;
    }

    public final void logEvent(String event_name, Bundle bundle) {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) Objects.requireNonNull(getActivity());
            // Null or empty event names are dropped without logging.
            if (TextUtils.isEmpty(event_name)) {
                return;
            }
            FirebaseAnalytics analytics = activity.analytics;
            analytics.logEvent(event_name, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).screenName = getClass().getName();
        }
        if (getActivity() != null)
            disposable = ((BaseActivity) Objects.requireNonNull(getActivity())).disposable;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the fragment's annotated fields to the inflated view.
        ButterKnife.bind(this, view);
    }
}
