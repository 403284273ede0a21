/*
 * Renders training tool templates in a RecyclerView and turns taps on a row into
 * TemplateActionEvent posts on the default EventBus. Each event carries an action string and the
 * row's adapter position, which subscribers look up in getTemplates(). addTemplates fills the list
 * without notifying, while clearTemplates and removeItem notify themselves. displayMode is read at
 * bind time to show or hide the edit and delete controls. It is also copied into each holder when
 * the holder is created, and that copy decides what a tap on the row body opens.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant.training_tool.model.response.Trainingtooltemplate;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PreloadedTrainingChartAdapter extends RecyclerView.Adapter<PreloadedTrainingChartAdapter.PreloadedChartViewHolder> {

    /**
     * The same list instance is returned by getTemplates and read by position in every event, so
     * removing items shifts the positions that later events report.
     */
    private ArrayList<Trainingtooltemplate> templates = new ArrayList<>();
    private Context context;
    // 0 shows the templates read-only, without edit and delete controls
    private int displayMode = -1;

    public PreloadedTrainingChartAdapter(Context context) {
        this.context = context;
    }

    public void clearTemplates() {
        if (templates != null) {
            templates.clear();
            notifyDataSetChanged();
        }
    }
    public ArrayList<Trainingtooltemplate> getTemplates(){
        return this.templates;
    }

    /**
     * Any exception while filling a row is printed, and the remaining fields of that row keep
     * whatever the recycled view showed before.
     */
    @Override
    public void onBindViewHolder(PreloadedChartViewHolder holder, int position) {
        Trainingtooltemplate template = templates.get(position);
        try {
            holder.nameText.setText(template.getName());
            int resId = R.drawable.profile;
            // Types other than 1 to 3 fall back to the profile drawable and show "-" as the type
            // text.
            switch (template.getType()) {
                default:
                    holder.typeText.setText("-");
                    break;
                case 1:
                    resId = R.drawable.ic_preloaded_tt_home_workout;
                    holder.typeText.setText(R.string.home_workout);
                    break;
                case 2:
                    resId = R.drawable.ic_preload_tt_hiit;
                    holder.typeText.setText(R.string.hiit);
                    break;
                case 3:
                    resId = R.drawable.ic_preload_tt_resistance_training;
                    holder.typeText.setText(R.string.resistance_training);
                    break;
            }
            holder.typeIcon.setImageResource(resId);
            holder.daysText.setText(String.valueOf(template.getDays()));
            holder.genderText.setText(template.getGender());
            // Levels 1, 2 and 3 map to the 0–1, 1–4 and 4+ years strings; any other level shows
            // "-".
            switch (template.getLevel()) {
                default:
                    holder.experienceText.setText("-");
                    break;
                case 1:
                    holder.experienceText.setText(R.string.zero_to_one_years_str);
                    break;
                case 2:
                    holder.experienceText.setText(R.string.one_to_four_years_str);
                    break;
                case 3:
                    holder.experienceText.setText(R.string.plus_four_years_str);
                    break;
            }
            // Only 0 shows "No", and any other value shows "Yes".
            holder.injuriesText.setText(template.getIsInjuries() == 0 ? "No" : "Yes");
            ((View) holder.editButton.getParent()).setVisibility(displayMode == 0 ? View.GONE : View.VISIBLE);
            // The edit button's parent and the delete container are hidden together in mode 0 and
            // shown for every other mode.
            holder.deleteContainer.setVisibility(displayMode == 0 ? View.GONE : View.VISIBLE);
            holder.updatedAtText.setText("Updated At :" + template.getCreatedAt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PreloadedChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preloaded_training_chart_cell, parent, false);
        // The holder keeps the mode current at creation; a later setDisplayMode does not reach
        // holders that already exist.
        return new PreloadedChartViewHolder(view, context, templates, displayMode);
    }

    /**
     * Positions at or beyond the end are ignored. A removal triggers a full notifyDataSetChanged
     * rather than an item-removed notification.
     */
    public void removeItem(int position) {
        if (templates != null && templates.size() > position) {
            templates.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged afterwards.
     * Passing replace true clears the old templates first.
     */
    public void addTemplates(ArrayList<Trainingtooltemplate> newTemplates, boolean replace) {
        if (replace) {
            templates.clear();
        }
        templates.addAll(newTemplates);
    }

    /**
     * Takes effect at the next bind for visibility, but only in newly created holders for the
     * row-body tap action.
     */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Every row uses the single default view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Listens on the whole row as well as the assign, edit and delete controls, and tells them
     * apart by view id in onClick.
     */
    public static class PreloadedChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView typeIcon, assignButton, editButton;
        private CustomFittrTextView nameText, daysText, typeText, genderText, experienceText, injuriesText, updatedAtText;
        private LinearLayout deleteContainer;
        private Context context;
        private int mode = -1;

        public PreloadedChartViewHolder(View itemView, Context context, ArrayList<Trainingtooltemplate> templates, final int mode) {
            super(itemView);
            this.context = context;
            this.mode = mode;
            nameText = (CustomFittrTextView) itemView.findViewById(R.id.tv_chart_name);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_template_type);
            assignButton = (ImageView) itemView.findViewById(R.id.assign_btn);
            daysText = (CustomFittrTextView) itemView.findViewById(R.id.tv_days_value);
            typeText = (CustomFittrTextView) itemView.findViewById(R.id.tv_type_value);
            genderText = (CustomFittrTextView) itemView.findViewById(R.id.tv_gender_value);
            injuriesText = (CustomFittrTextView) itemView.findViewById(R.id.tv_injures_value);
            experienceText = (CustomFittrTextView) itemView.findViewById(R.id.tv_work_exp_value);
            editButton = (ImageView) itemView.findViewById(R.id.edit_btn);
            deleteContainer = (LinearLayout) itemView.findViewById(R.id.ll_delete_container);
            updatedAtText = (CustomFittrTextView) itemView.findViewById(R.id.tv_updated_at);
            itemView.setOnClickListener(this);
            assignButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            deleteContainer.setOnClickListener(this);
        }

        /**
         * Deletion is posted at once, with no confirmation, unlike edit.
         */
        private void postDeleteEvent() {
            TemplateActionEvent event = new TemplateActionEvent();
            Bundle bundle = new Bundle();
            bundle.putString("action", "training_tool_template_delete");
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being laid
            // out or removed, so subscribers should check it before indexing.
            bundle.putInt("position", getAdapterPosition());
            event.setBundle(bundle);
            EventBus.getDefault().post(event);
        }

        /**
         * Only "Yes" posts the edit event. The position is read when Yes is pressed, not when the
         * dialog opens, and "No" just closes the dialog.
         */
        private void showEditConfirmDialog() {
            AlertDialogHelper dialogHelper = new AlertDialogHelper(context);
            dialogHelper.setTitle(ResourceUtils.getString3(R.string.edit_template));
            dialogHelper.setDescription(ResourceUtils.getString3(R.string.sure_edit_this_template));
            dialogHelper.setPositiveButton(ResourceUtils.getString3(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
                @Override
                public void onAction() {
                    TemplateActionEvent event = new TemplateActionEvent();
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "training_tool_activity_edit_template_info");
                    bundle.putInt("position", getAdapterPosition());
                    event.setBundle(bundle);
                    EventBus.getDefault().post(event);
                }
            });
            dialogHelper.setNegativeButton(ResourceUtils.getString3(R.string.action_no), new AlertDialogHelper.NegativeListener() {
                @Override
                public void onAction() {
                }
            });
            dialogHelper.show();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.assign_btn) {
                TemplateActionEvent event = new TemplateActionEvent();
                Bundle bundle = new Bundle();
                bundle.putString("action", "training_tool_template_assign");
                bundle.putInt("position", getAdapterPosition());
                event.setBundle(bundle);
                EventBus.getDefault().post(event);
            } else if (v.getId() == R.id.edit_btn) {
                showEditConfirmDialog();
            } else if (v.getId() == R.id.ll_delete_container) {
                postDeleteEvent();
            } else {
                // Any other tap, which is the row body, opens a view-only screen in mode 0 and the
                // edit screen otherwise.
                TemplateActionEvent event = new TemplateActionEvent();
                Bundle bundle = new Bundle();
                bundle.putString("action", mode == 0 ? "training_tool_activity_open_view" : "training_tool_activity_open_edit");
                bundle.putInt("position", getAdapterPosition());
                event.setBundle(bundle);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Holder for the action Bundle; every event posted here carries an "action" string and a
     * "position" int.
     */
    public static class TemplateActionEvent {
        private Bundle bundle;

        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
