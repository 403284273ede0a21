/*
 * Shows a client's booked appointments with a coach, each with actions to cancel it or add it to a
 * calendar, and runs the cancel flow. onBindViewHolder fills a row and wires both actions: adding
 * to a calendar posts an AddToCalendarEvent on the default EventBus, while cancelling first opens
 * a confirmation dialog built in showCancelDialog. Confirming sends a cancel request through
 * ApiClient; on success a CancelAppointmentEvent is posted and the dialog closed, on error the
 * dialog is only closed. The dialog and the last parsed date are fields shared by these methods,
 * and the user package decides whether any row shows its actions.
 */
package com.melmetra.fittr.chart.list;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.myplanmodel.MyAppointment;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for Client's Appointments
 */

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder> {
    Context context;
    /**
     * Set by showCancelDialog and closed by the request callbacks and dismissDialog; it holds only
     * the most recently shown dialog.
     */
    public AlertDialog dialog;
    private ArrayList<MyAppointment> appointments = new ArrayList<>();
    /**
     * Overwritten by every bind and every dialog; it only carries a parsed date to a formatter
     * within the same call.
     */
    private Date date;
    /**
     * Read on every bind; its expiry flag decides whether the cancel and calendar actions are
     * shown.
     */
    private UserPackage userPackage;

    public AppointmentAdapter(ArrayList<MyAppointment> items, Context context, UserPackage userPackage) {
        this.appointments = items;
        this.context = context;
        this.userPackage = userPackage;
    }

    /**
     * Posts the coach id, the appointment id and the device time zone id as one JSON object to the
     * cancel endpoint. It is only called from the confirm button of the dialog, so the dialog
     * field is set when the callbacks run. The dialog stays open until the server answers.
     */
    private void cancelAppointment(final MyAppointment appointment) {
        final Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("coach_id", appointment.getCoach_id());
        postParam.put("id", appointment.getId());
        postParam.put("timezone", AppUtils.getTimeZoneId());
        final JSONObject jsonObject = new JSONObject(postParam);
        String json = jsonObject.toString();
        String url = "https://api.service.example/v8/client/cancelappointment";
        ApiClient.sendJsonRequest(context, 1, 2, url, jsonObject, new ResponseListener() {
            @Override
            public void onResponse(final int requestType, final JSONObject data) {
                // The event carries the same appointment object that was bound to the row.
                CancelAppointmentEvent event = new CancelAppointmentEvent();
                event.setAppointment(appointment);
                EventBus.getDefault().post(event);
                dialog.dismiss();
            }

            @Override
            public void onError2(final int requestType, final JSONObject data) {
                // An error only closes the dialog. No event is posted, so the row stays as it was.
                dialog.dismiss();
            }

            @Override
            public void onArrayResponse(final int requestType, final JSONArray data) {

            }
        }, false);
    }

    /**
     * Used by the "not now" button. The try keeps a failed dismiss, such as on a null dialog, from
     * reaching the click handler.
     */
    private void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the confirmation dialog from the same data as the row: coach name, time and a long
     * form of the date. Any failure while building is printed and no dialog is shown. This
     * includes a date that does not parse as "yyyy-MM-dd".
     */
    private void showCancelDialog(View view,final MyAppointment appointment) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View alertLayout = inflater.inflate(R.layout.book_appointment_confirm_cell, (ViewGroup) view.findViewById(R.id.book_appointment_confirm_cell));

            CustomFittrTextView time = (CustomFittrTextView) alertLayout.findViewById(R.id.appointment_time);
            time.setText(appointment.getTimeHour());
            CustomFittrTextView appointmentMessage = (CustomFittrTextView) alertLayout.findViewById(R.id.appointment_message);
            appointmentMessage.setText(ResourceUtils.getString3(R.string.cancel_appointment));
            CustomFittrTextView coachName = (CustomFittrTextView) alertLayout.findViewById(R.id.coach_name);
            coachName.setText(appointment.getCoachName());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Reuses the shared date field; a non-matching date throws here, before the dialog
            // exists.
            date = sdf.parse(appointment.getDate());

            CustomFittrTextView appointmentDate = (CustomFittrTextView) alertLayout.findViewById(R.id.appointment_date);
            appointmentDate.setText(formatDayDate(date));

            ImageView appointmentConfirmationImage = (ImageView) alertLayout.findViewById(R.id.iv_empty_appointment);
            appointmentConfirmationImage.setImageResource(R.drawable.ic_cancel_appointment);

            // The variable is typed as Button, but the cast requires the view to be a
            // CustomButton.
            Button cancel = (CustomButton) alertLayout.findViewById(R.id.cancel);
            cancel.setText(ResourceUtils.getString3(R.string.not_now));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismissDialog();
                }
            });
            Button confirm = (CustomButton) alertLayout.findViewById(R.id.confirm);
            // The confirm button is labelled "cancel" because it cancels the appointment; the
            // other button reads "not now".
            confirm.setText(ResourceUtils.getString3(R.string.cancel));
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The dialog stays up while the request runs; both callbacks close it.
                    cancelAppointment(appointment);

                }
            });
            alert.setView(alertLayout);
            alert.setTitle("");
            // AlertDialog hides a button whose label is empty, so the layout's own two buttons are
            // the visible controls.
            alert.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });
            alert.create();
            // The field keeps the dialog returned by show, so later dismiss calls act on the one
            // on screen.
            dialog = alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Long form used in the dialog: full weekday name, a comma, short month name, two-digit day, a
     * comma and the four-digit year.
     */
    private String formatDayDate(Date date) {
        String day = (String) DateFormat.format("dd", date);
        String dayOfWeek = (String) DateFormat.format("EEEE", date);
        String monthString = (String) DateFormat.format("MMM", date);
        String month = (String) DateFormat.format("MM", date);
        String year = (String) DateFormat.format("yyyy", date);
        return dayOfWeek + ", " + monthString + " " + day + ", " + year;
    }

    /**
     * Short form used in rows: two-digit day, short month name, a comma and the four-digit year.
     */
    private String formatDate(Date date) {
        String day = (String) DateFormat.format("dd", date);
        String dayOfWeek = (String) DateFormat.format("EEEE", date);
        String monthString = (String) DateFormat.format("MMM", date);
        String month = (String) DateFormat.format("MM", date);
        String year = (String) DateFormat.format("yyyy", date);
        return day + " " + monthString + ", " + year;
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, final int position) {
        final MyAppointment appointment = appointments.get(position);
        try {
            // The profile drawable is shown while the coach image loads and when the load fails.
            Glide.with(context).load(appointment.getCoachImage()).apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(holder.coachImage);
            holder.coachName.setText(appointment.getCoachName());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // A date that does not match "yyyy-MM-dd" throws here. The rest of this bind is then
            // skipped for the row, including its click listeners and visibility settings.
            date = sdf.parse(appointment.getDate());
            holder.dateView.setText(formatDate(date));
            holder.timeView.setText(appointment.getTimeHour());

            // Listeners are set on every bind with the row's own appointment captured, because
            // recycled cells move between appointments.
            holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    showCancelDialog(view,appointment);
                }
            });
            holder.addToCalendarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    AddToCalendarEvent event = new AddToCalendarEvent();
                    event.setAppointment(appointment);
                    EventBus.getDefault().post(event);
                }
            });
            // Any expiry value other than 0 hides the action area, so neither cancel nor
            // add-to-calendar can be reached from a row.
            if (userPackage.getPackageExpired() == 0) {
                holder.actionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }

            // Only the last row shows the spacer; with five appointments that is position 4. The
            // GONE branch matters because a recycled cell may have been the last row before.
            if (position == appointments.size() - 1) {
                holder.emptySpaceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.emptySpaceLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_appointment_cell, parent, false);
        AppointmentViewHolder vh = new AppointmentViewHolder(v, this.context, appointments);
        return vh;
    }

    /**
     * Replaces the list and redraws every row; later binds, counts and holders use the new list.
     */
    public void setAppointments(ArrayList<MyAppointment> appointments) {
        this.appointments = appointments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Posted when a row's add-to-calendar action is tapped; it carries only that row's
     * appointment.
     */
    public static class AddToCalendarEvent {
        MyAppointment appointment;

        public MyAppointment getAppointment() {
            return appointment;
        }

        public void setAppointment(MyAppointment appointment) {
            this.appointment = appointment;
        }
    }

    /**
     * Posted after the server accepts a cancel; like AddToCalendarEvent, it carries only the
     * appointment.
     */
    public static class CancelAppointmentEvent {
        MyAppointment appointment;

        public MyAppointment getAppointment() {
            return appointment;
        }

        public void setAppointment(MyAppointment appointment) {
            this.appointment = appointment;
        }
    }

    /**
     * Looks up the row's views once per inflated cell; the context and list arguments are not
     * kept.
     */
    public static class AppointmentViewHolder extends RecyclerView.ViewHolder {
        ImageView coachImage;
        CustomFittrTextView coachName;
        CustomFittrTextView dateView;
        CustomFittrTextView timeView;
        LinearLayout addToCalendarLayout;
        LinearLayout emptySpaceLayout;
        LinearLayout actionLayout;
        LinearLayout cancelLayout;

        public AppointmentViewHolder(View view, final Context context, final ArrayList<MyAppointment> clients) {
            super(view);
            ArrayList<MyAppointment> myAppointments = new ArrayList<>();

            coachImage = (ImageView) view.findViewById(R.id.coach_image);
            coachName = (CustomFittrTextView) view.findViewById(R.id.coach_name);
            dateView = (CustomFittrTextView) view.findViewById(R.id.date);
            timeView = (CustomFittrTextView) view.findViewById(R.id.time);

            cancelLayout = (LinearLayout) view.findViewById(R.id.cancel_appointment);
            addToCalendarLayout = (LinearLayout) view.findViewById(R.id.add_to_calender);
            emptySpaceLayout = (LinearLayout) view.findViewById(R.id.ll_empty_space);
            actionLayout = (LinearLayout) view.findViewById(R.id.layout_appontment_delete_add);


        }
    }
}
