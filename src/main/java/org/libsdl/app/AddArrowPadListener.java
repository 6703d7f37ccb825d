/*
 * On click, closes the fxsetting dialog. When isKeyAdded finds no "方向2" control yet, it adds one
 * through addfXView with fixed arguments, the yu1 and keyyx mipmaps and the current state.
 */
package org.libsdl.app;

import android.view.View;

class AddArrowPadListener implements View.OnClickListener {
   final SDLActivity activity;

   AddArrowPadListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fxsettingAlertDialog.dismiss();
      if (this.activity.isKeyAdded("方向2")) {
         return;
      }

      this.activity.addfXView("方向2", 2, false, false, 300, R.mipmap.yu1, R.mipmap.keyyx, this.activity.state, 300.0F, 300.0F, 1);
   }
}
