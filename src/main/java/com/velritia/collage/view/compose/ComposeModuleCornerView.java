/*
 * Turns two seek bars, corner radius and edge, into pixel values for an OnCornorChangeListener and
 * shows each raw progress value in a label. Each change divides progress by 3, truncates to whole
 * dp and converts the result with dpToPx. setRadius and setEdge apply the reverse, pxToDp times 3.
 * SeekBar.setProgress calls onProgressChanged when the value differs, so those setters notify the
 * listener too. Both constructors inflate the layout before bindListeners looks up the views.
 */
package com.velritia.collage.view.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velritia.artfilter.R;
import com.velritia.photoselector.util.DeviceUtils2;

public class ComposeModuleCornerView extends FrameLayout
{
    public interface OnCornorChangeListener
    {
        void onRadiusChanged(int cornor);
        void onEdgeChanged(int edge);
    }
    SeekBar radiusSeekBar;
    SeekBar edgeSeekBar;
    TextView radiusLabel;
    TextView edgeLabel;
    /**
     * May be null; each change checks it before the call.
     */
    OnCornorChangeListener cornorListener;

    public ComposeModuleCornerView(Context context)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_cornor, this, true);
        bindListeners();
    }

    private void bindListeners()
    {
        radiusLabel = (TextView) findViewById(R.id.tv_corner);
        edgeLabel = (TextView) findViewById(R.id.tv_edge);
        // corner
        radiusSeekBar = (SeekBar) findViewById(R.id.module_seek_bar_corner);
        radiusSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener()
                {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        // Progress counts thirds of a dp: progress 10 gives 10 / 3f = 3.33,
                        // truncated to 3 dp before dpToPx, and progress 0 to 2 all give 0.
                        int cornor = DeviceUtils2.dpToPx(getContext(), (int)(progress / 3f));
                        if (cornorListener != null)
                        {
                            cornorListener.onRadiusChanged(cornor);
                        }
                        radiusLabel.setText(String.valueOf(progress));
                    }

                    public void onStartTrackingTouch(SeekBar sb)
                    {

                    }

                    public void onStopTrackingTouch(SeekBar sb)
                    {

                    }
                }
        );

        edgeSeekBar = (SeekBar) findViewById(R.id.module_seek_bar_edge);
        edgeSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener()
                {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        // Same scale as the corner bar: progress 7 gives 2 dp before dpToPx.
                        int edge = DeviceUtils2.dpToPx(getContext(), (int)(progress / 3f));
                        if (cornorListener != null)
                        {
                            cornorListener.onEdgeChanged(edge);
                        }
                        edgeLabel.setText(String.valueOf(progress));
                    }

                    public void onStartTrackingTouch(SeekBar sb)
                    {

                    }

                    public void onStopTrackingTouch(SeekBar sb)
                    {

                    }
                }
        );
    }

    public void setEdge(float edge)
    {
        // Inverse of the change handler: 3 dp becomes progress 9. The label is set here as well,
        // because setProgress triggers no callback when the value is unchanged.
        int progress = DeviceUtils2.pxToDp(getContext(), edge) * 3;
        edgeSeekBar.setProgress(progress);
        edgeLabel.setText(String.valueOf(progress));
    }

    public ComposeModuleCornerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_cornor, this, true);
        bindListeners();
    }

    public void setOnCornorChangeListener(OnCornorChangeListener listener)
    {
        cornorListener = listener;
    }

    public void setRadius(float radius)
    {
        // Same conversion as setEdge, applied to the radius bar and label.
        int progress = DeviceUtils2.pxToDp(getContext(), radius) * 3;
        radiusSeekBar.setProgress(progress);
        radiusLabel.setText(String.valueOf(progress));
    }

}
