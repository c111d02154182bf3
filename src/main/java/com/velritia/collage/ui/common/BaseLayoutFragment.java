/*
 * Fragment base that inflates a layout chosen by its subclass and forwards editor actions to a
 * hosting BaseEditFragmentActivity. Subclasses call setLayoutResId before onCreateView; the
 * fragment then inflates that layout, calls onRootViewCreated, and runs onRootViewPreDraw once
 * just before the first draw. When the host is not a BaseEditFragmentActivity, the editor calls do
 * nothing and the edit status reads 0.
 */
package com.velritia.collage.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.ui.ToolItem;
import com.velritia.collage.util.ui.ViewUtils;

public class BaseLayoutFragment extends BaseFragment2 implements ViewTreeObserver.OnPreDrawListener {
    private int layoutResId = 0;
    private ViewGroup rootLayout;
    private BaseEditFragmentActivity editActivity;

    public void commitAndReturn() {
        commitEditor();
    }

    public void continueEditing() {
        if (editActivity != null) {
            editActivity.continueEditing();
        }
    }

    public void postToUiThread(Runnable runnable) {
        // Silently skipped when detached, so the runnable may never run.
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    protected void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected void onRootViewCreated(ViewGroup rootLayout) {
    }

    protected void onRootViewPreDraw(ViewGroup rootLayout) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave editActivity null, which turns every forwarding method into a no-op.
        if (context instanceof BaseEditFragmentActivity) {
            this.editActivity = (BaseEditFragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Zero means no layout was set, and the fragment then has no view.
        if (layoutResId == 0) {
            DebugLog2.verbose("root layout cannot be null");
            view = null;
        } else {
            rootLayout = (ViewGroup) inflater.inflate(layoutResId, container, false);
            rootLayout.getViewTreeObserver().addOnPreDrawListener(this);
            onRootViewCreated(rootLayout);
            view = rootLayout;
        }
        return view;
    }

    /**
     * Runs the hook once and unregisters the listener; returning false cancels this drawing pass.
     */
    @Override
    public boolean onPreDraw() {
        if (rootLayout != null) {
            onRootViewPreDraw(rootLayout);
        }
        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }

    public int getEditStatus() {
        if (editActivity == null)
            return 0;
        else
            return editActivity.getEditStatus();
    }

    public void resetEditor() {
        if (editActivity != null) {
            editActivity.resetEditor();
        }
    }

    public void commitEditor() {
        if (editActivity != null) {
            editActivity.commitEditor();
        }
    }

    public void setEditorTransition(ToolItem transitionType) {
        if (editActivity != null) {
            editActivity.setEditorTransition(transitionType);
        }
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    /**
     * Returns null until onCreateView has inflated a layout; otherwise the lookup result goes
     * through ViewUtils.prepareView.
     */
    public <T extends View> T findTypedView(int id) {
        if (rootLayout == null)
            return null;
        else
            return ViewUtils.prepareView(rootLayout.findViewById(id));
    }

    public void handleEditorAction() {
        // Status 0, which a missing host also reports, commits the edit; any other status
        // continues editing. Without a host, both branches do nothing.
        if (getEditStatus() == 0) {
            commitAndReturn();
        } else {
            continueEditing();
        }
    }
}
