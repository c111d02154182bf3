/*
 * Contract for objects that expose a non-null root View via getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
