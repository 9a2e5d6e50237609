/*
 * Shows a dialog for sharing to WeChat friends or Moments, builds share parameters and hands them
 * to ComposeManager.share. A newInstance factory stores the context plus an optional bitmap or
 * WebShareParam. initData then copies title, text, link, channel list and picture platforms into
 * fields and shows only the buttons for listed channels. A button click records the scenario in
 * MyContext.shareClickInfo and in platform, then goes through AppUtils.beforeJumpToOtherApp. On
 * result 2 it calls shareToWeChat, which picks a link share or a bitmap/web share, may dismiss the
 * dialog and reports the share to the server; the bitmap helpers scale and compress images for
 * thumbnails.
 */
package com.dorsavik.mnshop.moudle.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.BaseActivity;
import com.dorsavik.mnshop.base.CompatDialog;
import com.dorsavik.mnshop.bean.ShareSuccessInfo;
import com.dorsavik.mnshop.bean.WebShareParam;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyContext;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are filled by a newInstance factory before showing and by initData once the view exists;
 * the share methods read these fields instead of taking parameters.
 */
public class ShareDialog extends CompatDialog {

    public static final String INVITE = "invite";

    @BindView(R.id.ll_wx_pengyouquan)
    TextView llWxPengyouquan;
    @BindView(R.id.ll_wx_haoyou)
    TextView llWxHaoyou;
    @BindView(R.id.tv_title)
    TextView tvShareTitle;
    @BindView(R.id.cl_root)
    ConstraintLayout llContainer;

    public static final int WECHAT = 100;
    public static final int QQ = 500;
    public static final int CIRCLE = 200;
    public static final int QZONE = 300;
    public static final int WEIBO = 400;
    public static final String PLATFROM_WX_FRIEND = "weixin";

    /**
     * 分享的平台
     */
    public String platform;
    /**
     * Defaults to the app name in initData and is replaced by the web title when webShareParam is
     * set; also sent as the title analytics property.
     */
    private String shareTitle; //分享标题
    private String shareText; // 分享内容
    private String shareUrl; //分享链接
    /**
     * fillShareParams resets it to false. buildShareParams sets it true when the platform is a
     * picture platform. fillShareParams sets it true when there is no image URL and the platform
     * is neither WeChat nor qq. sendShare reads it to decide the URL fallback.
     */
    private boolean useImageShare = true; // 是否图片分享，默认图片分享
    /**
     * Taken from webShareParam.getPicurl(); sendShare uses it only when image sharing is on and
     * shareBitmap is null.
     */
    private String shareImageUrl; // 分享图片 URL

    /**
     * 分享的渠道列表
     */
    List<String> shareChannels;
    /**
     * 分享的图标
     */
    private int iconResId;
    /**
     * 需要图片的平台
     */
    private String picPlatforms;
    /**
     * 用来访问本地窗口的Context
     */
    private Context context;
    /**
     * 分享的bitmap文件
     */
    private Bitmap shareBitmap;
    /**
     * Set by setCustomIcon; when present, the link share in shareToWeChat thumbnails it instead of
     * the iconResId resource.
     */
    private Bitmap customIconBitmap;
    /**
     * 图片最大32768byte
     */
    public static final int IMAGE_SIZE = (32 * 1024);

    /**
     * Set only by newInstance(Context, WebShareParam); when null, initData keeps its default texts
     * and does not fill shareChannels.
     */
    private WebShareParam webShareParam;
    /**
     * Sent as event_id in the MPShare analytics event; null unless setDollId was called.
     */
    private String dollId;
    /**
     * Read from webShareParam.isShareClose() in initData; when false the dialog stays open after
     * shareToWeChat.
     */
    private boolean dismissAfterShare = true;

    /**
     * Allows state loss so the dismiss posted from shareToWeChat does not throw if the host has
     * already saved its state.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * Dereferences webShareParam whenever shareChannels is non-empty; in this class shareChannels
     * is only filled from webShareParam. Example: isPic "weixin,sina" with platform "weixin"
     * matches, so only the bitmap is set and useImageShare becomes true; with platform
     * "weixin_friend" the params go through fillShareParams instead.
     */
    private ShareParams buildShareParams() {
        ShareParams shareParams = new ShareParams();
        // No channels means no web configuration, so empty params are returned and shareToWeChat
        // attaches shareBitmap itself.
        if (shareChannels == null || shareChannels.isEmpty())
            return shareParams;
        if (!TextUtils.isEmpty(webShareParam.getIsPic())) {
            String webIsPic = webShareParam.getIsPic();
            if (webIsPic.contains(",")) {
                boolean isHasPic = false;
                List<String> webShareIsPicList = Arrays.asList(webIsPic.split(","));
                for (String it : webShareIsPicList)
                    if (TextUtils.equals(it, platform)) {
                        isHasPic = true;
                        break;
                    }
                if (isHasPic) {
                    useImageShare = true;
                    shareParams.bitmap = shareBitmap;
                    return shareParams;
                }
                return fillShareParams(shareParams);
            }
            // A single isPic entry is compared whole against platform.
            if (TextUtils.equals(webIsPic, platform)) {
                useImageShare = true;
                shareParams.bitmap = shareBitmap;
                return shareParams;
            }
            return fillShareParams(shareParams);
        }
        return fillShareParams(shareParams);
    }

