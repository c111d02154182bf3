package com.truizlop.sectionedrecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a list's header row (the app's own class, kept in this package by its callers). The
 * section number is the header's index in the list; one-header lists pass 0.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(@NonNull View itemView, int section) {
        super(itemView);
    }
}
