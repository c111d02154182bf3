/*
 * Cubic Easing curves on normalized time t/d: easeIn gives c·(t/d)³ + b, easeOut is its
 * time-reversal, and easeInOut joins a cubic half on each side.
 */
package app.easing;

public class CubicEasing implements Easing {

    @Override
    public double easeIn(final double t, final double b, final double c, final double d) {
        final double ts = t / d;
        return c * ts * ts * ts + b;
    }

    @Override
    public double easeInOut(double t, final double b, final double c, final double d) {
        // Counts t in half-durations; t = d/2 gives b + c/2.
        t /= d / 2;
        if (t < 1) {
            return c / 2 * t * t * t + b;
        }
        t -= 2;
        return c / 2 * (t * t * t + 2) + b;
    }

    @Override
    public double easeOut(double t, final double b, final double c, final double d) {
        t = t / d - 1;
        return c * (t * t * t + 1) + b;
    }

}
