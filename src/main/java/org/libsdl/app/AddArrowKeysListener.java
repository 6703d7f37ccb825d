/*
 * On click, closes the activity's fxsetting dialog. Unless a control labelled "按键2" already
 * exists, it adds one through addcView with fixed arguments, the fangx2 mipmap and the current
 * state.
 */
package org.libsdl.app;

import android.view.View;

class AddArrowKeysListener implements View.OnClickListener {
   final SDLActivity activity;

   AddArrowKeysListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fxsettingAlertDialog.dismiss();
      if (this.activity.isKeyAdded("按键2")) {
         return;
      }

      this.activity.addcView(0, "按键2", 2, false, 1, 380, 380, this.activity.state, 300.0F, 300.0F, R.mipmap.fangx2);
   }
}
