/*
 * Process-wide singleton that holds UI state shared between activities and fragments. It keeps the
 * list of live activities in push order, a one-slot hand-off for a fragment passed between
 * activities, the edit text whose soft keyboard is up, and the default transition types, which the
 * getters fill lazily. A touch listener attached to views hides the keyboard on every press, and a
 * name-to-type map turns transition names from intent extras back into types.
 */
package com.velritia.collage.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.velritia.collage.util.ui.ContextUtils;
import com.velritia.collage.util.ui.ToolItem;
import com.velritia.collage.util.ui.TransitionType;

import java.util.ArrayList;
import java.util.Hashtable;

public class AppManager {

    public static final AppManager instance = new AppManager();

    /**
     * Activities in the order they were pushed, without duplicates; the last one is the top.
     */
    private ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * Set by ActivityLauncher.buildIntent and cleared by takePendingFragment, so each stored
     * fragment is handed out once.
     */
    private Fragment pendingFragment;

    private ToolItem pushAnim;

    private ToolItem popAnim;

    private ToolItem upAnim;

    private ToolItem downAnim;

    private EditText focusedEditText;

    private Class<?> defaultActivityClass;

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideKeyboardForView(v);
                }
            }
            // Returning false leaves the touch unconsumed, so the view still handles its own click
            // or scroll after the keyboard hides.
            return false;
        }
    };

    /**
     * Keyed by name(), matching the strings ActivityLauncher puts into intent extras.
     */
    private Hashtable<String, ToolItem> animTypesByName = new Hashtable<>();

    private AppManager() {
        ToolItem[] types = TransitionType.values();
        for (ToolItem type : types) {
            animTypesByName.put(type.name(), type);
        }
    }

    public void attachTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(this.touchListener);
        }
    }

    public boolean hideCurrentKeyboard() {
        return hideKeyboardForView(null);
    }

    /**
     * Hides the keyboard for the given view's window if there is one, then for the tracked edit
     * text. Returns true only when an edit text was tracked, which is then unfocused and
     * forgotten. A null view, as passed by hideCurrentKeyboard, skips the first step.
     */
    public boolean hideKeyboardForView(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view.getWindowToken());
        }
        if (this.focusedEditText == null) return false;

        hideSoftInput(focusedEditText.getContext(), focusedEditText.getWindowToken());
        focusedEditText.clearFocus();
        focusedEditText = null;
        return true;
    }

    public boolean hideSoftInput(Context base, IBinder iBinder) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (iBinder == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) ContextUtils.getSystemServiceOf(base, Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    public void setFocusedEditText(EditText editText) {
        // The edit text must not be null, since its context is read first.
        showSoftInput(editText.getContext(), editText);
        this.focusedEditText = editText;
    }

    public void clearFocusedEditText(EditText editText) {
        // Clears only when the given edit text is the tracked one, so a call from another field
        // leaves the current one tracked.
        if (this.focusedEditText != null
                && editText != null
                && this.focusedEditText.equals(editText)) {
            this.focusedEditText = null;
        }
    }

    /**
     * 退出程序，关闭所有的Activity
     */
    public void exitApp() {
        // Finishes every tracked activity, then ends the process outright; nothing after this call
        // runs.
        for (Activity activity : this.activityStack) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public Hashtable<String, ToolItem> getAnimTypeMap() {
        return animTypesByName;
    }

    public ToolItem getDownAnim() {
        // Lazily falls back to TransitionType.down; setting null through setDownAnim brings the
        // default back on the next call.
        if (this.downAnim == null) {
            this.downAnim = TransitionType.down;
        }
        return downAnim;
    }

    public ToolItem getPopAnim() {
        if (this.popAnim == null) {
            this.popAnim = TransitionType.pop;
        }
        return popAnim;
    }

    public ToolItem getUpAnim() {
        if (this.upAnim == null) {
            this.upAnim = TransitionType.up;
        }
        return upAnim;
    }

    public ToolItem getPushAnim() {
        if (this.pushAnim == null) {
            this.pushAnim = TransitionType.push;
        }
        return pushAnim;
    }

    protected ToolItem findAnimType(String typeName) {
        // Hashtable rejects null keys, hence the explicit null check; an unknown name also gives
        // null.
        return typeName == null ? null : animTypesByName.get(typeName);
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public Class<?> getDefaultActivityClass() {
        if (this.defaultActivityClass == null) {
            this.defaultActivityClass = BaseEditFragmentActivity.class;
        }
        return defaultActivityClass;
    }

    public Activity getTopActivity() {
        Activity activity = null;
        if (this.activityStack != null && !this.activityStack.isEmpty()) {
            activity = this.activityStack.get(this.activityStack.size() - 1);
        }
        return activity;
    }

    public Fragment takePendingFragment() {
        Fragment fragment = this.pendingFragment;
        this.pendingFragment = null;
        return fragment;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice if it is pushed again.
        if (activity != null && !this.activityStack.contains(activity)) {
            this.activityStack.add(activity);
        }
    }

    /**
     * 从堆栈移除指定的Activity
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            this.activityStack.remove(activity);
        }
    }

    public void setDownAnim(ToolItem downAnim) {
        this.downAnim = downAnim;
    }

    public void setPopAnim(ToolItem popAnim) {
        this.popAnim = popAnim;
    }

    public void setUpAnim(ToolItem upAnim) {
        this.upAnim = upAnim;
    }

    public void setPushAnim(ToolItem pushAnim) {
        this.pushAnim = pushAnim;
    }

    public void setDefaultActivityClass(Class<?> defaultActivityClass) {
        this.defaultActivityClass = defaultActivityClass;
    }

    public void setPendingFragment(Fragment fragment) {
        this.pendingFragment = fragment;
    }

    public void showSoftInput(Context base, EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) ContextUtils.getSystemServiceOf(base, Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }
}
