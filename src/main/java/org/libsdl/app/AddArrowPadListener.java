package org.libsdl.app;

import android.view.View;

class AddArrowPadListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddArrowPadListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fxsettingAlertDialog.dismiss();
      // This differs from the "方向" handler only in its label and in passing 2 instead of 1.
      if (this.this$0.isKeyAdded("方向2")) {
         return;
      }

      this.this$0.addfXView("方向2", 2, false, false, 300, R.mipmap.yu1, R.mipmap.keyyx, this.this$0.state, 300.0F, 300.0F, 1);
   }
}
