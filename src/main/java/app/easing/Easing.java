package app.easing;

/**
 * All methods take time, startValue, change and duration in that order. Time and duration must use
 * the same unit. Change is a difference, not an end value: to go from 10 to 30, pass startValue 10
 * and change 20.
 */
public interface Easing {

    /**
     * Easing equation that starts slowly and accelerates.
     *
     * @param time       The current time.
     * @param startValue The starting point.
     * @param change     The difference between startValue and endValue.
     * @param duration   The duration of the whole transition.
     * @return The value of the easing equation for the specified time.
     */
    double easeIn(double time, double startValue, double change, double duration);

    /**
     * Easing equation that accelerates until half of the duration and
     * decelerates afterwards, reaching startValue + change at the end.
     *
     * @param time       The current time.
     * @param startValue The starting point.
     * @param change     The difference between startValue and endValue.
     * @param duration   The duration of the whole transition.
     * @return The value of the easing equation for the specified time.
     */
    double easeInOut(double time, double startValue, double change, double duration);

    /**
     * Easing equation for a time-reversal of the easeIn() equation.
     *
     * @param time       The current time.
     * @param startValue The starting point.
     * @param change     The difference between startValue and endValue.
     * @param duration   The duration of the whole transition.
     * @return The value of the easing equation for the specified time.
     */
    double easeOut(double time, double startValue, double change, double duration);


}
