/*
 * Fills CardTicketPackageActivity's three bound view fields by id from a source view, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view;
 * findRequiredViewAsType fails when an id is missing or has the wrong view type.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class CardTicketPackageActivity_ViewBinding implements Unbinder {
  private CardTicketPackageActivity target;

  public CardTicketPackageActivity_ViewBinding(CardTicketPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardTicketPackageActivity_ViewBinding(CardTicketPackageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_card_package_ticket, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_card_package_ticket, "field 'viewPager'", ViewPager.class);
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.tt_title, "field 'templateTitle'", TemplateTitle.class);
  }

  @Override
  public void unbind() {
    CardTicketPackageActivity target = this.target;
    // A second unbind throws, because the first call cleared target; each binding may be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.templateTitle = null;
  }
}
