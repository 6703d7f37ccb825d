/*
 * Base fragment that opens the same MMKV store as BaseActivity and supplies empty ResponseListener
 * callbacks for subclasses to override. It keeps the Activity captured in onAttach, so getContext
 * can fall back to the application instance rather than return null.
 */
package com.fenrovio.assistcloudesaa.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.http.ResponseListener;
import com.tencent.mmkv.MMKV;

public class BaseFragment extends Fragment implements ResponseListener {

    private Activity activity;

    public MMKV mMkv;

    /**
     * {@link BaseFragment}
     *
     * @return          Activity 或者 Application 的 Context
     */
    @NonNull
    @Override
    public Context getContext() {
        // Never null: until onAttach sets activity, the MainApplication instance is returned,
        // which is an application context and not an activity one.
        return activity == null ? MainApplication.getInstance() : activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is available once attached; it is stored for getContext.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        MMKV.defaultMMKV();
        // Single-process mode with the shared ID, matching BaseActivity.
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * {@link ResponseListener}
     *
     * @param url  请求地址
     */
    @Override
    public void onRequestFailure(String url, Object data) {

    }

    @Override
    public void onRequestFailure(String url, Object data, Object object) {

    }

    @Override
    public void onRequestSuccess(String url, Object data) {

    }

    @Override
    public void onRequestSuccess(String url, boolean success, Object data, Object obj) {

    }

    @Override
    public void onRequestSuccess(String url, Object data, Object object) {

    }
}
