/*
 * Builds and fires intents that open another activity, optionally handing it a fragment and naming
 * its enter and exit transitions. buildIntent parks the fragment in AppManager's single pending
 * slot, marks the intent with the "fragmentTransmit" flag, and stores the transition types by name
 * so the receiving side can look them up in AppManager's name map. startWithAnim then starts the
 * intent and applies the transition, finishing the caller right after the start when asked. The
 * remaining helpers fix the target to BaseEditFragmentActivity and pick an up/down, push/pop or no
 * transition pair.
 */
package com.velritia.collage.ui.common;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velritia.collage.util.ui.ToolItem;
import com.velritia.collage.util.ui.TransitionType;

public class ActivityLauncher {
    /**
     * Returns null when the caller or target class is null, and the launch helpers then do
     * nothing. The fragment is stored in AppManager when the intent is built, not when it is
     * launched, so building a second intent before the first target takes it replaces it.
     */
    public static Intent buildIntent(Activity current, Class<?> targetClass, Fragment fragment, ToolItem pushType, ToolItem popType) {
        if (targetClass != null && current != null) {
            Intent in = new Intent(current, targetClass);
            if (fragment != null) {
                AppManager.instance.setPendingFragment(fragment);
                in.putExtra("fragmentTransmit", true);
            }
            // Only name() travels in the extra; AppManager's name map turns it back into the same
            // type.
            if (pushType != null)
                in.putExtra("activityPresentAnimType", pushType.name());
            if (popType != null)
                in.putExtra("activityDismissAnimType", popType.name());
            return in;
        }
        return null;
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static void finishWithAnim(Activity activity, ToolItem exitAnimType) {
        if (activity != null) {
            finishActivity(activity);
            if (exitAnimType != null) {
                // Passes getOrder() and getIconRes() as the enter and exit animations; Android
                // applies them only when called right after finish or startActivity.
                activity.overridePendingTransition(exitAnimType.getOrder(),
                        exitAnimType.getIconRes());
            }
        }
    }

    public static void startWithAnim(Activity activity, Intent intent, ToolItem enterAnimType, boolean autoFinish) {
        if (intent != null && activity != null) {
            activity.startActivity(intent);
            // With autoFinish the caller is finished right after the start, and the enter type's
            // pair is applied to that finish instead.
            if (autoFinish) {
                finishWithAnim(activity, enterAnimType);
            } else {
                if (enterAnimType != null) {
                    activity.overridePendingTransition(enterAnimType.getOrder(), enterAnimType.getIconRes());
                }
            }
        }
    }


    public static void startFragmentActivity(Activity activity, Class<?> targetActivityCls,
                                             Fragment fragment,
                                             ToolItem enterAnimType,
                                             ToolItem exitAnimType,
                                             boolean autoFinish) {
        Intent intent = buildIntent(activity, targetActivityCls, fragment, enterAnimType, exitAnimType);
        startWithAnim(activity, intent, enterAnimType, autoFinish);
    }

    public static void startFragmentActivityUp(Activity activity, Class<?> targetActivityCls, Fragment fragment,
                                               boolean autoFinish) {
        startFragmentActivity(activity, targetActivityCls, fragment, TransitionType.up, TransitionType.down, autoFinish);
    }

    public static void startEditFragmentWithAnim(Activity activity, Fragment fragment, ToolItem enterAnimType, ToolItem exitAnimType) {
        startFragmentActivity(activity, BaseEditFragmentActivity.class, fragment, enterAnimType, exitAnimType, false);
    }

    public static void startEditFragmentWithAnimFlag(Activity activity, Fragment fragment, ToolItem enterAnimType, ToolItem exitAnimType, boolean finish) {
        startFragmentActivity(activity, BaseEditFragmentActivity.class, fragment, enterAnimType, exitAnimType, finish);
    }

    public static void startEditFragment(Activity activity, Fragment fragment) {
        // No types are given, so no animation extras are written and no transition is overridden.
        startFragmentActivity(activity, BaseEditFragmentActivity.class, fragment, null, null, false);
    }

    public static void startEditFragmentVertical(Activity activity, Fragment fragment) {
        startFragmentActivity(activity, BaseEditFragmentActivity.class, fragment, TransitionType.up, TransitionType.down, false);
    }

    public static void startEditFragmentUp(Activity activity, Fragment fragment, boolean finish) {
        startFragmentActivity(activity, BaseEditFragmentActivity.class, fragment, TransitionType.up, TransitionType.down, finish);
    }

    public static void startEditFragmentPush(Activity activity, Fragment fragment, boolean finish) {
        startFragmentActivity(activity, BaseEditFragmentActivity.class, fragment, TransitionType.push, TransitionType.pop, finish);
    }

}
