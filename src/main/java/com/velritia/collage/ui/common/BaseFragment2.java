/*
 * Root fragment base with a helper that finishes the host activity; full-screen mode defaults to
 * off.
 */
package com.velritia.collage.ui.common;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment2 extends Fragment {

    protected final void finishHostActivity() {
        getActivity().finish();
    }

    public boolean isFullScreenMode() {
        return false;
    }
}
