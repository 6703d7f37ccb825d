/* Stand-in for AMap location (com.amap.api.location): written from this app's callers; not the library's code.
   There is no location service behind it: startLocation answers the listener once, on the main
   thread, with a non-zero errorCode and its errorInfo, so callers take their fallback. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code for "no location could be had". */
    private static final int ERROR_NO_LOCATION_SERVICE = 12;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAnswer = this::answer;
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mMainHandler.removeCallbacks(mAnswer);
        mMainHandler.post(mAnswer);
    }

    public void stopLocation() {
        mMainHandler.removeCallbacks(mAnswer);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void answer() {
        if (mListener != null) {
            mListener.onLocationChanged(new AMapLocation(ERROR_NO_LOCATION_SERVICE, "no location service on this device"));
        }
    }
}
