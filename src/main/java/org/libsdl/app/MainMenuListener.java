/*
 * Handles the main dialog's entries. Every handler except popup_dismiss first closes
 * mBaseMainDialog with dismissWith and runs its action in the callback, so the next dialog or key
 * input starts only after the menu has gone. Actions either open another SDLActivity dialog,
 * toggle the on-screen keyboard container, or send key presses through onKeyboard with codes
 * mapped by KeyboardMapper.getvirtualkeyCode. The exit and log-off confirmations receive this
 * listener so their callbacks can reach the activity.
 */
package org.libsdl.app;

import android.view.View;

import com.lxj.xpopup.XPopup;

import org.libsdl.app.animator.IOSStyleDialogAnimator;
import org.libsdl.app.dialog.GuideDialog;
import org.libsdl.app.dialog.MainDialog;
import org.libsdl.app.dialog.MessageDialog;
import org.libsdl.app.utils.Constants;

class MainMenuListener implements MainDialog.MainDialogClickListener {
   final SDLActivity activity;

   MainMenuListener(SDLActivity activity) {
      this.activity = activity;
   }

   /**
    * Flips mLytKeyboardContainer between VISIBLE and GONE; a container that is INVISIBLE also
    * takes the else branch and becomes VISIBLE.
    */
   public void popupEleven() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         if (this.activity.mLytKeyboardContainer.getVisibility() == View.VISIBLE) {
            this.activity.mLytKeyboardContainer.setVisibility(View.GONE);
         } else {
            this.activity.mLytKeyboardContainer.setVisibility(View.VISIBLE);
         }

      });
   }

   public void popupTwelve() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         // The operation-way dialog receives the current mSaveState.
         this.activity.operationWayDialog(this.activity.mSaveState);
      });
   }

   public void popup_dismiss() {
   }

   public void popup_one() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         this.activity.VirtualKey_Dialog();
      });
   }

   public void popup_two() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         // Sends a key combination: both codes are pressed in order, then released in the same
         // order, so the first key is still held when the second goes down.
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(171), true);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(32), true);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(171), false);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(32), false);
      });
   }

   public void popup_three() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         // Uses the same press-all-then-release-all pattern with three keys, releasing them in the
         // order they were pressed.
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(113), true);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(60), true);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(111), true);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(113), false);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(60), false);
         this.activity.onKeyboard(KeyboardMapper.getvirtualkeyCode(111), false);
      });
   }

   public void popup_four() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         SDLActivity activity = this.activity;
         XPopup.Builder builder = new XPopup.Builder(this.activity);
         // These are the twelve guide pages, shown in this order. The resulting popup is stored in
         // mBaseGuideDialog, where the activity can reach it later.
         int[] courseImages = new int[]{R.mipmap.course_01, R.mipmap.course_02, R.mipmap.course_2_2, R.mipmap.course_03, R.mipmap.course_04, R.mipmap.course_05, R.mipmap.course_06, R.mipmap.course_07, R.mipmap.course_08, R.mipmap.course_09, R.mipmap.course_10, R.mipmap.course_11};
         activity.mBaseGuideDialog = builder.asCustom(new GuideDialog(this.activity, courseImages)).show();
      });
   }

   public void popup_five() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         this.activity.Mouse_Dialog();
      });
   }

   public void popup_six() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         // The pattern dialog receives the current mMousePattern.
         this.activity.Pattern_Dialog(this.activity.mMousePattern);
      });
   }

   public void popup_seven() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         this.activity.Picture_Dialog();
      });
   }

   public void popup_eight() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         this.activity.Timing_Dialog();
      });
   }

   public void popup_nine() {
      this.activity.mBaseMainDialog.dismissWith(() -> {
         // The confirm popup is stored in mXpopup and capped at half of Constants.screenWidth,
         // e.g. 960 on a 1920-wide screen. Confirming runs ExitConfirmListener, which calls
         // returnToResources.
         this.activity.mXpopup = (new XPopup.Builder(this.activity)).maxWidth(Constants.screenWidth / 2).asConfirm("退出", "您是否确定退出连接,返回到页面?", new ExitConfirmListener(this));
         this.activity.mXpopup.show();
      });
   }

   public void popup_ten() {
      // Asks for log-off confirmation in a MessageDialog with an iOS-style animator;
      // LogOffListener gets this listener to reach the activity.
      this.activity.mBaseMainDialog.dismissWith(() -> {
         (new XPopup.Builder(this.activity)).customAnimator(new IOSStyleDialogAnimator()).asCustom(new MessageDialog(this.activity, null, "您是否确定下机?", new LogOffListener(this))).show();
      });
   }
}
