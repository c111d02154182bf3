/*
 * A tip overlay, built only from XML, that inflates its own layout into itself and then wires its
 * child views. Tapping the mask, the corner area or the close button sets the tip INVISIBLE, so it
 * keeps its layout space. Taps on the background card are swallowed instead.
 */
package com.velritia.collage.view.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velritia.artfilter.R;

public class ComposeTipView extends FrameLayout {

    View maskView;
    View cornerView;
    View closeView;
    View bgView;

    public ComposeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The lookups in setupListeners need the inflated children, so inflation must come first.
        layoutInflater.inflate(R.layout.view_compose_tip, ComposeTipView.this, (boolean) true);
        setupListeners();
    }

    private void setupListeners(){
        maskView = findViewById(R.id.layout_mask);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ComposeTipView.this.setVisibility(View.INVISIBLE);
            }
        });
        cornerView = findViewById(R.id.layout_compose_module_cornor);
        cornerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ComposeTipView.this.setVisibility(View.INVISIBLE);
            }
        });
        closeView = findViewById(R.id.img_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ComposeTipView.this.setVisibility(View.INVISIBLE);
            }
        });
        // An empty listener still makes this view clickable, so taps on it are consumed here and
        // do not fall through to hide the tip.
        bgView = findViewById(R.id.module_cornor_bg);
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
