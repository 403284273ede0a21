/*
 * Lists one day's appointment slots as tappable time cells, paints free and booked slots
 * differently, and books a free slot through a confirm dialog. Binding files each cell's views in
 * the four state lists, which resetSlotSelection later walks to clear an earlier highlight before
 * the tapped cell is marked. A confirmed tap goes to bookAppointment, which posts the slot to the
 * backend. On a JSON object response it opens a thanks dialog whose OK posts an
 * AppointmentAddedEvent and backs out of the hosting activity. The field ad points at the most
 * recently shown dialog, so dismissDialog closes whichever of the two is up.
 */
package com.melmetra.fittr.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.activity.BookAppointmentActivity;
import com.melmetra.fittr.enrolment.model.AppointmentSlot;
import com.melmetra.fittr.enrolment.model.AppointmentSlots;
import com.melmetra.fittr.enrolment.model.myplanmodel.BookAppointmentModel;
import com.melmetra.fittr.enrolment.model.myplanmodel.BookAppointmentResponse;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentSlotAdapter extends RecyclerView.Adapter<AppointmentSlotAdapter.SlotViewHolder> {
    /**
     * Parsed slot date, written each time showConfirmDialog runs and read only to fill that
     * dialog's date text.
     */
    private Date DATE;
    /**
     * Holds the last dialog returned by show(); the confirm dialog's buttons and the thanks
     * dialog's OK close it through dismissDialog.
     */
    public AlertDialog ad;
    /**
     * Supplies the date, coach name and coach id shared by every slot in the list; the constructor
     * replaces this default instance with the caller's.
     */
    public AppointmentSlots appointmentSlots = new AppointmentSlots();
    /**
     * Indexed by adapter position; the constructor stores the caller's list itself and each
     * SlotViewHolder keeps the same reference, so both read the same entries.
     */
    public ArrayList<AppointmentSlot> slots = new ArrayList<>();
    Context context;
    /**
     * These four lists collect each bound cell's views by booked state, so resetSlotSelection can
     * repaint them all. A rebound cell is first taken out of all four, so it sits in one list only.
     */
    ArrayList<LinearLayout> bookedLayouts = new ArrayList<>();
    ArrayList<LinearLayout> availableLayouts = new ArrayList<>();
    ArrayList<CustomFittrTextView> bookedTexts = new ArrayList<>();
    ArrayList<CustomFittrTextView> availableTexts = new ArrayList<>();


    /**
     * Posted on the default EventBus when the user taps OK on the thanks dialog, after a booking
     * request got a JSON object response.
     */
    public static class AppointmentAddedEvent {
        public void setStatus(String s) {

        }
    }

    public static class AppointmentEvent {
        public void setStatus(String s) {

        }
    }

    /**
     * Posted when a booked slot is tapped, carrying the localized already-booked message for a
     * subscriber to show.
     */
    public static class SlotErrorEvent {
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        String message;
    }

    public AppointmentSlotAdapter(ArrayList<AppointmentSlot> slots, Context context, AppointmentSlots appointmentSlots) {
        this.slots = slots;
        this.context = context;
        this.appointmentSlots = appointmentSlots;
    }


    /**
     * Binds one slot cell: 0 from getIsBooked means free (light text, deselected background), and
     * any other value is painted as booked (black text, selected background). The cell's views go
     * into the matching state lists so a later reset restores exactly these colors.
     */
    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        AppointmentSlot slot = slots.get(position);
        try {
            bookedLayouts.remove(holder.timeLayout);
            bookedTexts.remove(holder.timeText);
            availableLayouts.remove(holder.timeLayout);
            availableTexts.remove(holder.timeText);
            if (slot.getIsBooked() == 0) {
                availableLayouts.add(holder.timeLayout);
                availableTexts.add(holder.timeText);
                holder.timeLayout.setTag(Integer.valueOf(position));
                holder.timeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.deselected_slots_appointment));
                holder.timeText.setTextColor(context.getColor(R.color.text_light_color));
                holder.timeText.setText(slot.getTime());
            } else {

                bookedLayouts.add(holder.timeLayout);
                bookedTexts.add(holder.timeText);


                holder.timeLayout.setTag(Integer.valueOf(position));
                holder.timeText.setText(slot.getTime());
                holder.timeText.setTextColor(context.getColor(R.color.black_color));

                holder.timeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_slots_appointment));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwritten on every onCreateViewHolder, so it holds the most recently inflated cell;
     * showThanksDialog uses it to find the root for the thanks layout.
     */
    View cellView = null;

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_appointment_cell, parent, false);
        // The holder gets the adapter's context and slot list, so its clicks read the same list
        // the adapter binds from.
        return new SlotViewHolder(cellView, context, slots);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Non-static so the click handler can reach the adapter's context, resetSlotSelection and
     * showConfirmDialog.
     */
    public class SlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppointmentSlot selectedSlot;
        LinearLayout timeLayout;
        CustomFittrTextView timeText;
        ArrayList<AppointmentSlot> slots;
        int selectedPosition;

        public SlotViewHolder(View itemView, Context context, ArrayList<AppointmentSlot> packageList) {
            super(itemView);
            this.slots = packageList;
            timeLayout = itemView.findViewById(R.id.layout_time);
            // Only the time layout listens for taps; the rest of the cell does not open a dialog.
            timeLayout.setOnClickListener(this);
            timeText = itemView.findViewById(R.id.value_slot_time);
        }


        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects moves made since the cell was
            // bound.
            selectedPosition = getAdapterPosition();
            selectedSlot = slots.get(selectedPosition);

            switch (view.getId()) {
                case R.id.layout_time:
                    // A slot whose isBooked is 1 posts SlotErrorEvent and returns before any
                    // highlight or dialog.
                    if (selectedSlot.getIsBooked() == 1) {
                        SlotErrorEvent event = new SlotErrorEvent();
                        event.setMessage(ResourceUtils.getString3(R.string.slot_is_already_booked));
                        EventBus.getDefault().post(event);
                        return;
                    }
                    // Order matters: the reset first repaints every tracked cell to its bound
                    // colors, then only the tapped cell gets the selected drawable and black text.
                    // Example: tap free slot A, then free slot B; the reset turns A back to
                    // deselected before B is painted.
                    resetSlotSelection();
                    timeLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_slots_appointment));
                    timeText.setTextColor(context.getColor(R.color.black_color));
                    showConfirmDialog(view, selectedSlot);
                    break;
            }

        }
    }

    /**
     * Restores every bound cell to the look onBindViewHolder gave it: free cells return to
     * deselected and booked cells keep the selected drawable, so a previously tapped free cell
     * loses its highlight.
     */
    private void resetSlotSelection() {
        for (LinearLayout layout : availableLayouts) {
            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.deselected_slots_appointment));
        }

        for (LinearLayout layout : bookedLayouts) {
            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_slots_appointment));
        }

        for (CustomFittrTextView text : availableTexts) {
            text.setTextColor(context.getColor(R.color.text_light_color));
        }

        for (CustomFittrTextView text : bookedTexts) {
            text.setTextColor(context.getColor(R.color.black_color));
        }
    }

    /**
     * Builds the confirm dialog from a custom layout showing coach name, formatted date and slot
     * time. Cancel only closes it; confirm closes it and then calls bookAppointment with this
     * slot.
     */
    private void showConfirmDialog(View view, AppointmentSlot slot) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.book_appointment_confirm_cell, (ViewGroup) view.findViewById(R.id.book_appointment_confirm_cell));

            CustomFittrTextView coachNameText = layout.findViewById(R.id.coach_name);
            CustomFittrTextView appointmentTime = layout.findViewById(R.id.appointment_time);

            CustomButton cancel = layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            CustomButton confirm = layout.findViewById(R.id.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before booking closes the confirm dialog while ad still refers to
                    // it; the thanks dialog later takes over ad.
                    dismissDialog();
                    bookAppointment(slot);
                }
            });
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // If the slot date does not match yyyy-MM-dd, parse throws ParseException, the catch
            // below runs before show(), and no dialog appears.
            DATE = simpleDateFormat.parse(appointmentSlots.getSlotDate());
            CustomFittrTextView date = layout.findViewById(R.id.appointment_date);
            date.setText(formatDate(DATE));
            appointmentTime.setText(slot.getTime());
            coachNameText.setText(appointmentSlots.getCoachName());

            builder.setView(layout);
            builder.setTitle("");

            // The builder's own positive button has an empty label; the custom cancel and confirm
            // buttons drive the flow.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.create();

            // Keeping the shown dialog in ad lets the custom buttons close it.
            ad = builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showThanksDialog(String text) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // cellView is set once any slot cell has been inflated, which must have happened for a
            // slot to be tapped.
            View layout = inflater.inflate(R.layout.book_appointment_thanks, (ViewGroup) cellView.findViewById(R.id.book_appointment_thanks));
            CustomButton ok = layout.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the added event, closes this dialog, then calls onBackPressed on the
                    // context cast to BookAppointmentActivity. This handler runs later, outside
                    // the try block, so a context of any other type throws ClassCastException at
                    // tap time.
                    AppointmentAddedEvent event = new AppointmentAddedEvent();
                    event.setStatus("Added");
                    EventBus.getDefault().post(event);
                    dismissDialog();
                    ((BookAppointmentActivity) context).onBackPressed();
                }
            });
            builder.setView(layout);
            builder.setTitle("");
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.create();
            ad = builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns weekday name, short month name, two-digit day and four-digit year as "weekday, month
     * day, year"; names follow the device's default locale through android.text.format.DateFormat.
     */
    private String formatDate(Date date) {
        String day = (String) DateFormat.format("dd", date);
        String dayOfWeek = (String) DateFormat.format("EEEE", date);
        String month = (String) DateFormat.format("MMM", date);
        String monthNumber = (String) DateFormat.format("MM", date);
        String year = (String) DateFormat.format("yyyy", date);
        return dayOfWeek + ", " + month + " " + day + ", " + year;
    }


    /**
     * Sends the booking for one slot. The payload holds the coach id from appointmentSlots and an
     * epoch value that AppUtils computes from the slot date and time joined by a space. It also
     * holds the raw time text, the device time zone id and an empty type. The model goes through
     * Gson to a JSON string, then into a JSONObject for ApiClient.
     */
    private void bookAppointment(AppointmentSlot slot) {
        BookAppointmentModel bookAppointmentModel = new BookAppointmentModel();
        // getCoachId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException, which nothing here catches.
        bookAppointmentModel.setCoachId(Integer.parseInt(appointmentSlots.getCoachId()));
        bookAppointmentModel.setDate(AppUtils.getEpochFromFormattedDate(appointmentSlots.getSlotDate() + " " + slot.getTime()));
        bookAppointmentModel.setTimeHour(slot.getTime());
        bookAppointmentModel.setTimeZone(AppUtils.getTimeZoneId());
        bookAppointmentModel.setType("");
        HashMap<String, String> headers = new HashMap<>();


        Gson gSon = new Gson();
        JSONObject jsonObject = null;
        try {
            String json = gSon.toJson(bookAppointmentModel);
            // If this throws JSONException, jsonObject stays null and the request is still sent
            // with that null body.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.appbackend.example/v8/client/bookappointment";
        int requestCode = 1;
        ApiClient.sendJsonRequest(context, 1, requestCode,
                url, jsonObject, new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        // Only a JSON object response leads to the thanks dialog; onArrayResponse
                        // and onError2 do nothing, so on those paths the slot stays highlighted
                        // and no dialog opens.
                        BookAppointmentResponse bookAppointmentResponse = new Gson().fromJson(response.toString(), BookAppointmentResponse.class);
                        showThanksDialog(bookAppointmentResponse.getLink());
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject response) {
                    }
                }, true);
    }

    /**
     * Any exception from dismiss is caught and printed, including the NullPointerException thrown
     * when no dialog has been shown yet.
     */
    private void dismissDialog() {
        try {
            ad.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
