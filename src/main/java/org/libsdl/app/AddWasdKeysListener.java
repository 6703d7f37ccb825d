package org.libsdl.app;

import android.view.View;

class AddWasdKeysListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddWasdKeysListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fxsettingAlertDialog.dismiss();
      // The dialog closes regardless, and a button with this label is added at most once.
      if (this.this$0.isKeyAdded("按键1")) {
         return;
      }

      this.this$0.addcView(0, "按键1", 1, false, 1, 380, 380, this.this$0.state, 300.0F, 300.0F, R.mipmap.fangx1);
   }
}
