/*
 * Returns fixed toast style values whatever style is passed: a gravity of 17, zero for both
 * margins and zero for both colours.
 */
package toast.style;

import com.hjq.toast.config.IToastStyle;

public final class ToastStyleDefaults {
    public static int getGravity(IToastStyle iToastStyle) {
        return 17;
    }

    public static float getHorizontalMargin(IToastStyle iToastStyle) {
        return 0.0f;
    }

    public static float getVerticalMargin(IToastStyle iToastStyle) {
        return 0.0f;
    }

    public static int getMessageColor(IToastStyle iToastStyle) {
        return 0;
    }


    public static int getBackgroundColor(IToastStyle iToastStyle) {
        return 0;
    }

}