    /**
     * Builds a link-style share from webShareParam. Example: platform "sina" with content "Hi "
     * and link "u" gives text "Hi u" and no site URL; every other platform keeps text and link
     * apart.
     */
    private ShareParams fillShareParams(ShareParams shareParams) {
        useImageShare = false;
        String title = webShareParam.getTitle();
        String content = webShareParam.getContent();
        String imgUrl = webShareParam.getPicurl();
        String linkUrl = webShareParam.getLinkurl();
        shareParams.setTitle(title);
        if (TextUtils.equals(platform, "sina"))
            shareParams.setText(content + linkUrl);
        else {
            shareParams.setText(content);
            shareParams.setSiteUrl(linkUrl);
        }

        // Without a picture URL, both WeChat platforms get the icon resource as 99x99 PNG bytes;
        // any platform other than qq switches to image sharing instead.
        if (TextUtils.isEmpty(imgUrl)) {
            if (TextUtils.equals(platform, PLATFROM_WX_FRIEND) || TextUtils.equals(platform, "weixin_friend"))
                shareParams.setImageData(bmpToByteArray(createBitmapThumbnail(BitmapFactory.decodeResource(context.getResources(), iconResId)), true));
            else if (!TextUtils.equals(platform, "qq"))
                useImageShare = true;
        } else {
            // A value without "http" anywhere is treated as a relative path, so "a/b.png" becomes
            // App.LOADIMAGE_URL + "a/b.png".
            imgUrl = imgUrl.contains("http") ? imgUrl : App.LOADIMAGE_URL + imgUrl;
            shareParams.setImageUrl(imgUrl);
        }

        return shareParams;
    }

    /**
     * isFriend false is the Moments scenario and is marked with flag 1 before
     * ComposeManager.share.
     */
    private void sendShare(ShareParams shareParams, boolean isFriend) {
        // Falls back to the configured picture URL only when image sharing was chosen but no
        // bitmap exists.
        if (useImageShare && shareBitmap == null && !TextUtils.isEmpty(shareImageUrl)) {
            shareParams.setImageUrl(shareImageUrl);
        }

        if (!isFriend) shareParams.setFlag(1);
        ComposeManager.share(context, shareParams);
    }

    /**
     * True only when there is no shareBitmap and the current platform is absent from the
     * comma-separated picPlatforms; shareToWeChat then builds a plain link share. Example:
     * picPlatforms "weixin", platform "weixin_friend" and no bitmap give true.
     */
    private boolean isNoShareBitmap() {
        boolean isHasPic = false;
        if (TextUtils.isEmpty(picPlatforms))
            isHasPic = false;
        else if (picPlatforms.contains(",")) {
            List<String> webShareIsPicList = Arrays.asList(picPlatforms.split(","));
            for (String it : webShareIsPicList)
                if (TextUtils.equals(it, platform)) {
                    isHasPic = true;
                    break;
                }
        } else if (TextUtils.equals(platform, picPlatforms))
            isHasPic = true;

        return shareBitmap == null && !isHasPic;
    }

    /**
     * clickType 1 and platform "weixin_friend" are set before jumpToShareApp because
     * buildShareParams, isNoShareBitmap and reportShareToServer read them when the jump result
     * arrives. Two analytics events follow, the map being cleared and reused between them.
     */
    private void onWeChatMomentsClick(View view) {
        MyContext.shareClickInfo.clickType = 1;
        platform = "weixin_friend";
        jumpToShareApp(1);
        Map<String, Object> properties = new HashMap<>();
        properties.put("share_depth", "朋友圈");
        properties.put("url", shareUrl);
        if (getActivity() != null) {
            properties.put("url_path", getActivity().getClass().getName());
        }
        properties.put("title", shareTitle);
        properties.put("event_type", "娃娃");
        properties.put("event_id", dollId);
        AppUtils.eventPoint("MPShare", properties);
        properties.clear();
        properties.put("advertise_name", "分享渠道选择");
        properties.put("advertise_type", "其他");
        properties.put("advertise_id", "");
        properties.put("target_url", "");
        AppUtils.eventPoint("PlanPopupClick", properties);
    }

