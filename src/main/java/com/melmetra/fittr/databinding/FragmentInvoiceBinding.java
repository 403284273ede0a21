/*
 * Exposes only one view of an invoice screen, its submit button.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInvoiceBinding extends ViewDataBinding {

  @NonNull
  public final Button invoiceSubmitBt;

  /**
   * invoiceSubmitBt is set from the Button argument, the first of the three views a subclass
   * passes.
   */
  protected FragmentInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceSubmitBt = button;
  }
}
