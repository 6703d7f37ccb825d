package org.libsdl.app;

import android.view.View;

import org.libsdl.app.dialog.MessageDialog;

class SDLActivity$6$2 implements MessageDialog.OnButtonListener {
   final SDLActivity$6 this$0;

   SDLActivity$6$2(SDLActivity$6 listener) {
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
