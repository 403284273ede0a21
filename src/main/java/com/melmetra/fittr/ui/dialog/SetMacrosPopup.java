/*
 * Shows a one-button dialog that reports confirmation through a static Callback and then closes.
 * Companion.show stores the callback and returns a new fragment with an empty arguments bundle,
 * which the caller must show. onCreateView inflates the set_macros_popup layout into binding.
 * onViewCreated clears the window background and then wires the confirm button in setupViews.
 */
package com.melmetra.fittr.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SetMacrosPopupBinding;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SetMacrosPopup extends DialogFragment {
   private HashMap viewCache;
   /**
    * Static and shared by all instances: each show replaces it, and the confirm listener reads it
    * at click time rather than when the listener is created.
    */
   private static SetMacrosPopup.Callback callback;
   public static final SetMacrosPopup.Companion Companion = new SetMacrosPopup.Companion(null);

   /** Kotlin callers reach the companion's builder through this static form. */
   public static SetMacrosPopup show(Context context, SetMacrosPopup.Callback paramsCallBack) {
      return Companion.show(context, paramsCallBack);
   }
   /**
    * Null until onCreateView assigns it; setupViews and onCreateView throw
    * UninitializedPropertyAccessException if they read it while null.
    */
   public SetMacrosPopupBinding binding;

   public static final SetMacrosPopup.Callback getCallback() {
      return callback;
   }

   public static final void setCallback(SetMacrosPopup.Callback value) {
      callback = value;
   }

   /**
    * Needs binding set by onCreateView, which the lifecycle order of onCreateView before
    * onViewCreated provides.
    */
   private final void setupViews() {
      SetMacrosPopupBinding viewBinding = binding;

      if(viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // A null callback skips onConfirm, but the dialog is still dismissed, so confirm always
      // closes the popup.
      viewBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SetMacrosPopup.Callback currentCallback = SetMacrosPopup.Companion.getCallback();
            if(currentCallback != null) {
               currentCallback.onConfirm();
            }

            SetMacrosPopup.this.dismiss();
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // attachToRoot is false because the fragment framework attaches the returned root itself;
      // the cast relies on the layout generating SetMacrosPopupBinding.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.set_macros_popup, container, false);
      Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…_popup, container, false)");
      this.binding = (SetMacrosPopupBinding) inflated;
      SetMacrosPopupBinding viewBinding = this.binding;
      if(viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return viewBinding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The dialog and its window can be null when the fragment is not shown as a dialog. A zero
      // color is fully transparent, so only the layout's own background is drawn.
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
         }
      }

      this.setupViews();
   }

   public static final void ensureContext(Context context) {
   }

   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public interface Callback {
      void onConfirm();
   }

   public static final class Companion {
      public final SetMacrosPopup.Callback getCallback() {
         return SetMacrosPopup.getCallback();
      }

      /**
       * Rejects a null context or callback with an exception, stores the callback before creating
       * the fragment, and returns the popup unshown with an empty arguments bundle.
       */
      public final SetMacrosPopup show(Context context, SetMacrosPopup.Callback paramsCallBack) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(paramsCallBack, "paramsCallBack");
         this.ensureContext(context);
         this.setCallback(paramsCallBack);
         SetMacrosPopup popup = new SetMacrosPopup();
         Bundle arguments = new Bundle();
         popup.setArguments(arguments);
         return popup;
      }

      public final void setCallback(SetMacrosPopup.Callback value) {
         SetMacrosPopup.setCallback(value);
      }

      public final void ensureContext(Context context) {
         SetMacrosPopup.ensureContext(context);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
