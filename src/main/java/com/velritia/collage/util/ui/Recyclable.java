/*
 * Lifecycle contract for views: ViewUtils calls prepare after inflation and recycle on teardown.
 */
package com.velritia.collage.util.ui;

public interface Recyclable {
    void prepare();

    void onShow();

    void onHide();

    void recycle();
}
