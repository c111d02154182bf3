package com.velritia.collage.view.compose;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that shows a clear icon in the right compound-drawable slot only while it is focused
 * and not empty. Tapping the icon empties the text.
 */
public class ClearableEditText extends EditText  implements View.OnTouchListener, View.OnFocusChangeListener
        , EditTextWatcher.TextChangeListener
{

    /**
     * Icon to clear text.
     */
    private Drawable clearIcon;
    /**
     * Callback for clear icon clicking event.
     */
    private OnClearListener clearListener;
    /**
     * Listener for user touching event.
     */
    private OnTouchListener userTouchListener;
    /**
     * Listener for user focus changing event.
     */
    private OnFocusChangeListener userFocusListener;

    public ClearableEditText(Context context, AttributeSet attrs,
                             int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context)
    {
        super(context);
        init();
    }

    /**
     * Initializes.
     */
    private void init()
    {
        // tạo mới icon khi ng dùng click để clear text trong EditText
        Drawable drawable = getCompoundDrawables()[2];
        // Uses a platform icon when the layout sets no right drawable.
        if (drawable == null)
        {
            drawable = getResources().getDrawable(
                    android.R.drawable.presence_offline);
        }
        clearIcon = drawable;
        // setCompoundDrawables draws each drawable with its own bounds, so the bounds must be set
        // here or the icon has zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The public setters are overridden to only store outside listeners, so super is called to
        // register this view itself. The stored listeners are then chained from onTouch and
        // onFocusChange.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new EditTextWatcher(this, this));
    }

    public interface OnClearListener
    {
        /**
         * Called when the clear icon clicked.
         */
        void onClear();
    }

    /**
     * Called when the text changed.
     */
    @Override
    public void onTextEdited(EditText editText, String charSequence)
    {
        // Text set while the view is unfocused leaves the icon hidden.
        if (isFocused())
        {
            setClearIconVisible(isNotEmpty(charSequence));
        }
    }
    public static boolean isEmpty(CharSequence str)
    {
        // Null counts as empty.
        return (str == null || str.length() == 0);
    }
    public static boolean isNotEmpty(CharSequence str)
    {
        return !isEmpty(str);
    }

    /**
     * Called when the focus state changed.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // The clear icon is only shown while focused and the text is not empty
        if (hasFocus)
        {
            setClearIconVisible(isNotEmpty(getText()));
        }
        else
        {
            setClearIconVisible(false);
        }
        if (userFocusListener != null)
        {
            userFocusListener.onFocusChange(view, hasFocus);
        }
    }

    /**
     * Called when the view is touched.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // The right drawable is non-null only while the clear icon is shown.
        if ((getCompoundDrawables()[2] != null))
        {
            float x = motionEvent.getX();
            // The hit strip is the icon width inside the right padding. For example, width 500,
            // padding 20 and icon 48 give x > 432.
            boolean touchable = (x > (getWidth() - getPaddingRight() - clearIcon
                    .getIntrinsicWidth()));
            if (touchable)
            {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    setText("");
                    if (clearListener != null)
                    {
                        clearListener.onClear();
                    }
                }
                // Every event in the strip is consumed, so the outside touch listener never sees
                // it. The text is cleared only on ACTION_UP.
                return true;
            }
        }
        if (userTouchListener != null)
        {
            return userTouchListener.onTouch(view, motionEvent);
        }
        return false;
    }

    /**
     * Shows or hides the clear icon.
     */
    protected void setClearIconVisible(boolean visible)
    {
        Drawable right = null;
        if (visible)
        {
            right = clearIcon;
        }
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * Sets the callback invoked when the clear icon is clicked.
     */
    public void setListener(OnClearListener listener)
    {
        this.clearListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener)
    {
        this.userFocusListener = onFocusChangeListener;
    }

    /**
     * Kế thừa lại để xử lý khi add thêm onTouch khác từ bên ngoài
     * Custom listener để cho các sự kiện onTouch có thể có được
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener)
    {
        this.userTouchListener = onTouchListener;
    }
}
