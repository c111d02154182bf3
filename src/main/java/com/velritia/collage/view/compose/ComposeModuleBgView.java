/*
 * Builds a background picker from an inflated layout: a strip of pattern groups, a grid of
 * patterns for the chosen group and a colour strip, with one container holding the grid and the
 * colour strip. A group click stores its offset, then either reports the mosaic background at once
 * or fills the container and reveals it from that offset; the back button hides the container from
 * the same offset. Pattern and colour clicks update the shared selectedId, the group highlight and
 * the colour selection, then pass a PatternInfo to the OnBgChangeListener. Both constructors
 * inflate before initViews, which looks up the child views by id.
 */
package com.velritia.collage.view.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import analytics.Analytics;

import com.velritia.artfilter.R;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.BackgroundGridsManager;
import com.velritia.collage.ui.common.BaseActivity;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.ViewAnimUtil;
import com.velritia.collage.view.compose.color.ColorScrollView;
import com.velritia.collage.view.compose.framebg.CollageBGScrollView;
import com.velritia.collage.view.compose.framebg.PatternGroupScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ComposeModuleBgView extends FrameLayout implements ColorScrollView.OnColorSelectedListener,
        CollageBGScrollView.ItemClickListener
        , View.OnClickListener, PatternGroupScrollView.OnGroupClickListener {
    public interface OnBgChangeListener
    {
        void onBgChanged(PatternInfo bgInfo);
    }
    /**
     * Held weakly so this view does not keep the activity reachable.
     */
    WeakReference<BaseActivity> activityRef;
    CollageBGScrollView collageBgScrollView;
    PatternGroupScrollView patternGroupScrollView;
    ColorScrollView colorScrollView;
    LinearLayout bgContainer;
    OnBgChangeListener bgChangeListener;
    FrameLayout backButton;

    /**
     * A single instance reused by onColorSelected: its colour is overwritten and the same object
     * goes to the listener each time.
     */
    PatternInfo currentPatternInfo = new PatternInfo();
    /**
     * Offset of the most recently clicked group, used as the origin for showing and hiding the
     * panel.
     */
    int[] lastOffset = new int[]{0 , 0};
    /**
     * resId of the selected pattern, 0 after clearSelection; it is re-applied to the grid whenever
     * a group's patterns are loaded, so the highlight follows the pattern across groups.
     */
    int selectedId = 0;

    public ComposeModuleBgView(Context context)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_bg_view, this, true);
        initViews();
    }

    public ComposeModuleBgView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_bg_view, this, true);
        initViews();
    }
    /**
     * Adds dp2px(25) to each coordinate to get the circle origin and passes false to
     * revealCircular; a null offset is treated as {0, 0}, so it gives (dp2px(25), dp2px(25)).
     */
    private void hidePatternPanel(int[] offset) {
        DebugLog2.verbose("hidePatternScrollView");

        if (offset == null){
            offset = new int[]{0 ,0};
        }
        int mX = offset[0] + DensityUtil.dp2px(25.0f);
        int mY = offset[1] + DensityUtil.dp2px(25.0f);
        ViewAnimUtil.revealCircular(bgContainer, mX, mY, false);
    }
    /**
     * The strip lists the colour and gradient groups first, then the manager's home groups, and
     * the grid is seeded with the colour group's patterns; the grid and the colour strip both
     * start invisible.
     */
    private void initViews()
    {
        collageBgScrollView = (CollageBGScrollView) findViewById(R.id.collage_bg_scroll_view);
        patternGroupScrollView = (PatternGroupScrollView) findViewById(R.id.collage_bg_group_view);
        bgContainer = findViewById(R.id.sub_collage_bg_view_container);
        backButton = findViewById(R.id.btn_collage_bg_back);
        backButton.setOnClickListener(this);
        colorScrollView = (ColorScrollView) findViewById(R.id.collage_bg_color_scroll_view);
        colorScrollView.setListener(this);
        colorScrollView.setVisibility(View.INVISIBLE);

        // set group data
        List<PatternGroupInfo> matBgGroups = new ArrayList<>();
        matBgGroups.add(PatternGroupInfo.colorInfo());
        matBgGroups.add(PatternGroupInfo.gradientInfo());
        matBgGroups.addAll(BackgroundGridsManager.getInstance().getHomeGroups());
        patternGroupScrollView.setData(matBgGroups);
        patternGroupScrollView.setItemClickListener(this);

        List<PatternInfo> matBgInfos = new ArrayList<>();
        if (matBgGroups.size() > 0)
        {
            matBgInfos.clear();
            matBgInfos.addAll(matBgGroups.get(0).getBgInfos());
        }
        collageBgScrollView.setData(matBgInfos);
        collageBgScrollView.setItemClickListener(this);
        collageBgScrollView.setVisibility(View.INVISIBLE);
    }

    /**
     * A colour group only switches visibility to the colour strip; other groups load their
     * patterns with selectedId re-applied. Either way the panel is revealed from lastOffset.
     */
    private void updateGroupContent(PatternGroupInfo group)
    {
        if (group.isColor())
        {
            colorScrollView.setVisibility(View.VISIBLE);
            collageBgScrollView.setVisibility(View.INVISIBLE);
        }
        else
        {
            collageBgScrollView.setData(group.getBgInfos());
            collageBgScrollView.setSelectedId(selectedId);
            collageBgScrollView.setVisibility(View.VISIBLE);
            colorScrollView.setVisibility(View.INVISIBLE);
        }
        showPatternPanel(lastOffset);
    }

    /**
     * Same origin arithmetic as hidePatternPanel but passes true; offset must be non-null here.
     */
    private void showPatternPanel(int[] offset) {

        int mX = offset[0] + DensityUtil.dp2px(25.0f);
        int mY = offset[1] + DensityUtil.dp2px(25.0f);
        ViewAnimUtil.revealCircular(bgContainer, mX, mY, true);
    }

    /**
     * Highlights the group last clicked in the strip, since the grid only holds that group's
     * patterns. Analytics errors are caught and printed, so logging cannot stop the selection.
     */
    @Override
    public void onItemClick(@NonNull PatternInfo bgInfo)
    {
        patternGroupScrollView.setPositionSelected(patternGroupScrollView.getClickIndex());
        selectPattern(bgInfo);
        //log
        try{
            Analytics.logEvent("Collage_Layout_Bg_Color", "bgColor", String.valueOf(bgInfo.name));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When true, the mosaic group is first in the strip, which moves the colour group from index 0
     * to 1.
     */
    private boolean mosaicEnabled = false;
    /**
     * Rebuilds only the group strip, with mosaic prepended; the grid keeps the patterns initViews
     * loaded.
     */
    public void setMosaicEnabled()
    {
        this.mosaicEnabled = true;
        // UI
        if (patternGroupScrollView != null)
        {
            List<PatternGroupInfo> matBgGroups = new ArrayList<>();
            if (mosaicEnabled)
            {
                matBgGroups.add(PatternGroupInfo.mosaicInfo());
            }
            matBgGroups.add(PatternGroupInfo.colorInfo());
            matBgGroups.add(PatternGroupInfo.gradientInfo());
            matBgGroups.addAll(BackgroundGridsManager.getInstance().getHomeGroups());
            patternGroupScrollView.setData(matBgGroups);
        }
    }
    /**
     * Sent when color is selected.
     *
     * @param color Selected color
     */
    @Override
    public void onColorSelected(int color, int resId)
    {
        // Clears the pattern highlight and selectedId so a colour replaces any pattern choice; the
        // group position set to -1 here is overwritten on the next line.
        clearSelection();
        // The colour group's index: 1 when mosaic is first, 0 otherwise.
        patternGroupScrollView.setPositionSelected(mosaicEnabled ? 1 : 0);

        currentPatternInfo.setBgColor(color);
        colorScrollView.setColorSelected(color);
        if (bgChangeListener != null)
        {
            bgChangeListener.onBgChanged(currentPatternInfo);
        }

        //log
        try{
            Analytics.logEvent("Collage_Layout_Bg_Color", "bgColor", String.valueOf(resId));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Highlights the colour group and the given colour without notifying the listener.
     */
    public void setColorSelected(int color, int resId)
    {
        patternGroupScrollView.setPositionSelected(mosaicEnabled ? 1 : 0);
        colorScrollView.setColorSelected(color);
    }
    /**
     * Unselects every group (-1) and resets selectedId to 0; the colour strip is left untouched,
     * see resetColorScroll.
     */
    public void clearSelection()
    {
        collageBgScrollView.clearSelection();
        patternGroupScrollView.setPositionSelected(-1);
        selectedId = 0;
    }
    public void resetColorScroll()
    {
        colorScrollView.clearSelection();
    }
    /**
     * Clears the colour strip before notifying, so a pattern and a colour are not both shown as
     * selected; the group strip is not changed.
     */
    public void selectPattern(@NonNull PatternInfo bgInfo)
    {
        this.selectedId = bgInfo.resId;
        resetColorScroll();
        if (bgChangeListener != null)
        {
            bgChangeListener.onBgChanged(bgInfo);
        }
    }

    /**
     * Highlights the pattern in the grid, then goes through selectPattern, so the listener is
     * notified just as for a click.
     */
    public void restoreSelectedPattern(@NonNull PatternInfo bgInfo)
    {
        this.selectedId = bgInfo.resId;
        collageBgScrollView.setSelectedId(bgInfo.resId);
        selectPattern(bgInfo);
    }
    public void resetGroupScroll()
    {
        if (patternGroupScrollView == null)
            return;

        patternGroupScrollView.refresh();
    }


    /**
     * Like updateGroupContent for a pattern group, but it makes the container visible directly
     * instead of revealing it.
     */
    public void showGroupPatterns(PatternGroupInfo group)
    {
        collageBgScrollView.setData(group.getBgInfos());
        collageBgScrollView.setSelectedId(selectedId);
        collageBgScrollView.setVisibility(View.VISIBLE);
        colorScrollView.setVisibility(View.INVISIBLE);

        bgContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId())
        {
            hidePatternPanel(lastOffset);
        }
    }

    @Override
    public void onGroupClick(PatternGroupInfo group, int[] offset) {
        lastOffset = offset;
        if (group.isMosaic())
        {
            clearSelection();
            resetColorScroll();
            patternGroupScrollView.setPositionSelected(0);
            if (bgChangeListener != null)
            {
                bgChangeListener.onBgChanged(PatternInfo.mosaicInfo());
            }
            return;
        }
        updateGroupContent(group);
    }

    public void setActivity(BaseActivity activity){
        activityRef = new WeakReference<>(activity);
    }
    /**
     * Restores a saved pattern without notifying the listener; the owning group is looked up by
     * the pattern's name, and if none is found the group strip stays as it is.
     */
    public void setGroupInfoSelected(PatternInfo bgInfo){
        if (bgInfo == null){
            return;
        }

        this.selectedId = bgInfo.resId;
        collageBgScrollView.setSelectedId(bgInfo.resId);

        // Tim xem thu no co thuoc group index nao
        BaseResInfo groupInfo = BackgroundGridsManager.getInstance().findGroupByName(bgInfo.getName());
        if (groupInfo == null)
        {
            return;
        }
        // select group
        setGroupInfoSelectedById(groupInfo.resId);
    }
    /**
     * Clears the colour strip first so a group highlight and a colour highlight are not shown
     * together.
     */
    public void setGroupInfoSelectedById(int groupId){
        resetColorScroll();
        patternGroupScrollView.setSelectedId(groupId);
    }

    public void setOnBgChangeListener(OnBgChangeListener listener)
    {
        bgChangeListener = listener;
    }
}
