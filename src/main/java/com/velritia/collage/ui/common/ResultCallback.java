/*
 * A single-method callback that carries a string, a success flag and an EditResult.
 */
package com.velritia.collage.ui.common;

import com.velritia.collage.ui.tusdk.custom.EditResult;

public interface ResultCallback {
        void onResult(String t, boolean successed, EditResult result);
    }
