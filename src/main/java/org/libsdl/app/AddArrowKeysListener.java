package org.libsdl.app;

import android.view.View;

class AddArrowKeysListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddArrowKeysListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fxsettingAlertDialog.dismiss();
      // This is the same as "按键1" but with its own label, a 2 and a separate image.
      if (this.this$0.isKeyAdded("按键2")) {
         return;
      }

      this.this$0.addcView(0, "按键2", 2, false, 1, 380, 380, this.this$0.state, 300.0F, 300.0F, R.mipmap.fangx2);
   }
}