    /**
     * Same flow as onWeChatMomentsClick with clickType 0, platform "weixin" and scenario 0;
     * initData also triggers it through performClick when "weixin" is the only channel.
     */
    private void onWeChatFriendClick(View view) {
        MyContext.shareClickInfo.clickType = 0;
        platform = "weixin";
        jumpToShareApp(0);
        Map<String, Object> properties = new HashMap<>();
        properties.put("share_depth", "微信好友");
        properties.put("url", shareUrl);
        if (getActivity() != null) {
            properties.put("url_path", getActivity().getClass().getName());
        }
        properties.put("title", shareTitle);
        properties.put("event_type", "娃娃");
        properties.put("event_id", dollId);
        AppUtils.eventPoint("MPShare", properties);
        properties.clear();
        properties.put("advertise_name", "分享渠道选择");
        properties.put("advertise_type", "其他");
        properties.put("advertise_id", "");
        properties.put("target_url", "");
        AppUtils.eventPoint("PlanPopupClick", properties);
    }

    /**
     * With no bitmap and no web params, shareToWeChat always takes the link-share path with the
     * default title and text; every share path reads the stored context.
     */
    public static ShareDialog newInstance(Context context) {
        ShareDialog dlg = new ShareDialog();
        dlg.context = context;
        return dlg;
    }

    /**
     * Acts only on result 2: scenario 0 shares to a WeChat friend, scenario 1 to Moments; any
     * other result or scenario does nothing.
     */
    private void onAppJumpResult(int shareScenario, int result) {
        switch (result) {
            case 2:
                switch (shareScenario) {
                    case 0:
                        shareToWeChat(true);
                        break;
                    case 1:
                        shareToWeChat(false);
                        break;
                }
            default:
                break;
        }
    }

    /**
     * If isNoShareBitmap holds, a link share is built from the dialog's own title, text and link.
     * Otherwise buildShareParams decides, and a factory bitmap is attached when there are no web
     * params. Either path may dismiss the dialog and then reports the share.
     */
    private void shareToWeChat(boolean isFriend) {
        if (isNoShareBitmap()) {
            /* 链接分享 */
            ShareParams shareParams = new ShareParams();
            shareParams.shareType = "wx";
            shareParams.setTitle(shareTitle);
            shareParams.setText(shareText);
            shareParams.setSiteUrl(shareUrl);
            if (!isFriend) shareParams.setFlag(1);
            // The image comes from webShareParam and is null when the dialog was created without
            // one.
            shareParams.setImageUrl(webShareParam == null ? null : webShareParam.getPicurl());
            // Thumbnail bytes come from the custom icon when set, else from decoding iconResId;
            // both are scaled to 99x99 first.
            shareParams.setImageData(LUtils.bmpToByteArray(createBitmapThumbnail(
                    customIconBitmap == null ? BitmapFactory.decodeResource(context.getResources(), iconResId)
                            : customIconBitmap), true));
            ComposeManager.share(context, shareParams);
        } else {
            ShareParams shareParams = buildShareParams();
            shareParams.shareType = "wx";
            // Without webShareParam, buildShareParams returns empty params, so the bitmap must be
            // attached here.
            if (webShareParam == null && shareBitmap != null) {
                shareParams.bitmap = shareBitmap;
            }
            sendShare(shareParams, isFriend);
        }

        if (dismissAfterShare) {
            // Dismissal is posted to the root view's queue, so it runs after the current call
            // chain returns rather than in the middle of it.
            llContainer.post(() -> {
                dismissDialog();
            });
        }

        // Runs on both paths, whatever dismissAfterShare is.
        reportShareToServer();
    }

