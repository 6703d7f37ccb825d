package org.libsdl.app;

import android.view.View;

import com.lxj.xpopup.XPopup;

import org.libsdl.app.animator.IOSStyleDialogAnimator;
import org.libsdl.app.dialog.GuideDialog;
import org.libsdl.app.dialog.MainDialog;
import org.libsdl.app.dialog.MessageDialog;
import org.libsdl.app.utils.Constants;

/**
 * Every menu action runs inside dismissWith, so it starts only after the main dialog has finished
 * closing.
 */
class MainMenuListener implements MainDialog.MainDialogClickListener {
   final SDLActivity this$0;

   MainMenuListener(SDLActivity activity) {
      this.this$0 = activity;
   }

   /**
    * This toggles the keyboard container between shown and hidden after the menu closes.
    */
   public void popupEleven() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         if (this.this$0.mLytKeyboardContainer.getVisibility() == View.VISIBLE) {
            // GONE rather than INVISIBLE, so the hidden container takes no layout space.
            this.this$0.mLytKeyboardContainer.setVisibility(View.GONE);
         } else {
            this.this$0.mLytKeyboardContainer.setVisibility(View.VISIBLE);
         }

      });
   }

   public void popupTwelve() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         this.this$0.operationWayDialog(this.this$0.mSaveState);
      });
   }

   /**
    * A plain dismiss needs no action.
    */
   public void popup_dismiss() {
   }

   public void popup_one() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         this.this$0.VirtualKey_Dialog();
      });
   }

   public void popup_two() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         // Both keys go down before either is released, so the pair arrives as one chord.
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(171), true);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(32), true);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(171), false);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(32), false);
      });
   }

   public void popup_three() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         // All three keys are pressed before any is released, so they form one chord.
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(113), true);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(60), true);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(111), true);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(113), false);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(60), false);
         this.this$0.onKeyboard(KeyboardMapper.getvirtualkeyCode(111), false);
      });
   }

   public void popup_four() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         SDLActivity activity = this.this$0;
         XPopup.Builder builder = new XPopup.Builder(this.this$0);
         int[] courseImages = new int[]{R.mipmap.course_01, R.mipmap.course_02, R.mipmap.course_2_2, R.mipmap.course_03, R.mipmap.course_04, R.mipmap.course_05, R.mipmap.course_06, R.mipmap.course_07, R.mipmap.course_08, R.mipmap.course_09, R.mipmap.course_10, R.mipmap.course_11};
         activity.mBaseGuideDialog = builder.asCustom(new GuideDialog(this.this$0, courseImages)).show();
      });
   }

   public void popup_five() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         this.this$0.Mouse_Dialog();
      });
   }

   public void popup_six() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         this.this$0.Pattern_Dialog(this.this$0.mMousePattern);
      });
   }

   public void popup_seven() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         this.this$0.Picture_Dialog();
      });
   }

   public void popup_eight() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         this.this$0.Timing_Dialog();
      });
   }

   public void popup_nine() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         // The dialog is kept in mXpopup, and its width is capped at half the screen (1920 → 960).
         this.this$0.mXpopup = (new XPopup.Builder(this.this$0)).maxWidth(Constants.screenWidth / 2).asConfirm("退出", "您是否确定退出连接,返回到页面?", new ExitConfirmListener(this));
         this.this$0.mXpopup.show();
      });
   }

   public void popup_ten() {
      this.this$0.mBaseMainDialog.dismissWith(() -> {
         (new XPopup.Builder(this.this$0)).customAnimator(new IOSStyleDialogAnimator()).asCustom(new MessageDialog(this.this$0, null, "您是否确定下机?", new LogOffListener(this))).show();
      });
   }
}
