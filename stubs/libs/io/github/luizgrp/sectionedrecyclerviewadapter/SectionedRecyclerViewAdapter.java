// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter (SectionedRecyclerViewAdapter;
// the library is not served by any registry here): a RecyclerView adapter made of tagged Sections shown in order,
// each a header row plus its item rows; every section has its own view types so rows are inflated by their section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Two view types per section here; the library reserves six, adding footer and the loading,
     * failed and empty rows.
     */
    private static final int VIEW_TYPE_QTY = 2;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final Map<String, Integer> sectionViewTypeNumbers = new HashMap<>();
    private final Map<Section, SectionAdapter> sectionAdapters = new HashMap<>();
    private int viewTypeCount = 0;

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        sectionAdapters.put(section, new SectionAdapter(this, section));
        viewTypeCount += VIEW_TYPE_QTY;
    }

    /** Adds the section at {@code index} among the sections already added (0 = first). */
    public void addSection(int index, String tag, Section section) {
        List<Map.Entry<String, Section>> entries = new ArrayList<>(sections.entrySet());
        sections.clear();
        for (int i = 0; i <= entries.size(); i++) {
            if (i == index) {
                sections.put(tag, section);
            }
            if (i < entries.size()) {
                sections.put(entries.get(i).getKey(), entries.get(i).getValue());
            }
        }
        if (!sections.containsKey(tag)) {
            sections.put(tag, section);
        }
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        sectionAdapters.put(section, new SectionAdapter(this, section));
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        Section section = sections.remove(tag);
        sectionViewTypeNumbers.remove(tag);
        if (section != null) {
            sectionAdapters.remove(section);
        }
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeNumbers.clear();
        sectionAdapters.clear();
        viewTypeCount = 0;
    }

    Map<String, Section> sectionsInOrder() {
        return sections;
    }

    public SectionAdapter getAdapterForSection(Section section) {
        SectionAdapter adapter = sectionAdapters.get(section);
        if (adapter == null) {
            throw new IllegalArgumentException("Invalid section");
        }
        return adapter;
    }

    @Override
    public int getItemCount() {
        // Every section counts here; the library skips sections that are set invisible.
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = sectionViewTypeNumbers.get(entry.getKey());
                return section.hasHeader() && position == start ? base + VIEW_TYPE_HEADER : base + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> entry : sectionViewTypeNumbers.entrySet()) {
            int base = entry.getValue();
            if (viewType >= base && viewType < base + VIEW_TYPE_QTY) {
                Section section = sections.get(entry.getKey());
                boolean header = viewType - base == VIEW_TYPE_HEADER;
                Integer layout = header ? section.getHeaderResourceId() : section.getItemResourceId();
                // Always inflates the section's layout; the library can also take an item view
                // that the section builds itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Invalid viewType");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - start - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }
}
