package org.libsdl.app;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class ExitConfirmListener implements OnConfirmListener {
   final MainMenuListener menu;

   ExitConfirmListener(MainMenuListener listener) {
      this.menu = listener;
   }

   /**
    * This opens the resource screen in another package and passes this process id, then finishes
    * this activity so it leaves the back stack (SDLActivity.returnToResources).
    */
   public void onConfirm() {
      this.menu.activity.returnToResources();
   }
}
