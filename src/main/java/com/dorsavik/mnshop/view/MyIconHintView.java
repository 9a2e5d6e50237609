/*
 * Builds the two indicator drawables for a banner's shape hint view by loading a focused and a
 * normal drawable resource. When scaleSize is above zero, each one is redrawn through a bitmap
 * resized by a matrix. makeFocusDrawable and makeNormalDrawable follow the same path: load the
 * resource, read its minimum width and height, then pass it to scaleDrawable, which uses toBitmap
 * to draw it at intrinsic size before scaling. The resource ids and scaleSize are set at
 * construction and nothing shown changes them afterwards.
 */
package com.dorsavik.mnshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.yc.cn.ycbannerlib.LibUtils;
import com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView;

public class MyIconHintView extends ShapeHintView {

    private int focusDrawableRes;
    private int normalDrawableRes;

    /**
     * Only its sign is read: above zero turns on the bitmap rescaling path, but the target size
     * comes from the drawable's own minimum size, not from this value.
     */
    private int scaleSize;

    /**
     * Leaves both resource ids and scaleSize at 0, so the make methods skip scaling.
     */
    public MyIconHintView(Context context) {
        super(context);
    }

    public MyIconHintView(Context context, @DrawableRes int focusDrawableRes, @DrawableRes int normalDrawableRes) {
        // Defaults scaleSize to the result of LibUtils.dip2px for 32, so rescaling is on whenever
        // that result is above zero.
        this(context, focusDrawableRes, normalDrawableRes, LibUtils.dip2px(context, 32.0F));
    }

    public MyIconHintView(Context context, @DrawableRes int focusDrawableRes, @DrawableRes int normalDrawableRes, int scaleSize) {
        super(context);
        this.focusDrawableRes = focusDrawableRes;
        this.normalDrawableRes = normalDrawableRes;
        this.scaleSize = scaleSize;
    }
    /**
     * drawable转bitmap
     *
     * @param drawable 图片
     * @return bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        //获取drawable宽高
        int width = drawable.getIntrinsicWidth();
        // The drawable needs a positive intrinsic width and height, since Bitmap.createBitmap
        // rejects zero or negative sizes and drawables with no intrinsic size report -1. An opaque
        // drawable gets RGB_565; anything translucent gets ARGB_8888 so its alpha is kept.
        int height = drawable.getIntrinsicHeight();
        //createBitmap创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                //drawable.getOpacity()获取透明度
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        // The canvas draws straight into the new bitmap, and setBounds before draw makes the
        // drawable fill the whole bitmap.
        Canvas canvas = new Canvas(bitmap);
        //画布中画drawable:setBounds
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 放大缩小
     *
     * @param drawable drawable
     * @param dstwidth new width
     * @param dstheight new height
     * @return new drawable
     */
    private Drawable scaleDrawable(Drawable drawable ,int dstwidth,int dstheight){
        // Scale factors are target size over intrinsic size per axis: a 64x48 drawable resized to
        // 32x32 gives 0.5 horizontally and about 0.667 vertically. createBitmap with filter true
        // then smooths the resampled copy.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = toBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = ((float)dstwidth)/width;
        float scaleHeight = ((float)dstheight)/height;
        matrix.postScale(scaleWidth,scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
        return new BitmapDrawable(null,newBitmap);
    }

    /**
     * Loads the focused-state resource; with scaleSize above zero it is redrawn and rescaled to
     * its own minimum width and height, otherwise it is returned as loaded.
     */
    @Override
    public Drawable makeFocusDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(focusDrawableRes);
        int width = drawable.getMinimumWidth();
        int height = drawable.getMinimumHeight();
        drawable = scaleSize > 0 ? scaleDrawable(drawable,width,height):drawable ;
        return drawable;
    }

    /**
     * Same path as the focused drawable, using the normal-state resource.
     */
    @Override
    public Drawable makeNormalDrawable() {

        Drawable drawable = getContext().getResources().getDrawable(normalDrawableRes);
        int width = drawable.getMinimumWidth();
        int height = drawable.getMinimumHeight();
        drawable = scaleSize > 0 ? scaleDrawable(drawable,width,height):drawable ;
        return drawable;
    }
}
