/*
 * Checks through Robolectric that AppUtils.loadImage, given a null URL, ends with the error
 * drawable on the ImageView rather than the placeholder.
 */
package app.utils;

import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    // An ad row without an icon URL hands loadImage a null URL: Glide shows the error image.
    @Test
    public void nullUrlShowsErrorImage() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        // Distinct gray and red drawables let assertSame tell which one ended up on the view; the
        // drawable is read right after the call, with no looper idle in between.
        ColorDrawable place = new ColorDrawable(Color.GRAY);
        ColorDrawable error = new ColorDrawable(Color.RED);
        AppUtils.loadImage(image, null, place, error);
        assertSame(error, image.getDrawable());
    }
}