    /**
     * clickType 0 reports WeChatFriend, anything else WeChatCircle. shareType is 1 with the
     * fragment's cacheLogFlow when the context is a WaWaLiveRoomActivity whose "wawa" fragment is
     * a WaWaFragment with a non-empty value, and 0 otherwise. If that activity has no such
     * fragment, the key is left out.
     */
    private void reportShareToServer() { // 分享出去时也需要告诉服务器
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("share", MyContext.shareClickInfo.clickType == 0 ? "WeChatFriend" : "WeChatCircle");
        if (context instanceof WaWaLiveRoomActivity) {
            Fragment wawa = ((WaWaLiveRoomActivity) context).getSupportFragmentManager().findFragmentByTag("wawa");
            if (wawa instanceof WaWaFragment) {
                WaWaFragment fragment = (WaWaFragment) wawa;
                if (!TextUtils.isEmpty(fragment.cacheLogFlow)) {
                    hashMap.put("shareType", 1);
                    hashMap.put("shareValue", fragment.cacheLogFlow);
                } else {
                    hashMap.put("shareType", 0);
                }
            }
        } else {
            hashMap.put("shareType", 0);
        }
        // The request runs asynchronously via enqueue, so shareToWeChat returns before the server
        // answers.
        getApi().notifyServerShared(hashMap).enqueue(new Tcallback<BaseEntity<ShareSuccessInfo>>() {
            @Override
            public void onCallback(BaseEntity<ShareSuccessInfo> baseEntity, int code) {
                if (code > 0) {
                    // Null data is accepted by the callback, so data is checked before use when
                    // code > 0. The new coin amount is broadcast through EventBus.
                    if (baseEntity.data != null && !TextUtils.isEmpty(baseEntity.data.coinAmount)) {
                        App.myAccount.data.amount = baseEntity.data.coinAmount;
                        EventBus.getDefault().post(App.myAccount);
                    }
                }
            }
        }.acceptNullData(true));
    }

    /**
     * The host activity must be a BaseActivity for the cast; the lambda captures shareScenario so
     * onAppJumpResult knows which button started the jump.
     */
    private void jumpToShareApp(int shareScenario) {
        AppUtils.beforeJumpToOtherApp((BaseActivity) getActivity(),
                (result) -> onAppJumpResult(shareScenario, result));
    }

    /**
     * Crops the top-left square whose side is the shorter edge, draws it on a white ARGB_8888
     * canvas and encodes it as PNG at quality 100. Example: 120x99 input gives a 99x99 PNG of its
     * left part. The source is recycled only when needRecycle is true, so it must not be reused
     * after such a call.
     */
    public byte[] bmpToByteArray(Bitmap bitmap, final boolean needRecycle) {
        /* 处理不规则图，填充白色背景 */
        int min = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        int pix = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap bitmap2 = Bitmap.createBitmap(min, pix, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawColor(Color.parseColor("#ffffff"));
        canvas.drawBitmap(bitmap, new Rect(0, 0, min, pix), new Rect(0, 0, min, pix), null);
        if (needRecycle) bitmap.recycle();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap2.recycle();
        byte[] bts = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so ignoring the exception loses no data.
        try {
            output.close();
        } catch (Exception e) {
        }
        return bts;
    }

    /**
     * 压缩图片
     *
     * @param bitmap
     * @return
     */
    public Bitmap handleImageCompress(final Bitmap bitmap) {
        // Returns the input unchanged when its quality-100 JPEG is at most 32 KB, the KB count
        // being cut by integer division. Otherwise each side is divided by the square root of the
        // size ratio, shrinking the pixel count by that ratio. Example: 131072 bytes gives 128/32
        // = 4, root 2, so 1000x800 becomes 500x400.
        Bitmap bitmapChange = bitmap;
        //看看是不是需要压缩
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        int length = baos.toByteArray().length;
        double sqrt;
        if (length / 1024 > 32) {//判断如果图片大于最大值,开始缩放图片
            sqrt = length / 1024 / (double) 32;
            double width = bitmap.getWidth();
            double height = bitmap.getHeight();
            width /= Math.sqrt(sqrt);
            height /= Math.sqrt(sqrt);
            bitmapChange = zoomImage(bitmap, width, height);
        }

        return bitmapChange;

    }

    /**
     * 缩放图片
     *
     * @param bgimage   源图片资源
     * @param newWidth  缩放后宽度
     * @param newHeight 缩放后高度
     * @return
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth,
                            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Width and height scale independently, so the aspect ratio follows newWidth and
        // newHeight; createBitmap with filtering applies the matrix to the whole source.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 生成 99x99 的缩略图
     */
    public Bitmap createBitmapThumbnail(Bitmap bitMap) {
        // Scales each axis separately to 99 pixels, so non-square input is stretched. Example:
        // 198x99 gives scales 0.5 and 1.0, hence 99x99. The source is not recycled here.
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        int newWidth = 99;
        int newHeight = 99;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片;
        Bitmap newBitMap;
        newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);

        return newBitMap;
    }

