/*
 * Abstract click listener that calls onThrottledClick only when
 * ViewUtils.isDoubleClick(intervalMillis) is false; the interval is 300 ms unless given.
 */
package com.velritia.collage.util.ui;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener{

    public ThrottledClickListener(){
        this.intervalMillis = 300;
    }

    public ThrottledClickListener(long intervalMillis){
        this.intervalMillis = intervalMillis;
    }

    public abstract void onThrottledClick(View v);
    private long intervalMillis;
    @Override
    public void onClick(View v) {
        // ViewUtils.isDoubleClick decides which clicks are dropped; onThrottledClick is not called
        // for those.
        if(ViewUtils.isDoubleClick(intervalMillis))
            return;
        onThrottledClick( v );
    }
}
