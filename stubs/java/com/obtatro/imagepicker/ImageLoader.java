// Stand-in for the maker's image picker library (com.obtatro.imagepicker), written from its callers.
package com.obtatro.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How an app loads pictures into image views.
 */
public interface ImageLoader {

    void bindImage(ImageView imageView, Uri uri);

    void bindImage(ImageView imageView, Uri uri, int width, int height);

    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);
}
