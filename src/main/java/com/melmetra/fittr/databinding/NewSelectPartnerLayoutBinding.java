/*
 * Declares the views of the select-partner panel as final fields that a subclass constructor fills
 * once: the search box and its clear icon, an expandable area, a scroll of selected people, a
 * vertical list with its empty view, and a done button. The constructor takes thirteen views and
 * keeps twelve. editLayout is the one dropped.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds a form section with a header, an input field, an expandable area, a chip scroll and an
 * item list.
 */
public abstract class NewSelectPartnerLayoutBinding extends ViewDataBinding {

    public final ImageView arrowImage;

    public final HorizontalScrollView hsvSelectedPeople;

    public final CustomFittrTextView headerText;

    public final LinearLayout sectionOne;

    public final LinearLayout sectionTwo;

    public final LinearLayout partnerListEmptyView;

    public final CustomEditText etSearch;

    public final RecyclerView rvTagPeopleVertical;

    public final ExpandableLayout expandableLayout;

    /**
     * colorLayout, timeLayout and leftLayout become sectionOne, sectionTwo and sectionThree in
     * that order. All three are LinearLayouts, so a reordered call silently reorders the sections.
     * arrowImage is iconImage and chipScroll is scrollView.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView btnDone;

    public final android.widget.ImageView ivClearSearch;

    public final android.widget.LinearLayout llSelectedPeople;

    protected NewSelectPartnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout editLayout,
                                     CustomFittrTextView formLabel,
                                     CustomEditText editText,
                                     ExpandableLayout expandableLayout,
                                     HorizontalScrollView scrollView,
                                     ImageView iconImage, LinearLayout colorLayout,
                                     LinearLayout timeLayout,
        LinearLayout leftLayout,
                                     RecyclerView itemList, com.melmetra.fittr.widgets.CustomFittrTextView btnDone, android.widget.ImageView ivClearSearch, android.widget.LinearLayout llSelectedPeople) {
        super(_bindingComponent, _root, _localFieldCount);
        // The last three arguments are stored first. The order of assignment has no effect,
        // because each final field is set exactly once.
        this.llSelectedPeople = llSelectedPeople;
        this.ivClearSearch = ivClearSearch;
        this.btnDone = btnDone;
        // headerText comes from formLabel, etSearch from editText and rvTagPeopleVertical from
        // itemList, so search by parameter position when tracing a view.
        this.headerText = formLabel;
        this.etSearch = editText;
        this.expandableLayout = expandableLayout;
        this.hsvSelectedPeople = scrollView;
        this.arrowImage = iconImage;
        // colorLayout, timeLayout and leftLayout land in sectionOne, sectionTwo and
        // partnerListEmptyView. The implementation in this document passes slots 7, 0 and 9 for
        // these three arguments.
        this.sectionOne = colorLayout;
        this.sectionTwo = timeLayout;
        this.partnerListEmptyView = leftLayout;
        this.rvTagPeopleVertical = itemList;
    }

}
