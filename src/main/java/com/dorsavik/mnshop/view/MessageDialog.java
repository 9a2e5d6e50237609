/*
 * A configurable dialog fragment. Chained setters store text, listeners, colours, layout and
 * countdown settings in fields. onCreateView then inflates the chosen layout, and onViewCreated
 * applies the stored settings to whichever views that layout contains. At most one countdown runs,
 * chosen in the order nextTime, then time, then titleTime. When it ends, it fires the negative or
 * close listener and dismisses the dialog. Every button click reports an analytics event, calls
 * its listener, writes a log line and dismisses the dialog.
 */
package com.dorsavik.mnshop.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.NextDollChangeIq;
import com.dorsavik.mnshop.bean.NextUserIq;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用弹窗封装
 */
public class MessageDialog extends ExposedDialogFragment implements View.OnClickListener {

    private CharSequence title;
    /**
     * Starts empty, so the message view is hidden unless setMsg supplies text.
     */
    private CharSequence msg = "";
    private View.OnClickListener positiveListener;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener negativeListener;// 负按钮点击事件
    private float lineSpace;
    /**
     * Zero keeps the layout's own line limit.
     */
    private int msgMaxLine = 0;
    /**
     * Countdown length in seconds for the positive button; each tick overwrites it with the
     * seconds remaining, so getTime reports the time left.
     */
    private long time;
    private long titleTime; //标题倒计时
    /**
     * Boxed so that null means the layout's gravity is kept.
     */
    private Integer msgGravity;
    private int imageSrc = 0;
    /**
     * Zero means onCreateView falls back to dialog_msg.
     */
    private int layoutRes = 0;
    private boolean hideNegative;
    private boolean hidePositive;
    /**
     * Called once on the first onResume with the root view, then cleared.
     */
    private OneShotRunner oneShotRunner;
    /**
     * Zero for either colour keeps the layout's text colour.
     */
    private int positiveColor, negativeColor;
    private boolean useHtmlMsg = false;
    private boolean showCloseButton = true;
    private View.OnClickListener closeListener;//关闭按钮
    /**
     * Seconds for the R.id.time countdown; when positive, it takes precedence over the other two
     * countdowns.
     */
    private long nextTime;
    /**
     * Cancelled in onDestroy so its finish callback cannot run after the fragment is gone.
     */
    private CountDownTimer timer;

    /**
     * Name used in log lines; onViewCreated derives it from type, or from title for OTHER.
     */
    private String logTitle;
    public MessageType type = MessageType.OTHER;

    // 创建一个默认的
    public static MessageDialog newInstance() {
        Bundle bundle = new Bundle();
        MessageDialog instance = new MessageDialog();
        instance.setArguments(bundle);

        return instance;
    }

    // 创建一个空白的,供自定义按钮和模式
    public static MessageDialog newClean() {
        Bundle bundle = new Bundle();
        MessageDialog instance = new MessageDialog();
        instance.setArguments(bundle);
        instance.layoutRes = R.layout.dialog_msg_base;

        return instance;
    }

    //换娃娃消息反馈弹窗
    public static MessageDialog newNextDollChange(NextDollChangeIq iq) {
        MessageDialog instance = MessageDialog.newInstance();
        String title, msg, ok, cancel;
        int resId;

        NextUserIq query = iq.query;
        // When req is 0, the layout is dialog_my_trun with an empty title and message, so the
        // message view is hidden and the title keeps its layout text.
        if (query.req == 0) {
            resId = R.layout.dialog_my_trun;
            title = "";
            msg = "";
            cancel = "放弃并下机";
            ok = "马上开始";
        } else {
            resId = R.layout.dialog_msg_base;
            title = "娃娃都被带走了～";
            // dollPrice fills the first placeholder and dollName the second.
            msg = String.format("不妨抓这个%s币%s", query.dollPrice, query.dollName);
            cancel = "放弃";
            ok = "开始游戏";
        }
        instance.setLayoutRes(resId)
                .setTitle(title)
                .setMsg(msg)
                .setButton(cancel, ok);

        return instance;
    }

