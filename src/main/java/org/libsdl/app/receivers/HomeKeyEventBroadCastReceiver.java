/*
 * Reacts to broadcast intents by logging each action and, only for the close-system-dialogs
 * action, telling the running SDLActivity instance to go home.
 */
package org.libsdl.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.libsdl.app.SDLActivity;
import org.libsdl.app.utils.Logger;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeKeyEventReceiver";

    @Override
    public void onReceive(Context context, final Intent intent) {
        String intentString = intent.getAction();
        Logger.d(TAG,"onReceive intentString = " + intentString);
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intentString)) {
            Logger.d(TAG,"onReceive SDLActivity goHome!");
            // The static singleton is dereferenced directly, so an activity instance must already
            // exist when this broadcast arrives.
            SDLActivity.mSingleton.goHome();
        }
    }
}
