package org.libsdl.app;

import android.view.View;

class AddRightButtonListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddRightButtonListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.sbsettingAlertDialog.dismiss();
      // The dialog closes first; a second right-key button with this label is never added.
      if (this.this$0.isKeyAdded("右键")) {
         return;
      }

      this.this$0.addView(0, "右键", 1, false, 130, 130, this.this$0.state, 200.0F, 200.0F);
   }
}
