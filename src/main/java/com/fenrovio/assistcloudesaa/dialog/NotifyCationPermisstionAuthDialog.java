/*
 * A DialogFragment asking the user to grant notification permission, whose OK and cancel views
 * forward to two optional callbacks. Neither click dismisses the fragment, so closing it is left
 * to the callbacks.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenrovio.assistcloudesaa.R;

//通知权限授权
public class NotifyCationPermisstionAuthDialog extends DialogFragment {
    private View rootView;

    private cancelClickListener cancelClickListener;

    public void setAuthClickListener(AuthClickListener authClickListener) {
        this.authClickListener = authClickListener;
    }

    private AuthClickListener authClickListener;

    public void setCancelClickListener(cancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null unless a layout was supplied, in which case
        // the fragment's own layout is inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.dialog_notifycation_permiss_auth, container, false);
        }

        // Both click handlers are attached to this root view each time the view is created.
        rootView.findViewById(R.id.tv_notify_permission_auth_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                authClick();
            }
        });
        rootView.findViewById(R.id.tv_notify_permission_auth_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cancelClicked();
            }
        });

        return rootView;
    }

    private void cancelClicked() {
        // With no callback set, tapping cancel does nothing.
        if (cancelClickListener == null) {
            return;
        }
        cancelClickListener.cancelClick();

    }

    private void authClick() {
        // With no callback set, tapping OK does nothing.
        if (authClickListener == null) {
            return;
        }
        authClickListener.confirmClick();
    }

    /**
     * Callback for the cancel view, set through setCancelClickListener.
     */
    public interface cancelClickListener {
        void cancelClick();
    }

    /**
     * Callback for the OK view, set through setAuthClickListener.
     */
    public interface AuthClickListener {
        void confirmClick();
    }
}
