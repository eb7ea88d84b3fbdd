/*
 * Loads images into ImageViews through Glide for the image picker's ImageLoader contract, with
 * extra overloads for URL strings, files, resource ids, drawables and in-memory bitmaps. Static
 * fields hold the context, the RequestManager and the last transformation, so getIntance(Context)
 * must be called first. It sets the context and manager and replaces the returned instance, and
 * every bind method that uses manager then works with that latest context. The two Bitmap
 * overloads check manager for null and do nothing before getIntance; the others do not check.
 * Bitmaps and drawables are encoded as PNG and loaded as a byte array.
 */
package com.obtatro.webapp.fastandroid.imgpicker.imageloader;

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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obtatro.imagepicker.ImageLoader;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.Util.RotateTransformation;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * glide 图片加载
 */
public class GlideImageLoader implements ImageLoader {
    private static GlideImageLoader intance;
    private static Context mContext;
    /**
     * Created in getIntance from mContext; it stays null until then, which the Bitmap overloads
     * check for.
     */
    private static RequestManager manager;
    /**
     * Shared by all rounded and circular loads and overwritten by each of them before use.
     */
    private static Transformation<Bitmap> bitmapTransformation = null;

    /**
     * Rebinds Glide to the given context on every call and hands back a new instance; because
     * state is static, earlier instances also switch to this manager.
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
        // override sets the decode size to width by height pixels instead of the view's measured
        // size.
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
        // Without override, Glide sizes the decode from the view and caches by its defaults.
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
        // DiskCacheStrategy.ALL stores the downloaded source and the resized result, so reloading
        // the same URL can skip the network.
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
        // Skipping both caches makes every call read the file again, so new contents at the same
        // path are shown.
        manager.load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.download)
                .error(R.mipmap.empty)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Rounds all four corners by radius with no margin; any exception from building the request is
     * caught and ignored.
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

    public void bindImage(ImageView imageView, String uri, int placeHolder) {
        // The placeholder id is reused for the error state, and neither memory nor disk cache is
        // used.
        manager.load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeHolder).error(placeHolder).dontAnimate().into(imageView);
    }

    /**
     * Same PNG-bytes path as bindImage(ImageView, Bitmap), plus a RotateTransformation built with
     * -90f; nothing happens while manager is null.
     */
    public void bindImageRotate(ImageView imageView, Bitmap bitmap) {
        if (manager != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG ignores the quality argument, so the full bitmap is kept losslessly in the byte
            // array.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // With caching off, every call decodes its own bytes.
            manager.load(bytes).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.background).error(R.mipmap.background)
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new RotateTransformation(mContext, -90f)})
                    .into(imageView);
        }
    }

    /**
     * The background image covers loading and failure.
     */
    public void bindImage(ImageView imageView, Bitmap bitmap) {
        if (manager != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            manager.load(bytes).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.background).
                    error(R.mipmap.background)
                    .dontAnimate()
                    .into(imageView);
        }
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
     * Exceptions are printed, not rethrown.
     */
    public void bindImage(ImageView imageView, Drawable drawable, int placeHolder) {
        try {
            // Math.max(1, ...) keeps the bitmap at least 1x1 when a drawable reports no intrinsic
            // size, as a ColorDrawable does with -1.
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawn);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            drawn.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // Unlike the Bitmap overloads, these bytes go through DiskCacheStrategy.ALL and
            // asBitmap, and there is no null check on manager.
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
     * No dontAnimate call, so Glide's default animation is kept; exceptions are printed.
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
     * Rounded load whose placeholder also serves as the error image; exceptions are caught and
     * ignored.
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
     * Placeholder and error image are given separately; caching follows Glide's defaults.
     */
    public void bindImage(ImageView imageView, String uri, int placeHolder, int errorImg) {
        manager.load(uri)
                .placeholder(placeHolder)
                .error(errorImg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Rounded variant with separate placeholder and error ids.
     */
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

    /**
     * Rounded corners applied to a resource image, with download and empty as the loading and
     * error images.
     */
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
     * errorImg doubles as the placeholder.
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
        // CENTER_CROP fills the view and crops any overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        return new ImageView(context);
    }

    /**
     * Lazily creates an instance but sets no context or manager, so it only serves after
     * getIntance has run.
     */
    public static GlideImageLoader init() {
        if (intance == null) {
            intance = new GlideImageLoader();
        }
        return intance;
    }

    /**
     * Builds on Glide.with(context) instead of the stored manager, decoding a still bitmap with
     * head_normal for loading and failure.
     */
    public void bindHeadImage(Context context, ImageView imageView, String uri) {
        Glide.with(context).load(uri).asBitmap().placeholder(R.mipmap.head_normal)
                .error(R.mipmap.head_normal).dontAnimate().into(imageView);

    }

    public void bindHead1Image(Context context, ImageView imageView, String uri) {
        // Same as bindHeadImage but with ic_doctor_head as placeholder and error image.
        Glide.with(context).load(uri).asBitmap().placeholder(R.mipmap.ic_doctor_head)
                .error(R.mipmap.ic_doctor_head).dontAnimate().into(imageView);
    }
}
