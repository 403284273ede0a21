/*
 * Binds a layout that holds a linear layout and a recycler view, plus one TutorialAdapter variable
 * that subclasses handle through setModel and callers read with getModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.adapter2.TutorialAdapter;

public abstract class ModelListBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    protected TutorialAdapter itemModel;

    protected ModelListBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns itemModel as held, which is null until a value is stored.
     */
    public TutorialAdapter getModel() {
        return this.itemModel;
    }

    public abstract void setModel(TutorialAdapter model);
}
