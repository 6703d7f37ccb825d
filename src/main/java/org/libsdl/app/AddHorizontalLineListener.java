/*
 * On click, closes the fzsetting dialog and adds a line view with second argument 0, positioned at
 * half the mBookmarkBase height using integer division, e.g. 1081 gives 540.
 */
package org.libsdl.app;

import android.view.View;

class AddHorizontalLineListener implements View.OnClickListener {
   final SDLActivity activity;

   AddHorizontalLineListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fzsettingAlertDialog.dismiss();
      this.activity.addflineView(-1, 0, false, 0, this.activity.mBookmarkBase.getHEIGHT() / 2, 0, 0);
   }
}
