/*
 * Gives access to the child views of one filter list item: the wrapper, image, title, selection
 * overlay, more button, download icon and rate icon. Each getter looks up its child by id on first
 * use and caches it; while the lookup still returns null, the next call tries again. initViews
 * calls every getter at construction, but children that XML inflation adds after the constructor
 * are only found by later getter calls. The show and hide methods use INVISIBLE, so the views keep
 * their layout space.
 */
package com.velritia.collage.ui.custom.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.artfilter.R;

/**
 * 滤镜美化的一个小view
 */
public class FilterItemView extends RelativeLayout {

    private RelativeLayout wrapView;
    private ImageView imageView;
    private TextView titleView;
    private RelativeLayout selectedView;
    private RelativeLayout btnMoreView;
    private ImageView downloadIcon;
    private ImageView rateIcon;

    public FilterItemView(Context context) {
        super(context);
        initViews();
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Caches whichever children already exist when the view is constructed.
     */
    private void initViews() {
        getWrapView();
        getImageView();
        getTitleView();
        getSelectedView();
        getBtnMore();
        getIvDownload();
        getIvRate();
    }

    public void hideMoreButton() {
        getBtnMore().setVisibility(INVISIBLE);
    }

    public void hideSelected() {
        getSelectedView().setVisibility(INVISIBLE);
    }

    public void showSelected() {
        getSelectedView().setVisibility(VISIBLE);
    }

    public void showMoreButton() {
        getBtnMore().setVisibility(VISIBLE);
    }


    public RelativeLayout getBtnMore() {
        if (btnMoreView == null) {
            btnMoreView = findViewById(R.id.btn_filter_more);
        }
        return btnMoreView;
    }

    public ImageView getImageView() {
        if (imageView == null) {
            imageView = findViewById(R.id.lsq_item_image);
        }
        return imageView;
    }

    public ImageView getIvDownload() {
        if (downloadIcon == null) {
            downloadIcon = findViewById(R.id.gr_download);
        }
        return downloadIcon;
    }

    public ImageView getIvRate() {
        if (rateIcon == null) {
            rateIcon = findViewById(R.id.gr_rate);
        }
        return rateIcon;
    }

    public RelativeLayout getSelectedView() {
        if (selectedView == null) {
            selectedView = findViewById(R.id.lsq_item_selected);
        }
        return selectedView;
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = findViewById(R.id.lsq_item_title);
        }
        return titleView;
    }

    public RelativeLayout getWrapView() {
        if (wrapView == null) {
            wrapView = findViewById(R.id.lsq_item_wrap);
        }
        return wrapView;
    }

}
