/*
 * Wraps Glide image loading for the app's views and callbacks. Many loaders first turn a relative
 * path into a full address by prefixing App.LOADIMAGE_URL when it does not start with "http".
 * Others pass the path through AppUtils.getImgUrl instead. Most then check through isAlive that
 * the owning Activity or Fragment is still usable, and only then start a Glide request with one of
 * the shared RequestOptions. The loadOnly family hands the decoded Bitmap to a DownOnlyListener
 * instead of a view, and the Sync variants block on submit().get() for a direct result. A few
 * helpers outside Glide decode a resource as RGB_565 or render a View into a Bitmap.
 */
package com.dorsavik.mnshop.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;

import java.io.File;
import java.io.InputStream;

//图片加载工具类
public class ImageUtil {
    public static String url = "http://www.2cto.com/uploadfile/Collfiles/20140615/20140615094106112.jpg";
    public static int ROUND_IMAGE = 1000000;//圆形
    public static int SQUARE_IMAGE = 1000001;//正方形
    /**
     * Shared by the String and Integer loadImg overloads and by loadInto; it sets only an error
     * image, default_icon, and no placeholder.
     */
    public static RequestOptions glideOptions = new RequestOptions().error(R.drawable.default_icon);
    private static final RequestOptions glideOptionDefault = new RequestOptions()
            .placeholder(R.drawable.default_icon)
            .error(R.drawable.default_icon);
    /**
     * Used by loadLocalGifImg, so default_icon shows both while loading and on failure.
     */
    public static RequestOptions glideOption2 = new RequestOptions()
            .placeholder(R.drawable.default_icon)
            .error(R.drawable.default_icon);
    /**
     * centerInside only scales an image down so all of it fits inside the view, keeping its aspect
     * ratio; used by loadImg3 and every loadImgForRV path.
     */
    public static RequestOptions glideOption3 = new RequestOptions().centerInside().error(R.drawable.default_icon);
    /**
     * One instance is reused by every loadRoundImg call; Glide takes the 180 radius in pixels of
     * the transformed bitmap, not in dp.
     */
    private static RoundedCorners roundedCorners = new RoundedCorners(180);

    /**
     * 进行生命周期判断，这样就不会报错
     */
    private static boolean isAlive(@Nullable Context context, @Nullable Fragment fragment) {
        // Either argument may be null, and a null or non-Activity context counts as alive, so an
        // Application context passes. A fragment counts as dead once detached or without an
        // activity. Glide.with on a destroyed Activity throws, which this check lets callers skip.
        boolean activityAlive = true;
        if (context != null && context instanceof Activity) {
            activityAlive = !((Activity) context).isDestroyed();
        }
        boolean fragmentAlive = true;
        if (fragment != null) {
            fragmentAlive = fragment.getActivity() != null && !fragment.isDetached();
        }
        return activityAlive && fragmentAlive;
    }

    public static void loadGifInto(Context context, String url, ImageView target) {
        // Only a null context is rejected here, with no lifecycle check; the plain load() lets
        // Glide pick an animated or a static decode from the data.
        if (context != null) {
            Glide.with(context).load(AppUtils.getImgUrl(url)).into(target);
        }
    }

