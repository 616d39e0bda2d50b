// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter (SectionAdapter; the
// library is not served by any registry here): tells where one Section's rows stand in its SectionedRecyclerViewAdapter.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import java.util.Map;

public class SectionAdapter {

    private final SectionedRecyclerViewAdapter sectionedAdapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter sectionedAdapter, Section section) {
        this.sectionedAdapter = sectionedAdapter;
        this.section = section;
    }

    /** Adapter position of the section's first row (its header when it has one). */
    public int getSectionPosition() {
        int position = 0;
        for (Map.Entry<String, Section> entry : sectionedAdapter.sectionsInOrder().entrySet()) {
            Section other = entry.getValue();
            if (other == section) {
                return position;
            }
            position += other.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Section is not in the adapter.");
    }

    /** Adapter position of the section's content item at {@code position}. */
    public int getPositionInAdapter(int position) {
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + position;
    }

    /** Tells the adapter that the section's content item at {@code position} was removed. */
    public void notifyItemRemoved(int position) {
        sectionedAdapter.notifyItemRemoved(getPositionInAdapter(position));
    }

    /** Tells the adapter that all the section's content items changed. */
    public void notifyAllItemsChanged() {
        sectionedAdapter.notifyItemRangeChanged(getPositionInAdapter(0), section.getContentItemsTotal());
    }
}
