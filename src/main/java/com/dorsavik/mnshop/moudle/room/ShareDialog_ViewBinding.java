/*
 * Binds ShareDialog's four view fields to views found by id under the given root view, and clears
 * them again. Each lookup requires the view to exist with the stated type, else
 * findRequiredViewAsType throws with the field name in its message. unbind can run once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.dorsavik.mnshop.moudle.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.mnshop.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.llWxPengyouquan = Utils.findRequiredViewAsType(source, R.id.ll_wx_pengyouquan, "field 'llWxPengyouquan'", TextView.class);
    target.llWxHaoyou = Utils.findRequiredViewAsType(source, R.id.ll_wx_haoyou, "field 'llWxHaoyou'", TextView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvShareTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'llContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWxPengyouquan = null;
    target.llWxHaoyou = null;
    target.tvShareTitle = null;
    target.llContainer = null;
  }
}
