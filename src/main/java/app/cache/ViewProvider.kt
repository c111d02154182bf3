/*
 * Declares a read-only, possibly null View that implementers expose.
 */
package app.cache

import android.view.View

internal interface ViewProvider {
    val view: View?
}
