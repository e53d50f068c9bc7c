package app.utils;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.c_2;
import c.b.a.i_2;
import c.b.a.r.e_2;

public class AppUtils {
    /**
     * Data binding calls this only when a layout sets all three attributes, since requireAll
     * defaults to true.
     */
    @BindingAdapter({"image_url", "place_image", "error_image"})
    public static void loadImage(final ImageView image, String url, Drawable place, Drawable error) {
        i_2<Drawable> thumbRequest = c_2.e(image.getContext())
                .a(url);
        thumbRequest.a(0.7f);
        thumbRequest.a(new e_2().b().b(place).a(error));
        thumbRequest.a(image);
    }

    /**
     * Shares the image_url attribute with loadImage; the Drawable parameter type selects this
     * adapter.
     */
    @BindingAdapter("image_url")
    public static void loadDrawable(final ImageView image, Drawable drawable) {
        i_2<Drawable> request = c_2.e(image.getContext())
                .d(drawable);
        request.a(0.7f);
        request.a(new e_2().b());
        request.a(image);
    }
}
