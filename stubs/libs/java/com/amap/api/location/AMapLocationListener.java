/* Stand-in for AMap location (com.amap.api.location): written from this app's callers; not the library's code. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
