// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter (SectionParameters; the
// library is not served by any registry here): the layouts a Section inflates for its header and its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {

    public final Integer headerResourceId;
    public final Integer itemResourceId;

    private SectionParameters(Builder builder) {
        this.headerResourceId = builder.headerResourceId;
        this.itemResourceId = builder.itemResourceId;
    }

    public static class Builder {

        private final Integer itemResourceId;
        private Integer headerResourceId;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
