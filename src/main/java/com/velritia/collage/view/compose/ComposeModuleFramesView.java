/*
 * Shows a strip of collage layouts for the current photo count and aspect ratio, plus a ratio
 * panel that the ratio button reveals and the cancel and complete buttons hide. Both paths share
 * two pieces of state: ratioStyle, an index from 0 to 11 used by the ratio buttons, the ratio icon
 * and the repository lookup, and lastComposeInfo, the layout last chosen. Picking a layout or a
 * ratio reports both through OnModuleClickListener. A layout with mask info forces ratio 0, and
 * while one is chosen the other ratio buttons are refused. A ratio click reads lastComposeInfo, so
 * setPhotosCount or a layout click has to have set it first.
 */
package com.velritia.collage.view.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.collage.frames.ComposeInfoRepository;

import com.velritia.artfilter.R;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.collage.view.compose.framebg.TPhotoCollageComposeInfo;
import com.velritia.collage.view.compose.frames.FrameStyleScrollView;

import java.util.List;

public class ComposeModuleFramesView extends FrameLayout
        implements FrameStyleScrollView.ItemClickedListener, View.OnClickListener {
    public interface OnModuleClickListener
    {
        void onRatioPanelOpened();
        void onComposeStyleChanged(int ratioStyle, TPhotoCollageComposeInfo composeInfo);
    }

    /**
     * Index of the selected ratio, following the switch in setImageStyle; 0 belongs to btn_11.
     */
    int ratioStyle = 0;
    int photosCount;
    ImageView ratioIcon;
    FrameLayout ratioButton;
    FrameLayout ratioContainer;
    /**
     * The highlighted ratio button; its first child is the icon that gets unselected when another
     * button is picked.
     */
    FrameLayout selectedRatioButton;
    ImageView cancelButton;
    ImageView completeButton;
    FrameStyleScrollView frameStyleScrollView;
    ComposeInfoRepository composeInfoRepository = ComposeInfoRepository.getInstance();

    OnModuleClickListener moduleClickListener;
    /**
     * The layout reported with a ratio change; it is null until refreshFrames or a layout click
     * sets it, and again after clearLastComposeInfo.
     */
    TPhotoCollageComposeInfo lastComposeInfo;
    List<TPhotoCollageComposeInfo> composeInfoList;
    public ComposeModuleFramesView(Context context)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_frame, this, true);
        initViews();
    }

    public ComposeModuleFramesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_frame, this, true);
        initViews();
    }

    public ComposeModuleFramesView(Context context, AttributeSet attrs, int ratioStyle)
    {
        super(context, attrs);
        this.ratioStyle = ratioStyle;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_frame, this, true);
        initViews();
    }

    /**
     * Seeds lastComposeInfo with the first layout for ratio 0 when none exists, whatever
     * ratioStyle is, then reloads the strip for the current ratioStyle and photosCount.
     */
    private void refreshFrames()
    {
        if (lastComposeInfo == null)
        {
            lastComposeInfo = ComposeDataHelper.getFirstComposeInfo(0, photosCount);
        }

        composeInfoList = composeInfoRepository.getComposeInfos(ratioStyle, photosCount);
        frameStyleScrollView.setData(composeInfoList);
        frameStyleScrollView.setItemClickedListener(this);
    }

    private void hideRatioPanel() {
        // Uses the centre of the ratio button as origin, with false and 300, the same origin
        // openRatioPanel uses with true.
        ViewAnimUtil.circularReveal(ratioContainer, ratioButton.getWidth()/2, ratioButton.getHeight()/2, false, 300);
    }

    /**
     * Every child of the ratio row gets the throttled ratio listener; the 1:1 button starts
     * highlighted and stored as selected.
     */
    private void initRatioButtons()
    {
        ratioContainer = (FrameLayout) findViewById(R.id.ratio_container);
        ratioContainer.setVisibility(View.INVISIBLE);
        cancelButton = (ImageView)findViewById(R.id.lsq_cancelButton);
        completeButton = (ImageView)findViewById(R.id.lsq_completeButton);

        cancelButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        LinearLayout ratioContent = (LinearLayout) findViewById(R.id.ly_ratio_content);
        for (int i = 0; i < ratioContent.getChildCount() ; i++){
            View view = ratioContent.getChildAt(i);
            view.setOnClickListener(ratioClickListener);
            if (view.getId() == R.id.btn_11)
            {
                findViewById(R.id.iv_11).setSelected(true);
                selectedRatioButton = (FrameLayout) view;
            }
        }
    }

    /**
     * The three-argument constructor assigns ratioStyle before this runs, so setImageStyle shows
     * its icon.
     */
    private void initViews()
    {
        ratioIcon = (ImageView) findViewById(R.id.iv_ratio);
        ratioButton = (FrameLayout) findViewById(R.id.btn_ratio);
        frameStyleScrollView = (FrameStyleScrollView) findViewById(R.id.frame_style_scroll_view);

        initRatioButtons();

        setImageStyle(ratioStyle);
        ratioButton.setOnClickListener(this);
    }


    /**
     * The listener is told before the panel animation starts.
     */
    private void openRatioPanel()
    {
        if (moduleClickListener != null)
        {
            moduleClickListener.onRatioPanelOpened();
        }
        ViewAnimUtil.circularReveal(ratioContainer, ratioButton.getWidth()/2, ratioButton.getHeight()/2, true, 300);
    }


    /**
     * An index outside 0 to 11 leaves the current icon unchanged.
     */
    private void setImageStyle(int ratioStyle) {
        switch (ratioStyle){
            case 0:
                ratioIcon.setImageResource(R.mipmap.btn_11_dn);
                break;
            case 1:
                ratioIcon.setImageResource(R.mipmap.btn_34_dn);
                break;
            case 2:
                ratioIcon.setImageResource(R.mipmap.btn_43_dn);
                break;
            case 3:
                ratioIcon.setImageResource(R.mipmap.btn_54_dn);
                break;
            case 4:
                ratioIcon.setImageResource(R.mipmap.btn_45_dn);
                break;
            case 5:
                ratioIcon.setImageResource(R.mipmap.btn_32_dn);
                break;
            case 6:
                ratioIcon.setImageResource(R.mipmap.btn_23_dn);
                break;
            case 7:
                ratioIcon.setImageResource(R.mipmap.btn_169_dn);
                break;
            case 8:
                ratioIcon.setImageResource(R.mipmap.btn_916_dn);
                break;
            case 9:
                ratioIcon.setImageResource(R.mipmap.btn_12_dn);
                break;
            case 10:
                ratioIcon.setImageResource(R.mipmap.btn_fb_dn);
                break;
            case 11:
                ratioIcon.setImageResource(R.mipmap.btn_twitter_dn);
                break;
        }
    }
    @Override
    public void onItemClicked(BaseResInfo item)
    {
        // Other item types are ignored. A masked layout moves a non-zero ratio back to 0 and
        // shifts the highlight to btn_11 before the listener receives the layout with the ratio
        // now in force.
        if (item instanceof TPhotoCollageComposeInfo) {
            TPhotoCollageComposeInfo composeInfo = (TPhotoCollageComposeInfo) item;
            lastComposeInfo = composeInfo;
            if (composeInfo.hasMaskInfo()){
                // masked layouts only support 1:1
                if(ratioStyle != 0){
                    ratioStyle = 0;
                    ImageView iv_11 = findViewById(R.id.iv_11);
                    if (iv_11 != null){
                        iv_11.setSelected(true);
                    }
                    if (selectedRatioButton != null){
                        selectedRatioButton.getChildAt(0).setSelected(false);
                    }
                    selectedRatioButton = (FrameLayout) findViewById(R.id.btn_11);
                    setImageStyle(ratioStyle);
                }
            }

            if (moduleClickListener != null)
            {
                moduleClickListener.onComposeStyleChanged(this.ratioStyle, composeInfo);
            }
        }
    }
    private View.OnClickListener ratioClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            // With a masked layout, every ratio except 1:1 is refused with a toast; clicking the
            // button that is already selected does nothing.
            if (lastComposeInfo.hasMaskInfo() && v.getId() != R.id.btn_11){
                Toast.makeText(getContext(), "1:1 Only" ,Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedRatioButton == v){
                return;
            }
            // Each case lights the icon inside the clicked button and sets its index, for example
            // btn_169 sets 7.
            switch (v.getId()){
                case R.id.btn_11:
                    ImageView iv_11 = v.findViewById(R.id.iv_11);
                    iv_11.setSelected(true);
                    ratioStyle = 0;
                    break;
                case R.id.btn_34:
                    ImageView iv_34 = v.findViewById(R.id.iv_34);
                    iv_34.setSelected(true);
                    ratioStyle = 1;
                    break;
                case R.id.btn_43:
                    ImageView iv_43 = v.findViewById(R.id.iv_43);
                    iv_43.setSelected(true);
                    ratioStyle = 2;
                    break;
                case R.id.btn_54:
                    ImageView iv_54 = v.findViewById(R.id.iv_54);
                    iv_54.setSelected(true);
                    ratioStyle = 3;
                    break;
                case R.id.btn_45:
                    ImageView iv_45 = v.findViewById(R.id.iv_45);
                    iv_45.setSelected(true);
                    ratioStyle = 4;
                    break;
                case R.id.btn_32:
                    ImageView iv_32 = v.findViewById(R.id.iv_32);
                    iv_32.setSelected(true);
                    ratioStyle = 5;
                    break;
                case R.id.btn_23:
                    ImageView iv_23 = v.findViewById(R.id.iv_23);
                    iv_23.setSelected(true);
                    ratioStyle = 6;
                    break;
                case R.id.btn_169:
                    ImageView iv_169 = v.findViewById(R.id.iv_169);
                    iv_169.setSelected(true);
                    ratioStyle = 7;
                    break;
                case R.id.btn_916:
                    ImageView iv_916 = v.findViewById(R.id.iv_916);
                    iv_916.setSelected(true);
                    ratioStyle = 8;
                    break;
                case R.id.btn_12:
                    ImageView iv_12 = v.findViewById(R.id.iv_12);
                    iv_12.setSelected(true);
                    ratioStyle = 9;
                    break;
                case R.id.btn_fb:
                    ImageView iv_fb = v.findViewById(R.id.iv_fb);
                    iv_fb.setSelected(true);
                    ratioStyle = 10;
                    break;
                case R.id.btn_twitter:
                    ImageView iv_twitter = v.findViewById(R.id.iv_twitter);
                    iv_twitter.setSelected(true);
                    ratioStyle = 11;
                    break;
            }
            // The previous icon is unlit after the new one is lit, and the clicked view becomes
            // the selection only if it is a FrameLayout.
            if (selectedRatioButton != null)
                selectedRatioButton.getChildAt(0).setSelected(false);
            if (v instanceof FrameLayout)
                selectedRatioButton = (FrameLayout) v;
            setImageStyle(ratioStyle);
            // The strip shows the layouts made for the new ratio.
            refreshFrames();
            if (moduleClickListener != null)
            {
                // Passes the current layout with the new ratio.
                moduleClickListener.onComposeStyleChanged(ratioStyle, lastComposeInfo);
            }
        }
    };

    public void clearLastComposeInfo()
    {
        lastComposeInfo = null;
    }
    public void dismissRatioPanel()
    {
        hideRatioPanel();
    }

    /**
     * Counts as closed only while INVISIBLE; GONE would read as open.
     */
    public boolean getClose(){
        return ratioContainer.getVisibility() == View.INVISIBLE ;
    }

    /**
     * Returns the first compose info of the current list, or null if there is none.
     */
    public TPhotoCollageComposeInfo getDefaultComposeInfo()
    {
        if (composeInfoList != null && composeInfoList.size() > 0)
        {
            return composeInfoList.get(0);
        }
        return null;
    }


    /**
     * Falls back to the first layout in the strip, or null when the list is empty or not yet
     * loaded.
     */
    public TPhotoCollageComposeInfo getLastComposeInfo()
    {
        return lastComposeInfo != null ? lastComposeInfo : getDefaultComposeInfo();
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_ratio:
                openRatioPanel();
                break;
            case R.id.lsq_cancelButton:
            case R.id.lsq_completeButton:
                hideRatioPanel();
                break;
        }
    }

    public void setComposeItem(TPhotoCollageComposeInfo composeItem)
    {
    }

    public void setOnModuleClickListener(OnModuleClickListener listener)
    {
        moduleClickListener = listener;
    }

    /**
     * Reloads the strip for the new count; on the first call this also seeds lastComposeInfo.
     */
    public void setPhotosCount(int numPhotos)
    {
        photosCount = numPhotos;
        refreshFrames();
    }
}
