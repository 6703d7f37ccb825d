package org.libsdl.app;

import android.view.View;

class AddWheelUpListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddWheelUpListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.sbsettingAlertDialog.dismiss();
      // The dialog closes regardless, and this label can be added only once.
      if (this.this$0.isKeyAdded("滚轮上")) {
         return;
      }

      this.this$0.addView(0, "滚轮上", 1, false, 130, 130, this.this$0.state, 200.0F, 200.0F);
   }
}
