/*
 * Computes n! as a BigInteger, keeping results for n below 1024 in a static array.
 */
package com.velritia.collage.util.math;

import java.math.BigInteger;

/**
 * Factorial with a cache for small arguments.
 */
public final class Factorial {

    private static final BigInteger[] CACHE = new BigInteger[1024];

    private Factorial() {
    }

    public static BigInteger factorial(int n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        }

        // Slots fill lazily; factorial(5) multiplies 2·3·4·5 = 120 once, then reads CACHE[5].
        BigInteger fact = n < CACHE.length ? CACHE[n] : null;
        if (fact == null) {
            fact = BigInteger.ONE;
            for (int i = 2; i <= n; i++) {
                fact = fact.multiply(BigInteger.valueOf(i));
            }
            if (n < CACHE.length) {
                CACHE[n] = fact;
            }
        }
        return fact;
    }
}
