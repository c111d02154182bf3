package com.velritia.photoselector.util;

public class DelayEstimator {

    static int sampleCount;
    static long timeSum;

    /**
     * Clears both counters together, so the next computeDelay call averages only the samples
     * recorded after this call.
     */
    public static void reset() {
        sampleCount = 0;
        timeSum = 0;
    }

    // Average of the recorded samples, capped at 3 s and rounded down
    // to 0.5 s, 0.2 s or 0.1 s steps depending on its range.
    public static long computeDelay() {
        int count = sampleCount;
        // With no samples recorded there is nothing to average, and returning here also avoids
        // dividing by zero.
        if (count <= 0) {
            return 0;
        }
        // Integer division truncates the average, so a sum of 2500 over 3 samples gives 833, not
        // 833.33.
        long timeAvg = timeSum / count;
        // Averages of 3000 ms or more are not rounded and return this 3 s cap unchanged.
        long delayMs = 1000*3;
        if (timeAvg < 3000) {
            if (timeAvg >= 2000) {  //2s ~ 3S       0.5s
                // Dividing then multiplying rounds down to a 500 ms step, e.g. an average of 2740
                // gives 2500.
                delayMs = timeAvg / 500 * 500;
            } else if (timeAvg >= 1000) {  //1s ~ 2s        0.2s
                // Rounds down to a 200 ms step, e.g. an average of 1750 gives 1600.
                delayMs = timeAvg / 200 * 200;
            } else {   //0s ~ 1s                  0.1s
                // Rounds down to a 100 ms step, e.g. an average of 730 gives 700, and anything
                // under 100 gives 0.
                delayMs = timeAvg / 100 * 100;
            }
        }
        return delayMs;
    }

    /**
     * Each call adds one sample, and the count and the sum must change together for the average to
     * stay correct.
     */
    public static void recordSample(long elapsedMs) {
        sampleCount++;
        timeSum += elapsedMs;
    }

}
