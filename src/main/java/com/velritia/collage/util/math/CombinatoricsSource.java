/*
 * Declares a length, BigInteger counts per index and item, and index-driven array filling.
 */
package com.velritia.collage.util.math;

import java.math.BigInteger;

public interface CombinatoricsSource {
    int getLength();

    BigInteger combinationsOf(int index, int item);

    void fillIndexed(Object[] source, Object[] target, BigInteger index);
}
