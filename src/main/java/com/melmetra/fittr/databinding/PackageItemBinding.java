/*
 * Binds one package card: the title text, a currency-plus-price text, and a click listener on the
 * card that forwards to a callback. The two setters store the package and the callback in
 * base-class fields, set a dirty bit and request a rebind. executeBindings then takes a snapshot
 * of the bits and clears them. It recomputes the texts when the package bit or the full-refresh
 * bit is set, and attaches the listener only on a full refresh. A click reaches onItemClick, which
 * reads the current callback and package at click time.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PackageItemBinding extends com.melmetra.fittr.databinding.PackageItemBindingBase implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 3 to 5 are listed here; slots 0 to 2 hold the card, title and price views, which
     * mapBindings fills without this id table and whose tags are cleared after mapping.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    private final androidx.cardview.widget.CardView cardView;
    private final android.view.View.OnClickListener clickListener;
    static {
        viewIds.put(com.melmetra.fittr.R.id.iv_expandable_arrow, 3);
        viewIds.put(com.melmetra.fittr.R.id.expandable_layout_details, 4);
        viewIds.put(com.melmetra.fittr.R.id.packageDescription, 5);
    }

    private long dirtyFlags = -1;
    public PackageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private PackageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (net.cachapa.expandablelayout.ExpandableLayout) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Built once and reused on every full refresh; it is handed this binding and the id 1, and
        // executeBindings attaches it to the card.
        clickListener = new com.melmetra.fittr.feed.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the full-refresh bit, so the next pass both sets the texts and attaches
            // the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int id, android.view.View clickId) {
        // Both fields are read when the click happens, so a callback set after binding still takes
        // effect without another pass. With no callback the click is dropped; a null package is
        // passed on as it is.
        com.melmetra.fittr.consultant.list.ListViewModel.OnItemClickCallback clickHandler = callback;
        com.melmetra.fittr.consultant_package.model.Package packageModel = consultantPackage;
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            clickHandler.onPackageClick(clickId, packageModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setPackage(com.melmetra.fittr.consultant_package.model.Package PackageModel) {
        this.consultantPackage = PackageModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickCallback(com.melmetra.fittr.consultant.list.ListViewModel.OnItemClickCallback ClickHandler) {
        this.callback = ClickHandler;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings has no step for that bit alone, because the
            // callback is read in onItemClick instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melmetra.fittr.consultant_package.model.Package packageModel = consultantPackage;

        java.lang.String packageModelPrice = null;
        java.lang.String packageModelPriceCurrencySymbol = null;
        java.lang.String packagePriceFittrStringCurrencyPackag = null;
        java.lang.String packageModelTitle = null;

        // The mask 0x6 covers the package bit and the full-refresh bit; a change of callback alone
        // (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

                if (packageModel != null) {
                    packageModelTitle = packageModel.getTitle();
                    packageModelPriceCurrencySymbol = packageModel.getCurrencySymbol();
                    packageModelPrice = packageModel.getPrice();
                }

                // currency symbol followed by the price
                packagePriceFittrStringCurrencyPackag = (packageModelPriceCurrencySymbol) + (packageModelPrice);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, packageModelTitle);
            // With the symbol "$" and the price "49" the text is "$49/-"; with a null package both
            // parts stay null and string concatenation yields "nullnull/-".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, (packagePriceFittrStringCurrencyPackag + "/-"));
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): Package
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id, so the package and the callback can only be set through the
        // typed setters above.
        return false;
    }
}
