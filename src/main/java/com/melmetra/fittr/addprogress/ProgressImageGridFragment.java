/*
 * Shows progress photos as a three-column grid grouped under date headers, with paging,
 * pull-to-refresh, a date-range filter, multi-select delete and an add flow. Data lives in an
 * activity-scoped ProgressPicViewModel; observeViewModel feeds its picture list into
 * ProgressImageAdapter and its load state into the shimmer and empty views. Setup runs in a fixed
 * order: setupViews binds the toolbar, setupRecyclerView builds the adapter and scroll listener,
 * observeViewModel subscribes, and then the first page loads. Adding runs from the picker to a
 * filter screen to AddProgressFragment, with each step chained through onActivityResult, while
 * EventBus events trigger reloads or a date-range change.
 */
package com.melmetra.fittr.addprogress;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.databinding.FragmentProgressImageListBinding;
import com.melmetra.fittr.diet.DateRangePickerDialog;
import com.melmetra.fittr.event.PostEvent;
import com.melmetra.fittr.event.TextReceiver;
import com.melmetra.fittr.image_filters.SingleImageFilterActivity;
import com.melmetra.fittr.imagepicker.ImagePicker;
import com.melmetra.fittr.imagepicker.ImagePickerBuilder;
import com.melmetra.fittr.media.MediaMimeType;
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy;
import com.melmetra.fittr.progress_new.activity.ProgressImagesListActivity;
import com.melmetra.fittr.progress_new.model.ProgressPic;
import com.melmetra.fittr.progress_new.model.ProgressPicHeader;
import com.melmetra.fittr.progress.adapter.EditModeListener;
import com.melmetra.fittr.progress.adapter2.ProgressImageAdapter;
import com.melmetra.fittr.progress_new.viewmodel.ProgressPicViewModel;
import com.melmetra.fittr.search.adapter.BottomReachedScrollListener;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.GlideImageLoader;

