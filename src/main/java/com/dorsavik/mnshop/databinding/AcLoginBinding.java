/*
 * Binds the ac_login layout: its ConstraintLayout root and sixteen views inside it, among them an
 * EditText, four ImageViews, two LinearLayouts, a RadioGroup with two RadioButtons and five
 * TextViews. inflate builds the tree from the layout and hands its root to bind, and bind can also
 * wrap a tree inflated elsewhere. bind searches for each id in a fixed order and calls the private
 * constructor only when all sixteen are found, so every field of a built binding is non-null. If
 * any lookup fails, a NullPointerException names the first missing id instead.
 */
package com.dorsavik.mnshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.mnshop.R;

public final class AcLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final EditText etLogin;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivDouyinLogin;

    @NonNull
    public final ImageView ivPhoneLogin;

    @NonNull
    public final ImageView ivWxLogin;

    @NonNull
    public final LinearLayout llIdLogin;

    @NonNull
    public final LinearLayout llLogin;

    /**
     * rb2 and rb3 are bound alongside their group rg; bind only requires all three ids to exist
     * under the root and does not check that the buttons sit inside rg.
     */
    @NonNull
    public final RadioButton rb2;

    @NonNull
    public final RadioButton rb3;

    @NonNull
    public final RadioGroup rg;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvXieyi1;

    @NonNull
    public final TextView tvXieyi2;

    @NonNull
    public final TextView tvXieyi3;

    @NonNull
    public final TextView tvXieyi4;

    /**
     * Held as a plain View, so any view type under view_content passes the lookup; callers cast it
     * themselves for type-specific methods.
     */
    @NonNull
    public final View viewContent;

    /**
     * Only bind calls this constructor, with views it has already checked for null.
     */
    private AcLoginBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText etLogin,
            @NonNull ImageView ivCheck, @NonNull ImageView ivDouyinLogin,
            @NonNull ImageView ivPhoneLogin, @NonNull ImageView ivWxLogin,
            @NonNull LinearLayout llIdLogin, @NonNull LinearLayout llLogin,
            @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioGroup rg,
            @NonNull TextView tvSend, @NonNull TextView tvXieyi1, @NonNull TextView tvXieyi2,
            @NonNull TextView tvXieyi3, @NonNull TextView tvXieyi4, @NonNull View viewContent) {
        this.rootLayout = rootLayout;
        this.etLogin = etLogin;
        this.ivCheck = ivCheck;
        this.ivDouyinLogin = ivDouyinLogin;
        this.ivPhoneLogin = ivPhoneLogin;
        this.ivWxLogin = ivWxLogin;
        this.llIdLogin = llIdLogin;
        this.llLogin = llLogin;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rg = rg;
        this.tvSend = tvSend;
        this.tvXieyi1 = tvXieyi1;
        this.tvXieyi2 = tvXieyi2;
        this.tvXieyi3 = tvXieyi3;
        this.tvXieyi4 = tvXieyi4;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AcLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes from the XML are not applied; use the
        // three-argument form when the root's size or margins matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root itself is returned; parent only provides
        // layout params here and is attached below when requested.
        View root = inflater.inflate(R.layout.ac_login, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static AcLoginBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // id is overwritten before each search and read only after a break, so it always names the
        // failed lookup; if et_login and iv_check exist but iv_douyin_login does not, the block
        // ends with id equal to R.id.iv_douyin_login.
        missingId: {
            id = R.id.et_login;
            // findChildViewById gives null for an id not found under rootView; its generic result
            // is cast at this assignment, so a non-EditText view under et_login throws
            // ClassCastException rather than breaking out.
            EditText etLogin = ViewBindings.findChildViewById(rootView, id);
            if (etLogin == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_douyin_login;
            ImageView ivDouyinLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivDouyinLogin == null) {
                break missingId;
            }

            id = R.id.iv_phone_login;
            ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneLogin == null) {
                break missingId;
            }

            id = R.id.iv_wx_login;
            ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivWxLogin == null) {
                break missingId;
            }

            id = R.id.ll_id_login;
            LinearLayout llIdLogin = ViewBindings.findChildViewById(rootView, id);
            if (llIdLogin == null) {
                break missingId;
            }

            id = R.id.ll_login;
            LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.rb2;
            RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
            if (rb2 == null) {
                break missingId;
            }

            id = R.id.rb3;
            RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
            if (rb3 == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
            if (rg == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The resource ids keep the underscore before each digit while the fields drop it:
            // tv_xieyi_1 maps to tvXieyi1, and so on up to 4.
            id = R.id.tv_xieyi_1;
            TextView tvXieyi1 = ViewBindings.findChildViewById(rootView, id);
            if (tvXieyi1 == null) {
                break missingId;
            }

            id = R.id.tv_xieyi_2;
            TextView tvXieyi2 = ViewBindings.findChildViewById(rootView, id);
            if (tvXieyi2 == null) {
                break missingId;
            }

            id = R.id.tv_xieyi_3;
            TextView tvXieyi3 = ViewBindings.findChildViewById(rootView, id);
            if (tvXieyi3 == null) {
                break missingId;
            }

            id = R.id.tv_xieyi_4;
            TextView tvXieyi4 = ViewBindings.findChildViewById(rootView, id);
            if (tvXieyi4 == null) {
                break missingId;
            }

            id = R.id.view_content;
            View viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // The root cast comes last, after all sixteen lookups; a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new AcLoginBinding((ConstraintLayout) rootView, etLogin, ivCheck, ivDouyinLogin,
                    ivPhoneLogin, ivWxLogin, llIdLogin, llLogin, rb2, rb3, rg, tvSend, tvXieyi1,
                    tvXieyi2, tvXieyi3, tvXieyi4, viewContent);
        }
        // getResourceName gives the package:type/entry form of the id, for example
        // <package>:id/view_content, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so the failure shows up at bind time,
        // naming the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
