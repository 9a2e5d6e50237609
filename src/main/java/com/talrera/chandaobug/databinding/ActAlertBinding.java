/*
 * Holds typed references to the views of the act_alert layout, so callers can use them without
 * calling findViewById themselves. inflate builds the layout and passes its root to bind; callers
 * may also call bind directly on a root they inflated. bind looks up twenty-five views by ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. A returned
 * binding therefore has no null fields. getRoot returns the outer ConstraintLayout, which is the
 * view to hand to setContentView or to a parent container.
 */
package com.talrera.chandaobug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrera.chandaobug.R;

public final class ActAlertBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chandaoLgoin;

  @NonNull
  public final ConstraintLayout consLogin;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final EditText editBugDes;

  @NonNull
  public final EditText editBugTitle;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editUser;

  @NonNull
  public final LinearLayout llBugDes;

  @NonNull
  public final LinearLayout llBugName;

  @NonNull
  public final LinearLayout llBugType;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llOpenedBuild;

  @NonNull
  public final LinearLayout llPri;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSeverity;

  @NonNull
  public final LinearLayout llToName;

  @NonNull
  public final TextView loginStatus;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerBugType;

  @NonNull
  public final Spinner spinnerOpenedBuild;

  @NonNull
  public final Spinner spinnerPri;

  /**
   * Unlike the other spinners this field is typed AppCompatSpinner, so bind casts its view to that
   * class. A plain Spinner carrying this ID would fail the cast with ClassCastException instead of
   * binding.
   */
  @NonNull
  public final AppCompatSpinner spinnerSeverity;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvReply;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. It only stores the references and does no lookups of its own.
   */
  private ActAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chandaoLgoin,
      @NonNull ConstraintLayout consLogin, @NonNull ConstraintLayout consRoot,
      @NonNull EditText editBugDes, @NonNull EditText editBugTitle, @NonNull EditText editPwd,
      @NonNull EditText editUser, @NonNull LinearLayout llBugDes, @NonNull LinearLayout llBugName,
      @NonNull LinearLayout llBugType, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llOpenedBuild, @NonNull LinearLayout llPri,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llSeverity,
      @NonNull LinearLayout llToName, @NonNull TextView loginStatus, @NonNull Spinner spinner,
      @NonNull Spinner spinnerBugType, @NonNull Spinner spinnerOpenedBuild,
      @NonNull Spinner spinnerPri, @NonNull AppCompatSpinner spinnerSeverity, @NonNull TextView tv1,
      @NonNull Button tvCancel, @NonNull Button tvReply) {
    this.rootView = rootView;
    this.chandaoLgoin = chandaoLgoin;
    this.consLogin = consLogin;
    this.consRoot = consRoot;
    this.editBugDes = editBugDes;
    this.editBugTitle = editBugTitle;
    this.editPwd = editPwd;
    this.editUser = editUser;
    this.llBugDes = llBugDes;
    this.llBugName = llBugName;
    this.llBugType = llBugType;
    this.llLeft = llLeft;
    this.llOpenedBuild = llOpenedBuild;
    this.llPri = llPri;
    this.llRight = llRight;
    this.llSeverity = llSeverity;
    this.llToName = llToName;
    this.loginStatus = loginStatus;
    this.spinner = spinner;
    this.spinnerBugType = spinnerBugType;
    this.spinnerOpenedBuild = spinnerOpenedBuild;
    this.spinnerPri = spinnerPri;
    this.spinnerSeverity = spinnerSeverity;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy or a descendant.
    return rootView;
  }

  @NonNull
  public static ActAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates the root without a parent's layout
    // params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout params are built for it. Attachment is done separately
    // below, before any view lookups.
    View root = inflater.inflate(R.layout.act_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAlertBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so that after a break it still names the view that
    // was missing.
    int id;
    // Labeled block. Any failed lookup breaks out to the error path after the block. Reaching the
    // return at its end means every lookup succeeded.
    missingId: {
      id = R.id.chandao_lgoin;
      // findViewById searches rootView and its descendants. A view with this ID but of another
      // type throws ClassCastException here rather than taking the missing-ID path.
      TextView chandaoLgoin = (TextView) rootView.findViewById(id);
      if (chandaoLgoin == null) {
        break missingId;
      }

      id = R.id.cons_login;
      ConstraintLayout consLogin = (ConstraintLayout) rootView.findViewById(id);
      if (consLogin == null) {
        break missingId;
      }

      id = R.id.cons_root;
      ConstraintLayout consRoot = (ConstraintLayout) rootView.findViewById(id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.edit_bug_des;
      EditText editBugDes = (EditText) rootView.findViewById(id);
      if (editBugDes == null) {
        break missingId;
      }

      id = R.id.edit_bug_title;
      EditText editBugTitle = (EditText) rootView.findViewById(id);
      if (editBugTitle == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = (EditText) rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText editUser = (EditText) rootView.findViewById(id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.ll_bug_des;
      LinearLayout llBugDes = (LinearLayout) rootView.findViewById(id);
      if (llBugDes == null) {
        break missingId;
      }

      id = R.id.ll_bug_name;
      LinearLayout llBugName = (LinearLayout) rootView.findViewById(id);
      if (llBugName == null) {
        break missingId;
      }

      id = R.id.ll_bug_type;
      LinearLayout llBugType = (LinearLayout) rootView.findViewById(id);
      if (llBugType == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_openedBuild;
      LinearLayout llOpenedBuild = (LinearLayout) rootView.findViewById(id);
      if (llOpenedBuild == null) {
        break missingId;
      }

      id = R.id.ll_pri;
      LinearLayout llPri = (LinearLayout) rootView.findViewById(id);
      if (llPri == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_severity;
      LinearLayout llSeverity = (LinearLayout) rootView.findViewById(id);
      if (llSeverity == null) {
        break missingId;
      }

      id = R.id.ll_to_name;
      LinearLayout llToName = (LinearLayout) rootView.findViewById(id);
      if (llToName == null) {
        break missingId;
      }

      id = R.id.login_status;
      TextView loginStatus = (TextView) rootView.findViewById(id);
      if (loginStatus == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_bug_type;
      Spinner spinnerBugType = (Spinner) rootView.findViewById(id);
      if (spinnerBugType == null) {
        break missingId;
      }

      id = R.id.spinner_openedBuild;
      Spinner spinnerOpenedBuild = (Spinner) rootView.findViewById(id);
      if (spinnerOpenedBuild == null) {
        break missingId;
      }

      id = R.id.spinner_pri;
      Spinner spinnerPri = (Spinner) rootView.findViewById(id);
      if (spinnerPri == null) {
        break missingId;
      }

      id = R.id.spinner_severity;
      // The cast target here is AppCompatSpinner, so the view under spinner_severity must be that
      // class or a subclass.
      AppCompatSpinner spinnerSeverity = (AppCompatSpinner) rootView.findViewById(id);
      if (spinnerSeverity == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = (Button) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      Button tvReply = (Button) rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with a different top view throws
      // ClassCastException here even when every child was found.
      return new ActAlertBinding((ConstraintLayout) rootView, chandaoLgoin, consLogin, consRoot,
          editBugDes, editBugTitle, editPwd, editUser, llBugDes, llBugName, llBugType, llLeft,
          llOpenedBuild, llPri, llRight, llSeverity, llToName, loginStatus, spinner, spinnerBugType,
          spinnerOpenedBuild, spinnerPri, spinnerSeverity, tv1, tvCancel, tvReply);
    }
    // Reached only after a break. For example, if every view up to edit_user exists but edit_pwd
    // does not, id still holds R.id.edit_pwd and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view in lookup order ends the search, so later missing views stay
    // unreported until that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
