package org.libsdl.app;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class ExitConfirmListener implements OnConfirmListener {
   final MainMenuListener menu;

   ExitConfirmListener(MainMenuListener listener) {
      this.menu = listener;
   }

   /**
    * This opens an activity in another package and passes this process id, then finishes this
    * activity so it leaves the back stack.
    */
   public void onConfirm() {
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.LAUNCHER");
      intent.setComponent(new ComponentName("com.fenrovio.assistcloudesaa", "com.fenrovio.assistcloudesaa.activity.ResourcesInfoActivity"));
      Bundle bundle = new Bundle();
      bundle.putString("action_restart_activity", "action_restart_activity");
      bundle.putInt("action_sdl_pid", android.os.Process.myPid());
      bundle.putBoolean("flag_restart", false);
      // setFlags replaces any earlier flags.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtras(bundle);
      this.menu.activity.startActivity(intent);
      this.menu.activity.finish();
   }
}
