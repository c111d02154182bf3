/*
 * Callback that receives downloaded bytes, a success flag and a code.
 */
package com.velritia.collage.util.net;

public interface DataListener {
    void onData(byte[] bytes, boolean success, int code);
}
