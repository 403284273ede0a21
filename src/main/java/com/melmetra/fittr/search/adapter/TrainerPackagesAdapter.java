/*
 * Lists a trainer's packages with title, HTML description, price and an expandable details
 * section. Each row's expanded state comes from the package's isExpandable flag. Tapping a row
 * only posts a PackageSelectEvent on the default EventBus, so a subscriber must change that flag
 * and refresh the list before a row opens or closes. The proceed button is wired to
 * ProceedClickListener, which through EnrollCallback reads this adapter's package-private context,
 * packages and trainer fields directly.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.profile.model.coachmodel.TrainerPackage;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
public class TrainerPackagesAdapter extends RecyclerView.Adapter<TrainerPackagesAdapter.PackageViewHolder> {

    /**
     * The proceed flow casts this to AppCompatActivity and uses it to start
     * PackageDetailsActivity.
     */
    Context context;
    /**
     * The constructor replaces this initial list with the caller's list and keeps that same
     * reference.
     */
    ArrayList<TrainerPackage> packages = new ArrayList<TrainerPackage>();
    Trainer trainer;

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        CustomFittrTextView nameView;
        CustomFittrTextView priceView;
        CustomButton proceedButton;
        LinearLayout detailsLayout;
        ImageView arrowView;
        CustomFittrTextView descriptionView;
        ArrayList<String> details =  new ArrayList<>();

        public PackageViewHolder(View itemView, Context context, ArrayList<TrainerPackage> packages) {
            super(itemView);
            nameView = (CustomFittrTextView) itemView.findViewById(R.id.package_name);
            priceView = (CustomFittrTextView) itemView.findViewById(R.id.package_price_detail);
            proceedButton = (CustomButton) itemView.findViewById(R.id.proceed);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.layout_package_details);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_expandable_arrow);
            descriptionView = (CustomFittrTextView) itemView.findViewById(R.id.packageDescription);

        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public TrainerPackagesAdapter(ArrayList<TrainerPackage> packs, Trainer trainerParam, Context context) {
        super();
        packages = packs;
        trainer = trainerParam;
        this.context = context;
    }

    @Override
    public TrainerPackagesAdapter.PackageViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        TrainerPackagesAdapter.PackageViewHolder holder = null;
        View v;
        // getItemViewType returns 1 for every row, so case 1 is the only one handled and the one
        // always taken.
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_coach_pakages_list_layout, parent, false);
                holder = new PackageViewHolder(v, context, packages);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PackageViewHolder holder, final int position) {
        final TrainerPackage trainerPackage = packages.get(position);
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 1:
                try{
                holder.nameView.setText(trainerPackage.getTitle());
                // The description is parsed as HTML with flags 0 (legacy mode), so any markup in
                // it shows as styled text.
                holder.descriptionView.setText(HtmlCompat.fromHtml(trainerPackage.getPackageDescription(), 0));

                // The currency symbol and price are joined with no space, so "$" and "49" show as
                // "$49".
                holder.priceView.setText(trainerPackage.getCurrencySymbol() + trainerPackage.getPrice());
                // Each bind makes a new listener that captures this bind's package and position,
                // because holders are reused for other rows.
                holder.proceedButton.setOnClickListener(new ProceedClickListener(this,holder,trainerPackage,position));
                // Both branches set visibility, activation and the arrow, so a reused holder never
                // keeps the previous row's expanded look.
                if (trainerPackage.isExpandable()) {
                    holder.detailsLayout.setVisibility(View.VISIBLE);
                    holder.itemView.setActivated(trainerPackage.isExpandable());
                    holder.arrowView.setImageResource(R.drawable.ic_chevron_up_new);
                } else {
                    holder.detailsLayout.setVisibility(View.GONE);
                    holder.itemView.setActivated(false);
                    holder.arrowView.setImageResource(R.drawable.chevron_down_new);
                }
                // Sends the bind-time position together with the package, so the subscriber knows
                // which row was tapped.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageSelectEvent event=new PackageSelectEvent();
                        event.setPosition(position);
                        event.setTrainerPackage(trainerPackage);
                        EventBus.getDefault().post(event);

                    }
                });

        }catch (Exception e){
                // Any failure while binding is only printed, and the row keeps whatever was set
                // before it.
                e.printStackTrace();
        }
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // every row is a package row
        int viewType = 1;
        return viewType;
    }


    @Override
    public int getItemCount() {
        return packages.size();
    }


    /**
     * Payload for a row tap: the package and its adapter position at bind time.
     */
    public static class PackageSelectEvent {
        TrainerPackage trainerPackage;
        int position;

        public int getPosition() {
            return position;
        }

        public TrainerPackage getTrainerPackage() {
            return trainerPackage;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setTrainerPackage(TrainerPackage trainerPackage) {
            this.trainerPackage = trainerPackage;
        }
    }

    /**
     * Carries user-facing text, which EnrollCallback fills from string resources to say why
     * enrolment is blocked.
     */
    public static class PackageMessageEvent {
        String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


}
