/*
 * Searches for a view by id below a container. Each direct child's subtree is searched in order
 * and the first match wins. The container's own id is never matched, and a view that is not a
 * ViewGroup yields null.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewBindings {
    private ViewBindings() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View view, @IdRes int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            // Unchecked cast: a view of another type fails only where the caller assigns the
            // result.
            T t = (T) childAt.findViewById(id);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
