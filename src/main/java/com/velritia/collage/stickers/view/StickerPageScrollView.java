package com.velritia.collage.stickers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velritia.artfilter.R;
import com.velritia.collage.stickers.helpr.StickerInfoManager;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.util.DensityUtil;
import com.velritia.collage.util.DebugLog2;
import com.velritia.collage.util.ui.ThrottledClickListener;
import com.velritia.photoselector.util.DeviceUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A category strip over a ViewPager of StickerPageItemView pages. Each strip view is tagged with
 * its index, and index 0 is always the recent tab.
 */
public class StickerPageScrollView extends FrameLayout implements ViewPager.OnPageChangeListener{

    private FrameLayout closeButton;
    private LinearLayout categoryContainer;
    private HorizontalScrollView categoryScroll;
    private ViewPager viewPager;
    private StickerCategoryItemView selectedView;
    private final String TAG = "StickerScrollView";
    private PageAdapter pageAdapter;


    /**
     * Holds the live pages by position. instantiateItem reuses them and destroyItem removes them.
     */
    private HashMap<Integer, StickerPageItemView> pageViews = new HashMap<>();

    private ArrayList<StickerCategoryInfo> categoryInfos = new ArrayList<>();
    /**
     * Index of the highlighted category. It is kept equal to the pager's current item.
     */
    private int selectedIndex  = 0;


    private StickerDelegate listener;

