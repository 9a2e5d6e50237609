/*
 * Looks up the three child views of an ExpandTextView by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.dorsavik.mnshop.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsavik.mnshop.R;

public class ExpandTextView_ViewBinding implements Unbinder {
  private ExpandTextView target;

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target) {
    // With one argument, the target itself is the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public ExpandTextView_ViewBinding(ExpandTextView target, View source) {
    this.target = target;

    // The string names the field in the error thrown when a view is missing or of the wrong type.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mText'", TextView.class);
    target.mExpandText = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mExpandText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTextView target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mExpandText = null;
    target.scrollView = null;
  }
}
