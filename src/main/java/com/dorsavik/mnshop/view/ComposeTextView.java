/*
 * Shows two text views side by side, each styled from attributes. The constructor reads every
 * attribute into a field and then calls initViews. initViews inflates the layout into this frame
 * and runs applyAttributes, which sets sizes, typefaces, colours, text, the gap and
 * strike-through. Both text views must sit in a ConstraintLayout, because their layout params are
 * cast to that type. The size setters store the new value and then recompute which view aligns to
 * which baseline.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsavik.mnshop.R;

public class ComposeTextView extends FrameLayout {
    /**
     * These are assigned in initViews and are null until the constructor reaches it.
     */
    TextView leftTextView;
    TextView rightTextView;

    public ComposeTextView(@NonNull Context context) {
        this(context, null);
    }

    private float leftSize;
    private float rightSize;
    /**
     * Applied as the left margin of the right text view, which gives the gap after the left text.
     */
    private float leftMargin;
    private int leftTextColor;
    private int rightTextColor;
    private boolean leftBold;
    private boolean rightBold;
    private String leftText;
    private String rightText;
    private boolean leftStrike;
    private boolean leftSerif;
    private boolean rightSerif;
    public ComposeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Values are read by raw index into the ComposeTextView styleable array, so each index
        // depends on that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ComposeTextView);
        // Sizes are in pixels and are later applied with COMPLEX_UNIT_PX.
        leftSize = ta.getDimension(3, getResources().getDimension(R.dimen.s20));
        rightSize = ta.getDimension(8, getResources().getDimension(R.dimen.s12));
        leftMargin = ta.getDimension(1, 0);
        leftTextColor = ta.getColor(0, Color.parseColor("#2D2D2D"));
        rightTextColor = ta.getColor(7, Color.parseColor("#2D2D2D"));
        leftBold = ta.getBoolean(2, false);
        rightBold = ta.getBoolean(6, false);
        leftText = ta.getString(4);
        rightText = ta.getString(9);
        leftStrike = ta.getBoolean(11, false);
        leftSerif = ta.getBoolean(5, false);
        rightSerif = ta.getBoolean(10, false);
        // This must run after all the fields are read, because applyAttributes takes its values
        // from them.
        initViews();
    }

    private void applyAttributes() {
        applySizes();
        if (leftBold) {
            leftTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (rightBold) {
            rightTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        leftTextView.setTextColor(leftTextColor);
        // The default colour is not zero, so this skips only a colour attribute that resolves to
        // 0.
        if (rightTextColor != 0) {
            rightTextView.setTextColor(rightTextColor);
        }
        // Null or empty text leaves whatever text the inflated layout holds.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        if (leftMargin != 0) {
            // The params are changed in place; during construction this happens before the first
            // layout reads them.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rightTextView.getLayoutParams();
            lp.leftMargin = (int) leftMargin;
        }
        // One flag strikes through both texts.
        if (leftStrike) {
            leftTextView.setPaintFlags(leftTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rightTextView.setPaintFlags(rightTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // This runs after the bold step, so a serif flag replaces the bold typeface on that side.
        if (leftSerif) {
            leftTextView.setTypeface(Typeface.SERIF);
        }
        if (rightSerif) {
            rightTextView.setTypeface(Typeface.SERIF);
        }
    }

    /**
     * The smaller text follows the larger one's baseline. With sizes 20 and 12, the right view
     * aligns to the left; if the sizes swap, the alignment swaps too, and the old link is cleared
     * to UNSET.
     */
    private void applySizes() {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) leftTextView.getLayoutParams();
        ConstraintLayout.LayoutParams rlp = (ConstraintLayout.LayoutParams) rightTextView.getLayoutParams();
        // the smaller text aligns to the baseline of the larger one
        if (leftSize >= rightSize) {
            llp.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
            rlp.baselineToBaseline = leftTextView.getId();
        } else {
            rlp.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET;
            llp.baselineToBaseline = rightTextView.getId();
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout and returns this frame, so the lookups
        // search its children.
        View view = inflater.inflate(R.layout.compose_text, this);
        leftTextView = view.findViewById(R.id.tv_left);
        rightTextView = view.findViewById(R.id.tv_right);
        applyAttributes();
    }

    public void setLeftSize(float size) {
        this.leftSize = size;
        applySizes();
    }

    /**
     * The field is always stored, but null or empty text does not clear the view.
     */
    public void setLeftText(String text) {
        this.leftText = text;
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(text);
        }
    }

    /**
     * This does not update leftSize or the baseline choice, so a later applySizes restores
     * leftSize.
     */
    public void setLeftTextSize(float textSize) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setRightSize(float size) {
        this.rightSize = size;
        applySizes();
    }

    public void setRightText(String text) {
        this.rightText = text;
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(text);
        }
    }

    /**
     * The stored colour fields are not updated.
     */
    public void setTextColor(@ColorInt int color) {
        leftTextView.setTextColor(color);
        rightTextView.setTextColor(color);
    }
}
