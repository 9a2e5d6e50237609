/*
 * Holds direct references to the views of the dialog_card_statement layout. Both inflate overloads
 * build the layout and pass its root to bind, which looks up five descendants by id and either
 * returns a new instance or throws, naming the first id it could not find. The references are
 * final and set once in the constructor.
 */
package com.zalnelin.quzhua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnelin.quzhua.R;

public final class DialogCardStatementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  public DialogCardStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull ImageView close, @NonNull TextView message,
      @NonNull Space space, @NonNull TextView title) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.close = close;
    this.message = message;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout parameters. Attaching happens on the
    // next lines, and a true attachToParent needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_card_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardStatementBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id on the
    // first missing view. If cl_base is found but close is not, the exception names close.
    missingId: {
      id = R.id.cl_base;
      ConstraintLayout clBase = ViewBindings.findChildViewById(rootView, id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown before any instance exists.
      return new DialogCardStatementBinding((ConstraintLayout) rootView, clBase, close, message,
          space, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
