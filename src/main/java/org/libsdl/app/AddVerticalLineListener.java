package org.libsdl.app;

import android.view.View;

class AddVerticalLineListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddVerticalLineListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fzsettingAlertDialog.dismiss();
      // There is no duplicate check, and x is half the width rounded down (1921 → 960).
      this.this$0.addflineView(-1, 1, false, this.this$0.mBookmarkBase.getWIDTH() / 2, 0, 0, 0);
   }
}
