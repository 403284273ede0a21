/*
 * Shows a dialog where the user picks how to join a challenge, loading the choices asynchronously.
 * On view creation it clears the window background, gets a JoinTypesViewModel, restores the
 * challenge from the arguments, shows a shimmer placeholder, sets the title and asks the view
 * model to fetch join types, then observes the result. The observer swaps the shimmer for the
 * content and, on success, fills the list with a JoinTypeAdapter whose selection enables the
 * proceed button. Proceed dismisses the dialog and passes the first selected type's id to the
 * listener. Context, listener and challenge live in static fields shared by every instance, so
 * each newInstance call replaces them for any dialog still showing.
 */
package com.melmetra.fittr.challenge.joinpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.model.ResponseData;
import com.melmetra.fittr.challenge.models.TcJoinType;
import com.melmetra.fittr.challenge.adapter.JoinTypeAdapter;
import com.melmetra.fittr.challengejoin.viewmodel.JoinTypesViewModel;
import com.melmetra.fittr.livedata.SingleLiveEvent;
import com.melmetra.fittr.databinding.JoinTcPopupBinding;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class JoinTcPopupDialog extends DialogFragment {

    /**
     * Static, so it is shared by all instances. It is set only by newInstance or setCallback and
     * read when proceed is clicked. If it is null, the choice is dropped.
     */
    private static OnJoinTypeSelectedListener joinCallback;

    /**
     * Static. readArguments overwrites it with the Bundle copy, so the arguments win over the
     * value newInstance stored.
     */
    private static Challenge challenge;

    /**
     * Static context used for the fetch, the adapter and the error banner. It keeps the last value
     * set until it is replaced.
     */
    private static Context appContext;

    public static final JoinTcPopupDialog.Companion Companion = new JoinTcPopupDialog.Companion();

    /**
     * Use this rather than the constructor, so that the static fields and the arguments Bundle are
     * both filled.
     */
    public static JoinTcPopupDialog newInstance(Context context, Challenge challenge, OnJoinTypeSelectedListener callback) {
        return Companion.newInstance(context, challenge, callback);
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so setupPopup and showShimmer can
     * read it without a null check.
     */
    public JoinTcPopupBinding binding;
    private JoinTypesViewModel viewModel;
    private JoinTypeAdapter adapter;
    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent, so the default dialog window background does not
                // show around the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        // Scoped to this fragment, so the fetched join types belong to this dialog's own view
        // model.
        this.viewModel = new ViewModelProvider(this).get(JoinTypesViewModel.class);
        // readArguments must come first, because setupPopup reads both challenge and appContext.
        this.readArguments();
        this.setupPopup();
    }

    /**
     * After process death newInstance never ran in this process: the challenge comes back from the
     * arguments and the context from the host.
     */
    private final void readArguments() {
        // requireArguments throws IllegalStateException if no Bundle was set. A missing key gives
        // null, and then the title is left as inflated.
        challenge = this.requireArguments().getParcelable("challenge");
        if (appContext == null) {
            setAppContext(this.requireContext());
        }
    }

    private final void setupPopup() {
        // The shimmer goes up before anything else, so the list stays hidden until the observer
        // gets ERROR or SUCCESS.
        this.showShimmer();
        if (challenge != null) {
            TextView titleView = this.binding.joinTcPopup;
            Object[] formatArgs = new Object[1];
            Challenge current = challenge;
            formatArgs[0] = current != null ? current.getTitle() : null;
            // The challenge title fills the single placeholder of join_tc_popup.
            titleView.setText(ResourceUtils.Companion.getFormattedString(R.string.join_tc_popup, formatArgs));
        }

        JoinTypesViewModel model = this.viewModel;

        // newInstance or, after process death, readArguments has stored a context, so this
        // fetches.
        Context context = appContext;
        // If no context was stored, this throws NullPointerException instead of fetching.
        if (context != null) {
            model.fetchJoinTypes(context);
            model = this.viewModel;

            SingleLiveEvent joinTypes = model.getJoinTypes();
            LifecycleOwner owner = this.getViewLifecycleOwner();
            // Observing with the view lifecycle owner ties delivery to the dialog's view, not to
            // the fragment's longer lifetime.
            joinTypes.observe(owner, this.joinTypeObserver);
            return;
        } else {
            throw new NullPointerException();
        }
    }

    public final JoinTcPopupBinding getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and the framework adds it.
        JoinTcPopupBinding inflated = DataBindingUtil.inflate(inflater, R.layout.join_tc_popup, container, false);
        this.binding = inflated;

        View root = inflated.getRoot();
        return root;
    }

    // Hides the shimmer and shows the content after a short delay
    public final void showContent() {
        FrameLayout shimmerLayout = this.binding.shimmerViewContainer;
        // Acts only while the shimmer is VISIBLE. The swap to content happens 500 ms later on
        // the thread that created the Handler.
        if (shimmerLayout.getVisibility() == View.VISIBLE) {
            (new Handler()).postDelayed((new Runnable() {
                public final void run() {
                    // This reads the binding when the 500 ms have passed, not when the Runnable
                    // was posted.
                    JoinTcPopupBinding current = JoinTcPopupDialog.this.getBinding();
                    current.shimmerViewContainer.stopShimmer();
                    FrameLayout shimmer = JoinTcPopupDialog.this.getBinding().shimmerViewContainer;
                    // The shimmer is removed and the content shown in one step.
                    shimmer.setVisibility(View.GONE);
                    ViewGroup parentLayout = JoinTcPopupDialog.this.getBinding().parentLayout;
                    parentLayout.setVisibility(View.VISIBLE);
                }
            }), 500L);
        }

    }

    /**
     * The reverse of showContent, applied at once with no delay: the shimmer is visible and
     * animating, and the content is GONE.
     */
    public final void showShimmer() {
        FrameLayout shimmerLayout = this.binding.shimmerViewContainer;
        shimmerLayout.setVisibility(View.VISIBLE);

        this.binding.shimmerViewContainer.startShimmer();

        ViewGroup parentLayout = this.binding.parentLayout;
        parentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache when one exists. Nothing else happens beyond the superclass call.
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Static accessors let the anonymous observer and click handlers reach the adapter and the
     * static fields.
     */
    public static final JoinTypeAdapter getAdapter(JoinTcPopupDialog dialog) {
        return dialog.adapter;
    }

    public static final Context access$getAppContext$cp() {
        return appContext;
    }

    public static final OnJoinTypeSelectedListener getCallback() {
        return joinCallback;
    }

    public static final void setAdapter(JoinTcPopupDialog dialog, JoinTypeAdapter joinTypeAdapter) {
        dialog.adapter = joinTypeAdapter;
    }

    public static final void setCallback(OnJoinTypeSelectedListener listener) {
        joinCallback = listener;
    }

    public static final void setChallenge(Challenge value) {
        challenge = value;
    }

    public static final void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * A null status, or any status other than ERROR and SUCCESS, changes nothing, and the shimmer
     * keeps running.
     */
    private final Observer<ResponseData<ArrayList<TcJoinType>>> joinTypeObserver = new Observer<ResponseData<ArrayList<TcJoinType>>>() {
        @Override
        public final void onChanged(ResponseData<ArrayList<TcJoinType>> types) {
            ResponseData.DataStatus status = types.getStatus();
            if (status != null) {
                switch (status) {
                    case ERROR:
                        // Even on error the content is revealed, with an error banner over the
                        // dialog's view.
                        JoinTcPopupDialog.this.showContent();
                        AppUtils.showBanner(JoinTcPopupDialog.this.getView(), JoinTcPopupDialog.Companion.getAppContext(), ResourceUtils.Companion.getString4(R.string.get_join_type_error), com.shasin.notificationbanner.Banner.ERROR);
                        break;
                    case SUCCESS:
                        JoinTcPopupDialog.this.showContent();
                        RecyclerView recyclerView = JoinTcPopupDialog.this.getBinding().rvJoinPopUp;
                        Context context = JoinTcPopupDialog.this.getContext();
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        // Spacing of 20 px on every side. Between two rows, 20 bottom plus 20 top
                        // gives a 40 px gap.
                        JoinTcPopupDialog.this.getBinding().rvJoinPopUp.addItemDecoration(new ItemSpacingDecoration(20));
                        JoinTcPopupDialog dialog = JoinTcPopupDialog.this;
                        Object data = types.getData();
                        // SUCCESS with null data throws NullPointerException.
                        if (data == null) {
                            throw new NullPointerException();
                        }

                        ArrayList items = (ArrayList) data;
                        Context adapterContext = JoinTcPopupDialog.Companion.getAppContext();
                        if (adapterContext == null) {
                            throw new NullPointerException();
                        }
                        // A selection enables proceed and gives it loud_btn_background. Nothing
                        // here turns it back off.
                        JoinTypeAdapter.JoinTypeSelectionListener selectionListener = new JoinTypeAdapter.JoinTypeSelectionListener() {
                            @Override
                            public void onTypeSelected() {
                                Button proceed = JoinTcPopupDialog.this.getBinding().btnProceed;
                                proceed.setEnabled(true);
                                MaterialButton proceedButton = JoinTcPopupDialog.this.getBinding().btnProceed;
                                proceedButton.setBackground(ResourceUtils.Companion.getDrawable(R.drawable.loud_btn_background));
                            }
                        };
                        JoinTypeAdapter joinTypeAdapter = new JoinTypeAdapter(items, adapterContext, selectionListener);
                        // Stored in the field so the proceed handler can read the items, including
                        // their selected flags, after the list is shown.
                        setAdapter(dialog, joinTypeAdapter);
                        recyclerView = JoinTcPopupDialog.this.getBinding().rvJoinPopUp;
                        recyclerView.setAdapter(getAdapter(JoinTcPopupDialog.this));
                        JoinTcPopupDialog.this.getBinding().imageView.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // Closing through imageView reports nothing to the listener.
                                JoinTcPopupDialog.this.dismiss();
                            }
                        }));
                        JoinTcPopupDialog.this.getBinding().btnProceed.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // Dismisses first. The adapter field stays set after dismissal, so
                                // the selection is still readable.
                                JoinTcPopupDialog.this.dismiss();
                                ArrayList<TcJoinType> joinTypes = JoinTcPopupDialog.getAdapter(JoinTcPopupDialog.this).getItems();
                                boolean anySelected = false;
                                // First pass: anySelected is true as soon as one item is selected.
                                // An empty list gives false.
                                if (joinTypes instanceof Collection && joinTypes.isEmpty()) {
                                    anySelected = false;
                                } else {
                                    Iterator<TcJoinType> iterator = joinTypes.iterator();

                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            anySelected = false;
                                            break;
                                        }

                                        TcJoinType joinType = iterator.next();
                                        if (joinType.getSelected()) {
                                            anySelected = true;
                                            break;
                                        }
                                    }
                                }

                                if (anySelected) {
                                    // Second pass returns the lowest-index selected item. For
                                    // example, with items [A, B selected, C selected], index 0
                                    // fails, index 1 matches, and only B's id is reported.
                                    int index = 0;
                                    TcJoinType selected;
                                    int size = JoinTcPopupDialog.getAdapter(JoinTcPopupDialog.this).getItems().size();

                                    while (true) {
                                        if (index >= size) {
                                            selected = null;
                                            break;
                                        }

                                        if (JoinTcPopupDialog.getAdapter(JoinTcPopupDialog.this).getItems().get(index).getSelected()) {
                                            selected = JoinTcPopupDialog.getAdapter(JoinTcPopupDialog.this).getItems().get(index);
                                            break;
                                        }

                                        ++index;
                                    }

                                    if (selected != null) {
                                        // With a null listener the chosen id is discarded
                                        // silently.
                                        OnJoinTypeSelectedListener callback = JoinTcPopupDialog.Companion.getCallback();
                                        if (callback != null) {
                                            callback.onTypeSelected(selected.getId());
                                        }

                                    }

                                }

                            }
                        }));
                        break;
                }
            }

        }
    };

    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel amount applied equally to the top, right, left and bottom of every item.
         */
        private final int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = this.spacing;
            outRect.right = this.spacing;
            outRect.left = this.spacing;
            outRect.bottom = this.spacing;
        }

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
    }

    public interface OnJoinTypeSelectedListener {
        /**
         * Receives the id of the single join type chosen when proceed is clicked.
         */
        void onTypeSelected(String joinTypeId);
    }

    /**
     * newInstance stores the context, callback and challenge in static fields before building the
     * dialog. The arguments Bundle holds the challenge too, so a recreated dialog restores it.
     */
    public static final class Companion {
        /**
         * The static fields are set before the dialog is built. Context and listener are not put
         * in the Bundle, so after recreation they come only from the static fields, with
         * readArguments falling back to the host context.
         */
        public final JoinTcPopupDialog newInstance(Context context, Challenge challenge, OnJoinTypeSelectedListener paramsCallBack) {
            setAppContext(context);
            setCallback(paramsCallBack);
            setChallenge(challenge);
            JoinTcPopupDialog dialog = new JoinTcPopupDialog();
            Bundle arguments = new Bundle();
            arguments.putParcelable("challenge", challenge);
            dialog.setArguments(arguments);
            return dialog;
        }

        public final OnJoinTypeSelectedListener getCallback() {
            return JoinTcPopupDialog.getCallback();
        }

        public final Context getAppContext() {
            return JoinTcPopupDialog.access$getAppContext$cp();
        }

        public final void setCallback(OnJoinTypeSelectedListener listener) {
            JoinTcPopupDialog.setCallback(listener);
        }

        public final void setChallenge(Challenge value) {
            JoinTcPopupDialog.setChallenge(value);
        }

        public final void setAppContext(Context context) {
            JoinTcPopupDialog.setAppContext(context);
        }

        /**
         * Private, so only the static Companion field creates an instance.
         */
        private Companion() {
        }
    }
}
