/*
 * Binds activity_pk_play_organize, holding its ConstraintLayout root and ten members, two of which
 * are binding objects for sub-views rather than plain views. bind resolves each id in a fixed
 * order. It wraps the layout_game_end and layout_prepare views through their own binding classes
 * as soon as they are found, and builds the instance only after every lookup succeeds. Both
 * inflate overloads funnel into bind, so each entry point applies the same checks and the same
 * missing-view error.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.view.AutoToolbar;
import com.dorsavik.mnshop.view.ShapeText;

/**
 * A view binding for the layout <pre><code>activity_pk_play_organize.xml</code></pre>.
 */
public final class ActivityPkPlayOrganizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found by id cons_layout beneath the root. It is a separate object
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout consLayout;

  @NonNull
  public final EditText editMessage;

  /**
   * Holds the result of LayoutPkOrganizeGameEndBinding.bind on the layout_game_end view, not the
   * View itself. Reach that view's contents through this object.
   */
  @NonNull
  public final LayoutPkOrganizeGameEndBinding layoutGameEnd;

  @NonNull
  public final LayoutPkOrganizePrepareBinding layoutPrepare;

  @NonNull
  public final LinearLayout llEdt;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ShapeText tvMessageSend;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AutoToolbar viewToolbar;

  private ActivityPkPlayOrganizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayout, @NonNull EditText editMessage,
      @NonNull LayoutPkOrganizeGameEndBinding layoutGameEnd,
      @NonNull LayoutPkOrganizePrepareBinding layoutPrepare, @NonNull LinearLayout llEdt,
      @NonNull RecyclerView rvMessage, @NonNull ShapeText tvMessageSend, @NonNull TextView tvRule,
      @NonNull TextView tvTitle, @NonNull AutoToolbar viewToolbar) {
    this.rootView = rootView;
    this.consLayout = consLayout;
    this.editMessage = editMessage;
    this.layoutGameEnd = layoutGameEnd;
    this.layoutPrepare = layoutPrepare;
    this.llEdt = llEdt;
    this.rvMessage = rvMessage;
    this.tvMessageSend = tvMessageSend;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkPlayOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkPlayOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, using the parent only for layout parameters. attachToParent
    // true with a null parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pk_play_organize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkPlayOrganizeBinding bind(@NonNull View rootView) {
    // On a missing view, falls through and throws with that view's resource name.
    int id;
    // id always holds the id being looked up, so a break reports the first one missing. For
    // example, if cons_layout and edit_message resolve but layout_game_end does not, the message
    // names layout_game_end and neither nested binding is built.
    missingId: {
      id = R.id.cons_layout;
      ConstraintLayout consLayout = ViewBindings.findChildViewById(rootView, id);
      if (consLayout == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.layout_game_end;
      // This view is looked up as a plain View because only the nested binding class handles its
      // inner views. It is wrapped immediately on the next line, before ll_edt and the later ids
      // are checked.
      View layoutGameEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameEnd == null) {
        break missingId;
      }
      LayoutPkOrganizeGameEndBinding binding_layoutGameEnd = LayoutPkOrganizeGameEndBinding.bind(layoutGameEnd);

      id = R.id.layout_prepare;
      // The same pattern as layout_game_end applies here. The found view is handed straight to
      // LayoutPkOrganizePrepareBinding.bind and only that result is kept.
      View layoutPrepare = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrepare == null) {
        break missingId;
      }
      LayoutPkOrganizePrepareBinding binding_layoutPrepare = LayoutPkOrganizePrepareBinding.bind(layoutPrepare);

      id = R.id.ll_edt;
      LinearLayout llEdt = ViewBindings.findChildViewById(rootView, id);
      if (llEdt == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_send;
      ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      AutoToolbar viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups return non-null. The two nested bindings
      // are passed in place of their views, and the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPkPlayOrganizeBinding((ConstraintLayout) rootView, consLayout, editMessage,
          binding_layoutGameEnd, binding_layoutPrepare, llEdt, rvMessage, tvMessageSend, tvRule,
          tvTitle, viewToolbar);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