    /**
     * 获取当前分享的bitmap
     *
     * @return
     */
    public Bitmap getShareBmp() {
        // Non-null only for dialogs made with newInstance(Context, Bitmap).
        return shareBitmap;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_share;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        setCanceledOnTouchOutside(true);
        // This display event comes on top of the one onViewCreated sends, so each show posts
        // PlanPopupDisplay twice with different titles.
        Map<String, Object> properties = new HashMap<>();
        properties.put("sf_msg_title", "分享渠道选择");
        properties.put("advertise_type", "其他");
        AppUtils.eventPoint("PlanPopupDisplay", properties);
        if (webShareParam != null && !TextUtils.isEmpty(webShareParam.getText())) {
            tvShareTitle.setText(Html.fromHtml(webShareParam.getText()));
        }

        // Defaults are set first and overwritten below when webShareParam exists; iconResId is
        // reset here, so setIcon only takes effect when called after the view is created.
        shareTitle = App.mContext.getString(R.string.app_name);
        iconResId = R.mipmap.ic_launcher;
        shareText = "又夹到一个娃娃了，来来来膜拜我一下，要不要一起玩啊";

        // Listeners must be attached before the channel loop, because performClick below relies on
        // them.
        llWxPengyouquan.setOnClickListener(this::onWeChatMomentsClick);
        llWxHaoyou.setOnClickListener(this::onWeChatFriendClick);

        if (webShareParam != null) {
            shareTitle = webShareParam.getTitle();
            shareText = webShareParam.getContent();
            shareUrl = webShareParam.getLinkurl();
            picPlatforms = webShareParam.isPic;
            shareChannels = webShareParam.getSharelist();
            shareImageUrl = webShareParam.getPicurl();
            dismissAfterShare = webShareParam.isShareClose(); // 是否完成分享操作后自动关闭分享框
        }

        // A non-empty channel list hides both buttons, and the loop shows the listed ones again;
        // channels other than the two WeChat ones get no button.
        if (null != shareChannels && !shareChannels.isEmpty()) {
            llWxHaoyou.setVisibility(View.GONE);
            llWxPengyouquan.setVisibility(View.GONE);
        }

        if (null != shareChannels) {
            for (String channel : shareChannels) {
                if (channel.equals("weixin")) { // 微信好友
                    // With "weixin" as the sole channel the friend share starts at once and the
                    // dialog is dismissed without waiting for a tap.
                    if (shareChannels.size() == 1) {
                        llWxHaoyou.performClick();
                        dismissAllowingStateLoss();
                    } else {
                        showView(llWxHaoyou);
                    }
                } else if (channel.equals("qq")) { // QQ好友
                } else if (channel.equals("weixin_friend")) { // 朋友圈
                    showView(llWxPengyouquan);
                } else if (channel.equals("sina")) { // 新浪微博
                } else if (channel.equals("qzone")) { // qq空间
                } else if (channel.equals("sms")) { // 短信分享
                } else if (channel.equals("face")) { // facebook
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before DialogFragment creates the dialog, which happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> properties = new HashMap<>();
        properties.put("sf_msg_title", "分享弹框");
        properties.put("advertise_type", "其他");
        AppUtils.eventPoint("PlanPopupDisplay", properties);
        // initData runs here, after the view exists, because it reads and changes the bound views.
        initData();
    }

    /**
     * Chainable; this bitmap is only used on the link-share path of shareToWeChat.
     */
    public ShareDialog setCustomIcon(Bitmap bitmap) {
        this.customIconBitmap = bitmap;
        return this;
    }

    public ShareDialog setDollId(String dollId) {
        this.dollId = dollId;
        return this;
    }

    /**
     * Not chainable; initData overwrites iconResId with the launcher icon when the view is
     * created, so a value set before that is replaced.
     */
    public void setIcon(@DrawableRes int icon) {
        iconResId = icon;
    }

    /**
     * With a ready bitmap and no web params, shareToWeChat takes the bitmap path and attaches the
     * bitmap itself.
     */
    public static ShareDialog newInstance(Context context, Bitmap bitmap) {
        ShareDialog dialog = new ShareDialog();
        dialog.context = context;
        dialog.shareBitmap = bitmap;
        return dialog;
    }

    /**
     * initData reads title, text, link, channels, picture platforms and close behaviour from
     * param.
     */
    public static ShareDialog newInstance(Context context, WebShareParam param) {
        ShareDialog dialog = new ShareDialog();
        dialog.context = context;
        dialog.webShareParam = param;
        return dialog;
    }

    /**
     * 将Bitmap压缩成Jpg到字节数组输出流
     *
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        // Re-encodes as JPEG with falling quality until the output fits 32 KB or options reaches
        // 10. Trace: the first encode is at 100; while too big the loop encodes at 100, 90 and so
        // on, lowering options after each. So 20 is the lowest quality tried, and the result can
        // still exceed the limit. bmp is always recycled.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
        while (output.toByteArray().length > 32 * 1024 && options != 10) {
            output.reset(); // 清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;//每次都减少10
        }
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
