/* Stand-in for AMap location (com.amap.api.location): written from this app's callers; not the library's code. */
package com.amap.api.location;

/** A location answer. The stand-in only makes failed ones (non-zero errorCode), so it has no address parts. */
public class AMapLocation {
    private final int mErrorCode;
    private final String mErrorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNum() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
