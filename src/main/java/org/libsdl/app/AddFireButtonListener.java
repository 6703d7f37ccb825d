/*
 * On click, closes the fzsetting dialog and adds a "开火" control through addView; there is no
 * isKeyAdded check, so each click adds another one.
 */
package org.libsdl.app;

import android.view.View;

class AddFireButtonListener implements View.OnClickListener {
   final SDLActivity activity;

   AddFireButtonListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fzsettingAlertDialog.dismiss();
      this.activity.addView(0, "开火", 1, false, 130, 130, this.activity.state, 200.0F, 200.0F);
   }
}
