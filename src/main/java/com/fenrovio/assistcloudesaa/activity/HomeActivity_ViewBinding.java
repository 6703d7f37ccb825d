/*
 * Binds HomeActivity's header, notice, banner, pager, tab and video-list views into its fields and
 * sends clicks on four views to its onViewClicked(View). Views that only need a reference are
 * fetched with findRequiredViewAsType and get no listener. Clickable views are also kept in this
 * class's view fields, so unbind can detach their listeners before clearing everything.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.NoticeTextView;
import com.youth.banner.Banner;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f09011a;

  private View view7f09011b;

  private View view7f090119;

  private View view7f090282;

  /**
   * The only constructor, so the caller supplies the root to search; every id below must exist
   * under it, or binding throws at that point.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.home_img_message, "field 'imgMessage'", ImageView.class);
    view7f09011a = view;
    // Shares the debouncing listener used for every click here, so rapid repeat taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up and cast in one call with no click listener, so this view and the other
    // reference-only views need no saved view field.
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.ntv_pubulish, "field 'noticeTextView'", NoticeTextView.class);
    view = Utils.findRequiredView(source, R.id.home_name, "field 'home_name' and method 'onViewClicked'");
    target.home_name = Utils.castView(view, R.id.home_name, "field 'home_name'", TextView.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_head, "field 'home_img_head' and method 'onViewClicked'");
    target.home_img_head = Utils.castView(view, R.id.home_img_head, "field 'home_img_head'", ImageView.class);
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user_hy = Utils.findRequiredViewAsType(source, R.id.user_hy, "field 'user_hy'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_current_item, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_home_current_packages, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gv_videos, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click: no activity field receives it, so this class's saved field is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_home_order_vip, "method 'onViewClicked'");
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The target is cleared before any cleanup, so calling unbind a second time throws here rather
    // than dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMessage = null;
    target.noticeTextView = null;
    target.home_name = null;
    target.home_img_head = null;
    target.user_hy = null;
    target.mBannerView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.recyclerView = null;

    // Only the four views that have listeners are detached; the reference-only views were nulled
    // above and need nothing more.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
