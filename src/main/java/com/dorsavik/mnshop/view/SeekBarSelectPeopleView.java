/*
 * Lets the user pick a player count on a seek bar with a row of labels under it; the label for the
 * current progress is drawn bold, larger and in the selected color. The constructor reads ranges,
 * drawables, text sizes and colors from XML attributes, then buildViews creates the seek bar, the
 * evenly weighted label row and finally the change listener. Each progress change updates
 * selectPeople, restyles the labels and forwards selectPeople to an optional
 * SeekBarChangeListener. The range setters only store values; handle_invalidate has to run
 * afterwards to rebuild the views with them.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.R;

import java.util.ArrayList;

public class SeekBarSelectPeopleView extends ConstraintLayout {

    private int seekMax;
    private int seekMin;
    private int seekStep;

    private int progressDrawableRes;
    private int thumbDrawableRes;
    private float selectedTextSize;

    private float unselectedTextSize;
    private float itemSize;
    private int selectedColorRes;
    private int unselectedColorRes;
    /**
     * Count reported before any change; the listener overwrites it, and below API 26 keeps it at 2
     * or more.
     */
    private int selectPeople = 2;

    private ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Receives selectPeople in place of the raw progress.
     */
    public interface SeekBarChangeListener {
        public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean);
    }

    private AppCompatSeekBar seekBar;

    public SeekBarSelectPeopleView(@NonNull Context context) {
        this(context,null);
    }

    public SeekBarSelectPeopleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarSelectPeopleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by index into R.styleable.SeekBarSelectPeopleView, with defaults max 8,
        // min 2 and step 2; the TypedArray is recycled once all values are read.
        TypedArray self = context.obtainStyledAttributes(attrs, R.styleable.SeekBarSelectPeopleView);
        seekMax = self.getInt(0,8);
        seekMin = self.getInt(1,2);
        seekStep = self.getInt(3,2);
        progressDrawableRes = self.getResourceId(2,R.drawable.seek_bar_layer);
        thumbDrawableRes = self.getResourceId(9, R.drawable.cy_pk_switch22);
        unselectedTextSize = self.getDimension(7, getResources().getDimension(R.dimen.s14));
        selectedTextSize = self.getDimension(6, getResources().getDimension(R.dimen.s15));
        itemSize = self.getDimension(4, getResources().getDimension(R.dimen.s10));
        selectedColorRes = self.getResourceId(5, R.color.c_FF5AF6);
        unselectedColorRes = self.getResourceId(8, R.color.c_4C4C4C);

        self.recycle();

        buildViews();

    }

    private void setupSeekBarListener(){
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.i("选中人数：" + progress);

                // From API 26, setMin keeps progress at or above seekMin, so progress minus
                // seekMin is the label index: with min 2, progress 5 selects index 3, the 5人
                // label. Older versions have no minimum on the bar, so progress can reach 0; the
                // count is then clamped to 2 and the index to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setTextViewStyle(progress - seekMin);
                    selectPeople = progress;
                } else {
                    selectPeople = Math.max(progress, 2);
                    int left = progress - seekMin;
                    if (left < 0)
                        left = 0;
                    setTextViewStyle(left);
                }
                // Forwarded with selectPeople, so below API 26 a listener never sees a count under
                // 2.
                if (seekBarChangeListener != null)
                    seekBarChangeListener.onProgressChanged(seekBar, selectPeople, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void buildViews(){
        // Clears earlier children so handle_invalidate can rebuild from scratch; textViews is
        // cleared below for the same reason.
        removeAllViews();
        seekBar = new AppCompatSeekBar(getContext());
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // The fixed id lets the label row constrain itself to the seek bar.
        seekBar.setId(R.id.seek_id);
        // Draws the track continuously under the thumb instead of splitting it around the thumb.
        seekBar.setSplitTrack(false);
        seekBar.setMax(seekMax);
        // setMin exists only from API 26; older versions start progress at 2 instead, and because
        // the listener is attached last, this start value triggers no callback.
        if (Build.VERSION.SDK_INT >= 26) {
            seekBar.setMin(seekMin);
        } else {
            seekBar.setProgress(2);
        }
        seekParams.topToTop = LayoutParams.PARENT_ID;
        seekParams.leftToLeft = LayoutParams.PARENT_ID;
        seekParams.rightToRight = LayoutParams.PARENT_ID;

        seekBar.setProgressDrawable(getResources().getDrawable(progressDrawableRes));
        seekBar.setThumb(getResources().getDrawable(thumbDrawableRes));
        addView(seekBar,seekParams);

        LinearLayout linearLayout = new LinearLayout(getContext());
        // Width 0 with left and right tied to the seek bar stretches the row to the bar's width;
        // its top sits the s45 dimension below the bar's top.
        LayoutParams llp = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
        llp.topToTop = R.id.seek_id;
        llp.leftToLeft = R.id.seek_id;
        llp.rightToRight = R.id.seek_id;
        llp.topMargin = (int)getResources().getDimension(R.dimen.s45);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        textViews.clear();
        // Builds seekMax - 1 labels, each reading seekMin + i followed by 人. With defaults 8 and 2
        // that makes seven labels, 2人 to 8人, each with weight 1 so they share the width equally.
        for (int i = 0; i < seekMax -1; i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
            tvlp.weight = 1;
            textView.setText(seekMin + i + "人");
            // Four or more labels are all centered; with three or fewer, the first sits left, the
            // last (index seekMax - 2) sits right, and any middle one is centered.
            if (seekMax - 1 > 3) {
                textView.setGravity(Gravity.CENTER);
            } else {
                if (i == 0) {
                    textView.setGravity(Gravity.LEFT);
                } else if (i == seekMax -2) {
                    textView.setGravity(Gravity.RIGHT);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
            }

            linearLayout.addView(textView,tvlp);
            textViews.add(textView);
        }
        // Highlights the first label until the bar reports progress.
        setTextViewStyle(0);
        addView(linearLayout,llp);

        // Attached last so the setup calls above produce no callback.
        setupSeekBarListener();
    }

    /**
     * Highlights only the label whose index equals current; an index outside the list leaves every
     * label plain. Sizes are applied in raw pixels because they were read as dimensions.
     */
    private void setTextViewStyle(int current) {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (current == i) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(getResources().getColor(selectedColorRes));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,selectedTextSize);
            } else {
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(getResources().getColor(unselectedColorRes));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,unselectedTextSize);
            }
        }
    }

    public int getmSelectPeople() {
        return selectPeople;
    }

    /**
     * Rebuilds every child from the current fields; the highlight goes back to index 0 while
     * selectPeople keeps its last value.
     */
    public void handle_invalidate() {
        buildViews();
    }

    /**
     * Goes through the bar, so the listener runs with fromUser false when the value changes.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public SeekBarChangeListener seekBarChangeListener;

    public void setSeekBarChangeListener(SeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    /**
     * Takes effect only after handle_invalidate, like the other two range setters.
     */
    public void setSeek_max(int seek_max) {
        this.seekMax = seek_max;
    }

    public void setSeek_min(int seek_min) {
        this.seekMin = seek_min;
    }

    public void setSeek_step(int seek_step) {
        this.seekStep = seek_step;
    }
}
