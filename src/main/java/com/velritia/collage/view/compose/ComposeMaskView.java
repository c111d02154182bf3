/*
 * Inflates the view_compose_mask layout into itself as a FrameLayout; the one-argument constructor
 * delegates to the two-argument one with null attributes, so both paths inflate the same layout.
 */
package com.velritia.collage.view.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velritia.artfilter.R;

public class ComposeMaskView extends FrameLayout
{
    public ComposeMaskView(Context context)
    {
        this(context, null);
    }

    public ComposeMaskView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_compose_mask, this, true);
    }
}
