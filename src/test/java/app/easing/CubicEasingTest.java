package app.easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CubicEasingTest {

    @Test
    public void curvesRunFromStartToEndWithTheirCubicShape() {
        Easing easing = new CubicEasing();
        // start 10, change 20, duration 4
        assertEquals(10, easing.easeIn(0, 10, 20, 4), 1e-9);
        assertEquals(30, easing.easeIn(4, 10, 20, 4), 1e-9);
        assertEquals(10 + 20 / 8.0, easing.easeIn(2, 10, 20, 4), 1e-9);
        assertEquals(30, easing.easeOut(4, 10, 20, 4), 1e-9);
        assertEquals(30 - 20 / 8.0, easing.easeOut(2, 10, 20, 4), 1e-9);
        assertEquals(20, easing.easeInOut(2, 10, 20, 4), 1e-9);
        assertEquals(30, easing.easeInOut(4, 10, 20, 4), 1e-9);
    }
}
