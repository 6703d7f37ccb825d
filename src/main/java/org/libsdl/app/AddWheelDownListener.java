package org.libsdl.app;

import android.view.View;

class AddWheelDownListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddWheelDownListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.sbsettingAlertDialog.dismiss();
      // The dialog closes regardless; if this label already exists, nothing is added.
      if (this.this$0.isKeyAdded("滚轮下")) {
         return;
      }

      this.this$0.addView(0, "滚轮下", 1, false, 130, 130, this.this$0.state, 200.0F, 200.0F);
   }
}
