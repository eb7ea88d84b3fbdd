/*
 * Implements the image picker's ImageLoader with Glide and adds overloads that load URL strings,
 * files, resource ids and drawables into an ImageView. All instance state is static:
 * getIntance(Context) stores the context, builds the shared RequestManager from it and swaps in a
 * new instance. Every bind call on any instance therefore uses the context of the latest
 * getIntance call. init() creates an instance without setting the context or manager, so the bind
 * methods that use the manager need a getIntance call first. The two head-image methods build
 * their request from the context argument instead.
 */
package com.obtatro.webapp.fastandroid.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtatro.imagepicker.ImageLoader;
import com.obtatro.webapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements ImageLoader {
    private static GlideImageLoader intance;
    private static Context mContext;
    /**
     * Set only in getIntance and read by every bind method except the two head-image ones.
     */
    private static RequestManager manager;
    /**
     * Reassigned by each rounded or circular method right before its request is built.
     */
    private static Transformation<Bitmap> bitmapTransformation = null;

    /**
     * Each call rebinds Glide to the given context and returns a fresh object; older instances see
     * the new manager too, since the fields are static.
     */
    public static GlideImageLoader getIntance(Context context) {
        mContext = context;
        manager = Glide.with(mContext);
        intance = new GlideImageLoader();
        return intance;
    }

    /**
     * 加载图片
     */
    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        // override asks Glide to decode at width by height pixels instead of the view's measured
        // size; download shows while loading and empty on failure.
        manager.load(uri)
                .placeholder(R.mipmap.download)
                .error(R.mipmap.empty)
                .override(width, height)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片
     */
    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        manager.load(uri)
                .placeholder(R.mipmap.download)
                .error(R.mipmap.empty)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public void bindImage(ImageView imageView, String uri) {
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk, so
        // repeated loads of one URL can be served without downloading again.
        manager.load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.download)
                .error(R.mipmap.empty)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public void bindImage(ImageView imageView, File file) {
        // Both caches are bypassed, so each call decodes the file again and a file rewritten at
        // the same path shows its new contents.
        manager.load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.download)
                .error(R.mipmap.empty)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The radius goes to RoundedCornersTransformation with a margin of 0 on all corners; an
     * exception while building the request is caught without logging.
     */
    public void bindImageWithRound(ImageView imageView, String uri, int radius) {
        try {
            bitmapTransformation = new RoundedCornersTransformation(mContext, radius, 0
                    , RoundedCornersTransformation.CornerType.ALL);
            manager.load(uri).placeholder(R.mipmap.download)
                    .bitmapTransform(bitmapTransformation).
                    error(R.mipmap.empty).dontAnimate().into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * One id serves as both placeholder and error image, and caching is off as in the File
     * overload.
     */
    public void bindImage(ImageView imageView, String uri, int placeHolder) {
        manager.load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeHolder).error(placeHolder).dontAnimate().into(imageView);
    }

    public void bindImage(ImageView imageView, int rid, int placeHolder) {
        manager.load(rid)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeHolder).error(placeHolder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Glide loads no Drawable, so the drawable is drawn into a bitmap and loaded as PNG bytes.
     * Exceptions are only printed.
     */
    public void bindImage(ImageView imageView, Drawable drawable, int placeHolder) {
        try {
            // Math.max(1, ...) covers drawables with no intrinsic size, such as a ColorDrawable
            // reporting -1, by drawing into a 1x1 bitmap.
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawn);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the bytes.
            drawn.compress(Bitmap.CompressFormat.PNG, 100, baos);
            manager.load(baos.toByteArray()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .dontAnimate()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * dontAnimate is not called here, so Glide's default animation applies, unlike the other
     * overloads; failures are printed.
     */
    public void bindImageWithCircle(ImageView imageView, String uri, int placeHolder) {
        try {
            bitmapTransformation = new CropCircleTransformation(mContext);
            manager
                    .load(uri)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .bitmapTransform(bitmapTransformation)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the three-argument rounded load, but the caller's id replaces both the download and
     * empty images.
     */
    public void bindImageWithRound(ImageView imageView, String uri, int placeHolder, int radius) {

        try {
            bitmapTransformation = new RoundedCornersTransformation(mContext, radius, 0
                    , RoundedCornersTransformation.CornerType.ALL);
            manager.load(uri).placeholder(placeHolder)
                    .bitmapTransform(bitmapTransformation).
                    error(placeHolder).dontAnimate().into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Separate ids for the loading and failure states; caching stays at Glide's defaults.
     */
    public void bindImage(ImageView imageView, String uri, int placeHolder, int errorImg) {
        manager.load(uri)
                .placeholder(placeHolder)
                .error(errorImg)
                .dontAnimate()
                .into(imageView);
    }

    public void bindImageWithRound(ImageView imageView, String uri, int placeHolder, int errorImg, int radius) {
        try {
            bitmapTransformation = new RoundedCornersTransformation(mContext, radius, 0
                    , RoundedCornersTransformation.CornerType.ALL);
            manager.load(uri).placeholder(placeHolder)
                    .bitmapTransform(bitmapTransformation).
                    error(errorImg).dontAnimate().into(imageView);
        } catch (Exception e) {

        }
    }

    public void bindImage(ImageView imageView, int rid) {
        manager
                .load(rid)
                .placeholder(R.mipmap.download)
                .error(R.mipmap.empty)
                .dontAnimate()
                .into(imageView);
    }

    public void bindRadiusImage(ImageView imageView, int rid, int radius) {
        try {
            bitmapTransformation = new RoundedCornersTransformation(mContext, radius, 0, RoundedCornersTransformation.CornerType.ALL);
            manager.load(rid).placeholder(R.mipmap.download)
                    .bitmapTransform(bitmapTransformation).
                    error(R.mipmap.empty).dontAnimate().into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * The errorImg id is also shown while loading.
     */
    public void bindImageById(ImageView imageView, int rid, int errorImg) {
        manager
                .load(rid)
                .placeholder(errorImg)
                .error(errorImg)
                .dontAnimate()
                .into(imageView);
    }


    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP scales the image to fill the view and crops what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * Returns the existing instance when there is one; a new one made here has no manager until
     * getIntance runs.
     */
    public static GlideImageLoader init() {
        if (intance == null) {
            intance = new GlideImageLoader();
        }
        return intance;
    }

    /**
     * Uses Glide.with(context) rather than the stored manager, so it does not depend on
     * getIntance. asBitmap decodes a single still image, and head_normal covers loading and
     * failure.
     */
    public void bindHeadImage(Context context, ImageView imageView, String uri) {
        Glide.with(context).load(uri).asBitmap().placeholder(R.mipmap.head_normal)
                .error(R.mipmap.head_normal).dontAnimate().into(imageView);

    }

    public void bindHead1Image(Context context, ImageView imageView, String uri) {
        Glide.with(context).load(uri).asBitmap().placeholder(R.mipmap.download)
                .error(R.mipmap.empty).dontAnimate().into(imageView);
    }
}
