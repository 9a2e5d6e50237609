package com.dorsavik.mnshop.moudle.room;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.mnshop.R;

/**
 * Binds the dialog's img field and routes its clicks, through a debouncing listener, to onClick.
 * The reference to the clicked view is kept so unbind can detach the listener.
 */
public class PlayRoomGuideDialog_ViewBinding implements Unbinder {
  private PlayRoomGuideDialog target;

  private View viewImg;

  @UiThread
  public PlayRoomGuideDialog_ViewBinding(final PlayRoomGuideDialog target, View source) {
    this.target = target;

    View view;
    target.img = Utils.castView(view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'"), R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayRoomGuideDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    // Detaches the click listener so the view no longer calls into the dialog.
    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}
