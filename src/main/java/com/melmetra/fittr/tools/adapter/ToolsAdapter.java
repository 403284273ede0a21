/*
 * Builds the list of tools: each row shows a name and an image, and a tap opens a screen chosen by
 * comparing the name with string resources. Two rows get extra content. The water reminder row
 * shows the alarm state label, and the Google Fit row shows a sync switch whose state mirrors the
 * activity permission. Toggling that switch calls updateGoogleFitSync, which requests permission
 * when switched on and signs out when switched off. The context must be an AppCompatActivity for
 * the prompt and dialog casts, and setActivity must be called before a toggle for the permission
 * request to run.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.model.TargetPrompt;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.enrolment.activity.PlanActivity;
import com.melmetra.fittr.enrolment.fragment.myplanfragment.PlanProgressFragment;
import com.melmetra.fittr.fitnesssync.FitnessDataSync;
import com.melmetra.fittr.reminder.WaterReminderAlarm;
import com.melmetra.fittr.tools.activity.CaloriesCalculatorActivity;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.fragment.DIYToolsFragment;
import com.melmetra.fittr.tools.model.Tools;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.PromptQueue;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder>
     {

    private Context context;
    private ArrayList<Tools> tools=new ArrayList<>();
    /**
     * When true, each bind of the Google Fit row queues a tutorial prompt on that row.
     */
    private Boolean promptEnabled=false;

    /**
     * The list is kept by reference. The context is used for preferences, dialogs, prompts and
     * starting activities.
     */
    public ToolsAdapter(ArrayList<Tools> items, Context ctx, Boolean promptEnabled){

        tools = items;
        context=ctx;
        this.promptEnabled=promptEnabled;

    }
    /**
     * Stays null until setActivity runs. updateGoogleFitSync needs it to be set, and
     * FitnessDataSync instances receive it as it is.
     */
    private FragmentActivity activity=null;
    public void setActivity(FragmentActivity activity){
        this.activity=activity;
    }
    /**
     * Every cell has the status label and the fitness switch views, and binding shows or hides
     * them for each tool.
     */
    public static class ToolViewHolder extends RecyclerView.ViewHolder {


        CustomFittrTextView toolNameView;
        ImageView arrowIcon;
        ImageView toolImage;
        RelativeLayout toolLayout;
        private final CustomFittrTextView statusView;
        SwitchCompat fitnessHistorySwitch;
        ConstraintLayout fitnessHistoryLayout;
        View fitnessHistoryOverlay;

        public ToolViewHolder(View v, Context ctx, ArrayList<Tools> items, Boolean promptEnabled){
            super(v);
            ArrayList<Tools> data= new ArrayList<>();
            data = items;
            toolNameView=(CustomFittrTextView)v.findViewById(R.id.tool_name);
            arrowIcon=(ImageView)v.findViewById(R.id.tool_arrow);
            toolImage=(ImageView)v.findViewById(R.id.tool_image);
            toolLayout=v.findViewById(R.id.tool_layout);
            statusView = v.findViewById(R.id.tool_status);
            fitnessHistorySwitch=v.findViewById(R.id.fitness_history);
            fitnessHistoryLayout=v.findViewById(R.id.cl_fitness_history);
            fitnessHistoryOverlay=v.findViewById(R.id.fitness_history_overlay);
        }
    }

    /**
     * Switching on with both activity and context set requests the fitness permission and returns
     * early. Every other case, including switching on while activity is still null, falls through
     * to signOut.
     */
    private void updateGoogleFitSync(boolean value){
        try {
            if (value){
                // Request the fitness permission when sync is switched on
                if (activity !=null && context!=null) {
                    FitnessDataSync fitnessDataSync = new FitnessDataSync(context, activity);
                    fitnessDataSync.requestPermission();
                    try {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        if (FittrPreferences.getLastHealthUpdated(context).isEmpty()) {
                            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                        } else {
                            cal.setTime(dateFormatter.parse(FittrPreferences.getLastHealthUpdated(context)));
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here keeps the sign-out below from running after a permission
                    // request.
                    return;
                }
            }
            FitnessDataSync fitnessDataSync = new FitnessDataSync(context, activity);
            fitnessDataSync.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

         @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {

        Tools selectedTool = tools.get(position);
        // Each bind overwrites the row view's id with the tool's id, because a recycled holder may
        // have shown another tool.
        holder.itemView.setId(selectedTool.getId());

        switch (holder.getItemViewType()) {

            case 1:
                try {
                    // The water reminder title is matched exactly. Every other row hides the
                    // label, so a recycled holder does not keep the status text.
                    if(selectedTool.getToolName().equals(DIYToolsFragment.Companion.getWaterReminderTitle())) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(WaterReminderAlarm.Companion.getAlarmStateLabel(context));
                    } else {
                        holder.statusView.setVisibility(View.GONE);
                    }

                    // Matched against the literal "Google Fit", ignoring case. The arrow is hidden
                    // and the switch is shown instead.
                    if (selectedTool.getToolName().equalsIgnoreCase("Google Fit")) {
                        holder.arrowIcon.setVisibility(View.GONE);
                        holder.fitnessHistoryLayout.setVisibility(View.VISIBLE);
                        holder.fitnessHistorySwitch.setVisibility(View.VISIBLE);
                        // The overlay is visible while FittrPreferences.isMobileVerified is false.
                        // Tapping it opens the permission dialog set up below.
                        holder.fitnessHistoryOverlay.setVisibility(FittrPreferences.isMobileVerified(context) ? View.GONE : View.VISIBLE);
                        if(promptEnabled){
                            // The prompt is built 100 ms later through a Handler on the current
                            // thread and then added to the shared PromptQueue. Each further bind
                            // of this row while promptEnabled posts another one.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This cast runs inside the Runnable, after the surrounding
                                    // try has finished, so context must already be an
                                    // AppCompatActivity.
                                    TargetPrompt prompt=new TargetPrompt((AppCompatActivity) context);
                                    prompt.setSecondaryText(ResourceUtils.getString(R.string.tutorial_tools_google_fit_subtitle));
                                    prompt.setView(holder.itemView);
                                    prompt.setPromptKey("prompt_tools_google_fit");
                                    prompt.setPromptFocal(new uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal());
                                    prompt.setRepeat(true);
                                    PromptQueue.instance.addPrompt(prompt);
                                    PromptQueue.instance.showQueuedPrompts();
                                }
                            },100);

                        }

                        // Clearing the listener first matters on recycled holders. Otherwise
                        // setChecked(false) below would fire the previous bind's listener and call
                        // updateGoogleFitSync(false), which signs out.
                        holder.fitnessHistorySwitch.setOnCheckedChangeListener(null);
                        FitnessDataSync fitnessDataSync = new FitnessDataSync(context,activity);
                        // Checked on every bind of this row, so the switch shows the current
                        // permission each time the row appears.
                        if(fitnessDataSync.hasActivityPermission()){
                            // This runs before this bind attaches its listener, and the previous
                            // bind's listener has been cleared above, so nothing fires.
                            holder.fitnessHistorySwitch.setChecked(true);
                            try {
                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                // TextUtils.isEmpty also treats a null stored value as empty.
                                if (TextUtils.isEmpty(FittrPreferences.getLastHealthUpdated(context))) {
                                    // With nothing stored, the start is one month back at
                                    // 00:00:00. Example: 10 Jan becomes 10 Dec of the previous
                                    // year, and 31 Mar becomes 28 or 29 Feb.
                                    cal.add(Calendar.MONTH, -1);
                                    cal.set(Calendar.HOUR_OF_DAY, 0);
                                    cal.set(Calendar.MINUTE, 0);
                                    cal.set(Calendar.SECOND, 0);
                                } else {
                                    // Only the date of the stored text counts, because the time is
                                    // then reset to midnight. For example, "2021-03-05 18:20:00"
                                    // gives 5 Mar at 00:00:00 in the device zone.
                                    cal.setTime(dateFormatter.parse(FittrPreferences.getLastHealthUpdated(context)));
                                    cal.set(Calendar.HOUR_OF_DAY, 0);
                                    cal.set(Calendar.MINUTE, 0);
                                    cal.set(Calendar.SECOND, 0);
                                }

                                // Reads steps from that start time up to the current time. A parse
                                // failure above skips the read and is only logged.
                                new FitnessDataSync(context, activity).readSteps(cal, Calendar.getInstance());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Without the permission the switch shows as off, again without firing
                            // a listener.
                            holder.fitnessHistorySwitch.setChecked(false);
                        }
                    } else {
                        // Other tools hide the switch and its layout, which a recycled Google Fit
                        // holder would have shown.
                        holder.fitnessHistorySwitch.setVisibility(View.GONE);
                        holder.fitnessHistoryLayout.setVisibility(View.GONE);
                    }

                    // Every row gets this listener. The dialog is requested with code 0; granting
                    // hides the overlay on this holder only, and denying changes nothing.
                    holder.fitnessHistoryOverlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                                @Override
                                public void onDenied(Integer requestCode) {
                                }

                                @Override
                                public void onGranted(Integer requestCode) {
                                    holder.fitnessHistoryOverlay.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                     // Attached after the switch state is set, so only later changes, such as a
                     // user toggle, reach updateGoogleFitSync.
                     holder.fitnessHistorySwitch.setOnCheckedChangeListener(
                             new CompoundButton.OnCheckedChangeListener() {
                                 @Override
                                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                     updateGoogleFitSync(isChecked);
                                 }
                             }
                     );

                    holder.toolNameView.setText(selectedTool.getToolName());
                    holder.toolImage.setImageResource(selectedTool.getImageId());

                    // The first matching name decides the target. The progress tracker title is
                    // compared exactly and the others ignoring case, and Google Fit opens nothing.
                    // Any other tool opens ToolDetailsActivity with its name under "tool_type".
                    holder.toolLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                    if (selectedTool.getToolName().equals(ResourceUtils.getString(R.string.progress_tracker_title))) {
                                        Intent intent=new Intent(context, PlanActivity.class);
                                        // Opens PlanActivity on the tab that
                                        // PlanProgressFragment.getPlanTab returns, stored under
                                        // the key from selectedFragmentKey.
                                        intent.putExtra(PlanActivity.Companion.selectedFragmentKey(), PlanProgressFragment.getPlanTab());
                                        context.startActivity(intent);

                                    }else if (selectedTool.getToolName().equalsIgnoreCase(ResourceUtils.getString(R.string.calories_calculator))) {
                                        //navigate to calorie calculator activity
                                        Intent i = new Intent(context, CaloriesCalculatorActivity.class);
                                        i.putExtra("tool_type", selectedTool.getToolName());
                                        context.startActivity(i);

                                    }
                                    else if(selectedTool.getToolName().equalsIgnoreCase(ResourceUtils.getString(R.string.google_fit_title))){
                                        // No screen is opened for Google Fit

                                    } else {

                                        Intent i1 = new Intent(context, ToolDetailsActivity.class);
                                        i1.putExtra("tool_type", selectedTool.getToolName());
                                        context.startActivity(i1);

                                    }

                                HashMap<String, String> params = new HashMap<>();
                                params.put("Name", selectedTool.getToolName());
                                // Both events are logged on every tap, including taps on the
                                // Google Fit row that opens no screen, but only if nothing threw
                                // before this point.
                                AnalyticsTracker.logEvent(context, "Tools", "M_Tools_Selected");
                                AnalyticsTracker.logEvent(context, "Tools", "T_Tools_Selected");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();

                }

                break;
        }

    }


    /**
     * Only view type 1 is handled. getItemViewType returns no other value, so null is never
     * returned in practice.
     */
    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ToolViewHolder viewHolder=null;

        switch (viewType){
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_cell, parent, false);
                viewHolder=new ToolViewHolder(v1,context,tools,promptEnabled);
                break;

        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {

        return tools.size();
    }

    /**
     * All rows share one layout, so every position reports type 1.
     */
    @Override
    public int getItemViewType(int i) {

        return 1;
    }

}
