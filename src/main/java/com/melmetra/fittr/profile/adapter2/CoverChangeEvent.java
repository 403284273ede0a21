/*
 * A plain carrier of two flags, selected and expanded, which stay false until they are set; it has
 * no behaviour of its own.
 */
package com.melmetra.fittr.profile.adapter2;

public class CoverChangeEvent {
    boolean selected;
    boolean expanded;

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
