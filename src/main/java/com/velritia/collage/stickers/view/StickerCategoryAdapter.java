/*
 * Shows sticker categories as a sectioned RecyclerView: each StickerCategoryInfo is one section,
 * whose header carries the category name and a VIP lock and whose rows are the stickers in its
 * listArray. Section and row counts come from the category list, headers and rows are inflated and
 * bound by the matching create and bind hooks, and no section has a footer. A tap on a row goes to
 * the OnStickerClickListener set at tap time, carrying the StickerInfo that row was bound to.
 */
package com.velritia.collage.stickers.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.artfilter.R;
import com.velritia.collage.stickers.info.StickerCategoryInfo;
import com.velritia.collage.stickers.info.StickerInfo;

import java.util.ArrayList;

public class StickerCategoryAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<
        StickerHeaderViewHolder,
        StickerViewHolder,
        RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so edits to the caller's list show only after setCategories
     * or another data-change notice.
     */
    private ArrayList<StickerCategoryInfo> categories;
    private OnStickerClickListener clickListener;

    public StickerCategoryAdapter(ArrayList<StickerCategoryInfo> categories) {
        this.categories = categories;
    }

    public void setCategories(ArrayList<StickerCategoryInfo> categories) {
        this.categories = categories;
        // The whole sectioned layout is rebuilt, since section and row positions all shift with a
        // new list.
        notifyDataSetChanged();
    }

    public void setClickListener(OnStickerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected int getSectionCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    protected int getItemCountForSection(int section) {
        int size = 0;
        // A section past the end, or a category with a null listArray, counts as zero rows.
        if (categories != null && section < categories.size()) {
            if (categories.get(section).listArray != null) {
                size = categories.get(section).listArray.size();
            }
        }
        return size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, so the footer create and bind hooks below just return null and
        // do nothing.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected StickerHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_header_stickerinfo,
                parent,
                false);
        return new StickerHeaderViewHolder(view);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected StickerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_item_sticker_res_holder,
                parent,
                false);
        return new StickerViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(StickerViewHolder holder, int section, int position) {

        try {
            StickerCategoryInfo categoryInfo = categories.get(section);
            StickerInfo stickerInfo = categoryInfo.listArray.get(position);
            holder.bind(stickerInfo);
            holder.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read when the tap happens, so a listener set after
                    // binding still gets it; with none set the tap is dropped.
                    if (clickListener != null) {
                        clickListener.onStickerClicked(stickerInfo);
                    }
                }
            });
        } catch (Exception ex) {

            // Any failure looking up the category or sticker, such as a null listArray, leaves the
            // row with no image instead of crashing the bind.
            holder.bind(null);
        }

    }

    @Override
    protected void onBindSectionHeaderViewHolder(final StickerHeaderViewHolder holder, final int section) {

        StickerCategoryInfo categoryInfo = categories.get(section);
        String name = categoryInfo.getDisplayName();
        holder.setTitle(name);
        boolean isMaterialsVip = isCategoryVip(categoryInfo);
        holder.setVipLocked(isMaterialsVip);
    }

    private boolean isCategoryVip(StickerCategoryInfo categoryInfo) {
        if (categoryInfo == null) {
            return false;
        }

        return categoryInfo.isVip();
    }

    public interface OnStickerClickListener{

        void onStickerClicked(StickerInfo stickerInfo);
    }
}
