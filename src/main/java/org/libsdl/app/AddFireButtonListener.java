package org.libsdl.app;

import android.view.View;

class AddFireButtonListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddFireButtonListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fzsettingAlertDialog.dismiss();
      // Without an isKeyAdded check, repeated clicks add more "开火" buttons.
      this.this$0.addView(0, "开火", 1, false, 130, 130, this.this$0.state, 200.0F, 200.0F);
   }
}
