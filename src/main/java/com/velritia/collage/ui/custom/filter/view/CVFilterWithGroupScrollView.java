/*
 * Builds a two-level filter picker: a CVFilterFolderScrollView of groups and, inside
 * sub_filter_container, a CVFilterScrollView for one group's filters, with showFolder and
 * showGroupFilters switching which of the two is visible. The view registers itself as the
 * folder's listener: a group FilterManager holds opens its filters in place, any other group goes
 * to groupItemListener, and the "more" tile opens CustomFilterMaterialActivity through the
 * activity given to setActivity. The back button returns to the folder row.
 */
package com.velritia.collage.ui.custom.filter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velritia.artfilter.R;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterSelectListener;
import com.velritia.collage.ui.custom.filter.CustomFilterMaterialActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CVFilterWithGroupScrollView extends FrameLayout implements View.OnClickListener, CVFilterFolderScrollView.GroupItemClickListener {
    private static final String TAG = "CVFilterWithGroupScrollView";

    private CVFilterFolderScrollView folderScrollView;
    private CVFilterScrollView filterScrollView;
    private FrameLayout backButton;
    private FrameLayout subFilterContainer;

    /**
     * Held weakly so this view does not keep the activity alive; onMoreClick does nothing until
     * setActivity has been called with a non-null activity.
     */
    private WeakReference<Activity> activityRef;
    private CVFilterFolderScrollView.GroupItemClickListener groupItemListener;
    private ArrayList<FilterGroupInfo> groupInfos;

    public CVFilterWithGroupScrollView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CVFilterWithGroupScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CVFilterWithGroupScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void showFolder() {
        subFilterContainer.setVisibility(INVISIBLE);
        folderScrollView.setVisibility(VISIBLE);
    }

    /**
     * Uses the group FilterManager returns for the id; the colour is set before setFilterData so
     * the rebind that call triggers already draws titles in the group's colour.
     */
    private void showGroupFilters(int groupId) {
        FilterGroupInfo groupInfo = FilterManager.getInstance().findGroupById(groupId);
        filterScrollView.setSelectedColor(groupInfo.hexColor);
        filterScrollView.setFilterData(groupInfo.items);
        subFilterContainer.setVisibility(VISIBLE);
        folderScrollView.setVisibility(INVISIBLE);
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_filter_with_group, this);
        folderScrollView = findViewById(R.id.filter_group_scroll_view);
        folderScrollView.setItemClickListener(this);
        // groupInfos is still null during construction, so this leaves the folder row empty until
        // setGroupInfos is called.
        folderScrollView.setGroupInfos(groupInfos);

        backButton = findViewById(R.id.btn_filter_back);
        backButton.setOnClickListener(this);

        subFilterContainer = findViewById(R.id.sub_filter_container);
        subFilterContainer.setVisibility(INVISIBLE);

        filterScrollView = findViewById(R.id.filter_scroll_view);
    }

    public void refresh() {
        folderScrollView.notifyDataChanged();
    }

    @Override
    public void onMoreClick() {
        if (activityRef != null) {
            CustomFilterMaterialActivity.start(activityRef.get());
        }
    }

    /**
     * Only the back button is registered with this listener, so every click here returns to the
     * folder row.
     */
    @Override
    public void onClick(View view) {
        showFolder();
    }

    @Override
    public void onGroupSelected(FilterGroupInfo info) {
        if (info == null) return;
        // Groups FilterManager holds open inline; the rest are handed on, for example to start a
        // download or unlock flow, which only the caller decides.
        if (FilterManager.getInstance().hasGroupId(info.groupId)) {
            showGroupFilters(info.groupId);
        } else {
            if (groupItemListener != null) {
                groupItemListener.onGroupSelected(info);
            }
        }
    }

    public void setActivity(Activity activity) {
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public void setFilterItemListener(FilterSelectListener listener) {
        this.filterScrollView.setListener(listener);
    }

    /**
     * Keeps the reference and passes it to the folder view, which copies its elements and rebinds.
     */
    public void setGroupInfos(ArrayList<FilterGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
        this.folderScrollView.setGroupInfos(groupInfos);
    }

    public void setGroupItemListener(CVFilterFolderScrollView.GroupItemClickListener groupItemListener) {
        this.groupItemListener = groupItemListener;
    }

    /**
     * Opens the given group's filter strip directly, as a tap on a held group would.
     */
    public void setSelectGroupId(int groupId) {
        showGroupFilters(groupId);
    }
}
