/*
 * Static helpers that change a view's layout params, visibility, background and text, open alert
 * and confirm dialogs, and measure views in window coordinates. The margin and size setters fetch
 * the current params, change them and pass them back through setLayoutParams so the change
 * triggers a new layout. Each setter returns quietly when the params are missing or are not margin
 * params. Inflated views pass through prepareView, and recycleViews walks a tree calling recycle,
 * so views implementing Recyclable get both ends of their lifecycle. One static timestamp backs
 * the double-click check for every caller.
 */
package com.velritia.collage.util.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class ViewUtils {
    /**
     * Time of the last click accepted by isDoubleClick, shared by every caller; it starts at 0, so
     * the first check counts as a single click for any ordinary interval.
     */
    private static long lastClickTime;

    public static void setBottomMargin(View v, int value) {
        ViewGroup.MarginLayoutParams lp = getMarginParams(v);
        if (lp != null) {
            lp.bottomMargin = value;
            v.setLayoutParams(lp);
        }
    }

    /**
     * Unlike the other margin setters, this posts the change to the view's message queue and
     * applies it later, so params read right after the call still hold the old left margin.
     */
    public static void setLeftMargin(final View v, final int value) {
        v.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams lp = getMarginParams(v);
                if (lp != null) {
                    lp.leftMargin = value;
                    v.setLayoutParams(lp);
                }
            }
        });
    }

    public static void setRightMargin(View v, int value) {
        ViewGroup.MarginLayoutParams lp = getMarginParams(v);
        if (lp != null) {
            lp.rightMargin = value;
            v.setLayoutParams(lp);
        }
    }

    public static void setTopMargin(View v, int value) {
        ViewGroup.MarginLayoutParams lp = getMarginParams(v);
        if (lp != null) {
            lp.topMargin = value;
            v.setLayoutParams(lp);
        }
    }

    /**
     * The rect's width and height become the layout size and its left and top become margins,
     * leaving the right and bottom margins untouched; for example Rect(10, 20, 110, 70) gives
     * width 100, height 50, leftMargin 10 and topMargin 20.
     */
    public static void setBounds(View v, Rect r) {
        if (v != null && r != null) {
            ViewGroup.MarginLayoutParams lp = getMarginParams(v);
            if (lp != null) {
                lp.width = r.width();
                lp.height = r.height();
                lp.leftMargin = r.left;
                lp.topMargin = r.top;
                v.setLayoutParams(lp);
            }
        }
    }

    /**
     * Works with any LayoutParams, not only margin params; a view that has no params yet is left
     * unchanged.
     */
    public static void setWidth(View v, int value) {
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                lp.width = value;
                v.setLayoutParams(lp);
            }
        }
    }

    public static void setVisibleOrGone(View v, boolean b) {
        if (v != null) {
            v.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleOrInvisible(View v, boolean b) {
        if (v != null) {
            v.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Depth-first walk that recycles a view before any of its children, so a Recyclable container
     * still has its children when its own recycle runs.
     */
    public static void recycleViews(View v) {
        if (v != null) {
            if (v instanceof Recyclable) {
                ((Recyclable) v).recycle();
            }
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0, size = vg.getChildCount(); i < size; i++) {
                    recycleViews(vg.getChildAt(i));
                }
            }
        }
    }

    /**
     * removeOnGlobalLayoutListener exists only from API 16; callers reach it through
     * removeGlobalLayoutListener, which screens out null arguments.
     */
    @TargetApi(16)
    private static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    /**
     * The single negative button has an empty listener, and the dialog dismisses itself after the
     * press; a null title or body leaves that part out.
     */
    public static void showAlert(Context context, String title, String body, String btnText) {
        AlertDialog dlg = new AlertDialog.Builder(context).create();
        if (title != null) dlg.setTitle(title);
        if (body != null) dlg.setMessage(body);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dlg.show();
    }

    /**
     * A resource id of 0 becomes a null string, which showConfirmDialog treats as an absent title
     * or message; a null context shows nothing.
     */
    public static void showConfirmFromResources(DialogCallback callback, Context context, int titleResId, int messageResId, int cancelResId, int confirmResId) {
        if (context != null) {
            String title = titleResId == 0 ? null : context.getResources().getString(titleResId);
            String message = messageResId == 0 ? null : context.getResources().getString(messageResId);
            String cancel = cancelResId == 0 ? null : context.getResources().getString(cancelResId);
            String confirm = confirmResId == 0 ? null : context.getResources().getString(confirmResId);
            showConfirmDialog(callback, context, title, message, cancel, confirm);
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it and only a
     * button ends it. Both buttons share one listener that routes by the button constant to the
     * callback, and with a null callback the buttons still close the dialog.
     */
    public static void showConfirmDialog(final DialogCallback callback, Context context, String title, String body, String cancel, String ok) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCancelable(false);
        if (title != null) dlg.setTitle(title);
        if (body != null) dlg.setMessage(body);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            callback.onCancel(dlg);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            callback.onConfirm(dlg);
                            break;
                    }
                }
            }
        };
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, ok, listener);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, listener);
        dlg.show();
    }

    /**
     * Builds params for a full-screen, centered, translucent panel window that keeps the screen on
     * while it is shown, with the given title set as the window title.
     */
    public static WindowManager.LayoutParams createDialogParams(String title) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.setTitle(title);
        return params;
    }

    public static <T extends View> T inflateView(Context context, int resId) {
        return inflateView(context, resId, null);
    }

    /**
     * Returns null for resource 0. The root's context is used before the given one so the view
     * picks up the parent's theme. attachToRoot is false, so root only supplies layout params and
     * the caller must add the view itself; prepareView then calls prepare on Recyclable views.
     */
    public static <T extends View> T inflateView(Context context, int resId, ViewGroup root) {
        if (resId == 0) return null;
        LayoutInflater inflater = LayoutInflater.from(root != null && root.getContext() != null ? root.getContext() : context);
        return prepareView(inflater.inflate(resId, root, false));
    }

    /**
     * A disabled view is drawn at half opacity and an enabled one fully opaque.
     */
    public static void setEnabledWithAlpha(View v, boolean value) {
        if (v != null) {
            v.setEnabled(value);
            v.setAlpha(value ? 1.0f : 0.5f);
        }
    }

    /**
     * Fills the rect with the part of the window not covered by system decorations such as the
     * status bar or the soft keyboard.
     */
    public static Rect getVisibleFrame(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r;
    }

    public static ViewGroup.MarginLayoutParams getMarginParams(View v) {
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                return (ViewGroup.MarginLayoutParams) lp;
            }
        }
        return null;
    }

    public static String getTextString(TextView view) {
        return view != null && view.getText() != null ? view.getText().toString() : null;
    }

    /**
     * Reverses setBounds: the margins give the origin and the layout size gives the extent. A size
     * that is a layout constant such as MATCH_PARENT (-1) is added as it stands, so leftMargin 10
     * with width MATCH_PARENT yields right 9.
     */
    public static Rect getMarginRect(View view) {
        if (view == null) return null;
        ViewGroup.MarginLayoutParams lp = getMarginParams(view);
        if (lp == null) return null;
        return new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(500);
    }

    /**
     * Returns true when less than interval ms have passed since the last accepted click and leaves
     * the timestamp alone, so a burst is measured from its first tap. With interval 500 and taps
     * at 1000, 1300 and 1600 ms, 1000 is accepted, 1300 is a double click, and 1600 is accepted
     * because 600 ms have passed since 1000. A negative gap, as after the clock moves back, counts
     * as a new click.
     */
    public static boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval && now - lastClickTime >= 0) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    /**
     * The cast to T is unchecked, so a wrong type surfaces as a ClassCastException where the
     * caller assigns the result.
     */
    public static <T extends View> T prepareView(View view) {
        if (view == null) return null;
        if (view instanceof Recyclable) {
            ((Recyclable) view).prepare();
        }
        return (T) view;
    }

    /**
     * The position comes from getLocationInWindow and the size from the current width and height,
     * which are 0 before the view is laid out.
     */
    public static Rect getWindowRect(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Returns 0 for a null view, which cannot be told apart from a view at the window's left edge.
     */
    public static int getWindowX(View view) {
        Rect rect = getWindowRect(view);
        return rect == null ? 0 : rect.left;
    }

    public static int getWindowY(View view) {
        Rect rect = getWindowRect(view);
        return rect == null ? 0 : rect.top;
    }

    public static void removeGlobalLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (viewTreeObserver == null || onGlobalLayoutListener == null) {
            return;
        }
        removeLayoutListener(viewTreeObserver, onGlobalLayoutListener);
    }

    @TargetApi(16)
    public static void setBackgroundCompat(View v, Drawable drawable) {
        if (v != null) {
            v.setBackground(drawable);
        }
    }

    /**
     * An existing GradientDrawable background is reused. Any other background is replaced by a new
     * one that keeps only the color of a ColorDrawable, so image backgrounds are lost. The radius
     * is in pixels.
     */
    public static void setCornerRadius(View v, int radius) {
        if (v != null) {
            Drawable background = v.getBackground();
            if (background == null || !(background instanceof GradientDrawable)) {
                background = new GradientDrawable();
            }
            GradientDrawable gd = (GradientDrawable) background;
            gd.setCornerRadius(radius);
            Drawable originalBg = v.getBackground();
            if (originalBg != null && originalBg instanceof ColorDrawable) {
                gd.setColor(((ColorDrawable) originalBg).getColor());
            }
            ViewUtils.setBackgroundCompat(v, gd);
        }
    }

    /**
     * The dimension is converted to whole pixels before it is used.
     */
    public static void setCornerRadiusRes(View v, int radiusResId) {
        if (v != null) {
            setCornerRadius(v, v.getResources().getDimensionPixelSize(radiusResId));
        }
    }

    /**
     * Callback for showConfirmDialog; onConfirm must be implemented, while onCancel does nothing
     * unless overridden.
     */
    public abstract static class DialogCallback {
        public abstract void onConfirm(AlertDialog dialog);

        public void onCancel(AlertDialog dialog) {
        }
    }

    /**
     * Null text is shown as an empty string.
     */
    public static void setTextSafe(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    public static void setHeight(View v, int height) {
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                v.setLayoutParams(lp);
            }
        }
    }

    /**
     * Uses the current laid-out width, so a call made before layout sets the height to 0.
     */
    public static void setHeightToWidth(View v) {
        if (v != null) {
            setHeight(v, v.getWidth());
        }
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = getMarginParams(v);
        if (lp != null) {
            lp.setMargins(left, top, right, bottom);
            v.setLayoutParams(lp);
        }
    }

    public interface InputCallback {
        void onInput(AlertDialog dialog, String input);
    }
}
