/*
 * On click, closes the fxsetting dialog. Unless a "方向" control exists, it adds one through
 * addfXView; only the label and second argument (1 here, 2 for "方向2") differ.
 */
package org.libsdl.app;

import android.view.View;

class AddWasdPadListener implements View.OnClickListener {
   final SDLActivity activity;

   AddWasdPadListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fxsettingAlertDialog.dismiss();
      if (this.activity.isKeyAdded("方向")) {
         return;
      }

      this.activity.addfXView("方向", 1, false, false, 300, R.mipmap.yu1, R.mipmap.keyyx, this.activity.state, 300.0F, 300.0F, 1);
   }
}
