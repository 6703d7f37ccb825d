/*
 * Binds UserInfoActivity's views by id. The constructor looks up each required view under the
 * given root, casts it and assigns it to the activity's field, and it sends avatar clicks to the
 * activity's onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the avatar listener, and it may run only once.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's field has been
   * cleared.
   */
  private View ivAvatarView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // UserInfoActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // Clicks that repeat in quick succession are filtered out before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEdtMyNickName = Utils.findRequiredViewAsType(source, R.id.edt_my_nick_name, "field 'mEdtMyNickName'", EditText.class);
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRbGroup'", RadioGroup.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'mEdtRealName'", EditText.class);
    target.mEdtIdNum = Utils.findRequiredViewAsType(source, R.id.edt_id_num, "field 'mEdtIdNum'", EditText.class);
    target.mTtMyInfo = Utils.findRequiredViewAsType(source, R.id.tt_my_info, "field 'mTtMyInfo'", TemplateTitle.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mEdtMyNickName = null;
    target.mRbGroup = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.mEdtRealName = null;
    target.mEdtIdNum = null;
    target.mTtMyInfo = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
  }
}
