package org.libsdl.app;

import android.view.View;

class AddHorizontalLineListener implements View.OnClickListener {
   final SDLActivity this$0;

   AddHorizontalLineListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   public void onClick(View view) {
      this.this$0.fzsettingAlertDialog.dismiss();
      // There is no duplicate check, so each click adds another line at y = height / 2 (1081 →
      // 540).
      this.this$0.addflineView(-1, 0, false, 0, this.this$0.mBookmarkBase.getHEIGHT() / 2, 0, 0);
   }
}
