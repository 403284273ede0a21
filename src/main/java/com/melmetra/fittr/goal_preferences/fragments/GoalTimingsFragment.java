/*
 * Shows and edits four preferred workout times (weekday start and end, weekend start and end) held
 * on an infosheet object owned by a GoalPreferencesViewModel that is shared with the parent
 * fragment. When the view is created, and again whenever the infosheet LiveData emits,
 * refreshTimeFields copies the four stored strings into private fields and shows each as a 12-hour
 * time plus a separate AM/PM label. Tapping one of the four fields opens a TimePickerDialog seeded
 * from the cached string. A confirmed pick is written back as "HH:mm:ss" to both the cache and the
 * infosheet, and the two labels for that slot are updated. The view model has to be resolved in
 * onCreateView before any refresh or picker runs, since every path reads it or the binding.
 */
package com.melmetra.fittr.goal_preferences.fragments;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melmetra.fittr.R;
import com.melmetra.fittr.ViewIds;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.databinding.CardBinding;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.userinfosheet.model.InfosheetResponse;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Acts as the click listener for the four time fields. onClick maps the tapped view id to one of
 * the four picker methods.
 */
public final class GoalTimingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kotlin-style companion holder; callers create instances through Companion.newInstance().
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Assigned in onCreateView. It stays null before that, and getBinding or refreshTimeFields
     * then throw an uninitialized-property exception.
     */
    public CardBinding binding;
    /**
     * 12-hour clock without a marker, e.g. 14:05 formats as "02:05". The AM/PM text is shown in
     * its own label.
     */
    private final SimpleDateFormat displayTimeFormat;
    /**
     * Form in which picked times are written to the cache fields and the infosheet, and the first
     * form parseToCalendar tries.
     */
    private final SimpleDateFormat parseTimeFormat;
    private GoalPreferencesViewModel viewModel;
    /**
     * Cached copies of the four infosheet times. They are overwritten on every refreshTimeFields
     * call and on each confirmed pick, and they seed the pickers.
     */
    private String weekdayEndTime;
    private String weekdayStartTime;
    private String weekendEndTime;
    private String weekendStartTime;

    /**
     * Both formats take the default locale once, at construction, so a later locale change does
     * not affect them.
     */
    public GoalTimingsFragment() {
        Locale locale = Locale.getDefault();
        this.displayTimeFormat = new SimpleDateFormat("hh:mm", locale);
        Locale locale2 = Locale.getDefault();
        this.parseTimeFormat = new SimpleDateFormat("HH:mm:ss", locale2);
    }

    /**
     * Used by the picker callbacks, which run after onCreateView has set the binding.
     */
    public final CardBinding getBinding() {
        CardBinding cardBinding = this.binding;
        if (cardBinding != null) {
            return cardBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Null until onCreateView resolves it from the parent fragment; callers null-check the result.
     */
    public final GoalPreferencesViewModel getViewModel() {
        return this.viewModel;
    }

    // Tries the 24-hour "HH:mm:ss" form first, then the 12-hour display form.
    private final Calendar parseToCalendar(String str) {
        // Starts at the current moment. If the string is null or empty, or neither format parses
        // it, the picker opens at the current hour and minute.
        Calendar calendar = Calendar.getInstance();
        if (str != null && str.length() != 0) {
            try {
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                // The parsed Date is on the epoch day, but callers read only HOUR_OF_DAY and
                // MINUTE from the result, so the date part does not matter.
                calendar.setTime(this.parseTimeFormat.parse(str));
            } catch (ParseException unused) {
                try {
                    Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                    calendar.setTime(this.displayTimeFormat.parse(str));
                } catch (ParseException unused2) {
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        return calendar;
    }

    /**
     * Converts a stored 24-hour time to 12-hour digits, e.g. "14:30:00" gives "02:30" and "09:15"
     * gives "09:15".
     */
    private final String to12HourTime(String str) {
        // Null, empty or colon-free input yields "", which blanks the field.
        if (str != null && str.length() != 0 && StringsKt.contains(str, ":", false)) {
            // DateFormat.parse(String) need not consume the whole string, so a trailing ":ss" part
            // is ignored and "14:30:00" parses as 14:30.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            try {
                Date parse = simpleDateFormat.parse(str);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm");
                return simpleDateFormat2.format(parse);
            } catch (ParseException e2) {
                e2.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Returns the AM/PM text for a stored 24-hour time, e.g. "14:30:00" gives "PM" in an English
     * default locale. It follows the same null, empty and colon rules as to12HourTime.
     */
    private final String getAmPmMarker(String str) {
        if (str != null && str.length() != 0 && StringsKt.contains(str, ":", false)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                Date parse = simpleDateFormat.parse(str);
                // The marker text comes from the default locale's symbols, so it can differ from
                // the fixed "AM"/"PM" that the picker callbacks write.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("aa");
                return simpleDateFormat2.format(parse);
            } catch (ParseException e2) {
                e2.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Overwrites the four cached fields with the infosheet values as stored, and shows their
     * 12-hour form in the text fields. parseToCalendar accepts both formats.
     */
    private final void refreshTimeFields() {
        InfosheetResponse infosheet;
        InfosheetResponse infosheet2;
        InfosheetResponse infosheet3;
        InfosheetResponse infosheet4;
        // Each read goes through a null-safe chain, so a missing view model or infosheet sets the
        // cache to null, and the related field and label are then shown as "".
        GoalPreferencesViewModel goalPreferencesViewModel = this.viewModel;
        String str = null;
        this.weekdayStartTime = (goalPreferencesViewModel == null || (infosheet4 = goalPreferencesViewModel.getInfosheet()) == null) ? null : infosheet4.getPreferredTimeWeekdayStart();
        GoalPreferencesViewModel goalPreferencesViewModel2 = this.viewModel;
        this.weekdayEndTime = (goalPreferencesViewModel2 == null || (infosheet3 = goalPreferencesViewModel2.getInfosheet()) == null) ? null : infosheet3.getPreferredTimeWeekdayEnd();
        GoalPreferencesViewModel goalPreferencesViewModel3 = this.viewModel;
        this.weekendStartTime = (goalPreferencesViewModel3 == null || (infosheet2 = goalPreferencesViewModel3.getInfosheet()) == null) ? null : infosheet2.getPreferredTimeWeekendStart();
        GoalPreferencesViewModel goalPreferencesViewModel4 = this.viewModel;
        this.weekendEndTime = (goalPreferencesViewModel4 == null || (infosheet = goalPreferencesViewModel4.getInfosheet()) == null) ? null : infosheet.getPreferredTimeWeekendEnd();
        // Needs the binding, so this may run only after onCreateView: from onViewCreated or from
        // the LiveData observer.
        CardBinding cardBinding = this.binding;
        if (cardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y = cardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(y, "binding.root");
        ((CustomEditText) y.findViewById(ViewIds.start_time_weekdays)).setText(to12HourTime(this.weekdayStartTime));
        CardBinding cardBinding2 = this.binding;
        if (cardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y2 = cardBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(y2, "binding.root");
        CustomFittrTextView customFittrTextView = (CustomFittrTextView) y2.findViewById(ViewIds.tv_start_time_wk_am_pm);
        GoalPreferencesViewModel goalPreferencesViewModel5 = this.viewModel;
        // The marker is read straight from the infosheet. The other three labels do the same.
        customFittrTextView.setText(getAmPmMarker((goalPreferencesViewModel5 == null || (infosheet4 = goalPreferencesViewModel5.getInfosheet()) == null) ? null : infosheet4.getPreferredTimeWeekdayStart()));
        CardBinding cardBinding3 = this.binding;
        if (cardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y3 = cardBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(y3, "binding.root");
        ((CustomEditText) y3.findViewById(ViewIds.et_end_time_weekdays)).setText(to12HourTime(this.weekdayEndTime));
        CardBinding cardBinding4 = this.binding;
        if (cardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y4 = cardBinding4.getRoot();
        Intrinsics.checkNotNullExpressionValue(y4, "binding.root");
        CustomFittrTextView customFittrTextView2 = (CustomFittrTextView) y4.findViewById(ViewIds.tv_end_time_wk_am_pm);
        GoalPreferencesViewModel goalPreferencesViewModel6 = this.viewModel;
        customFittrTextView2.setText(getAmPmMarker((goalPreferencesViewModel6 == null || (infosheet3 = goalPreferencesViewModel6.getInfosheet()) == null) ? null : infosheet3.getPreferredTimeWeekdayEnd()));
        CardBinding cardBinding5 = this.binding;
        if (cardBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y5 = cardBinding5.getRoot();
        Intrinsics.checkNotNullExpressionValue(y5, "binding.root");
        ((CustomEditText) y5.findViewById(ViewIds.start_time_weekendd)).setText(to12HourTime(this.weekendStartTime));
        CardBinding cardBinding6 = this.binding;
        if (cardBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y6 = cardBinding6.getRoot();
        Intrinsics.checkNotNullExpressionValue(y6, "binding.root");
        CustomFittrTextView customFittrTextView3 = (CustomFittrTextView) y6.findViewById(ViewIds.tv_start_time_wkend_am_pm);
        GoalPreferencesViewModel goalPreferencesViewModel7 = this.viewModel;
        customFittrTextView3.setText(getAmPmMarker((goalPreferencesViewModel7 == null || (infosheet2 = goalPreferencesViewModel7.getInfosheet()) == null) ? null : infosheet2.getPreferredTimeWeekendStart()));
        CardBinding cardBinding7 = this.binding;
        if (cardBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y7 = cardBinding7.getRoot();
        Intrinsics.checkNotNullExpressionValue(y7, "binding.root");
        ((CustomEditText) y7.findViewById(ViewIds.end_time_weekend)).setText(to12HourTime(this.weekendEndTime));
        CardBinding cardBinding8 = this.binding;
        if (cardBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View y8 = cardBinding8.getRoot();
        Intrinsics.checkNotNullExpressionValue(y8, "binding.root");
        CustomFittrTextView customFittrTextView4 = (CustomFittrTextView) y8.findViewById(ViewIds.tv_end_time_wkend_am_pm);
        GoalPreferencesViewModel goalPreferencesViewModel8 = this.viewModel;
        if (goalPreferencesViewModel8 != null && (infosheet = goalPreferencesViewModel8.getInfosheet()) != null) {
            str = infosheet.getPreferredTimeWeekendEnd();
        }
        // A null str gives an empty marker, the same as for the other three labels.
        customFittrTextView4.setText(getAmPmMarker(str));
    }

    /**
     * Opens the picker for the weekday start time. The other three pickers follow the same steps
     * for their own field, infosheet setter and views.
     */
    private final void showWeekdayStartPicker() {
        // Casts the context to AppCompatActivity, so the host must be one or this throws a
        // ClassCastException before the dialog is shown.
        AppUtils.hideKeyboard((AppCompatActivity) getContext());
        // Seeds the dialog from the cached string. An unparseable or missing value makes the
        // dialog start at the current time.
        Calendar parseToCalendar = parseToCalendar(this.weekdayStartTime);
        // The dialog opens at the seed's HOUR_OF_DAY and MINUTE, and the trailing false selects
        // the 12-hour picker layout.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int i2, int i3) {
                InfosheetResponse infosheet;
                View y;
                View y2;
                // i2 is the hour of day (0–23) and i3 the minute. Only these two fields are set,
                // and the rest of the calendar keeps the current moment.
                Calendar calendar = Calendar.getInstance();
                // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE.
                calendar.set(11, i2);
                calendar.set(12, i3);
                // Stored in "HH:mm:ss" form, e.g. a pick of 14:05 gives a string that starts
                // "14:05:".
                GoalTimingsFragment.this.weekdayStartTime = GoalTimingsFragment.this.parseTimeFormat.format(calendar.getTime());
                GoalPreferencesViewModel viewModel = GoalTimingsFragment.this.getViewModel();
                // The infosheet is updated only when both the view model and the infosheet exist.
                // The cached field above is updated in any case.
                if (!(viewModel == null || (infosheet = viewModel.getInfosheet()) == null)) {
                    infosheet.setPreferredTimeWeekdayStart(GoalTimingsFragment.this.weekdayStartTime);
                }
                y = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y, "binding.root");
                ((CustomEditText) y.findViewById(ViewIds.start_time_weekdays)).setText(GoalTimingsFragment.this.displayTimeFormat.format(calendar.getTime()));
                // Calendar field 9 is AM_PM, where 0 means AM and 1 means PM. With 14:05 it is 1,
                // so the label shows "PM".
                int i4 = calendar.get(9);
                y2 = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y2, "binding.root");
                ((CustomFittrTextView) y2.findViewById(ViewIds.tv_start_time_wk_am_pm)).setText(i4 == 0 ? "AM" : "PM");
            }
        }, parseToCalendar.get(11), parseToCalendar.get(12), false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Weekday end variant: it seeds from weekdayEndTime and writes through
     * setPreferredTimeWeekdayEnd, et_end_time_weekdays and tv_end_time_wk_am_pm.
     */
    private final void showWeekdayEndPicker() {
        AppUtils.hideKeyboard((AppCompatActivity) getContext());
        Calendar parseToCalendar = parseToCalendar(this.weekdayEndTime);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int i2, int i3) {
                InfosheetResponse infosheet;
                View y;
                View y2;
                Calendar calendar = Calendar.getInstance();
                calendar.set(11, i2);
                calendar.set(12, i3);
                // Converts the pick to the "HH:mm:ss" storage form before caching and writing
                // back.
                GoalTimingsFragment.this.weekdayEndTime = GoalTimingsFragment.this.parseTimeFormat.format(calendar.getTime());
                GoalPreferencesViewModel viewModel = GoalTimingsFragment.this.getViewModel();
                if (!(viewModel == null || (infosheet = viewModel.getInfosheet()) == null)) {
                    infosheet.setPreferredTimeWeekdayEnd(GoalTimingsFragment.this.weekdayEndTime);
                }
                y = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y, "binding.root");
                ((CustomEditText) y.findViewById(ViewIds.et_end_time_weekdays)).setText(GoalTimingsFragment.this.displayTimeFormat.format(calendar.getTime()));
                // AM_PM value 0 is shown as "AM"; any other value is shown as "PM".
                int i4 = calendar.get(9);
                y2 = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y2, "binding.root");
                ((CustomFittrTextView) y2.findViewById(ViewIds.tv_end_time_wk_am_pm)).setText(i4 == 0 ? "AM" : "PM");
            }
        }, parseToCalendar.get(11), parseToCalendar.get(12), false);
        // Unlike the weekday start picker, this title comes from a string resource.
        timePickerDialog.setTitle(getString(R.string.select_time_str));
        timePickerDialog.show();
    }

    /**
     * Weekend start variant: it seeds from weekendStartTime and updates start_time_weekendd and
     * tv_start_time_wkend_am_pm.
     */
    private final void showWeekendStartPicker() {
        AppUtils.hideKeyboard((AppCompatActivity) getContext());
        Calendar parseToCalendar = parseToCalendar(this.weekendStartTime);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int i2, int i3) {
                InfosheetResponse infosheet;
                View y;
                View y2;
                Calendar calendar = Calendar.getInstance();
                calendar.set(11, i2);
                calendar.set(12, i3);
                // Cached value that later seeds this picker; the same string goes to
                // setPreferredTimeWeekendStart below.
                GoalTimingsFragment.this.weekendStartTime = GoalTimingsFragment.this.parseTimeFormat.format(calendar.getTime());
                GoalPreferencesViewModel viewModel = GoalTimingsFragment.this.getViewModel();
                if (!(viewModel == null || (infosheet = viewModel.getInfosheet()) == null)) {
                    infosheet.setPreferredTimeWeekendStart(GoalTimingsFragment.this.weekendStartTime);
                }
                y = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y, "binding.root");
                ((CustomEditText) y.findViewById(ViewIds.start_time_weekendd)).setText(GoalTimingsFragment.this.displayTimeFormat.format(calendar.getTime()));
                int i4 = calendar.get(9);
                y2 = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y2, "binding.root");
                ((CustomFittrTextView) y2.findViewById(ViewIds.tv_start_time_wkend_am_pm)).setText(i4 == 0 ? "AM" : "PM");
            }
        }, parseToCalendar.get(11), parseToCalendar.get(12), false);
        timePickerDialog.setTitle(getString(R.string.select_time_str));
        timePickerDialog.show();
    }

    /**
     * Weekend end variant: it seeds from weekendEndTime and updates end_time_weekend and
     * tv_end_time_wkend_am_pm.
     */
    private final void showWeekendEndPicker() {
        AppUtils.hideKeyboard((AppCompatActivity) getContext());
        Calendar parseToCalendar = parseToCalendar(this.weekendEndTime);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int i2, int i3) {
                InfosheetResponse infosheet;
                View y;
                View y2;
                Calendar calendar = Calendar.getInstance();
                calendar.set(11, i2);
                calendar.set(12, i3);
                // After this the cache, the infosheet and the two views for this slot all reflect
                // the pick.
                GoalTimingsFragment.this.weekendEndTime = GoalTimingsFragment.this.parseTimeFormat.format(calendar.getTime());
                GoalPreferencesViewModel viewModel = GoalTimingsFragment.this.getViewModel();
                if (!(viewModel == null || (infosheet = viewModel.getInfosheet()) == null)) {
                    infosheet.setPreferredTimeWeekendEnd(GoalTimingsFragment.this.weekendEndTime);
                }
                y = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y, "binding.root");
                ((CustomEditText) y.findViewById(ViewIds.end_time_weekend)).setText(GoalTimingsFragment.this.displayTimeFormat.format(calendar.getTime()));
                int i4 = calendar.get(9);
                y2 = GoalTimingsFragment.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(y2, "binding.root");
                ((CustomFittrTextView) y2.findViewById(ViewIds.tv_end_time_wkend_am_pm)).setText(i4 == 0 ? "AM" : "PM");
            }
        }, parseToCalendar.get(11), parseToCalendar.get(12), false);
        timePickerDialog.setTitle(getString(R.string.select_time_str));
        timePickerDialog.show();
    }

    /**
     * Makes any new infosheet emission re-run refreshTimeFields. It does nothing if the view model
     * is null.
     */
    private final void observeViewModel() {
        GoalPreferencesViewModel goalPreferencesViewModel = this.viewModel;
        LiveData<InfosheetResponse> infosheetLiveData = goalPreferencesViewModel != null ? goalPreferencesViewModel.getInfosheetLiveData() : null;
        if (infosheetLiveData != null) {
            // Bound to the view lifecycle owner, so delivery stops when the view is destroyed and
            // no stale binding is touched. LiveData can also deliver a value it already holds once
            // that owner starts.
            infosheetLiveData.observe(getViewLifecycleOwner(), new Observer<InfosheetResponse>() {
                @Override
                public final void onChanged(InfosheetResponse infosheetResponse) {
                    // The emitted value is ignored; refreshTimeFields reads the infosheet back
                    // through the view model.
                    GoalTimingsFragment.this.refreshTimeFields();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates fragment_gp_timings and casts the result to CardBinding, so that layout's
        // generated binding has to be assignable to that type.
        ViewDataBinding e2 = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_gp_timings, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(e2, "DataBindingUtil.inflate(…imings, container, false)");
        this.binding = (CardBinding) e2;
        // A parent fragment is required: hosting this directly in an activity reaches throwNpe
        // below.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // Scoped to the parent fragment, so sibling child fragments of the same parent get the
            // same view model and infosheet.
            this.viewModel = (GoalPreferencesViewModel) new ViewModelProvider(parentFragment).get(GoalPreferencesViewModel.class);
            observeViewModel();
            CardBinding cardBinding = this.binding;
            if (cardBinding != null) {
                return cardBinding.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Shows the stored times at once, without waiting for a LiveData emission.
        refreshTimeFields();
        CardBinding cardBinding = this.binding;
        if (cardBinding != null) {
            View y = cardBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(y, "binding.root");
            ((CustomEditText) y.findViewById(ViewIds.start_time_weekdays)).setOnClickListener(this);
            CardBinding cardBinding2 = this.binding;
            if (cardBinding2 != null) {
                View y2 = cardBinding2.getRoot();
                Intrinsics.checkNotNullExpressionValue(y2, "binding.root");
                ((CustomEditText) y2.findViewById(ViewIds.et_end_time_weekdays)).setOnClickListener(this);
                CardBinding cardBinding3 = this.binding;
                if (cardBinding3 != null) {
                    View y3 = cardBinding3.getRoot();
                    Intrinsics.checkNotNullExpressionValue(y3, "binding.root");
                    ((CustomEditText) y3.findViewById(ViewIds.start_time_weekendd)).setOnClickListener(this);
                    CardBinding cardBinding4 = this.binding;
                    if (cardBinding4 != null) {
                        View y4 = cardBinding4.getRoot();
                        Intrinsics.checkNotNullExpressionValue(y4, "binding.root");
                        ((CustomEditText) y4.findViewById(ViewIds.end_time_weekend)).setOnClickListener(this);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.end_time_weekend) {
                showWeekendEndPicker();
            } else if (id == R.id.et_end_time_weekdays) {
                showWeekdayEndPicker();
            } else if (id == R.id.start_time_weekdays) {
                showWeekdayStartPicker();
            } else if (id == R.id.start_time_weekendd) {
                showWeekendStartPicker();
            }
        } else {
            // A null view throws a NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Creates new instances. The marker constructor mirrors the Kotlin companion pattern and only
     * delegates to the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment carrying an empty arguments bundle.
         */
        public final GoalTimingsFragment newInstance() {
            GoalTimingsFragment goalTimingsFragment = new GoalTimingsFragment();
            goalTimingsFragment.setArguments(new Bundle());
            return goalTimingsFragment;
        }
    }
}
