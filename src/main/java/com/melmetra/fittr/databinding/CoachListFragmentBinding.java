/*
 * Abstract data binding base for a list screen. The constructor passes the component, root and
 * field count to ViewDataBinding, then stores nine views in public final fields that callers read
 * directly. These range from header and footer layouts to a scroll view, progress bar, recycler
 * and action button.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CoachListFragmentBinding extends ViewDataBinding {
    /**
     * Field order differs from the constructor's parameter order, so match fields to arguments by
     * name, not position.
     */
    public final CustomButton actionButton;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final CustomFittrTextView messageText;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final CustomFittrTextView titleText;
    /**
     * Arguments are positional. headerLayout and footerLayout share a type, as do titleText and
     * messageText, so a swapped call compiles and binds the wrong view without any error.
     */
    protected CoachListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , LinearLayout footerLayout
        , ImageView imageView
        , NestedScrollView scrollView
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , CustomButton actionButton
        , CustomFittrTextView titleText
        , CustomFittrTextView messageText
        ) {
        // The super call must come first. Each field is then set once from the argument of the
        // same name, and being final it stays fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
