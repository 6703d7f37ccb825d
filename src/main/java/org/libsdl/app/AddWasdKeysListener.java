/*
 * On click, closes the fxsetting dialog. Unless a control labelled "按键1" already exists, it adds
 * one through addcView with fixed arguments, the fangx1 mipmap and the current state.
 */
package org.libsdl.app;

import android.view.View;

class AddWasdKeysListener implements View.OnClickListener {
   final SDLActivity activity;

   AddWasdKeysListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fxsettingAlertDialog.dismiss();
      if (this.activity.isKeyAdded("按键1")) {
         return;
      }

      this.activity.addcView(0, "按键1", 1, false, 1, 380, 380, this.activity.state, 300.0F, 300.0F, R.mipmap.fangx1);
   }
}
