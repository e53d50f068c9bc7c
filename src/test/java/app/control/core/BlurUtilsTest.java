package app.control.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurUtilsTest {

    @Test
    public void sharpEdgeBecomesGradient() {
        // 40 px black then 40 px white, shrunk by 2 to 40 px: the edge lies between x 19 and 20.
        Bitmap bitmap = Bitmap.createBitmap(80, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int x = 40; x < 80; x++) {
            for (int y = 0; y < 8; y++) {
                bitmap.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blurred = ((BitmapDrawable) BlurUtils.blurToDrawable(RuntimeEnvironment.getApplication(), bitmap, 2, 2)).getBitmap();
        assertEquals(40, blurred.getWidth());
        int previous = -1;
        for (int x = 14; x < 26; x++) {
            int grey = Color.red(blurred.getPixel(x, 2));
            assertTrue(grey >= previous);
            previous = grey;
        }
        assertEquals(0, Color.red(blurred.getPixel(0, 2)));
        assertEquals(255, Color.red(blurred.getPixel(39, 2)));
        int middle = Color.red(blurred.getPixel(19, 2));
        assertTrue(middle > 60 && middle < 195);
        assertEquals(255, Color.alpha(blurred.getPixel(19, 2)));
    }
}
