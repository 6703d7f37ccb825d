package org.libsdl.app;

import android.view.View;

class AddLeftButtonListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddLeftButtonListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      // The dialog always closes, but no key with this label is ever added twice.
      this.this$0.sbsettingAlertDialog.dismiss();
      if (this.this$0.isKeyAdded("左键")) {
         return;
      }

      this.this$0.addView(0, "左键", 1, false, 130, 130, this.this$0.state, 200.0F, 200.0F);
   }
}
