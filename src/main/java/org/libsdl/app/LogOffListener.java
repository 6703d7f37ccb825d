package org.libsdl.app;

import android.view.View;

import org.libsdl.app.dialog.MessageDialog;

class LogOffListener implements MessageDialog.OnButtonListener {
   final MainMenuListener this$0;

   LogOffListener(MainMenuListener listener) {
      this.this$0 = listener;
   }

   /**
    * Cancel does nothing here; only confirm disconnects the client.
    */
   public void onCancelClicked(View view) {
   }

   public void onConfirmClicked(View view) {
      this.this$0.this$0.disconnectedClient();
   }
}
