/*
 * Shows a list of ways to earn fitcoins. When a row is tapped and the permission dialog grants, it
 * carries out that row's action by its numeric type: opening the referral screen, opening post
 * creation in the recipe or articles group, running the in-app review, or opening the challenge
 * list. Each granted tap also logs one analytics event naming the chosen action. Only the review
 * path and its Play Store fallback report success through the EarnActionListener; the other
 * actions never call it. Group lookups decode the groups JSON kept in FittrPreferences again on
 * every tap.
 */
package com.melmetra.fittr.fitcoins.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.model.EarnFitcoinModel;
import com.melmetra.fittr.feeds.activity.ChallengeListActivity;
import com.melmetra.fittr.leftmenu.activity.ReferAndEarnActivity;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarnFitcoinAdapter extends RecyclerView.Adapter<EarnFitcoinAdapter.EarnViewHolder>{

    /**
     * Must be an AppCompatActivity, because a tap casts it to AppCompatActivity for the permission
     * dialog and to Activity for the review flow; any other Context throws ClassCastException on
     * tap.
     */
    private Context context;
    /**
     * Held by reference, not copied; rows are read from it by position and its size is the item
     * count.
     */
    private ArrayList<EarnFitcoinModel> earnItems;
    /**
     * May be null; every call to onEarned is guarded by a null check.
     */
    private EarnActionListener listener;

    public EarnFitcoinAdapter(Context context, ArrayList<EarnFitcoinModel> earnItems, EarnActionListener listener) {
        this.context = context;
        this.earnItems = earnItems;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull EarnViewHolder holder, int position) {
        // Captured by the click listener set below; each rebind installs a new listener, so a
        // recycled row acts for the item it currently shows.
        EarnFitcoinModel earnItem = earnItems.get(position);

        holder.titleView.setText(earnItem.getTitle());
        holder.iconView.setImageResource(earnItem.getIcon());
        holder.container.setTag(position);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing below runs until the helper reports a grant; request code 0 is handed to
                // the callbacks, which do not read it.
                PermissionDialogHelper.instance.showDialog((AppCompatActivity) context, 0
                        , new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestCode) {
                        // The matching case adds a single "Type" entry; for a type outside 0 to 4
                        // no screen opens and the event is logged with an empty map.
                        HashMap<String, Object> params = new HashMap<>();

                        switch (earnItem.getType()) {

                            case 0:
                                Intent intentReferral = new Intent(context, ReferAndEarnActivity.class);
                                context.startActivity(intentReferral);

                                params.put("Type", "Refer Someone");
                                break;

                            case 1:
                                // findGroupById returns null when the stored groups lack this id,
                                // and that null is passed to createIntent as is.
                                Intent intentRecipe = CreatePostActivity.createIntent(context, findGroupById(GroupEnum.RECIPE.getValue()));
                                context.startActivity(intentRecipe);

                                params.put("Type", "Post a Recipe");
                                break;

                            case 3:
                                Intent intentArticle = CreatePostActivity.createIntent(context, findGroupById(GroupEnum.ARTICLES.getValue()));
                                context.startActivity(intentArticle);

                                params.put("Type", "Post a Article");
                                break;

                            case 2:
                                // The review runs in two async steps: request a ReviewInfo, then
                                // launch the flow with it. A failure at either step falls back to
                                // openPlayStore instead.
                                final ReviewManager manager = ReviewManagerFactory.create(context);
                                Task<ReviewInfo> request = manager.requestReviewFlow();

                                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ReviewInfo> task) {
                                        // We can get the ReviewInfo object
                                        if (task.isSuccessful()) {
                                            ReviewInfo reviewInfo = task.getResult();
                                            Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);

                                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> flowTask) {

                                                    // onEarned runs whenever the flow task succeeds; the
                                                    // task result is Void and carries no detail about
                                                    // what the user did.
                                                    if (flowTask.isSuccessful()) {
                                                        // An exception thrown by the listener is logged and
                                                        // swallowed, so it does not escape the Play
                                                        // callback.
                                                        try {
                                                            if (listener != null) {
                                                                listener.onEarned();
                                                            }
                                                        } catch (Exception e) {
                                                            AppUtils.logException(e);
                                                        }

                                                    } else {
                                                        // Review flow failed, fall back to the Play Store
                                                        openPlayStore();
                                                    }
                                                }
                                            });
                                        } else {
                                            // Review request failed, fall back to the Play Store
                                            openPlayStore();
                                        }
                                    }
                                });

                                // Set synchronously, so the analytics event below fires before the
                                // async review steps finish and whatever their outcome.
                                params.put("Type", "Leave a Review");
                                break;

                            case 4:
                                Intent intentChallenge = new Intent(context, ChallengeListActivity.class);
                                context.startActivity(intentChallenge);
                                params.put("Type", "Challenge");
                                break;
                        }

                        // Runs once per granted tap, after the switch, with whatever parameters
                        // the chosen case added.
                        AnalyticsTracker.logEventWithParams(context, "Fitcoins", "M_How_To_Earn_Select", params);
                    }

                    // On denial nothing happens: no screen opens and no event is logged.
                    @Override
                    public void onDenied(Integer requestCode) {

                    }
                });
            }
        });
    }

    /**
     * Opens this app's store page, first with a market: URI and, when no activity handles that,
     * with the web URL. The listener is notified on both paths, right after the intent is started.
     */
    private void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store screen is kept out of the back stack and opens as its own document task,
        // separate from this one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            context.startActivity(goToMarket);
            if (listener != null) {
                listener.onEarned();
            }
        } catch (ActivityNotFoundException e) {
            AppUtils.logException(e);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            if (listener != null) {
                listener.onEarned();
            }
        }
    }

    @NonNull
    @Override
    public EarnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets the cell's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fitcoins_earn_cell, parent, false);
        return new EarnViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return earnItems.size();
    }

    /**
     * Linear scan over the decoded groups, returning the first with a matching id, or null when
     * the list is null, empty or has no match.
     */
    private Group findGroupById(int groupId) {
        List<Group> groups = loadGroups();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getGroupId() == groupId) {
                    return groups.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Decodes the stored JSON anew on each call; Gson returns null for a null JSON string, which
     * findGroupById treats as no groups.
     */
    private List<Group> loadGroups() {
        String groupJson = FittrPreferences.getGroupsJson(context);
        Type listType = new TypeToken<List<Group>>() {
        }.getType();
        return new Gson().fromJson(groupJson, listType);

    }

    /**
     * Looks up the three child views once per inflated cell so that binding only sets their
     * values.
     */
    public class EarnViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private LinearLayout container;

        public EarnViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_earn_fitcoin);
            iconView = itemView.findViewById(R.id.iv_earn_fitcoin);
            container = itemView.findViewById(R.id.ll_fitcoin_earn);
        }
    }

    /**
     * Called after a successful review flow, or after the Play Store is opened as the fallback.
     */
    public interface EarnActionListener {
        void onEarned();
    }
}
