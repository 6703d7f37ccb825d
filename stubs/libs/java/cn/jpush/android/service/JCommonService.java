/* Stand-in for JPush (cn.jpush.android): written from this app's callers; not the library's code. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push core service the app extends; the stand-in push needs no binding. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
