/*
 * Reads an InputStream to its end and returns its bytes in reverse order, or null if reading
 * fails. The stream is left open for the caller to close.
 */
package com.velritia.collage.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamReverser {
    public static byte[] readReversedBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read();
                if (read > -1) {
                    byteArrayOutputStream.write(read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    int i = 0;
                    // Swaps bytes from both ends inward until the indexes meet, so {1, 2, 3}
                    // becomes {3, 2, 1}. Empty input gives an empty array.
                    for (int length = byteArray.length - 1; length > i; length--) {
                        byte b = byteArray[length];
                        byteArray[length] = byteArray[i];
                        byteArray[i] = b;
                        i++;
                    }
                    return byteArray;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
