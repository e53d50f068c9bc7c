/*
 * getColor finds the segment that holds the fraction and blends its two end colours byte by byte,
 * alpha included. getFraction tries each segment, projects the colour onto the straight line
 * between its ends in RGB space, and keeps the nearest projection; alpha is ignored. Fractions
 * outside 0..1 give the end colours.
 */
package app.control.core;

/**
 * The float bar's colour scale: DEFAULT_COLORS at DEFAULT_POSITIONS (0..1), as the colour seek
 * bar's track draws it. getColor maps a fraction to the colour there; getFraction maps a colour
 * back to the seek bar's progress (0..100) at the nearest point of the scale.
 */
public class ColorGradient {

    public static final int[] DEFAULT_COLORS = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF};
    public static final float[] DEFAULT_POSITIONS = {0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f};

    public int getColor(float fraction) {
        int i = 0;
        // Stops at index 4 at most, so i + 1 is always a valid stop; 0.3 passes 0.2 and stops with
        // i = 1.
        while (i < DEFAULT_POSITIONS.length - 2 && fraction > DEFAULT_POSITIONS[i + 1]) {
            i++;
        }
        float t = (fraction - DEFAULT_POSITIONS[i]) / (DEFAULT_POSITIONS[i + 1] - DEFAULT_POSITIONS[i]);
        t = Math.max(0f, Math.min(1f, t));
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = DEFAULT_COLORS[i] >>> shift & 0xFF, to = DEFAULT_COLORS[i + 1] >>> shift & 0xFF;
            // For 0.3, t = 0.5 between yellow and green: red is round(255 - 127.5) = 128, giving
            // 0xFF80FF00.
            color |= Math.round(from + (to - from) * t) << shift;
        }
        return color;
    }

    public int getFraction(int color) {
        float best = 0f;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < DEFAULT_COLORS.length - 1; i++) {
            // Projects the colour onto the segment between two stops in RGB space.
            double[] from = rgb(DEFAULT_COLORS[i]), to = rgb(DEFAULT_COLORS[i + 1]), c = rgb(color);
            double dot = 0, length = 0;
            for (int k = 0; k < 3; k++) {
                dot += (c[k] - from[k]) * (to[k] - from[k]);
                length += (to[k] - from[k]) * (to[k] - from[k]);
            }
            double t = Math.max(0, Math.min(1, dot / length));
            double distance = 0;
            for (int k = 0; k < 3; k++) {
                double d = from[k] + (to[k] - from[k]) * t - c[k];
                distance += d * d;
            }
            // Strict less-than keeps the earlier segment on a tie. 0xFF80FF00 lands on segment 1
            // with t about 0.498, so 0.2996 becomes 30.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = (float) (DEFAULT_POSITIONS[i] + (DEFAULT_POSITIONS[i + 1] - DEFAULT_POSITIONS[i]) * t);
            }
        }
        return Math.round(best * 100);
    }

    private static double[] rgb(int color) {
        return new double[]{color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF};
    }
}
