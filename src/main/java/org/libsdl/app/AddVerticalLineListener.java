/*
 * On click, closes the fzsetting dialog and adds a line view with second argument 1, positioned at
 * half the mBookmarkBase width using integer division, e.g. 1920 gives 960.
 */
package org.libsdl.app;

import android.view.View;

class AddVerticalLineListener implements View.OnClickListener {
   final SDLActivity activity;

   AddVerticalLineListener(SDLActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.fzsettingAlertDialog.dismiss();
      this.activity.addflineView(-1, 1, false, this.activity.mBookmarkBase.getWIDTH() / 2, 0, 0, 0);
   }
}