    /**
     * 设置布局
     */
    public MessageDialog setLayoutRes(int resId) {
        layoutRes = resId;
        return this;
    }

    /**
     * 设置标题
     */
    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * convert html
     */
    public MessageDialog setUseHtmlMsg(boolean use) {
        this.useHtmlMsg = use;
        return this;
    }

    /**
     * 设置消息内容, 支持 {@link android.text.Html#fromHtml}
     */
    public MessageDialog setMsg(CharSequence msg) {
        this.msg = msg;
        return this;
    }

    /**
     * 消息文本最大行数
     */
    public MessageDialog setMsgMaxLine(int lineSize) {

        msgMaxLine = lineSize;
        return this;
    }

    /**
     * 设置消息内容的对齐方式
     */
    public MessageDialog setMsgGravity(int gravity) {

        msgGravity = gravity;
        return this;
    }

    /**
     * 行间距
     */
    public MessageDialog setLineSpace(float space) {
        lineSpace = space;
        return this;
    }

    /**
     * 是否显示关闭按钮
     */
    public MessageDialog setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    /**
     * 正按钮点击事件
     */
    public MessageDialog setOnClickListener(View.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    /**
     * 负按钮点击事件
     */
    public MessageDialog setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
        return this;
    }

    /**
     * 关闭按钮
     */
    public MessageDialog setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    /**
     * 单个按钮
     */
    public MessageDialog singleButton() {
        hideNegative = true;
        return this;
    }

    public MessageDialog hidePositiveButton() {
        hidePositive = true;
        return this;
    }

    /**
     * 两个按钮
     */
    public MessageDialog setButton(CharSequence sub, CharSequence main) {
        // The first argument is the negative button's text and the second is the positive
        // button's.
        negativeText = sub;
        positiveText = main;
        return this;
    }

    /**
     * 两个按钮的颜色设置
     */
    public MessageDialog setButtonColor(int sub, int main) {
        // Same argument order as setButton: negative colour first, positive colour second.
        positiveColor = main;
        negativeColor = sub;
        return this;
    }

    /**
     * 设置图片
     */
    public MessageDialog setImageSrc(int resId) {
        imageSrc = resId;
        return this;
    }


    /**
     * 恢复对话框的runnable
     */
    public MessageDialog setOneShotRunner(OneShotRunner restoreRunner) {
        this.oneShotRunner = restoreRunner;
        return this;
    }


    /**
     * 获取按钮时间
     */
    public long getTime() {
        return time;
    }

    /**
     * 设置倒计时时间(秒)
     */
    public MessageDialog setTime(long millis) {
        time = millis;
        return this;
    }

    /**
     * Seconds, multiplied by 1000 in onViewCreated; title is used as the format string for the
     * count.
     */
    public MessageDialog setTitleTime(long millis) {
        titleTime = millis;
        return this;
    }

    /**
     * Seconds, multiplied by 1000 in onViewCreated.
     */
    public MessageDialog setNextTime(long millis) {
        nextTime = millis;
        return this;
    }

