// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter (Section; the library is
// not served by any registry here): one block of rows in a SectionedRecyclerViewAdapter, an optional header row
// followed by getContentItemsTotal() item rows, each inflated from the layouts of its SectionParameters.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    private final Integer headerResourceId;
    private final Integer itemResourceId;
    private final boolean hasHeader;

    public Section(SectionParameters sectionParameters) {
        this.headerResourceId = sectionParameters.headerResourceId;
        this.itemResourceId = sectionParameters.itemResourceId;
        this.hasHeader = sectionParameters.headerResourceId != null;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final Integer getHeaderResourceId() {
        return headerResourceId;
    }

    public final Integer getItemResourceId() {
        return itemResourceId;
    }

    /** Rows this section shows: the header (if any) plus its content items. */
    public final int getSectionItemsTotal() {
        // Counts header and items only; the library's also counts a footer, and one state row in
        // place of the items while loading, failed or empty.
        return (hasHeader ? 1 : 0) + getContentItemsTotal();
    }

    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
