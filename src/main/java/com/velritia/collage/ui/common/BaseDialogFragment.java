/*
 * Empty abstract base for dialog fragments, extending AppCompatDialogFragment.
 */
package com.velritia.collage.ui.common;

public abstract class BaseDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment {
}
