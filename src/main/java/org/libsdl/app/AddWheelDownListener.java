/*
 * On click, closes the sbsetting dialog. Unless a "滚轮下" control already exists, it adds one
 * through addView with the same fixed arguments the other sbsetting listeners pass.
 */
package org.libsdl.app;

import android.view.View;

class AddWheelDownListener implements View.OnClickListener {
   final SDLActivity activity;

   AddWheelDownListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.sbsettingAlertDialog.dismiss();
      if (this.activity.isKeyAdded("滚轮下")) {
         return;
      }

      this.activity.addView(0, "滚轮下", 1, false, 130, 130, this.activity.state, 200.0F, 200.0F);
   }
}
