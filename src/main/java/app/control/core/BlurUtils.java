/*
 * Scales the bitmap down and copies its pixels into an int array. Each of three rounds then blurs
 * the rows and then the columns in place, and a new ARGB_8888 bitmap is built from the array. Each
 * line pass keeps a running sum per channel, so its cost does not depend on radius.
 */
package app.control.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurs a picture for the panel background: it is shrunk by scale, then three box-blur passes
 * over rows and columns (close to a Gaussian) spread each pixel over radius pixels each way.
 */
public class BlurUtils {

    public static Drawable blurToDrawable(Context context, Bitmap bitmap, int radius, int scale) {
        // scale must be positive. Math.max keeps at least one pixel per side: 1080x1920 at scale 8
        // becomes 135x240, and a 5-pixel side at scale 8 becomes 1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
        int w = small.getWidth(), h = small.getHeight();
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, w, h, radius, 1, w);
            boxBlur(pixels, h, w, radius, w, 1);
        }
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    /**
     * Averages each of `lines` lines of `len` pixels (pixel i of line l at l * lineStep + i * step)
     * over a window of 2 * radius + 1; the end pixels repeat past the edges.
     */
    private static void boxBlur(int[] px, int len, int lines, int radius, int step, int lineStep) {
        int[] line = new int[len];
        int window = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                // Copied out because results are written back into px while the sum still needs
                // the unblurred values it drops later.
                line[i] = px[base + i * step];
            }
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, line[Math.min(Math.max(i, 0), len - 1)], 1);
            }
            for (int i = 0; i < len; i++) {
                px[base + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8 | sum[3] / window;
                // Slides the window: with radius 2, the seed added line[0] three times, line[1]
                // and line[2]; after pixel 0 it adds line[3] and drops line[0].
                add(sum, line[Math.min(i + radius + 1, len - 1)], 1);
                add(sum, line[Math.max(i - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }
}
