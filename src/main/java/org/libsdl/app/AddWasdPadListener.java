package org.libsdl.app;

import android.view.View;

class AddWasdPadListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddWasdPadListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fxsettingAlertDialog.dismiss();
      // The dialog always closes; a direction pad with this label is added at most once.
      if (this.this$0.isKeyAdded("方向")) {
         return;
      }

      this.this$0.addfXView("方向", 1, false, false, 300, R.mipmap.yu1, R.mipmap.keyyx, this.this$0.state, 300.0F, 300.0F, 1);
   }
}
