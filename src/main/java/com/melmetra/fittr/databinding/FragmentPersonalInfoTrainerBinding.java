/*
 * Exposes a trainer profile form made of five expandable sections, each with an icon, plus two
 * nested bindings for included layouts. The constructor receives five cards, five sections, a
 * CoachCertificateLayoutBinding and a CoachTimingLayoutBinding, five icons, five ConstraintLayouts
 * and ten labels. It stores the sections, the nested bindings, the icons and one ConstraintLayout.
 * The nested bindings already exist when they are passed in, so their views are reached through
 * them and not through fields here.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class FragmentPersonalInfoTrainerBinding extends ViewDataBinding {

    public final ExpandableLayout sectionOne;
    public final ExpandableLayout sectionTwo;
    public final ExpandableLayout sectionThree;
    public final ExpandableLayout sectionFour;
    public final ExpandableLayout sectionFive;
    /**
     * Nested binding for the certificate part. Its own fields give access to its views.
     */
    public final CoachCertificateLayoutBinding includedSection;
    /**
     * Second nested binding. It is a CoachTimingLayoutBinding, so its recycler view is reached through
     * listBinding.recyclerView.
     */
    public final CoachTimingLayoutBinding listBinding;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    /**
     * Filled from the arrowFive parameter. arrowOne to arrowFour and all cards, titles and
     * subtitles are accepted but not stored.
     */
    public final ConstraintLayout footerLayout;

    protected FragmentPersonalInfoTrainerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardOne, CardView cardTwo,
            CardView cardThree, CardView cardFour, CardView cardFive,
            ExpandableLayout sectionOne, ExpandableLayout sectionTwo,
            ExpandableLayout sectionThree, ExpandableLayout sectionFour,
            ExpandableLayout sectionFive, CoachCertificateLayoutBinding includedSection,
            CoachTimingLayoutBinding listBinding, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, ImageView iconFour,
            ImageView iconFive, ConstraintLayout arrowOne,
            ConstraintLayout arrowTwo, ConstraintLayout arrowThree,
            ConstraintLayout arrowFour, ConstraintLayout arrowFive,
            CustomFittrTextView titleOne, CustomFittrTextView titleTwo,
            CustomFittrTextView titleThree, CustomFittrTextView titleFour,
            CustomFittrTextView titleFive, CustomFittrTextView subtitleOne,
            CustomFittrTextView subtitleTwo, CustomFittrTextView subtitleThree,
            CustomFittrTextView subtitleFour, CustomFittrTextView subtitleFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        // Kept as a binding object, not a View, so callers reach the included layout's views
        // through its fields.
        this.includedSection = includedSection;
        this.listBinding = listBinding;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.footerLayout = arrowFive;
    }
}
