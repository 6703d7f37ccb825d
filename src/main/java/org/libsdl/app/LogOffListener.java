/*
 * Handles the buttons of the log-off confirmation dialog. Confirm asks the activity held by the
 * main menu listener to disconnect the client; cancel does nothing.
 */
package org.libsdl.app;

import android.view.View;

import org.libsdl.app.dialog.MessageDialog;

class LogOffListener implements MessageDialog.OnButtonListener {
   final MainMenuListener menu;

   LogOffListener(MainMenuListener listener) {
      this.menu = listener;
   }

   /**
    * Cancel does nothing here; only confirm disconnects the client.
    */
   public void onCancelClicked(View view) {
   }

   public void onConfirmClicked(View view) {
      this.menu.activity.disconnectedClient();
   }
}