import media.picker.callback.OnMPermissionCallBacks;
import media.picker.model.MediaModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProgressImageGridFragment extends BaseFragment implements ProgressImageAdapter.PictureClickListener, ProgressImageAdapter.AddProgressImageListener, ProgressImageAdapter.SelectionChangeListener, View.OnClickListener, EditModeListener {
    /**
     * Host context saved in onAttach; it serves as the Context, the AppCompatActivity and the
     * activity launcher throughout, so most methods assume the fragment is attached.
     */
    private Context context64;
    private ProgressPicViewModel viewModel;
    private FragmentProgressImageListBinding binding;
    /**
     * Single entry point for building the fragment together with its argument bundle.
     */
    public static final Factory factory = new Factory();
    private HashMap findViewCache;
    private ProgressImageAdapter adapter;
    private BottomReachedScrollListener scrollListener;
    /**
     * Request code for the image picker; onActivityResult tells the picker result (1) apart from
     * the filter screen result (5) by it.
     */
    private final int requestCode = 1;
    /**
     * Read from the show_filter_results argument; true makes this a filtered view of a chosen date
     * range, false the plain full list with adding enabled.
     */
    private boolean showFilterResults;
    private CustomFittrTextView titleView;
    private ImageView deleteButton;
    private ImageView cancelButton;
    private ImageView calendarButton;
    private LinearLayout backButtonLayout;
    /**
     * Starts true so date-range events that arrive before the first onResume, or while another
     * screen covers this one, are ignored; the EventBus registration lasts from attach to detach,
     * not just while visible.
     */
    private boolean isPaused = true;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Dates travel as strings of Unix seconds and are parsed with toLongOrNull in
         * onViewCreated, so a non-numeric string ends up as a null date in the view model.
         */
        public final ProgressImageGridFragment create(boolean isClient, int clientId, String selectedDate, String selectedEndDate, boolean show_filter_results) {
            ProgressImageGridFragment fragment = new ProgressImageGridFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_client", isClient);
            bundle.putInt("CLIENT_ID", clientId);
            bundle.putString("SELECTED_DATE", selectedDate);
            bundle.putString("SELECTED_END_DATE", selectedEndDate);
            bundle.putBoolean("show_filter_results", show_filter_results);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected boolean isBackHandled() {
        // While pictures are being selected, back only leaves edit mode and refreshes the toolbar
        // buttons; returning true keeps the screen from closing.
        if (adapter != null && adapter.isEditMode()) {
            if (adapter != null) {
                adapter.exitEditMode();
            }
            updateActionButtons();
            return true;
        }
        return super.isBackHandled();
    }

    /**
     * Builds today's key in the same dd-MM-yyyy pattern as formatDateKey so the two strings can be
     * compared directly; Locale.ENGLISH keeps the digits stable across device locales.
     */
    private String getTodayString() {
        Calendar c = Calendar.getInstance();
        Date currentDate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        return df.format(currentDate);
    }

    /**
     * The argument is Unix seconds despite its name: it is multiplied by 1000 before use, so 86400
     * becomes one day after the epoch, shown as day, short month name and year for the title.
     */
    private String formatDisplayDate(long millis) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(millis * 1000L);
        String date = DateFormat.format("dd MMM yyyy", cal).toString();
        return date;
    }

    /**
     * Same seconds-to-milliseconds conversion as formatDisplayDate, but in a numeric
     * day-month-year pattern used only for comparing against getTodayString.
     */
    private String formatDateKey(long millis) {
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.setTimeInMillis(millis * 1000L);
        String date = DateFormat.format("dd-MM-yyyy", c).toString();
        return date;
    }

    private void observeViewModel() {
        viewModel.getLoadState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // a state of 0 means the list is still loading
                toggleShimmer(state != null && state == 0);
            }
        });
        // Runs on every new list value; it re-evaluates the shimmer from the current load state
        // because the list can change without the state changing.
        viewModel.getProgressPics().observe(this, new Observer<ArrayList<ProgressPic>>() {
            @Override
            public void onChanged(ArrayList<ProgressPic> progressPics) {
                Integer state = (Integer) viewModel.getLoadState().getValue();
                toggleShimmer(state != null && state == 0);
                // Builds the adapter here only if none exists yet; later values just replace the
                // adapter's items.
                if (adapter == null) {
                    adapter = new ProgressImageAdapter(context64, viewModel, ProgressImageGridFragment.this, ProgressImageGridFragment.this, ProgressImageGridFragment.this);
                    if (viewModel.isAddAllowed()) {
                        adapter.setAddAllowed(true);
                    }
                    adapter.setItems(progressPics);
                    binding.listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setItems(progressPics);
                }
                // A non-negative selected position is a one-shot scroll request: after scrolling
                // to it the value is reset to -1 so later list updates do not jump back.
                Integer index = (Integer) viewModel.getSelectedPosition().getValue();
                if (index == null) {
                    index = -1;
                }
                int position = index;
                if (position >= 0) {
                    binding.listView.scrollToPosition(position);
                    viewModel.getSelectedPosition().setValue(-1);
                }
            }
        });
    }

    /**
     * Only a BaseActivity host can show the new fragment; it is told this fragment is the previous
     * one before adding, and any other host makes the call do nothing.
     */
    private void pushFragment(AppCompatActivity mActivity, BaseFragment pushFragment, boolean addToBackStack) {
        if (pushFragment != null && mActivity != null) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).setPreviousFragment(this);
                ((BaseActivity) mActivity).addFragment(pushFragment, addToBackStack);
            }
        }
    }

    /**
     * Clearing the selection leaves zero selected items, so updateActionButtons also hides the
     * buttons and ends edit mode.
     */
    private void cancelSelection() {
        adapter.clearSelection();
        updateActionButtons();
    }

    /**
     * Linear search through the groups stored in preferences; returns null when none are stored or
     * no group has the id, and the callers then skip their action.
     */
    private Group findGroup(int groupID) {
        List<Group> groups = loadGroups();
        if (groups != null && !groups.isEmpty()) {
            int size = groups.size();
            for (int i = 0; i < size; ++i) {
                if (groups.get(i).getGroupId() == groupID) {
                    return groups.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Parses the cached groups JSON on every call, so a change to the stored preferences is picked
     * up without any caching here.
     */
    private List<Group> loadGroups() {
        String groupsJson = FittrPreferences.getGroupsJson(context64);
        return (List<Group>) new Gson().fromJson(groupsJson, new ProgressGroupListType().getType());
    }

    /**
     * The selection count drives the toolbar: any selected picture shows delete and cancel; none
     * hides them, switches the adapter out of edit mode and redraws every cell so the selection
     * marks disappear.
     */
    private void updateActionButtons() {
        if (adapter.getSelectedItems().size() > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setEditMode(false);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts pictures whose createdAt starts with today's yyyy-MM-dd date, e.g. two uploads
     * earlier today give totalPics 2, and hands that count with the filtered media to
     * AddProgressFragment in EDIT_PROGRESS mode.
     */
    private void openEditProgress(ArrayList<MediaModel> mediaList) {
        String todayDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        ArrayList<ProgressPic> pics = (ArrayList<ProgressPic>) viewModel.getProgressPics().getValue();
        int totalPics = 0;
        if (pics != null && !pics.isEmpty()) {
            for (ProgressPic pic : pics) {
                if (pic.getCreatedAt().startsWith(todayDate)) {
                    ++totalPics;
                }
            }
        }

        // Without a cached progress group the edit screen is not opened and the chosen media is
        // dropped.
        Group progressGroup = findGroup(GroupEnum.PROGRESS.getValue());
        if (progressGroup != null) {
            AddProgressFragment feedEntryScreenFragment = AddProgressFragment.Factory.newInstanceForMedia(NewFeedsCreatePostFragment.LaunchMode.EDIT_PROGRESS, progressGroup, totalPics, mediaList);
            showInActivity((AppCompatActivity) context64, feedEntryScreenFragment, true);
        }
    }

    /**
     * Limits the picker to the remaining daily quota, images only, with numbered selection; the
     * picked files come back to onActivityResult under requestCode.
     */
    private void openImagePicker(int remainingImages) {
        ImagePickerBuilder builder = ImagePicker.from(this).choose(MediaMimeType.ofImage());
        builder.maxSelectable(remainingImages);
        builder.showSingleMediaType(true);
        builder.countable(true);
        builder.restrictOrientation(1);
        builder.autoHideToolbarOnSingleTap(true);
        // Camera captures are shared through a file provider whose authority is the app package
        // name plus .fileprovider.
        builder.captureStrategy(new CaptureStrategy(false, (context64 != null ? context64.getPackageName() : null) + ".fileprovider"));
        builder.thumbnailScale(0.85F);
        builder.imageEngine(new GlideImageLoader());
        builder.forResult(requestCode);
    }

    /**
     * Needs getView and binding, so it runs from onViewCreated; each toolbar view is null-checked
     * before its click is routed to onClick.
     */
    private void setupViews() {
        View view = getView();
        if (view != null) {
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            ((AppCompatActivity) context64).setSupportActionBar(toolbar);
            titleView = (CustomFittrTextView) toolbar.findViewById(R.id.toolbar_title);
            deleteButton = (ImageView) view.findViewById(R.id.action_delete);
            cancelButton = (ImageView) view.findViewById(R.id.action_cancel);
            calendarButton = (ImageView) view.findViewById(R.id.action_calender);
            backButtonLayout = (LinearLayout) view.findViewById(R.id.back_button_layout);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }
            if (deleteButton != null) {
                deleteButton.setOnClickListener(this);
            }
            if (calendarButton != null) {
                calendarButton.setOnClickListener(this);
            }
            if (titleView != null) {
                titleView.setOnClickListener(this);
            }
            if (backButtonLayout != null) {
                backButtonLayout.setOnClickListener(this);
            }
            // The empty-state button starts the add flow, but only outside client scope, matching
            // updateEmptyView, which hides it there.
            binding.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    if (!viewModel.isClientScoped()) {
                        onAddImages();
                    }
                }
            });
            binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts paging at page 1 so later scroll loads count from
                    // the start again; the spinner is stopped at once rather than when the load
                    // finishes.
                    if (scrollListener != null) {
                        scrollListener.resetPage();
                        viewModel.loadPics(1, showFilterResults, ProgressImageGridFragment.this);
                        binding.refreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Seeds the adapter with whatever list the view model already holds, or an empty one, so
     * returning to the screen shows cached pictures before the reload finishes.
     */
    private void setupRecyclerView() {
        ArrayList<ProgressPic> pics = (ArrayList<ProgressPic>) viewModel.getProgressPics().getValue();
        if (pics == null) {
            pics = new ArrayList<>();
        }
        adapter = new ProgressImageAdapter(context64, viewModel, this, this, this);
        adapter.setItems(pics);
        // Client mode and the add tile are set from the view model at creation;
        // updateDateFilterLabel may later turn adding off for other ranges.
        if (viewModel.isClientScoped()) {
            adapter.setClientMode(true);
        }
        if (viewModel.isAddAllowed()) {
            adapter.setAddAllowed(true);
        }
        binding.listView.setAdapter(adapter);
        binding.listView.setHasFixedSize(true);

        // Three pictures per row; the span lookup below makes each header take all three columns,
        // so each date starts a new row.
        GridLayoutManager layoutManager = new GridLayoutManager(context64, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers take the full row
                return adapter != null && adapter.isHeader(position) ? 3 : 1;
            }
        });
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setNestedScrollingEnabled(false);

        // When the bottom is reached the next page is requested (page + 1); the callback given to
        // loadPics passes its flag to setLoading, so the listener's loading state follows what the
        // view model reports.
        scrollListener = new BottomReachedScrollListener() {
            @Override
            public void onLoadMore(int page) {
                viewModel.loadPics(page + 1, showFilterResults, new EditModeListener() {
                    @Override
                    public void onEditModeChanged(boolean editModeActive) {
                        scrollListener.setLoading(editModeActive);
                    }
                });
            }
        };
        binding.listView.addOnScrollListener(scrollListener);
    }

    /**
     * Arguments are Unix seconds. Unfiltered mode shows the generic title, the calendar button and
     * the add tile. In filter mode a range that starts and ends today reads as today and still
     * allows adding; any other range shows one date when both ends format alike, e.g. start and
     * end on the same past day, or start - end otherwise, and it disables adding.
     */
    private void updateDateFilterLabel(long startTimestamp, long endTimestamp) {
        if (!showFilterResults) {
            titleView.setText(ResourceUtils.Companion.getString(R.string.progress_image));
            viewModel.setAddAllowed(true);
            adapter.setAddAllowed(true);
            if (calendarButton != null) {
                calendarButton.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            return;
        }

        // In filter mode the calendar icon moves into the title, which is itself clickable, so the
        // separate calendar button is hidden.
        if (titleView != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_tool_calender, 0, 0, 0);
        }
        if (calendarButton != null) {
            calendarButton.setVisibility(View.GONE);
        }

        String dateString = formatDisplayDate(startTimestamp);
        String endDateString = formatDisplayDate(endTimestamp);
        // Both ends are compared as day keys, so any times within today match, not just the exact
        // second.
        if (Objects.equals(formatDateKey(startTimestamp), getTodayString()) && Objects.equals(formatDateKey(endTimestamp), getTodayString())) {
            titleView.setText(ResourceUtils.Companion.getString(R.string.today));
            viewModel.setAddAllowed(true);
            adapter.setAddAllowed(true);
        } else {
            String displayText;
            if (Objects.equals(dateString, endDateString)) {
                displayText = dateString;
            } else {
                displayText = dateString + " - " + endDateString;
            }
            titleView.setText(displayText);
            viewModel.setAddAllowed(false);
            adapter.setAddAllowed(false);
        }

        // A range change clears any selection and ends edit mode through updateActionButtons.
        adapter.clearSelection();
        updateActionButtons();
    }

    /**
     * While loading, both the grid and the empty header are hidden behind the shimmer; once
     * loading ends, the choice between grid and empty state waits 500 ms on a new Handler before
     * updateEmptyView runs.
     */
    private void toggleShimmer(boolean isLoading) {
        if (isLoading) {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.GONE);
            binding.shimmerLayout.startShimmer();
        } else {
            binding.shimmerLayout.stopShimmer();
            binding.shimmerLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateEmptyView();
                }
            }, 500L);
        }
    }

    /**
     * A non-empty list shows the grid; an empty one shows the empty header, whose add button
     * appears only outside client scope and when the adapter allows adding.
     */
    private void updateEmptyView() {
        ArrayList<ProgressPic> pics = (ArrayList<ProgressPic>) viewModel.getProgressPics().getValue();
        if (pics != null && !pics.isEmpty()) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.VISIBLE);
            Button addButton = binding.retryButton;
            int visibility = View.VISIBLE;
            if (!viewModel.isClientScoped()) {
                if (!Objects.equals(adapter != null ? adapter.isAddAllowed() : null, Boolean.TRUE)) {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }
            addButton.setVisibility(visibility);
            binding.listView.setVisibility(View.GONE);
        }
    }

    /**
     * Called through loadPics; the flag goes straight to the scroll listener's loading state,
     * which blocks or releases the next page request.
     */
    @Override
    public void onEditModeChanged(boolean editModeActive) {
        scrollListener.setLoading(editModeActive);
    }

    /**
     * Works only outside client scope. Enters edit mode, then marks the date header selected only
     * if every non-header picture of that date is selected: three pictures with three selected
     * checks the header, and two of three leaves it unchecked.
     */
    @Override
    public void toggleDateSelection(int position, ProgressPic item) {
        if (!viewModel.isClientScoped()) {
            if (adapter != null) {
                adapter.setEditMode(true);
            }

            int totalItems = 0;
            int selectedItems = 0;
            Iterable<ProgressPic> items = adapter != null ? adapter.getItems() : null;
            if (items != null) {
                for (ProgressPic currentItem : items) {
                    // Counts only real pictures sharing the item's formatted date; headers carry
                    // the same date but are excluded.
                    if (Objects.equals(item.getFormattedDate(), currentItem.getFormattedDate()) && !(currentItem instanceof ProgressPicHeader)) {
                        ++totalItems;
                        Boolean selected = currentItem.getSelected();
                        if (selected) {
                            ++selectedItems;
                        }
                    }
                }
            }

            // A second pass finds the header for that date, taking the first item with that date
            // that is a ProgressPicHeader.
            ProgressPic header = null;
            items = adapter != null ? adapter.getItems() : null;
            if (items != null) {
                for (ProgressPic currentItem : items) {
                    if (Objects.equals(item.getFormattedDate(), currentItem.getFormattedDate()) && currentItem instanceof ProgressPicHeader) {
                        header = currentItem;
                        break;
                    }
                }
            }

            if (header != null) {
                // totalItems > 0 keeps a header with no pictures from reading as fully selected.
                header.setSelected(totalItems > 0 && totalItems == selectedItems);
            }

            refreshActions();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * In edit mode a tap toggles that picture and recomputes its date header the same way as
     * toggleDateSelection; otherwise it opens the list view at the tapped picture.
     */
    @Override
    public void onPictureClick(int position, ProgressPic model) {
        if (adapter != null && adapter.isEditMode() && !viewModel.isClientScoped()) {
            model.setSelected(!model.getSelected());

            int totalItems = 0;
            int selectedItems = 0;
            Iterable<ProgressPic> items = adapter != null ? adapter.getItems() : null;
            if (items != null) {
                for (ProgressPic currentItem : items) {
                    if (Objects.equals(model.getFormattedDate(), currentItem.getFormattedDate()) && !(currentItem instanceof ProgressPicHeader)) {
                        ++totalItems;
                        Boolean selected = currentItem.getSelected();
                        if (selected) {
                            ++selectedItems;
                        }
                    }
                }
            }

            ProgressPic header = null;
            items = adapter != null ? adapter.getItems() : null;
            if (items != null) {
                for (ProgressPic currentItem : items) {
                    if (Objects.equals(model.getFormattedDate(), currentItem.getFormattedDate()) && currentItem instanceof ProgressPicHeader) {
                        header = currentItem;
                        break;
                    }
                }
            }

            if (header != null) {
                header.setSelected(totalItems > 0 && totalItems == selectedItems);
            }

            refreshActions();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }

        int index = 0;
        ArrayList<ProgressPic> pics = (ArrayList<ProgressPic>) viewModel.getProgressPics().getValue();
        if (pics != null) {
            // indexOf gives -1 when the picture is not in the view model list, and
            // observeViewModel skips scrolling for negative positions.
            index = pics.indexOf(model);
        }
        // postValue delivers the value on the main thread later; because the view model is scoped
        // to the activity, the position stays available after this fragment is replaced.
        viewModel.getSelectedPosition().postValue(index);
        ProgressImageListFragment pushFragment = new ProgressImageListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_filter_results", showFilterResults);
        // Passes the current page number from the scroll listener along with the filter flag.
        bundle.putInt("page_no", scrollListener.getPage());
        pushFragment.setArguments(bundle);
        pushFragment((AppCompatActivity) context64, pushFragment, true);
    }

    @Override
    public void refreshActions() {
        updateActionButtons();
    }

    /**
     * Daily quota check: remaining = group image_limit minus pictures created today, e.g. a limit
     * of 5 with 2 today lets the picker select 3; at 0 or below a toast states the limit instead.
     */
    @Override
    public void onAddImages() {
        String todayDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        ArrayList<ProgressPic> pics = (ArrayList<ProgressPic>) viewModel.getProgressPics().getValue();
        int totalPicsToday = 0;
        if (pics != null && !pics.isEmpty()) {
            for (ProgressPic pic : pics) {
                if (pic.getCreatedAt().startsWith(todayDate)) {
                    ++totalPicsToday;
                }
            }
        }

        Group progressGroup = findGroup(GroupEnum.PROGRESS.getValue());
        // Without a cached progress group no limit is known, so nothing happens.
        if (progressGroup == null) {
            return;
        }
        int imageLimit = progressGroup.getImage_limit();
        int awailableLimit = imageLimit - totalPicsToday;
        if (awailableLimit > 0) {
            requestPermissionAndPick(awailableLimit);
        } else {
            ResourceUtils.Companion resources = ResourceUtils.Companion;
            Toast.makeText(getContext(), resources.getString(R.string.only) + " " + imageLimit + " " + resources.getString(R.string.photos_can_be_uploaded_per_day), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On Android 6.0 and later the camera and write permission check runs first, and the picker
     * opens from its callback whatever the result; older versions open the picker directly.
     */
    private void requestPermissionAndPick(final int imagesLimit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(getHostActivity(), new OnMPermissionCallBacks() {
                @Override
                public void onResult(Boolean isPermissionGranted) {
                    openImagePicker(imagesLimit);
                }
            });
        } else {
            openImagePicker(imagesLimit);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stores the context before super and registers with EventBus here, so events arrive while
        // the fragment is attached, even when it is paused or its view is gone.
        context64 = context;
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model belongs to the host activity, so its list, dates and selected position
        // outlive this fragment and are shared within that activity; getHostActivity must be
        // non-null here.
        FragmentActivity activity = getHostActivity();
        viewModel = new ViewModelProvider(activity).get(ProgressPicViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress_image_list, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            showFilterResults = arguments.getBoolean("show_filter_results", false);
            if (arguments.containsKey("SELECTED_DATE")) {
                String selectedDate = arguments.getString("SELECTED_DATE");
                viewModel.setStartDate(selectedDate != null ? StringsKt.toLongOrNull(selectedDate) : null);
                // Date arguments are removed once read, so a later view recreation keeps the range
                // now in the view model instead of resetting it.
                arguments.remove("SELECTED_DATE");
            }
            if (arguments.containsKey("SELECTED_END_DATE")) {
                String selectedEndDate = arguments.getString("SELECTED_END_DATE");
                viewModel.setEndDate(selectedEndDate != null ? StringsKt.toLongOrNull(selectedEndDate) : null);
                arguments.remove("SELECTED_END_DATE");
            }
        }
        // Order matters: the views and the adapter must exist before the observers fire, and the
        // title update needs the adapter before the first load.
        setupViews();
        setupRecyclerView();
        observeViewModel();
        Long selectedDate = viewModel.getStartDate();
        // A missing start or end date falls back to the current time in Unix seconds, so the title
        // reads today in filter mode.
        long startTimestamp = selectedDate != null ? selectedDate : new Date().getTime() / 1000L;
        Long selectedEndDate = viewModel.getEndDate();
        updateDateFilterLabel(startTimestamp, selectedEndDate != null ? selectedEndDate : new Date().getTime() / 1000L);
        // First page request; onResume requests page 1 again after this.
        viewModel.loadPics(1, showFilterResults, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = false)
    public final void onEvent(PostEvent event) {
        // Clears the view model's loading flag, then reloads page 1 with the current filter.
        viewModel.setLoading(false);
        viewModel.loadPics(1, showFilterResults, this);
    }

    @Subscribe(sticky = false)
    public final void onEvent(TextReceiver event) {
        // Handled the same way as PostEvent.
        viewModel.setLoading(false);
        viewModel.loadPics(1, showFilterResults, this);
    }

    @Subscribe(sticky = false)
    public final void onEvent(AddProgressFragment.EditProgressEvent event) {
        event.getDate();
        // this handler always ends by throwing a NullPointerException
        throw null;
    }

    /**
     * Needs at least two strings of Unix seconds, start then end, which are stored in the view
     * model even while paused. A visible filtered screen reloads and retitles itself; a visible
     * unfiltered one opens ProgressImagesListActivity in filter mode with the same client and
     * range, leaving this full list untouched.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(DateRangePickerDialog.DateRangeSelectedEvent eventDateRangeSelected) {
        List dates = eventDateRangeSelected.getDates();
        if (dates.size() > 1) {
            viewModel.setStartDate(StringsKt.toLongOrNull((String) dates.get(0)));
            viewModel.setEndDate(StringsKt.toLongOrNull((String) dates.get(1)));
            if (showFilterResults) {
                if (!isPaused) {
                    viewModel.loadPics(1, showFilterResults, this);
                    updateDateFilterLabel(Long.parseLong((String) dates.get(0)), Long.parseLong((String) dates.get(1)));
                    updateActionButtons();
                }
            } else if (!isPaused) {
                Intent intent = new Intent(context64, ProgressImagesListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_client", viewModel.isClientScoped());
                // A client id that is not an integer is sent as -1.
                Integer clientId = StringsKt.toIntOrNull(viewModel.getClientId());
                bundle.putInt("CLIENT_ID", clientId != null ? clientId : -1);
                Long selectedDate = viewModel.getStartDate();
                bundle.putString("SELECTED_DATE", selectedDate != null ? String.valueOf(selectedDate.longValue()) : null);
                Long selectedEndDate = viewModel.getEndDate();
                bundle.putString("SELECTED_END_DATE", selectedEndDate != null ? String.valueOf(selectedEndDate.longValue()) : null);
                bundle.putBoolean("show_filter_results", true);
                intent.putExtras(bundle);
                if (context64 != null) {
                    context64.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, date-range events update only the stored dates.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Every return to the screen reloads page 1 with the current filter.
        viewModel.loadPics(1, showFilterResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two-step add flow, where resultCode -1 is Activity.RESULT_OK: the picker result
        // (requestCode 1) is turned into MediaModel entries and sent to SingleImageFilterActivity
        // with code 5, and that screen's result opens the add-progress editor if it holds any
        // media.
        if (resultCode == -1 && requestCode == this.requestCode) {
            List<String> mSelected = ImagePicker.obtainPathResult(data);
            List<Uri> mUri = ImagePicker.obtainResult(data);
            ArrayList<MediaModel> mediaList = new ArrayList<>();
            // Paths and URIs are paired by index, so both lists are taken to have the same order
            // and length; each MIME type comes from the content resolver for its URI.
            int size = mSelected.size();
            for (int i = 0; i < size; ++i) {
                MediaModel mediaModel = new MediaModel();
                mediaModel.setUrl(mSelected.get(i));
                String fileType = context64.getContentResolver().getType(mUri.get(i));
                mediaModel.setMimeType(fileType);
                mediaList.add(mediaModel);
            }
            Intent filterIntent = new Intent(context64, SingleImageFilterActivity.class);
            filterIntent.putParcelableArrayListExtra(NewFeedsCreatePostFragment.Companion.getImagePathArrayKey(), mediaList);
            startActivityForResult(filterIntent, 5);
        } else if (resultCode == -1 && requestCode == 5) {
            ArrayList<MediaModel> filteredList = data.getParcelableArrayListExtra(NewFeedsCreatePostFragment.Companion.getImagePathArrayKey());
            if (filteredList.size() > 0) {
                openEditProgress(filteredList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title and the calendar icon both open the range picker; the back layout defers to
        // the host activity's back handling.
        switch (v.getId()) {
            case R.id.action_calender:
                showDateRangePicker();
                break;
            case R.id.action_cancel:
                cancelSelection();
                break;
            case R.id.action_delete:
                confirmDelete();
                break;
            case R.id.back_button_layout:
                if (getHostActivity() != null) {
                    getHostActivity().onBackPressed();
                }
                break;
            case R.id.toolbar_title:
                showDateRangePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Deletion happens only on Yes; No uses the shared no-op callback.
     */
    private void confirmDelete() {
        AlertDialogHelper dialogHelper = new AlertDialogHelper(context64);
        ResourceUtils.Companion resources = ResourceUtils.Companion;
        dialogHelper.setTitle(resources.getString(R.string.are_you_sure));
        dialogHelper.setDescription(resources.getString(R.string.this_will_be_deleted_permanently));
        dialogHelper.setPositiveButton(resources.getString(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
            @Override
            public void onAction() {
                deleteSelectedPictures();
            }
        });
        dialogHelper.setNegativeButton(resources.getString(R.string.action_no), DoNothingCallback.INSTANCE);
        dialogHelper.show();
    }

    private void deleteSelectedPictures() {
        // Sends the selected items to the view model, then clears them and ends edit mode through
        // updateActionButtons.
        viewModel.deletePics(adapter.getSelectedItems());
        adapter.clearSelection();
        updateActionButtons();
    }

    /**
     * The int arguments are Calendar field constants: 7 is DAY_OF_WEEK, so the end is one day
     * ahead, while 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Day 0 rolls back leniently to the
     * last day of the previous month.
     */
    private void showDateRangePicker() {
        Calendar calNewEnd = Calendar.getInstance();
        calNewEnd.add(7, 1);
        Calendar calNewStart = Calendar.getInstance();
        calNewStart.set(1, 2014);
        calNewStart.set(2, 0);
        calNewStart.set(5, 0);
        DateRangePickerDialog dialog = new DateRangePickerDialog(context64, calNewEnd);
        Date twoDate = calNewStart.getTime();
        Date oneDate = calNewEnd.getTime();
        dialog.showRange(twoDate, oneDate);
    }

    /**
     * Empties the view lookup cache when it exists; onDestroyView calls it so views cached from
     * the old layout are not reused.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
