package org.libsdl.app;

import android.view.View;

class AddMiddleButtonListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddMiddleButtonListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.sbsettingAlertDialog.dismiss();
      // The dialog always closes; an existing key with this label blocks adding another one.
      if (this.this$0.isKeyAdded("中键")) {
         return;
      }

      this.this$0.addView(0, "中键", 1, false, 130, 130, this.this$0.state, 200.0F, 200.0F);
   }
}
