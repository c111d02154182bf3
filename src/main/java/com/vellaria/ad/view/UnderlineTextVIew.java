/*
 * A text view that draws its text anti-aliased and underlined by changing paint flags once, at
 * construction, with no other change to how text is drawn.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderlineTextVIew extends AppCompatTextView {

    public UnderlineTextVIew(Context context) {
        this(context, null);
    }

    public UnderlineTextVIew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Ors the underline flag into the existing flags so the others survive; a later setPaintFlags
     * call that replaces the value would drop it.
     */
    private void init () {
        try {
            getPaint().setAntiAlias(true);//抗锯齿
            setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);// 下划线
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
