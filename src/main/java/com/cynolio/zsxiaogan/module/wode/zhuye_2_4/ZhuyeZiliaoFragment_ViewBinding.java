/*
 * Binds ZhuyeZiliaoFragment's @BindView fields for ButterKnife. The constructor looks up each id
 * inside source and assigns the matching view to the fragment's package-private field.
 * findRequiredViewAsType fails with an exception naming the field if a view is missing or has the
 * wrong type. That is why source must be the inflated profile header, not some other view. unbind
 * nulls every field and drops the target. Calling it twice throws.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye_2_4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolio.zsxiaogan.R;

public class ZhuyeZiliaoFragment_ViewBinding implements Unbinder {
  private ZhuyeZiliaoFragment target;

  @UiThread
  public ZhuyeZiliaoFragment_ViewBinding(ZhuyeZiliaoFragment target, View source) {
    // The target is kept so unbind can later clear the same fragment's fields.
    this.target = target;

    target.tvZyZlNickname = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_nickname, "field 'tvZyZlNickname'", TextView.class);
    target.tvZyZlYonghumin = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_yonghumin, "field 'tvZyZlYonghumin'", TextView.class);
    target.tvZyZlSex = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_sex, "field 'tvZyZlSex'", TextView.class);
    target.tvZyZlDays = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_days, "field 'tvZyZlDays'", TextView.class);
    target.tvZyZlLevel = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_level, "field 'tvZyZlLevel'", TextView.class);
    target.tvZyZlBirth = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_birth, "field 'tvZyZlBirth'", TextView.class);
    target.tvZyZlPhone = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_phone, "field 'tvZyZlPhone'", TextView.class);
    target.tvZyZlRz = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_rz, "field 'tvZyZlRz'", TextView.class);
    target.ivZyZlVtype = Utils.findRequiredViewAsType(source, R.id.iv_zy_zl_vtype, "field 'ivZyZlVtype'", ImageView.class);
    target.ivZyZlVip = Utils.findRequiredViewAsType(source, R.id.iv_zy_zl_vip, "field 'ivZyZlVip'", ImageView.class);
    target.tvZyZlSign = Utils.findRequiredViewAsType(source, R.id.tv_zy_zl_sign, "field 'tvZyZlSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before target is nulled, so a second unbind hits the null check and
    // throws.
    ZhuyeZiliaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view reference stops the fragment from holding the header views after
    // unbinding.
    target.tvZyZlNickname = null;
    target.tvZyZlYonghumin = null;
    target.tvZyZlSex = null;
    target.tvZyZlDays = null;
    target.tvZyZlLevel = null;
    target.tvZyZlBirth = null;
    target.tvZyZlPhone = null;
    target.tvZyZlRz = null;
    target.ivZyZlVtype = null;
    target.ivZyZlVip = null;
    target.tvZyZlSign = null;
  }
}
