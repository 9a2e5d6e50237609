/*
 * Shows a one-off banner announcing a catch in a PK room. fillDataAndPlay fills in the avatar,
 * doll image and a formatted line, then slides the whole layout across its own width. The content
 * is inflated once at construction and hidden with alpha 0. It becomes visible when the slide
 * starts; when the slide ends, the showing flag is cleared and a CatchDismiss event is posted on
 * the default EventBus.
 */
package com.dorsavik.mnshop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.GameResultIq;
import com.dorsavik.mnshop.util.EventTypes;
import com.dorsavik.mnshop.util.ImageUtil;

import de.greenrobot.event.EventBus;

public class PKCatchLayout extends FrameLayout {
    @BindView(R.id.shape_view)
    ShapeView shapeView;
    @BindView(R.id.cv_avatar)
    CusImageView cvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.civ_doll)
    CusImageView civDoll;

    /**
     * Kept for the image loader calls in fillDataAndPlay.
     */
    private Context context;

    /**
     * True from animation start to animation end; callers read it through isShowing.
     */
    private boolean showing = false;

    public boolean isShowing() {
        return showing;
    }

    public PKCatchLayout(@NonNull Context context) {
        this(context, null);
    }

    public PKCatchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKCatchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void hideContent() {
        setAlpha(0);
    }

    private void initView(){
        // Inflated without attaching, then bound and added by hand; binding has to happen before
        // fillDataAndPlay, which uses the bound views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pk_catch,this,false);
        ButterKnife.bind(this, view);
        addView(view);
        // Hidden with alpha only, so the view still takes part in layout and getWidth is non-zero
        // when the slide starts.
        hideContent();
    }

    /**
     * 执行显示和消失动画
     */
    private void playDismissAnimation() {
        // Moves from one full width to the right to one full width to the left, so the banner
        // enters from the right edge and leaves past the left. With a width of 720 px it travels
        // 1440 px in 5000 ms, about 288 px per second. getWidth is read once here, so a width of 0
        // gives no movement.
        ObjectAnimator dismissAnim = ObjectAnimator.ofFloat(this, "translationX", getWidth(),-getWidth());
        // A null interpolator makes ObjectAnimator run linearly, so the speed stays constant.
        dismissAnim.setInterpolator(null);
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is not reset, so the banner stays opaque but parked one width to the left
                // until the next play moves it back.
                showing = false;
                EventTypes.CatchDismiss event = new EventTypes.CatchDismiss();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility and the showing flag switch on only when the animation actually
                // starts.
                show();
            }
        });
        dismissAnim.setDuration(5000);
        dismissAnim.start();
    }

    private void show(){
        showing = true;
        setAlpha(1);
    }

    public void fillDataAndPlay(GameResultIq.Hit data){
        String message;
        // More than 5 tries picks the first gradient and the closing phrase inviting challengers;
        // 5 or fewer picks the second gradient and the phrase asking who can beat it. Example:
        // caughtNum 3 takes the else branch.
        if (data.caughtNum > 5) {
            shapeView.setGradientColor("#FF44D6FF,#C7CEFFF1", true);
            message = "%s在PK房%d次就抓中了，欢迎来战！";
        } else {
            shapeView.setGradientColor("#FFFF5CE6,#C3FFD1F8", true);
            message = "%s在PK房%d次就抓中了，谁能超越？";
        }
        ImageUtil.loadImg(context,cvAvatar,data.avatar);
        ImageUtil.loadImg(context, civDoll, data.dollicon);
        // The template puts the nickname in %s and caughtNum in %d.
        tvName.setText(String.format(message, data.nick,data.caughtNum));
        // Each call starts its own 5-second animator.
        playDismissAnimation();
    }
}
