/* Stand-in for the sectioned RecyclerView adapter (com.truizlop.sectionedrecyclerview, not served by the registry): a small working replacement written from its callers. */
package com.truizlop.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A plain holder for a header view, with the section it heads. */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final int section;

    public HeaderViewHolder(View itemView, int section) {
        super(itemView);
        this.section = section;
    }
}
