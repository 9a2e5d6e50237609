/*
 * Wires PKCatchLayout's five @BindView fields. The constructor finds each view by id under source
 * and casts it to the field's type, and unbind sets the fields back to null. The target is held
 * until unbind, which may run only once.
 */
package com.dorsavik.mnshop.view;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.mnshop.R;

public class PKCatchLayout_ViewBinding implements Unbinder {
  private PKCatchLayout target;

  @UiThread
  public PKCatchLayout_ViewBinding(PKCatchLayout target) {
    // The one-argument form searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public PKCatchLayout_ViewBinding(PKCatchLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent or the view has
    // another type, so the inflated layout must contain all five ids.
    target.shapeView = Utils.findRequiredViewAsType(source, R.id.shape_view, "field 'shapeView'", ShapeView.class);
    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.cv_avatar, "field 'cvAvatar'", CusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.civDoll = Utils.findRequiredViewAsType(source, R.id.civ_doll, "field 'civDoll'", CusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKCatchLayout target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shapeView = null;
    target.cvAvatar = null;
    target.tvName = null;
    target.space = null;
    target.civDoll = null;
  }
}
