/*
 * A TextView that breaks its own lines. setAdaptiveText stores the text, then replaces it with a
 * copy that has a newline wherever a line's measured width would exceed the view's width minus
 * horizontal padding.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;

public class FixTextView extends AppCompatTextView {
    public FixTextView(@NonNull @NotNull Context context) {
        super(context);
    }

    public FixTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String wrapText(TextView mTv) {
        String text = mTv.getText().toString();
        Paint paint = mTv.getPaint();
        // Width comes from the current layout. Before layout it is 0, and then each character of
        // any non-empty line lands on a line of its own.
        float tvWidth=mTv.getWidth()-mTv.getPaddingLeft()-mTv.getPaddingRight();
        //用\n标识符进行分割
        String[] list= text.replaceAll("\r","").split("\n");
        final StringBuilder builder=new StringBuilder();
        // Source lines are joined with a newline between them, so existing line breaks are
        // kept.
        for (String s : list) {
            if (paint.measureText(s) <= tvWidth) {//本行宽度不超过 textView 的宽度时整行直接追加
                builder.append(s);
            }else{
                //循环将每个字符叠加
                float lineWith=0;
                for (int i=0;i!=s.length();i++) {
                        char charAt = s.charAt(i);
                        float charWidth = paint.measureText(String.valueOf(charAt));
                        lineWith+=charWidth;
                        //行首字符即使超宽也要追加，避免无限换行
                        if (lineWith<=tvWidth || lineWith==charWidth){
                            builder.append(charAt);
                        }else {
                            builder.append("\n");
                            lineWith=0;
                            // Stepping i back makes the loop measure the same character again at
                            // the start of the new line; e.g. width 100 and 40-wide characters
                            // give 40, then 80, then 120, which breaks, and the third character
                            // starts the next line.
                            --i;
                        }
                }
            }
            builder.append("\n");
        }
        // Removes the separator appended after the last line.
        if (builder.length() > 0) builder.setLength(builder.length() - 1);

        return builder.toString();
    }

    public void setAdaptiveText(String text){
        setText(text);
        setText(wrapText(this));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
