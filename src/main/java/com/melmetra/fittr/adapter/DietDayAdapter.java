/*
 * Lists diet days as RecyclerView rows, each showing weekday, date, plan name and a veg, non-veg
 * or no-plan tag, with today's row at full opacity and other days faded. The day list starts as a
 * copy of the constructor's list, grows at the front through appendDietDates or is replaced and
 * de-duplicated by setUniqueDietDates, and every bind and click reads it by position. Tapping a
 * planned day opens the diet log: consultants get a client chart built from the package, its
 * profile and the day's template, while others get a one-day date range. Tapping a no-plan day
 * shows a plan-not-assigned dialog instead, and the delete icon, shown only to consultants, hands
 * the day to the registered listener.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.model.Client;
import com.melmetra.fittr.enrolment.fragment.PlanNotAssignedDialogFragment;
import com.melmetra.fittr.enrolment.model.myplanmodel.DietDateInDayWise;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackageData;
import com.melmetra.fittr.profile.model.Profile;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.time.DateUtils;

public final class DietDayAdapter extends RecyclerView.Adapter<DietDayAdapter.DietDayViewHolder> {

    /**
     * Type code 1 marks a veg day; it is set in the constructor and compared in onBindViewHolder.
     */
    private final int vegType;
    /**
     * Type code 2 marks a day with no plan; such rows hide the plan text and, for consultants, the
     * delete icon, and tapping them shows a dialog instead of the diet log.
     */
    private final int noPlanType;
    // Never assigned, so non-veg entries are those with type 0.
    private int nonVegType;
    /**
     * Added to in place by appendDietDates and swapped for a new list by setUniqueDietDates; every
     * position RecyclerView passes indexes into this list.
     */
    private List<DietDateInDayWise> dietDates;
    /**
     * Used only to reach the fragment manager for the no-plan dialog; when it is null, that dialog
     * is skipped.
     */
    private final FragmentActivity activity;
    /**
     * Stays null until setListener is called, and delete taps do nothing until then.
     */
    private DietDayDeleteListener listener;
    private final boolean isConsultant;
    private final Client client;
    /**
     * In consultant mode, the tapped day's profile is written into this object before it is sent
     * with the chart intent.
     */
    private final UserPackage userPackage;
    private final UserPackageData userPackageData;

    /**
     * Receives the day entry whose delete icon was tapped, taken from the list at the row's
     * current position.
     */
    public interface DietDayDeleteListener {
        void onDeleteClick(DietDateInDayWise dietDate);
    }

    /**
     * The list is copied; later changes reach the adapter through appendDietDates and
     * setUniqueDietDates. The client and the activity are not checked and may be null.
     */
    public DietDayAdapter(List<DietDateInDayWise> dietChartList,
                          Client client, boolean isConsultant,
                          UserPackage userPackage,
                          UserPackageData userPackageData,
                          FragmentActivity activity) {
        this.vegType = 1;
        this.noPlanType = 2;
        Intrinsics.checkParameterIsNotNull(dietChartList, "dietChartList");
        Intrinsics.checkParameterIsNotNull(userPackage, "userPackage");
        Intrinsics.checkParameterIsNotNull(userPackageData, "userPackageData");

        this.dietDates = new ArrayList<>(dietChartList);
        this.client = client;
        this.isConsultant = isConsultant;
        this.userPackage = userPackage;
        this.userPackageData = userPackageData;
        this.activity = activity;
    }

    public final void appendDietDates(List<DietDateInDayWise> dietDates) {
        Intrinsics.checkParameterIsNotNull(dietDates, "dietDates");
        // The dates come from a backward load, so they go before the ones shown.
        this.dietDates.addAll(0, dietDates);
        // The range length is the size of the inserted list, so exactly the new rows are
        // announced; an empty list announces a zero-length range.
        notifyItemRangeInserted(0, dietDates.size());
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final Client getClient() {
        return this.client;
    }

    public final UserPackage getUserPackage() {
        return this.userPackage;
    }

    public final UserPackageData getUserPackageData() {
        return this.userPackageData;
    }

    public final boolean isConsultant() {
        return this.isConsultant;
    }

    @Override
    public void onBindViewHolder(final DietDayViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Visibility is reset first because a recycled holder may still have the plan text hidden
        // by the no-plan branch.
        holder.getPlanText().setVisibility(View.VISIBLE);
        holder.getPlanText().setText(this.dietDates.get(position).getPlan());

        Calendar cal = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        // The stored date is in seconds; multiplying by 1000 gives the milliseconds Calendar
        // expects, e.g. 1700000000 becomes 1700000000000.
        cal.setTimeInMillis(this.dietDates.get(position).getDate() * 1000);
        // isSameDay compares era, year and day of year in the default time zone, so any time on
        // today's date counts as today.
        if (DateUtils.isSameDay(cal.getTime(), new Date())) {
            holder.getDayLabel().setVisibility(View.VISIBLE);
            holder.getDayContainer().setAlpha(1.0F);
            holder.getDeleteButton().setAlpha(1.0F);
            holder.getDayContainer().setAlpha(1.0F);
        } else {
            // Other days hide the label and fade to half opacity; INVISIBLE keeps the label's
            // space, so all rows stay the same size.
            holder.getDayLabel().setVisibility(View.INVISIBLE);
            holder.getDayContainer().setAlpha(0.5F);
            holder.getDeleteButton().setAlpha(0.5F);
            holder.getDayContainer().setAlpha(0.5F);
        }

        // The delete icon is set for every bind and may be hidden again below for a no-plan day.
        if (this.isConsultant) {
            holder.getDeleteButton().setVisibility(View.VISIBLE);
        } else {
            holder.getDeleteButton().setVisibility(View.GONE);
        }

        // White is the tag text color for veg and non-veg days; the no-plan branch replaces it
        // with a grey.
        holder.getTypeText().setTextColor(
                ContextCompat.getColor(holder.getTypeText().getContext(), R.color.white));
        if (this.dietDates.get(position).getType() == this.vegType) {
            holder.getTypeText().setText(
                    holder.getDateText().getContext().getString(R.string.veg));
            Drawable background = holder.getTypeText().getBackground();
            Context context = holder.getTypeText().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "holder.txtType.context");
            // The color is applied as a filter on the tag's existing background drawable with
            // SRC_ATOP, so the shape is kept and only its color changes.
            background.setColorFilter(context.getResources().getColor(
                    R.color.green),
                    PorterDuff.Mode.SRC_ATOP);
            holder.getPlanText().setTextColor(
                    ContextCompat.getColor(holder.getPlanText().getContext(), R.color.green));
        } else if (this.dietDates.get(position).getType() == this.nonVegType) {
            holder.getTypeText().setText(
                    holder.getDateText().getContext().getString(R.string.nonveg));
            Drawable background = holder.getTypeText().getBackground();
            Context context = holder.getTypeText().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "holder.txtType.context");
            background.setColorFilter(context.getResources().getColor(
                    R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            holder.getPlanText().setTextColor(
                    ContextCompat.getColor(holder.getPlanText().getContext(), R.color.red));
        } else if (this.dietDates.get(position).getType() == this.noPlanType) {
            // A consultant cannot delete a day that has no plan.
            if (this.isConsultant) {
                holder.getDeleteButton().setVisibility(View.GONE);
            }
            holder.getTypeText().setText(
                    holder.getDateText().getContext().getString(R.string.no_plan));
            holder.getTypeText().setTextColor(
                    ContextCompat.getColor(holder.getTypeText().getContext(),
                            R.color.new_empty_text_color));
            Drawable background = holder.getTypeText().getBackground();
            Context context = holder.getTypeText().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "holder.txtType.context");
            background.setColorFilter(context.getResources().getColor(
                    R.color.disable_tab_color),
                    PorterDuff.Mode.SRC_ATOP);
            // INVISIBLE rather than GONE keeps a no-plan row the same height as a planned one.
            holder.getPlanText().setVisibility(View.INVISIBLE);
        }
        // "E" in the US locale gives the short weekday, e.g. "Mon", and "dd MMM" below gives e.g.
        // "05 Mar"; both are formatted in the default time zone.
        holder.getDayText().setText(
                new SimpleDateFormat("E", Locale.US).format(
                        cal.getTime()).toString());
        holder.getDateText().setText(new SimpleDateFormat(
                "dd MMM", Locale.US).format(
                cal.getTime()).toString());
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.getDayContainer().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The type is read at click time through the holder's current adapter
                        // position.
                        int clickPosition = holder.getAdapterPosition();
                        // NO_POSITION means the row is being removed or the data changed before
                        // the next layout, so the tap is ignored.
                        if (clickPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (DietDayAdapter.this.dietDates.get(clickPosition).getType() != DietDayAdapter.this.noPlanType) {
                            // The instance is made only to call its intent builders; startActivity
                            // has the system create the activity that is actually shown.
                            DietLogActivity dietLogActivity = new DietLogActivity();
                            if (DietDayAdapter.this.isConsultant()) {
                                // This path needs the package data's profile, the trainer id and
                                // the order id all to be non-null; if any of them is null,
                                // Intrinsics.throwNpe raises a NullPointerException out of the
                                // click.
                                UserPackage up = DietDayAdapter.this.getUserPackage();
                                Profile profile = DietDayAdapter.this
                                        .getUserPackageData()
                                        .getProfile();
                                if (profile != null) {
                                    // The profile is written into the shared package object, which
                                    // is then passed along with the intent.
                                    up.setProfile(profile);
                                    Context itemContext = holder.getDayContainer().getContext();
                                    Intrinsics.checkExpressionValueIsNotNull(itemContext, "holder.llDay.context");
                                    boolean consultant = DietDayAdapter.this.isConsultant();
                                    Client client = DietDayAdapter.this.getClient();
                                    String trainerId = DietDayAdapter.this
                                            .getUserPackage().getTrainerId();
                                    if (trainerId != null) {
                                        String orderId = DietDayAdapter.this
                                                .getUserPackage().getOrderId();
                                        if (orderId != null) {
                                            // Passes the consultant flag, a fixed true, the
                                            // client, the trainer and order ids, the package and
                                            // the tapped day's template id, followed by an empty
                                            // string and false.
                                            Intent intent = dietLogActivity.createClientChartIntent(itemContext, consultant, true, client, trainerId,
                                                    orderId, DietDayAdapter.this.getUserPackage(),
                                                    DietDayAdapter.this.dietDates.get(clickPosition).getTemplate_id(),
                                                    "",
                                                    false);
                                            holder.getDayContainer().getContext().startActivity(intent);
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                // Non-consultants get a range whose start and end are the same
                                // Calendar, which covers only the tapped day.
                                Calendar fromCalendar = Calendar.getInstance();
                                Intrinsics.checkExpressionValueIsNotNull(fromCalendar,
                                        "fromCalendar");
                                fromCalendar.setTimeInMillis(DietDayAdapter.this
                                        .dietDates.get(clickPosition).getDate() * 1000);
                                Context itemContext = holder.getDayContainer().getContext();
                                Intrinsics.checkExpressionValueIsNotNull(itemContext, "holder.llDay.context");
                                Intent intent = dietLogActivity.createDateRangeIntent(itemContext, fromCalendar, fromCalendar);
                                holder.getDayContainer().getContext().startActivity(intent);
                            }
                        } else {
                            // The dialog is told whether the viewer is a consultant.
                            DialogFragment dialog = PlanNotAssignedDialogFragment.FACTORY
                                    .newInstance(
                                            DietDayAdapter.this.isConsultant());
                            FragmentActivity fragmentActivity = DietDayAdapter.this
                                    .getActivity();
                            // Without an activity there is no fragment manager, so the tap does
                            // nothing.
                            if (fragmentActivity != null) {
                                dialog.show(fragmentActivity
                                        .getSupportFragmentManager(),
                                        "PlanNotAssignedPopup");
                            }
                        }
                    }
                });
        holder.getDeleteButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The listener is read at tap time, so one set after the row was bound
                        // still receives the tap.
                        if (DietDayAdapter.this.listener == null) {
                            return;
                        }
                        DietDayDeleteListener dietDayDeleteListener = DietDayAdapter
                                .this.listener;
                        // The position is read at tap time, so the entry still matches after rows
                        // have been inserted at the front.
                        int clickPosition = holder.getAdapterPosition();
                        if (dietDayDeleteListener != null && clickPosition != RecyclerView.NO_POSITION) {
                            dietDayDeleteListener.onDeleteClick(DietDayAdapter.this.dietDates.get(clickPosition));
                        }
                    }
                });
    }

    @Override
    public DietDayViewHolder onCreateViewHolder(
            ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(parent.context)");
        // Passing false for attachToRoot lets RecyclerView add the view itself while the parent
        // still supplies the layout params.
        View view = inflater.inflate(
                R.layout.listitem_client_diet_list_day_wise, parent,
                false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new DietDayViewHolder(view);
    }

    /**
     * Caches the row's seven views, found once when the holder is created, so binds do not search
     * the view tree.
     */
    public static final class DietDayViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView dayText;
        private TextView planText;
        private TextView typeText;
        private ImageView deleteButton;
        private final LinearLayout dayContainer;
        private TextView dayLabel;

        /**
         * Each id must name a view of the cast type in listitem_client_diet_list_day_wise; a
         * missing id fails the not-null check, and a wrong type fails the cast.
         */
        public DietDayViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.txtDay);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.txtDay)");
            this.dayText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.txtDate);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.txtDate)");
            this.dateText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.txtPlan);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.txtPlan)");
            this.planText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.delete);
            Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.delete)");
            this.deleteButton = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.txtType);
            Intrinsics.checkExpressionValueIsNotNull(findViewById5, "itemView.findViewById(R.id.txtType)");
            this.typeText = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.dayLabel);
            Intrinsics.checkExpressionValueIsNotNull(findViewById6, "itemView.findViewById(R.id.dayLabel)");
            this.dayLabel = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.ll_day);
            Intrinsics.checkExpressionValueIsNotNull(findViewById7, "itemView.findViewById(R.id.ll_day)");
            this.dayContainer = (LinearLayout) findViewById7;
        }

        public final TextView getDateText() {
            return this.dateText;
        }

        public final TextView getDayText() {
            return this.dayText;
        }

        public final TextView getPlanText() {
            return this.planText;
        }

        public final TextView getTypeText() {
            return this.typeText;
        }

        public final ImageView getDeleteButton() {
            return this.deleteButton;
        }

        public final LinearLayout getDayContainer() {
            return this.dayContainer;
        }

        public final TextView getDayLabel() {
            return this.dayLabel;
        }
    }

    /**
     * Replaces any earlier listener; a null argument fails the check.
     */
    public final void setListener(DietDayDeleteListener radioButtonListener) {
        Intrinsics.checkParameterIsNotNull(radioButtonListener, "radioButtonListener");
        this.listener = radioButtonListener;
    }

    // Keeps only the first entry for each date.
    public final void setUniqueDietDates(List<DietDateInDayWise> dietDates) {
        Intrinsics.checkParameterIsNotNull(dietDates, "dietDates");
        // Dates are compared by boxed value equality, so dates 100, 200 and 100 keep only the
        // first two entries, in that order.
        HashSet seen = new HashSet();
        ArrayList result = new ArrayList();
        Iterator iterator = dietDates.iterator();
        while (iterator.hasNext()) {
            DietDateInDayWise dietDate = (DietDateInDayWise) iterator.next();
            if (seen.add(dietDate.getDate())) {
                result.add(dietDate);
            }
        }
        // The earlier list, including rows added by appendDietDates, is dropped, and the full
        // refresh redraws every row.
        this.dietDates = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dietDates.size();
    }
}
