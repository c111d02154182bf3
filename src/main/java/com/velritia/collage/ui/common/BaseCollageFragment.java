/*
 * Base for tool fragments hosted by PhotoEditActivity: on attach it keeps the host in a weak
 * reference and as a ResultCallback, and it drops both on detach.
 */
package com.velritia.collage.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.collage.ui.adjust.PhotoEditActivity;

import java.lang.ref.WeakReference;

public class BaseCollageFragment extends BaseFragment2 {
    protected WeakReference<PhotoEditActivity> activityRef;

    protected ResultCallback editorHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PhotoEditActivity; any other context fails this cast with
        // ClassCastException.
        activityRef = new WeakReference<>((PhotoEditActivity) context);
        editorHost = activityRef.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Lets the tool handle back first; false leaves it to the host, which closes the tool. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityRef = null;
        // Both are null after detach, so subclasses must null-check before calling the host.
        editorHost = null;
    }
}