    public MessageDialog setType(MessageType type) {
        this.type = type;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When no layout was chosen through a setter or factory, dialog_msg is used.
        if (this.layoutRes == 0) this.layoutRes = R.layout.dialog_msg;
        return inflater.inflate(this.layoutRes, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops any running countdown so that onFinish cannot invoke listeners or dismiss after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the view exists and is cleared afterwards, so later resumes do not repeat it.
        if (oneShotRunner != null) {
            oneShotRunner.onResume(getView());
            oneShotRunner = null;
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        TextView msgView = root.findViewById(R.id.message);

        if (msgView != null) {
            //滚动TextView
            msgView.setMovementMethod(ScrollingMovementMethod.getInstance());

            // An empty message hides the view, but the text is still applied below.
            if (TextUtils.isEmpty(this.msg)) {
                msgView.setVisibility(View.GONE);
            }
            if (useHtmlMsg) {
                // msg is converted with toString before parsing, so any spans already on it are
                // dropped.
                msgView.setText(Html.fromHtml(msg.toString()));
            } else {
                msgView.setText(msg);
            }

            if (lineSpace > 0) {
                msgView.setLineSpacing(0, lineSpace);
            }
            if (msgMaxLine > 0) {
                msgView.setMaxLines(msgMaxLine);
            }

            if (msgGravity != null) {
                msgView.setGravity(msgGravity);
            }

        }

        TextView titleView = root.findViewById(R.id.title);
        // An empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(this.title) && titleView != null) {
            titleView.setText(title);
        }

        TextView negative = root.findViewById(R.id.negative);
        TextView positive = root.findViewById(R.id.positive);
        ImageView close = root.findViewById(R.id.close);

        // Buttons missing from the layout are replaced by detached views, so the code below needs
        // no null checks; those views are never shown.
        if (negative == null) negative = new TextView(getContext());
        if (positive == null) positive = new TextView(getContext());
        if (close == null) close = new ImageButton(getContext());

        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        close.setOnClickListener(this);
        close.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        if (negativeColor != 0) negative.setTextColor(negativeColor);
        if (positiveColor != 0) positive.setTextColor(positiveColor);

        if (!TextUtils.isEmpty(negativeText)) negative.setText(negativeText);
        if (!TextUtils.isEmpty(positiveText)) positive.setText(positiveText);

        // The cast expects negative's parent to be a ConstraintLayout. The remaining button is
        // widened to 69.2 percent of the parent width with a 194:38 shape.
        if (hidePositive) { //隐藏正按钮
            positive.setVisibility(View.GONE);
            //负按钮置中
            float matchPercentWidth = 0.692f;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) negative.getLayoutParams();
            lp.matchConstraintPercentWidth = matchPercentWidth;
            lp.dimensionRatio = "194:38";
            negative.setLayoutParams(lp);
        }

        if (hideNegative) {//隐藏负按钮
            negative.setVisibility(View.GONE);
            //正按钮置中
            float matchPercentWidth = 0.692f;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) positive.getLayoutParams();
            lp.matchConstraintPercentWidth = matchPercentWidth;
            lp.dimensionRatio = "194:38";
            positive.setLayoutParams(lp);
        }
        // Requires R.id.time in the layout. For example, nextTime 10 first shows "10s" and then
        // counts down once per second.
        if (nextTime > 0) { //允许下次继续玩 , 前端倒计时
            TextView timeView = root.findViewById(R.id.time);
            timeView.setText(String.format("%ds", nextTime));

            final TextView negativeView = negative;
            timer = new CountDownTimer(nextTime * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 9400 ms remaining shows as 9.
                    long second = millisUntilFinished / 1000;
                    timeView.setText(String.format("%ds", second));
                }

                @Override
                public void onFinish() {
                    // Timing out behaves like tapping the negative button and passes the negative
                    // view to its listener.
                    if (negativeListener != null) {
                        negativeListener.onClick(negativeView);
                    }
                    dismissAllowingStateLoss();
                }
            };

        } else if (this.time > 0) { //正按钮倒计时
            // For example, positive text "OK" with a time of 5 shows "OK（5s）".
            positive.setText(String.format("%s（%ds）", this.positiveText, this.time));
            final TextView view = positive;
            final TextView negativeView = negative;
            timer = new CountDownTimer(this.time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Writes the field rather than a local variable, so getTime reflects the
                    // seconds remaining.
                    time = millisUntilFinished / 1000;
                    view.setText(String.format("%s（%ds）", positiveText, time));
                }

                @Override
                public void onFinish() {
                    // Sets the shared flag in MyContext before the negative listener runs.
                    MyContext.isBjRestoreTimeOut = true;
                    if (negativeListener != null) {
                        negativeListener.onClick(negativeView);
                    }
                    dismissAllowingStateLoss();
                }
            };

        } else if (this.titleTime > 0) { //标题带有倒计时效果
            // title must contain a %d placeholder; for example, "Closing in %d" with titleTime 3
            // shows "Closing in 3".
            titleView.setText(String.format(title.toString(), this.titleTime));
            final TextView view = titleView;
            timer = new CountDownTimer(this.titleTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long time = millisUntilFinished / 1000;
                    view.setText(String.format(title.toString(), time));
                }

                @Override
                public void onFinish() {
                    if (closeListener != null) {
                        // The close listener receives null instead of a view when the title
                        // countdown ends.
                        closeListener.onClick(null);
                    }
                    dismissAllowingStateLoss();
                }
            };
        }

        // The else-if chain guarantees that at most one timer is created, and it starts only here.
        if (timer != null) timer.start(); //启动倒计时

        // Typed dialogs get a fixed log name; OTHER uses the title when one is set.
        switch (type){
            case SETDOLL:
                logTitle="召唤摆娃娃弹窗";
                break;

            case BAJI_OVER_TIME:
                logTitle="霸机超时提示弹窗";
                break;

            case OTHER:
                if(title!=null) {
                    logTitle = title.toString();
                }
                break;
        }

        if(!TextUtils.isEmpty(logTitle)) {
            LogUtil.dx("弹出" + logTitle);
        }

        Map<String,Object> params = new HashMap<>();
        // The event is sent each time the view is created, using the title, or the message when
        // the title is empty.
        params.put("sf_msg_title", TextUtils.isEmpty(this.title)?msg:title);
        params.put("advertise_type", "其他");
        AppUtils.eventPoint("PlanPopupDisplay",params);

    }

    @Override
    public void onClick(View v) {
        // The click event is reported before any listener runs, for all three buttons alike.
        Map<String,Object> params = new HashMap<>();
        params.put("advertise_name", TextUtils.isEmpty(this.title)?msg:title);
        params.put("advertise_type", "其他");
        params.put("advertise_id", "");
        params.put("target_url", "");
        AppUtils.eventPoint("PlanPopupClick",params);

        // This local title shadows the field and holds only the log text.
        String title="";
        int vid = v.getId();
        if (vid == R.id.positive) {
            if (positiveListener != null) positiveListener.onClick(v);
            if(type == MessageType.SETDOLL){
                title = logTitle+"："+"点击召唤小哥哥";
            }else if(type == MessageType.BAJI_OVER_TIME){
                title = logTitle+"："+"点击购买乐币";
            }else if(positiveText!=null) {
                // For example, a logTitle of "X" and positive text "OK" log "X：OK".
                title = logTitle + "：" + positiveText.toString();
            }
        } else if (vid == R.id.negative) {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            if(type == MessageType.BAJI_OVER_TIME){
                title = logTitle+"："+"点击邀请好友";
            }else if(negativeText!=null) {
                title = logTitle + "：" + negativeText.toString();
            }

        } else if (vid == R.id.close) {
            if (closeListener != null) {
                closeListener.onClick(v);
            }
            // Close taps are logged by name only for typed dialogs; OTHER logs an empty line.
            if(type!= MessageType.OTHER){
                title = logTitle+"："+"点击关闭";
            }
        }
        LogUtil.dx(title);

        // Every click dismisses the dialog after its listener, allowing state loss so dismissal
        // still works after the host has saved its state.
        dismissAllowingStateLoss();
    }


    /**
     * Receives the root view once on the first onResume after it is set.
     */
    interface OneShotRunner {
        void onResume(View root);
    }

    /**
     * 多种类型弹窗
     * SETDOLL：召唤摆娃娃
     * BAJI_OVER_TIME：霸机超时
     */
    public enum MessageType {
        SETDOLL,
        BAJI_OVER_TIME,
        OTHER,
    }
}
