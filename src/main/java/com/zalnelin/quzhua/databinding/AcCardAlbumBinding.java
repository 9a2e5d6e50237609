/*
 * Binds the card album layout, a ConstraintLayout root with a toolbar and a ViewPager2, to typed
 * fields. The inflate overloads build the view tree and pass it to bind. bind looks up each child
 * by id and either returns a binding holding all of them or throws with the name of the first id
 * it could not find.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnelin.quzhua.R;
import com.zalnelin.quzhua.view.AutoToolbar;

public final class AcCardAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ViewPager2 vp;

  public AcCardAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull AutoToolbar toolbar,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCardAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCardAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view is returned itself, and attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.ac_card_album, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws with the view's name when a required child is missing.
   */
  @NonNull
  public static AcCardAlbumBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed, so the code after the block can name that
    // view in the error.
    missingId: {
      id = R.id.toolbar;
      AutoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AcCardAlbumBinding((ConstraintLayout) rootView, toolbar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
