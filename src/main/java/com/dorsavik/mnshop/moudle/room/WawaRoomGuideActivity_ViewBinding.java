/*
 * Binds WawaRoomGuideActivity's guide ImageView by id and clears it on unbind. The one-argument
 * constructor searches the activity window's decor view. Lookup throws if the view is missing or
 * not an ImageView, and a second unbind throws IllegalStateException.
 */
package com.dorsavik.mnshop.moudle.room;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.mnshop.R;

public class WawaRoomGuideActivity_ViewBinding implements Unbinder {
  private WawaRoomGuideActivity target;

  @UiThread
  public WawaRoomGuideActivity_ViewBinding(WawaRoomGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WawaRoomGuideActivity_ViewBinding(WawaRoomGuideActivity target, View source) {
    this.target = target;

    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WawaRoomGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuide = null;
  }
}
