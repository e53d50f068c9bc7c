package app.control.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorGradientTest {

    private final ColorGradient gradient = new ColorGradient();

    @Test
    public void colorsAtEndsAndStopsAndBetween() {
        assertEquals(0xFFFF0000, gradient.getColor(0f));
        assertEquals(0xFFFF00FF, gradient.getColor(1f));
        assertEquals(0xFF00FF00, gradient.getColor(0.4f));
        // Halfway from red (0) to yellow (0.2).
        assertEquals(0xFFFF8000, gradient.getColor(0.1f));
    }

    @Test
    public void fractionIsTheProgressOfTheColourOnTheBar() {
        assertEquals(0, gradient.getFraction(0xFFFF0000));
        assertEquals(100, gradient.getFraction(0xFFFF00FF));
        for (int progress = 0; progress <= 100; progress += 5) {
            assertEquals(progress, gradient.getFraction(gradient.getColor(progress / 100f)));
        }
        // A colour off the scale goes to its nearest point: dark red sits at red.
        assertEquals(0, gradient.getFraction(0xFF800000));
    }
}