    /**
     * 加载应用本身的资源图
     */
    public static void loadImg(Context context, ImageView imageView, String url) {
        // A relative path such as "img/a.jpg" becomes App.LOADIMAGE_URL + "img/a.jpg", and "https"
        // also matches the "http" prefix. A null or empty url is passed on unchanged, so Glide
        // fails the load and shows the error image from glideOptions.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        if (!isAlive(context, null)) {
            return;
        }
        Glide.with(context).load(url).apply(glideOptions).into(imageView);
    }

    public static void loadImg(Fragment fragment, ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        // With a null context only the fragment is checked; Glide.with(fragment) ties the request
        // to the fragment's lifecycle, so it is cleared when the fragment stops.
        if (!isAlive(null, fragment)) {
            return;
        }
        Glide.with(fragment).load(url).apply(glideOptions).into(imageView);
    }

    /**
     * 按 glideOption3 加载（centerInside，图片完整显示在控件内）
     */
    public static void loadImg3(Context context, ImageView imageView, String url) {
        // Same rewrite and liveness check as loadImg; only the options differ.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        if (!isAlive(context, null)) {
            return;
        }
        Glide.with(context).load(url).apply(glideOption3).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, Integer url) {
        // The Integer is loaded as an Android resource id, so no URL rewrite is applied.
        if (!isAlive(context, null)) return;
        Glide.with(context).load(url).apply(glideOptions).into(imageView);
    }

    /**
     * Each request from the loadOnly family reports to one of these methods, and Glide delivers
     * both on the main thread.
     */
    public interface DownOnlyListener {
        void success(Bitmap bitmap);

        void failed();
    }

    /**
     * 仅下载位图，结果通过回调返回
     */
    public static void loadOnly(Context context, String url, DownOnlyListener callback) {
        // The context is cast to Activity, so callers must pass an Activity here.
        if (AppUtils.isDestroy((Activity) context)) return;
        // dontAnimate skips the crossfade, and HIGH priority moves this request ahead of
        // normal-priority ones in Glide's queue.
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.ic_launcher)
                .priority(Priority.HIGH);
        // A SimpleTarget built with no size makes Glide decode at the image's original size. It is
        // not bound to a view, so the request lives until the context's lifecycle ends.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url)).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.failed();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.success(resource);
            }
        });
    }

    public static void loadOnly(Fragment fragment, String url, DownOnlyListener callback) {
        // Unlike the Context version, this one has no liveness check, placeholder or priority; the
        // fragment's lifecycle still clears the request.
        Glide.with(fragment).asBitmap().load(AppUtils.getImgUrl(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.failed();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.success(resource);
            }
        });
    }

    /**
     * 仅下载圆形位图，结果通过回调返回
     */
    public static void loadOnlyCircle(Context context, String url, int size, DownOnlyListener callback) {
        // Same Activity cast as loadOnly, so an Activity must be passed.
        if (AppUtils.isDestroy((Activity) context)) return;
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.ic_launcher)
                .priority(Priority.HIGH);
        // The query carries size as both width and height; for size 120 the URL ends
        // "?imageView2/1/w/120/h/120". This assumes getImgUrl returns a URL without a query.
        // override(size) makes Glide decode at size×size before CircleCrop cuts the circle.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url) + "?imageView2/1/w/" + size + "/h/" + size)
                .override(size).transform(new CircleCrop())//圆形
                .apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.failed();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.success(resource);
            }
        });
    }

    /**
     * 同步下载圆形位图
     */
    public static Bitmap loadCircleOnlySync(Context context, String url, int size) {
        // Blocks the calling thread until the image is ready. Glide's get() throws when called on
        // the main thread, and the catch below turns that into a null return.
        if (!isAlive(context, null)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // submit() with no size decodes at the original size, and the circle is cropped from
            // that.
            bitmap = Glide.with(context).asBitmap()
                    .load(AppUtils.getImgUrl(url) + "?imageView2/1/w/" + size + "/h/" + size)
                    .transform(new CircleCrop())//圆形
                    .submit().get();
        } catch (Exception e) {
            // Any failure, including a failed load or an interrupted wait, leaves bitmap null for
            // the caller.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap loadOnlySync(Context context, String url) {
        // Same blocking contract as loadCircleOnlySync, but with no transform and no extra query.
        if (!isAlive(context, null)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context).asBitmap()
                    .load(AppUtils.getImgUrl(url))
                    .submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 为HtmlTextView下载位图，结果通过回调返回
     */
    public static void loadOnlyForHtmlSupport(Context context, String url, DownOnlyListener callback) {
        RequestOptions options = new RequestOptions().dontAnimate();
        // No liveness check here, and dontAnimate only turns off the transition before fitCenter
        // is applied.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url)).fitCenter().apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null)
                    callback.failed();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null)
                    callback.success(resource);
            }
        });
    }

    public static void loadOnlyLocal(Context context, String filePath, DownOnlyListener callback) {
        // filePath goes to Glide as is, with no URL rewrite or getImgUrl call, so it must already
        // be a loadable path.
        Glide.with(context).asBitmap().load(filePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null)
                    callback.failed();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null)
                    callback.success(resource);
            }
        });
    }


    /**
     * 判断是否是ui线程
     *
     * @return true:UI线程，false:Worker线程
     */
    public static boolean isUiThread() {
        // Looper.myLooper() is null on a thread without a Looper, which yields false.
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        return isMain;
    }

    /**
     * 获取真正的glide可用url
     */
    public static String getRealUrl(String url) {
        url = "http://" + url;
        return url;
    }

    public static void loadImg(Context context, ImageView imageView, String url, boolean isRealUrl) {
        // When isRealUrl is true the url is used exactly as given, even if it is relative.
        if (!isRealUrl && !TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        if (!isAlive(context, null)) {
            return;
        }
        Glide.with(context).load(url).apply(glideOptions).into(imageView);
    }

    public static void loadConnerImg(Context context, ImageView imageView, String url, int radius) {
        // An empty url returns before any Glide call, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        if (!isAlive(context, null)) {
            return;
        }
        // bitmapTransform sets only the rounding, so this request has no placeholder or error
        // image.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadCoverInto(Context context, String url, ImageView target) {
        if (!isAlive(context, null)) {
            return;
        }
        // An empty url shows the launcher icon instead of being rewritten.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(target);
            return;
        }
        // Paths starting with "/" are treated as local files and left unchanged; only other
        // relative paths get the prefix. No options are applied, so there is no error image.
        if (!url.startsWith("http") && !url.startsWith("/")) {
            url = App.LOADIMAGE_URL + url;
        }
        Glide.with(context).load(url).into(target);
    }

    /**
     * 使用普通加载模式,没有加载时图片的加载
     */
    public static void loadInto(Context context, String url, ImageView target) {
        if (!isAlive(context, null)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Same empty-url and "/" handling as loadCoverInto, plus glideOptions for the error
            // image.
            Glide.with(context).load(R.mipmap.ic_launcher).into(target);
            return;
        }
        if (!url.startsWith("http") && !url.startsWith("/")) {
            url = App.LOADIMAGE_URL + url;
        }
        Glide.with(context).load(url).apply(glideOptions).into(target);
    }

    /**
     * 适用于RV，广告页面
     */
    public static void loadImgForRV(final Context context, final ImageView view, String url) {
        // The URL is rewritten before the GIF test, so the test sees the final address.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        if (!isAlive(context, null)) {
            return;
        }
        try {
            // ".gif" may appear anywhere in the lowercased URL, including a query, for example
            // "x.GIF?v=2".
            boolean isGif = (!TextUtils.isEmpty(url)) && (url.toLowerCase().contains(".gif"));
            if (isGif) {
                final String finalUrl = url;
                // DiskCacheStrategy.DATA caches the raw file, so ImageDecoder can decode the
                // original GIF bytes. The target is bound to the view, so the view's next load
                // cancels this one and a late result can't overwrite a recycled row.
                Glide.with(context).asFile().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(new CustomViewTarget<ImageView, File>(view) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // No error option is set on this request, so the fallback image is set
                        // directly on the view.
                        view.setImageResource(R.drawable.default_icon);
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        //加载gif动画
                        try {
                            // From Android 9 (API 28), ImageDecoder turns a GIF file into an
                            // AnimatedImageDrawable. That drawable does not play until start() is
                            // called. The decode runs on the main thread inside this callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(resource);
                                Drawable drawable = ImageDecoder.decodeDrawable(source);
                                view.setImageDrawable(drawable);
                                if (drawable instanceof AnimatedImageDrawable) {
                                    ((AnimatedImageDrawable) drawable).start();
                                }
                            } else {
                                //gif图片，安卓8.1或者以下版本
                                view.post(() -> Glide.with(context).load(finalUrl).apply(glideOption3).into(view));
                            }
                        } catch (Exception e) {
                            // Any decode failure falls back to a normal Glide load of the same
                            // URL, posted because Glide starts no load on this view inside its
                            // own callback.
                            view.post(() -> Glide.with(context).load(finalUrl).apply(glideOption3).into(view));
                        }
                    }

                    // Left empty, so when Glide clears this request the view keeps the drawable
                    // decoded above.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                });//gif图片
                return;
            }
            // Non-GIF URLs take the plain centerInside load.
            Glide.with(context).load(url).apply(glideOption3).into(view);
        } catch (Exception e) {

        }
    }


    /**
     * 加载模式，加载前图片是之前的图片
     */
    public static void loadIntoWithPlace(Context context, String url, ImageView target) {
        if (!isAlive(context, null)) {
            return;
        }
        // The placeholder is the view's current drawable, read before Glide clears the view, so
        // the old image stays visible until the new one arrives.
        RequestOptions options = new RequestOptions().placeholder(target.getDrawable()).priority(Priority.HIGH)
                .error(R.mipmap.ic_launcher);
        // The launcher icon shows on failure instead of the old image.
        Glide.with(context).load(AppUtils.getImgUrl(url)).apply(options).into(target);
    }

    /**
     * 加载GIF本地文件
     */
    public static void loadLocalGifImg(Context context, ImageView imageView, Integer url) {
        if (!isAlive(context, null)) {
            return;
        }
        // asGif only succeeds when the resource really is a GIF; otherwise the load fails and
        // default_icon is shown.
        Glide.with(context).asGif().load(url).apply(glideOption2).into(imageView);
    }

    /**
     * 默认的圆形加载模式
     */
    public static void loadRoundImg(Context context, ImageView imageView, String url) {
        // Same prefix rewrite as loadImg, but on failure the launcher icon replaces default_icon.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = App.LOADIMAGE_URL + url;
        }
        if (!isAlive(context, null)) {
            return;
        }
        RequestOptions requestOptions = RequestOptions.bitmapTransform(ImageUtil.roundedCorners).error(R.mipmap.ic_launcher);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 以RGB_565读取资源图片
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha. A 100×100
        // image needs 20,000 bytes instead of 40,000.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * 将view保存为图片
     */
    public static Bitmap saveView(Activity act, View view) throws Exception {
        // Renders the view at screen width, measured EXACTLY, and at most screen height, measured
        // AT_MOST, so content taller than the screen is cut off.
        WindowManager wm = act.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // This first layout gives the view a screen-sized frame before measure; the later layout
        // then sizes it to the measured result.
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

        //设置大小  0,0 代表左边 width height能看到的都截取
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(1024 * 1024);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // The drawing-cache settings above do not feed the result, because drawViewToBitmap draws
        // straight onto its own canvas.
        return drawViewToBitmap(view);
    }

    private static Bitmap drawViewToBitmap(View view) {
        // Uses the size set by the last layout; a zero width or height makes Bitmap.createBitmap
        // throw.
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        //如果不设置canvas画布为白色，则生成透明
        c.drawColor(-1);

        // Relaying out at the same size keeps the view's frame consistent with the bitmap before
        // drawing.
        view.layout(0, 0, width, height);
        view.draw(c);
        return bmp;
    }

    public static void loadGifInto(Context context, String url, ImageView target, RequestListener<GifDrawable> listener) {
        // The listener receives the GifDrawable result or the failure, and the view's current
        // image stays as placeholder while loading.
        if (!isAlive(context, null)) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(target.getDrawable()).priority(Priority.HIGH);
        Glide.with(context).asGif().load(AppUtils.getImgUrl(url)).apply(options).listener(listener).into(target);
    }
}
