package com.velritia.collage.ui.custom;

import com.velritia.collage.ui.common.BaseFragment;
import com.velritia.collage.ui.tusdk.custom.EditResult;

/**
 * How an editor tool hands its result back to the editor that opened it.
 */
public interface FilterEditCallback {
    void onGroupSelected(BaseFragment fragment, EditResult result);
}
