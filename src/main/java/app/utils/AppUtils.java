/*
 * Supplies data-binding adapters that load images into an ImageView through Glide, center-cropped,
 * with 0.7 passed as the thumbnail size multiplier.
 */
package app.utils;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class AppUtils {
    /**
     * By default, all three attributes must be set on a view for this adapter to be chosen. place
     * is shown while the image loads, and error is shown if the load fails.
     */
    @BindingAdapter({"image_url", "place_image", "error_image"})
    public static void loadImage(final ImageView image, String url, Drawable place, Drawable error) {
        RequestBuilder<Drawable> request = Glide.with(image.getContext())
                .load(url);
        request.thumbnail(0.7f);
        request.apply(new RequestOptions().centerCrop().placeholder(place).error(error));
        request.into(image);
    }

    @BindingAdapter("image_url")
    public static void loadDrawable(final ImageView image, Drawable drawable) {
        RequestBuilder<Drawable> request = Glide.with(image.getContext())
                .load(drawable);
        request.thumbnail(0.7f);
        request.apply(new RequestOptions().centerCrop());
        request.into(image);
    }
}
