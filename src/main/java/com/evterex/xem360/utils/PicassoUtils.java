package com.evterex.xem360.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image URL into an ImageView with placeholder and error images.
 */
public class PicassoUtils {

    /**
     * A null or empty URL shows the placeholder at once without asking Picasso.
     */
    public static void with(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        if (url == null || url.equals("")) {
            imageView.setImageResource(placeholderRes);
        } else {
            Picasso.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
        }
    }
}
