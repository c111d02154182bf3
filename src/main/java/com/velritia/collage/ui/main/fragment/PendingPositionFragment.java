/*
 * Keeps a group id for subclasses to jump to, where -1 means none; clearPending leaves it
 * unchanged.
 */
package com.velritia.collage.ui.main.fragment;

import com.velritia.collage.ui.common.BaseFragment2;

public class PendingPositionFragment extends BaseFragment2 {
    protected int pendingPosition = -1;
    public void clearPending(){

    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

}