    public StickerPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StickerPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StickerPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips the callback from setCurrentItem when a tap has already set selectedIndex.
        if(position != selectedIndex) {
            selectPage(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The highlight moves to the strip view tagged with position. If no view has that tag, the old
     * view is deselected but selectedView still points to it.
     */
    private void selectPage(int position) {
        if(selectedIndex == position) {
            return;
        }

        selectedIndex = position;

        if(selectedView !=  null) {
            selectedView.setSelected(false);
        }

        StickerCategoryItemView itemView = categoryContainer.findViewWithTag(selectedIndex);
        if(itemView != null) {
            itemView.setSelected(true);
            selectedView = itemView;

            ensureVisible(itemView);

        }
    }

    private int getPageCount(){
        if(categoryInfos == null) {
            return 0;
        }

        return categoryInfos.size();
    }

    @SuppressLint("CheckResult")
    private void onCategoryChanged(StickerCategoryInfo stickerCategoryInfo) {
    }

    private void rebuildCategories() {
        categoryContainer.removeAllViews();
        if(categoryInfos == null) {
            return;
        }

        final int size = categoryInfos.size();
        DebugLog2.verbose( "stickerCategoryInfos.size = "  + size  );
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (int index = 0; index < size; index++) {
            StickerCategoryInfo stickerCategoryInfo = categoryInfos.get(index);
            StickerCategoryItemView categoryItemView = new StickerCategoryItemView(getContext());
            categoryItemView.setNormalColor(getResources().getColor(R.color.ui_font_color_white));
            categoryItemView.setSelectedColor(getResources().getColor(R.color.ui_font_color_white));

            // Selection is applied while the views are built, so a rebuild keeps the highlight at
            // selectedIndex.
            categoryItemView.setSelected(selectedIndex == index);
            categoryItemView.setTag(index);
            categoryItemView.setOnClickListener(categoryClickListener);

            // Index 0 always shows the recent icon with no title and no lock, whatever category
            // sits there.
            if (index == 0) {
                categoryItemView.setImageResource(R.mipmap.gr_recent);
                categoryItemView.setTitle("");
                categoryItemView.setLockState(false, 0);
            } else{
                bindCategoryView(categoryItemView, stickerCategoryInfo);
            }

            if(index == selectedIndex) {
                selectedView = categoryItemView;
            }
            categoryContainer.addView(categoryItemView,params);
        }
        // Pages refresh after the strip, so both reflect the same list.
        pageAdapter.notifyDataSetChanged();
    }

    private int getLockIcon(StickerCategoryInfo info) {
        if( info.needRate()) {
            return R.mipmap.gr_rate;
        }
        return R.mipmap.gr_lock;
    }

    private StickerCategoryInfo getCategoryInfo(int index) {
        // Returns null when index is at or past the end.
        if(categoryInfos == null || categoryInfos.size() <= index) {
            return null;
        }
        return categoryInfos.get(index);
    }


    private void bindCategoryView(StickerCategoryItemView categoryItemView, StickerCategoryInfo stickerCategoryInfo) {
        // The lock badge is cleared first, so rebinding after an unlock removes it.
        categoryItemView.setLockState(false, 0);
        if(categoryItemView.getTag() != null && (int)categoryItemView.getTag() == 0) {
            return;
        }

        if (stickerCategoryInfo.listArray != null && stickerCategoryInfo.listArray.size() > 0 ) {
            // If the first sticker is already known to StickerInfoManager, its bitmap replaces the
            // category icon and no lock badge is shown.
            StickerInfo stickerInfo = StickerInfoManager.getInstance().findSticker(stickerCategoryInfo.listArray.get(0).resId);
            if(stickerInfo == null) {
                categoryItemView.setImage(stickerCategoryInfo.listIcon);
                categoryItemView.setLockState(isLocked(stickerCategoryInfo), getLockIcon(stickerCategoryInfo));
            } else {
                categoryItemView.setImageBitmap(stickerInfo.getIconBitmap());
            }
        } else {
            categoryItemView.setImage(stickerCategoryInfo.listIcon);
        }
    }


    private void initViews() {
        View.inflate(getContext(), R.layout.scroll_page_view_sticker, this);
        categoryContainer = findViewById(R.id.ly_category);
        categoryScroll = (HorizontalScrollView)findViewById(R.id.hsv_category);
        viewPager =  (ViewPager)findViewById(R.id.view_pager);
        pageAdapter = new PageAdapter();
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(this);

        closeButton = findViewById(R.id.btn_sticker_close);
        closeButton.setOnClickListener(closeClickListener);

    }

    /**
     * Puts the view's left edge half a strip width in from the start. The strip is the screen
     * width minus 68dp. Example: at 1080px and density 3, 68dp = 204px, the strip is 876px, and
     * left 1000 scrolls to 562.
     */
    private void scrollToCenter(View selectedView) {
        int left = selectedView.getLeft();
        int deviceWidth = DeviceUtils2.getScreenWidth(getContext());
        int cropToolsWidth = deviceWidth- DensityUtil.dp2px(68);
        categoryScroll.scrollTo(left - cropToolsWidth/2, 0);

    }

    private void postScrollToCenter(View view) {
        view.post(() -> scrollToCenter(view));
    }

    /**
     * Scrolls one item width when the next item beyond this one would be clipped. Example: width
     * 150, right 800, scrollX 0, strip 876: 800 + 150 = 950 > 876, so it scrolls right by 150.
     */
    private void ensureVisible(View toselectView) {
        int width = toselectView.getWidth();
        int left = toselectView.getLeft();
        int right  = toselectView.getRight();
        int scrollX = categoryScroll.getScrollX();
        int deviceWidth = DeviceUtils2.getScreenWidth(getContext());
        int toolsWidth = deviceWidth - DensityUtil.dp2px(68);

        if(right + width - scrollX > toolsWidth) {
            categoryScroll.smoothScrollBy(width,0);
        }else if(left - width - scrollX < 0) {
            categoryScroll.smoothScrollBy(-width,0);
        }

    }

    /**
     * Locked if the category is VIP or needs a rating.
     */
    private boolean isLocked(StickerCategoryInfo stickerCategoryInfo) {
        if(stickerCategoryInfo.isVip()) {
            return  true;
        }
        return stickerCategoryInfo.needRate();
    }


    private OnClickListener categoryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view instanceof StickerCategoryItemView) {
                if(view.getTag() instanceof Integer) {
                    int position = (int)view.getTag();
                    // selectedIndex is set before setCurrentItem, so onPageSelected sees no change
                    // and does not reselect. selectedView must already be set, as
                    // rebuildCategories does.
                    selectedIndex = position;
                    StickerCategoryInfo stickerCategoryInfo = categoryInfos.get(selectedIndex);
                    viewPager.setCurrentItem(selectedIndex );
                    onCategoryChanged(stickerCategoryInfo);
                    selectedView.setSelected(false);
                    view.setSelected(true);
                    ensureVisible(view);

                    selectedView = (StickerCategoryItemView)view;

                    if(listener != null) {
                        listener.onCategorySelected(stickerCategoryInfo);
                    }

                }

            }
        }
    };

    private ThrottledClickListener closeClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View view) {
            if(view.getId() == closeButton.getId()) {
                if(listener!=null) {
                    listener.onCloseRequested();
                }
            }
        }
    };

    public void refreshCategories() {
        // When the first tab is selected, categoryInfos must not be empty, because get(0) runs.
        if(selectedIndex == 0) {
            onCategoryChanged(categoryInfos.get(0));
        }

        pageAdapter.notifyDataSetChanged();
    }

    public void setCloseFlipped(boolean flipped) {
        // A scaleY of -1 mirrors the button vertically.
        closeButton.setScaleY(flipped?-1f:1f);
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }


    public void refreshCategoryIcons() {

        for(int i=0; i < categoryInfos.size(); i++) {
            StickerCategoryInfo item = categoryInfos.get(i);
            StickerCategoryItemView categoryItemView = categoryContainer.findViewWithTag(i);
            if(categoryItemView != null) {
                bindCategoryView(categoryItemView, item);
            }
        }

    }



    private class PageAdapter extends PagerAdapter implements  StickerPageItemView.OnStickerClickListener{
        @Override
        public void onStickerClick(StickerInfo stickerInfo) {
            if(listener != null) {
                listener.onStickerClick(stickerInfo);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
            pageViews.remove(position);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all live
            // pages, so each page is rebound to the current category list.
            return POSITION_NONE;
        }



        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            StickerPageItemView pageItemView ;
            // A cached page is reused, but setListInfo runs on every call so it always shows this
            // position's category.
            if(pageViews.containsKey(position)) {
                pageItemView =pageViews.get(position);
            } else {
                pageItemView = new StickerPageItemView(getContext());
            }

            pageItemView.setListInfo(getCategoryInfo(position));
            pageItemView.setDelegate(this);


            pageViews.put(position, pageItemView);

            container.addView(pageItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return pageItemView;
        }

    }


    public void setCategoryListInfo(List<StickerCategoryInfo> stickerCategoryInfos) {
        categoryInfos.clear();
        if(stickerCategoryInfos != null) {
            categoryInfos.addAll(stickerCategoryInfos);
        }
        rebuildCategories();
    }


    public void setDelegate(StickerDelegate delegate) {
        this.listener = delegate;
    }

    /**
     * Selects the first category with a matching listId. If none matches, the selection is
     * unchanged.
     */
    public void setSelectedListId(int listId) {
        if ( categoryInfos != null) {
            for (int i = 0; i < categoryInfos.size(); i++) {
                StickerCategoryInfo item = categoryInfos.get(i);
                if (item.listId == listId) {
                    // selectPage runs before setCurrentItem so that onPageSelected finds the index
                    // already equal.
                    selectPage(i);
                    viewPager.setCurrentItem(selectedIndex);
                    onCategoryChanged(item);
                    break;
                }

            }
        }
    }



}
