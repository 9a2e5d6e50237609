/*
 * Stateless helpers for user text. They check receiver names, passwords and phone numbers, and
 * build random letter and digit strings. They format timestamps in fixed patterns, trim trailing
 * whitespace, color or resize keywords in a TextView, and copy text to the clipboard. The
 * validators report problems in different ways: checkReceiveNameCorrect returns a message string,
 * with "" meaning valid; verifyPassword shows a toast and returns false; verifyPhoneNumber only
 * returns a boolean.
 */
package com.dorsavik.mnshop.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.view.span.CustomVerticalCenterSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Format util
 */

public class FormatUtils {


    public static String checkReceiveNameCorrect(String name) {
        // Allows one or more characters from the CJK range U+4E00 to U+9FA5, optionally split into
        // parts by a middle dot "·". Each part must be non-empty, so a leading, trailing or
        // doubled dot fails.
        String regex = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$";
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(name);
        if (!matcher.matches()) {
            return App.mContext.getString(R.string.receive_name_check);
        } else {
            // The length includes the dots, so a name needs 2 to 25 characters, for example two
            // characters and one dot.
            int length = name.length();
            if (length < 2 || length > 25) {
                return App.mContext.getString(R.string.receive_name_check);
            } else {
                return "";
            }

        }

    }

    public static void copyText(Context mContext, String str) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // A confirmation toast is shown every time, with no check of the clipboard result.
        ToastUtil.show("复制成功");
    }

    public static void formatTextViewStyle(TextView tvView, String content, String tag, float textSize, boolean verticalCenter, String... keys) {
        if (tvView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Nothing is set on the view when any guard fails, so the TextView keeps its old text.
        if (keys.length <= 0) {
            return;
        }
        SpannableString spanText = new SpannableString(content);
        for (String key : keys) {
            if (TextUtils.isEmpty(key)) continue;
            if (!content.contains(key)) continue;
            // Only the first match of each key is styled; later repeats stay plain. Overlapping
            // keys add spans on top of each other.
            int startIndex = content.indexOf(key);
            int lastIndex = startIndex + key.length();

            if (!verticalCenter) {
                // tag must be a color string that Color.parseColor accepts, or this throws.
                // textSize is passed through App.dip2px before it is used as a pixel size.
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor(tag)), startIndex, lastIndex, Spanned
                        .SPAN_INCLUSIVE_INCLUSIVE);
                spanText.setSpan(new AbsoluteSizeSpan(App.dip2px(textSize)), startIndex, lastIndex, Spanned
                        .SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spanText.setSpan(new CustomVerticalCenterSpan(App.dip2px(textSize), tag), startIndex, lastIndex, Spanned
                        .SPAN_INCLUSIVE_INCLUSIVE);
            }

        }

        tvView.setText(spanText);
    }

    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // Each position is a fair coin flip between a letter and a digit.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) { // 字符串
                // 65 is 'A' and 97 is 'a', so adding 0 to 25 gives one ASCII letter of either
                // case. A length of 0 or less returns "".
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; // 取得大写字母还是小写字母
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * @param str 传入的字符串
     * @return 如果是字母数字中文符号 返回true
     */
    public static boolean isLetterDigitOrChinese(String str) {
        // ASCII letters, digits, CJK characters from U+4E00 to U+9FA5, and the hyphen are allowed.
        // The + makes an empty string fail.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5-]+$";
        return str.matches(regex);
    }

    public static String transformToDate() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. Every formatter here uses the default locale and time zone. For example,
        // "yyyyMMddHHmmss" gives 14 digits such as 20240131235959.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(new Date());
    }

    public static String transformToDateYMD(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // A long timestamp is accepted because DateFormat.format(Object) treats a Number as epoch
        // milliseconds.
        return dateFormat.format(timestamp);
    }

    public static String transformToDateYMD2(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return dateFormat.format(timestamp);
    }

    public static String transformToDateYMDHM(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return dateFormat.format(timestamp);
    }

    public static String transformToDateYMDHMSS(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return dateFormat.format(timestamp);
    }

    public static String transformToDateY_M_D(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(timestamp);
    }

    public static String transformToDateY_M_D_H_M_S(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(timestamp);
    }

    public static String transformToDateY_M_D_H_m(long timestamp) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(timestamp);
    }

    public static CharSequence trimFrom(CharSequence source) {
        // The index steps back from the end while characters are whitespace. For "ab  " (length 4)
        // it checks indexes 3 and 2, stops at 1 ('b'), and returns "ab". The loop stops at index 0
        // without testing it, so the first character is always kept, and an empty source returns
        // an empty sequence.
        int i = source.length();
        while (--i > 0 && isWhitespaceChar(source.charAt(i))) {
        }
        return source.subSequence(0, i + 1);
    }


    public static boolean verifyPassword(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入6～16位的密码");
            return false;
        }
        // The length checks come before the pattern so the user sees a toast naming the exact
        // problem. The pattern then allows only ASCII letters and digits.
        if (pwd.length() < 6) {
            ToastUtil.show("密码至少为6位");
            return false;
        }
        if (pwd.length() > 16) {
            ToastUtil.show("密码不能超过16位");
            return false;
        }
        String regex = "^([0-9]|[a-zA-Z]){6,16}$";
        if (!pwd.matches(regex)) {
            ToastUtil.show("密码格式不正确");

            return false;
        }

        return true;
    }

    public static boolean verifyPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // matches() needs the whole string to be exactly 11 digits starting with 1. Spaces or a
        // leading "+" fail.
        return phoneNumber.matches("[1][0-9]\\d{9}");

    }

    // whitespace characters, excluding the figure space U+2007
    private static boolean isWhitespaceChar(final char c) {
        // Counts as whitespace: the control characters U+0009 to U+000D, the space, U+0085,
        // U+1680, U+2000 to U+200A except U+2007, U+2028, U+2029, U+205F and U+3000.
        return ((c >= 0x0009 && c <= 0x000d) || c == 0x0020 || c == 0x0085 || c == 0x1680 || c == 0x2028 || c == 0x2029 || c == 0x205f || c == 0x3000 || (c >= 0x2000 && c <= 0x200a && c != 0x2007));
    }
}
