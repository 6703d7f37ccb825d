/*
 * Binds the help screen's ten clickable views into fields of a HelpCommunityActivity and sends
 * each of their clicks to the activity's one onViewClicked(View). The constructor looks up, casts
 * and wires each view in turn, and keeps every clicked view in its own field. unbind later uses
 * those fields to detach the listeners, then clears both the activity's fields and its own. The
 * activity's layout must be set before construction, and unbind may run only once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;

public class HelpCommunityActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, which also marks the
   * bindings as cleared.
   */
  private HelpCommunityActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each following view field plays the
   * same role for one other bound view.
   */
  private View view7f090128;

  private View view7f090336;

  private View view7f090370;

  private View view7f09019c;

  private View view7f09019e;

  private View view7f09019f;

  private View view7f0901a0;

  private View view7f0901a1;

  private View view7f09019d;

  private View view7f090318;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole window; if
   * the content view is not set yet, the first lookup fails.
   */
  public HelpCommunityActivity_ViewBinding(HelpCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCommunityActivity_ViewBinding(final HelpCommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent, so a layout missing any view stops binding there with earlier fields already
    // assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090128 = view;
    // The debouncing listener drops a click that arrives before its re-enable runs on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ContactCustomerService, "field 'tvContactCustomerService' and method 'onViewClicked'");
    target.tvContactCustomerService = Utils.castView(view, R.id.tv_ContactCustomerService, "field 'tvContactCustomerService'", TextView.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The problem rows are cast to RelativeLayout; changing a row's type in the layout means
    // changing the class here and the field type in the activity.
    view = Utils.findRequiredView(source, R.id.line_problem_Basics, "field 'lineProblemBasics' and method 'onViewClicked'");
    target.lineProblemBasics = Utils.castView(view, R.id.line_problem_Basics, "field 'lineProblemBasics'", RelativeLayout.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_problem_recharge, "field 'lineProblemRecharge' and method 'onViewClicked'");
    target.lineProblemRecharge = Utils.castView(view, R.id.line_problem_recharge, "field 'lineProblemRecharge'", RelativeLayout.class);
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_problem_reward, "field 'lineProblemReward' and method 'onViewClicked'");
    target.lineProblemReward = Utils.castView(view, R.id.line_problem_reward, "field 'lineProblemReward'", RelativeLayout.class);
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_problem_security, "field 'lineProblemSecurity' and method 'onViewClicked'");
    target.lineProblemSecurity = Utils.castView(view, R.id.line_problem_security, "field 'lineProblemSecurity'", RelativeLayout.class);
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_problem_update, "field 'lineProblemUpdate' and method 'onViewClicked'");
    target.lineProblemUpdate = Utils.castView(view, R.id.line_problem_update, "field 'lineProblemUpdate'", RelativeLayout.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_problem_Keyboard_mouse, "field 'lineProblemKeyboardMouse' and method 'onViewClicked'");
    target.lineProblemKeyboardMouse = Utils.castView(view, R.id.line_problem_Keyboard_mouse, "field 'lineProblemKeyboardMouse'", RelativeLayout.class);
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This back control is cast to LinearLayout, unlike img_back, but both reach the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_ll_back, "field 'title_ll_back' and method 'onViewClicked'");
    target.title_ll_back = Utils.castView(view, R.id.title_ll_back, "field 'title_ll_back'", LinearLayout.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second call fails at the check instead of touching
    // view fields that are already null.
    HelpCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbind; activity code that
    // uses them afterwards gets a NullPointerException.
    target.imgBack = null;
    target.tvContactCustomerService = null;
    target.tvFeedback = null;
    target.lineProblemBasics = null;
    target.lineProblemRecharge = null;
    target.lineProblemReward = null;
    target.lineProblemSecurity = null;
    target.lineProblemUpdate = null;
    target.lineProblemKeyboardMouse = null;
    target.title_ll_back = null;

    // Each anonymous listener holds the activity, so removing it cuts that reference from the view
    // back to the activity before the view field is dropped.
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
