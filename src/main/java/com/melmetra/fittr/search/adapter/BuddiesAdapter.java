/*
 * Shows a list of Buddie entries as RecyclerView rows and handles what each row can do: open a
 * profile, follow or unfollow, or open a popup menu. The options in that menu depend on listType
 * and, for group lists, on groupMode. Each clickable row view stores its adapter position as its
 * tag, and the shared onClick reads that tag back to find the Buddie, then uses the view id to
 * pick the action. Menu and follow actions send requests through ApiClient, change the buddies
 * list or a Buddie inside it, and call notifyDataSetChanged so rows are rebound from the new data.
 * Follow taps go through FollowClickListener and FollowDialogCallback, which call back into follow
 * or unfollow once the permission dialog grants.
 */
package com.melmetra.fittr.search.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmetra.fittr.R;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.BuddiesListFragment;
import com.melmetra.fittr.profile.model.FollowUnfollowStatus;
import com.melmetra.fittr.profile.model.group_member.MemberList;
import com.melmetra.fittr.profile.model.group_member.MemberType;
import com.melmetra.fittr.profile.model.myprofile.Buddie;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FollowButtonUtils;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is also the click listener for the more, message, name and profile-image views, so
 * onClick tells them apart by view id.
 */
public class BuddiesAdapter extends RecyclerView.Adapter<BuddiesAdapter.BuddieViewHolder> implements View.OnClickListener {

    /**
     * Rows in display order. The constructor and setBuddies store the caller's list by reference,
     * so removals made here also change the caller's list.
     */
    private ArrayList<Buddie> buddies = new ArrayList<>();
    /**
     * Holds the popup menu shown most recently. Both menus assign it on show, and every menu
     * option dismisses the popup through it.
     */
    private AlertDialog popupDialog;
    /**
     * Package-private so FollowClickListener can read it. Both the follow and the block flows cast
     * it to AppCompatActivity, so it must be an activity of that type.
     */
    Context context;
    /**
     * Compared case-insensitively with FOLLOWERS, FOLLOWINGS, GROUP_MEMBERS and
     * BUDDIES_CHALLENGES_PARTICIPATE_REQUEST. The match decides which controls a row shows and
     * which menu the more button opens.
     */
    private String listType;
    /**
     * Stays empty until setGroupInfo is called. It goes into the group member request bodies and
     * into the path of the group block request.
     */
    private String groupId = "";
    /**
     * Null until setGroupInfo is called. Compared with "1" and "2" to choose the group menu
     * options. onBindViewHolder reads it for every listType except FOLLOWERS and FOLLOWINGS, so it
     * must be set before those other lists bind.
     */
    private String groupMode;
    /**
     * Read only while binding, so a change appears after the next rebind.
     */
    private boolean actionsVisible = true;  // Default to visible

    /**
     * The data list is kept as given, not copied. groupId and groupMode are not set here;
     * setGroupInfo supplies them.
     */
    public BuddiesAdapter(ArrayList<Buddie> data, Context context, BuddiesListFragment onMessageClickListener, String listtype) {
        this.buddies = data;
        this.context = context;
        this.listType = listtype;
    }

    /**
     * Shows the followers popup with a cancel option and a block option. Block runs in order:
     * close the popup, wait for the permission dialog to grant, then ask a yes/no question, and
     * only a yes sends the request. An exception while the dialog is being built is printed and
     * swallowed.
     */
    private void showFollowerMenu(View view, int position) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.buddies_more_popup, (ViewGroup) view.findViewById(R.id.buddies_popup));
            ((LinearLayout) inflate.findViewById(R.id.layout_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field already holds this popup, because show below assigns it before any
                    // option can be tapped.
                    BuddiesAdapter.this.popupDialog.dismiss();
                    return;
                }
            });
            ((LinearLayout) inflate.findViewById(R.id.layout_block)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuddiesAdapter.this.popupDialog.dismiss();
                    // Nothing happens on onDenied. The confirmation dialog is built only inside
                    // onGranted.
                    PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) BuddiesAdapter.this.context, 0, new ResultCallback() {
                        @Override
                        public void onGranted(Integer num) {
                            AlertDialogHelper alertDialogHelper = new AlertDialogHelper(BuddiesAdapter.this.context);
                            alertDialogHelper.setTitle(ResourceUtils.getString(R.string.block_user));
                            alertDialogHelper.setDescription(ResourceUtils.getString(R.string.sure_you_want_to_block_this_user));
                            alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
                                @Override
                                public void onAction() {
                                    // The request body is a one-key JSON object holding the uuid
                                    // of the row at the position captured when the menu opened.
                                    HashMap hashMap = new HashMap();
                                    final Buddie blockedBuddie = (Buddie) buddies.get(position);
                                    hashMap.put("uuid", ((Buddie) buddies.get(position)).getUuid());
                                    JSONObject jSONObject = new JSONObject(hashMap);
                                    String str = "https://api.workout-app.example/v8/client/block";
                                    // An isAdmin value of 1 switches to the admin block endpoint;
                                    // any other value keeps the client endpoint.
                                    if (FittrPreferences.getIsAdmin(BuddiesAdapter.this.context) == 1) {
                                        str = "https://api.workout-app.example/v8/admin/post/blockuser";
                                    }
                                    ApiClient.sendJsonRequest(BuddiesAdapter.this.context, 1, 1, str, jSONObject, new ResponseListener() {

                                        @Override
                                        public void onResponse(int i, JSONObject jSONObject) {
                                            new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                                            // The row is removed only after a successful response,
                                            // so an error leaves the list as it is. The entry
                                            // removed is the one captured when the request was sent.
                                            BuddiesAdapter.this.buddies.remove(blockedBuddie);
                                            BuddiesAdapter.this.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError2(int i, JSONObject jSONObject) {
                                        }

                                        @Override
                                        public void onArrayResponse(int i, JSONArray jSONArray) {
                                        }
                                    }, false);
                                }
                            });
                            alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no), new AlertDialogHelper.NegativeListener() {
                                @Override
                                public void onAction() {
                                }
                            });
                            alertDialogHelper.show();
                        }

                        @Override
                        public void onDenied(Integer num) {
                        }
                    });
                }
            });
            builder.setView(inflate);
            builder.setTitle("");
            // The positive button has an empty label and only dismisses the dialog; the actions
            // live in the menu's own rows.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create();
            // show returns the dialog that the option listeners dismiss through popupDialog.
            this.popupDialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the group member popup for the row at position. It offers block, make admin, remove
     * admin and remove from group. Which ones are visible depends on groupMode, on whether the row
     * is the signed-in user, and on the row's user type. Each option sends a single request, then
     * updates the list or rebinds and closes the popup right away, before any reply arrives. An
     * exception while the dialog is being built is printed and swallowed.
     */
    private void showGroupMemberMenu(final View v, final int position) {
        try {
            AlertDialog.Builder aVar = new AlertDialog.Builder(this.context);
            View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.group_members_more_popup, (ViewGroup) v.findViewById(R.id.members_more_popup));
            ((LinearLayout) inflate.findViewById(R.id.layout_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuddiesAdapter.this.popupDialog.dismiss();
                    return;
                }
            });
            // linearLayout is the block option.
            final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layout_block);
            final LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.layout_remove_from_group_admin);
            final LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.layout_remove_from_group);
            final LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.layout_make_group_admin);
            // Captured once when the menu opens. The admin replies below update this same object,
            // which is also the one the list holds.
            final Buddie buddie = (Buddie) this.buddies.get(position);
            // Mode 1, another member: block, make admin and remove are shown. If that member is a
            // group_admin, make admin and remove are hidden and remove admin is shown, while block
            // stays. For the signed-in user's own row, block, make admin and remove are hidden and
            // remove admin keeps its layout default.
            if (this.groupMode.equalsIgnoreCase("1")) {
                if (FittrPreferences.getUserId(BuddiesAdapter.this.context).equalsIgnoreCase(buddie.getUserId())) {
                    linearLayout.setVisibility(View.GONE);
                    linearLayout4.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout4.setVisibility(View.VISIBLE);
                    linearLayout3.setVisibility(View.VISIBLE);
                    if (buddie.getUserType().equalsIgnoreCase("group_admin")) {
                        linearLayout4.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.GONE);
                    } else {
                        linearLayout2.setVisibility(View.GONE);
                    }
                }
            }
            // Mode 2 differs from mode 1 in two places: the signed-in user's own row shows remove
            // admin, and a group_admin row shows only remove admin, with block hidden too. A
            // groupMode other than 1 or 2 leaves all four options as the layout defines them.
            if (this.groupMode.equalsIgnoreCase("2")) {
                if (FittrPreferences.getUserId(BuddiesAdapter.this.context).equalsIgnoreCase(buddie.getUserId())) {
                    linearLayout.setVisibility(View.GONE);
                    linearLayout4.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout4.setVisibility(View.VISIBLE);
                    linearLayout3.setVisibility(View.VISIBLE);
                    if (buddie.getUserType().equalsIgnoreCase("group_admin")) {
                        linearLayout4.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout2.setVisibility(View.GONE);
                    }
                }
            }
            // linearLayout2=remove admin
            // linearLayout3=remove from group
            // linearLayout4=make admin

            linearLayout3.setOnClickListener(new View.OnClickListener() {//remove from group
                @Override
                public void onClick(View view) {
                    HashMap map = new HashMap();
                    MemberType memberType = new MemberType();

                    // The body holds the group id and a one-element user id list. Gson serializes
                    // the MemberType, and the result is parsed into a JSONObject for ApiClient.
                    memberType.setGroupId(groupId);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(((Buddie) BuddiesAdapter.this.buddies.get(position)).getUserId());
                    memberType.setUserId(arrayList);
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = new JSONObject(new Gson().toJson(memberType));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jSONObject.toString();
                    ApiClient.sendJsonRequest(BuddiesAdapter.this.context, 1, 1, "https://api.workout-app.example/v8/client/groups/members/remove", jSONObject, new ResponseListener() {
                        @Override
                        public void onResponse(int i, JSONObject jSONObject) {
                            new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        }

                        @Override
                        public void onError2(int i, JSONObject jSONObject) {
                        }

                        @Override
                        public void onArrayResponse(int i, JSONArray jSONArray) {
                        }
                    }, false);
                    // The row is removed and the popup closed as soon as the request is handed to
                    // ApiClient; the response handler leaves the list alone.
                    BuddiesAdapter.this.buddies.remove(position);
                    BuddiesAdapter.this.notifyDataSetChanged();
                    BuddiesAdapter.this.popupDialog.dismiss();
                }
            });
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap hashMap = new HashMap();
                    MemberType memberType = new MemberType();
                    memberType.setGroupId(BuddiesAdapter.this.groupId);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(((Buddie) BuddiesAdapter.this.buddies.get(position)).getUserId());
                    memberType.setUserID(arrayList);
                    // The role type remove_admin, inside a MemberList wrapper, selects the action.
                    // The make admin option sends the same shape with group_admin.
                    memberType.setRoleType("remove_admin");
                    MemberList memberList = new MemberList();
                    memberList.setMemberTypes(memberType);
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = new JSONObject(new Gson().toJson(memberList));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jSONObject.toString();
                    ApiClient.sendJsonRequest(BuddiesAdapter.this.context, 1, 1, "https://api.workout-app.example/v8/admin", jSONObject, new ResponseListener() {
                        @Override
                        public void onResponse(int i, JSONObject jSONObject) {
                            try {
                                // The reply is parsed as a Buddie with snake_case field names, and
                                // its fields are copied one by one into the captured buddie.
                                // Because that object is the list entry, the rebind shows the new
                                // role. A parse failure is printed and the row stays as it was.
                                Buddie updatedBuddie = (Buddie) new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jSONObject.toString(), Buddie.class);
                                buddie.setName(updatedBuddie.getName());
                                buddie.setIsCoach(updatedBuddie.getIsCoach());
                                buddie.setFollowingStatus(updatedBuddie.getFollowingStatus());
                                buddie.setProfilePicture(updatedBuddie.getProfilePicture());
                                buddie.setUserType(updatedBuddie.getUserType());
                                buddie.setUserId(updatedBuddie.getUserId());
                                BuddiesAdapter.this.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError2(int i, JSONObject jSONObject) {
                        }

                        @Override
                        public void onArrayResponse(int i, JSONArray jSONArray) {
                        }
                    }, false);
                    // This rebind runs before the reply arrives, so the row first redraws with its
                    // old data.
                    BuddiesAdapter.this.notifyDataSetChanged();
                    BuddiesAdapter.this.popupDialog.dismiss();
                }
            });
            linearLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap hashMap = new HashMap();
                    MemberType memberType = new MemberType();
                    memberType.setGroupId(BuddiesAdapter.this.groupId);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(((Buddie) BuddiesAdapter.this.buddies.get(position)).getUserId());
                    memberType.setUserID(arrayList);
                    // Same request as remove admin, except the role type is group_admin.
                    memberType.setRoleType("group_admin");
                    MemberList memberList = new MemberList();
                    memberList.setMemberTypes(memberType);
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = new JSONObject(new Gson().toJson(memberList));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jSONObject.toString();
                    ApiClient.sendJsonRequest(BuddiesAdapter.this.context, 1, 1, "https://api.workout-app.example/v8/admin", jSONObject, new ResponseListener() {
                        @Override
                        public void onResponse(int i, JSONObject jSONObject) {
                            try {
                                Buddie updatedBuddie = (Buddie) new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jSONObject.toString(), Buddie.class);
                                buddie.setName(updatedBuddie.getName());
                                buddie.setIsCoach(updatedBuddie.getIsCoach());
                                buddie.setFollowingStatus(updatedBuddie.getFollowingStatus());
                                buddie.setProfilePicture(updatedBuddie.getProfilePicture());
                                buddie.setUserType(updatedBuddie.getUserType());
                                buddie.setUserId(updatedBuddie.getUserId());
                                BuddiesAdapter.this.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError2(int i, JSONObject jSONObject) {
                        }

                        @Override
                        public void onArrayResponse(int i, JSONArray jSONArray) {
                        }
                    }, false);
                    BuddiesAdapter.this.notifyDataSetChanged();
                    BuddiesAdapter.this.popupDialog.dismiss();
                }
            });
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group id and user id go into the path, and the body is an empty JSON
                    // object.
                    ApiClient.sendJsonRequest(BuddiesAdapter.this.context, 1, 2, "https://api.workout-app.example/v8/client/group/block/" + BuddiesAdapter.this.groupId + "/" + ((Buddie) BuddiesAdapter.this.buddies.get(position)).getUserId(), new JSONObject(new HashMap()), new ResponseListener() {
                        @Override
                        public void onResponse(int i, JSONObject jSONObject) {
                            new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                        }

                        @Override
                        public void onError2(int i, JSONObject jSONObject) {
                        }

                        @Override
                        public void onArrayResponse(int i, JSONArray jSONArray) {
                        }
                    }, false);
                    // As with remove from group, the row leaves the list right after the request
                    // is sent.
                    BuddiesAdapter.this.buddies.remove(position);
                    BuddiesAdapter.this.notifyDataSetChanged();
                    BuddiesAdapter.this.popupDialog.dismiss();
                }
            });
            aVar.setView(inflate);
            aVar.setTitle("");
            aVar.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            aVar.create();
            this.popupDialog = aVar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a follow request for buddie. On a reply it stores the returned status in the buddie as
     * a string, restyles button from that status, and rebinds every row. For example, a reply
     * whose status is 2 sets followingStatus to "2", which onBindViewHolder later reads back with
     * Integer.parseInt. Error and array replies do nothing, so the button keeps its old state.
     */
    final void follow(final Buddie buddie, final Button button) {
        ApiClient.sendJsonRequest(
                this.context,
                1,
                1,
                "https://api.workout-app.example/v8/client/follow/" + buddie.getUserId(),
                new JSONObject(new HashMap<String, String>()),
                new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        try {
                            // Parsing uses snake_case field names. A null result changes nothing,
                            // and a parse exception is printed.
                            FollowUnfollowStatus followUnfollowStatus = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                    .create()
                                    .fromJson(response.toString(), FollowUnfollowStatus.class);

                            if (followUnfollowStatus != null) {
                                buddie.setFollowingStatus(String.valueOf(followUnfollowStatus.getFollowStatus()));
                                FollowButtonUtils.followButtonText(context, followUnfollowStatus.getFollowStatus());
                                updateFollowButton(button, followUnfollowStatus.getFollowStatus());
                                // The rebind restyles the row's button again from the updated
                                // followingStatus.
                                notifyDataSetChanged();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject response) {
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }
                },
                true
        );
    }

    /**
     * Text, background tint and text color all come from FollowButtonUtils for the same status, so
     * the three stay in step.
     */
    private void updateFollowButton(Button button, int followStatus) {
        button.setText(FollowButtonUtils.followButtonText(context, followStatus));
        button.setBackgroundTintList(FollowButtonUtils.followButtonColor(followStatus));
        button.setTextColor(FollowButtonUtils.followButtonTextColor(followStatus));
    }


    /**
     * Same as follow but on the unfollow path. FollowDialogCallback calls it whenever the stored
     * status does not map to FOLLOW.
     */
    final void unfollow(final Buddie buddie, final Button followButton) {
        ApiClient.sendJsonRequest(
                this.context,
                1,
                2,
                "https://api.workout-app.example/v8/client/unfollow/" + buddie.getUserId(),
                new JSONObject(new HashMap<String, String>()),
                new ResponseListener() {
                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        try {
                            FollowUnfollowStatus followUnfollowStatus = new GsonBuilder()
                                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                    .create()
                                    .fromJson(response.toString(), FollowUnfollowStatus.class);
                            if (followUnfollowStatus != null) {
                                buddie.setFollowingStatus(String.valueOf(followUnfollowStatus.getFollowStatus()));
                                FollowButtonUtils.followButtonText(context, followUnfollowStatus.getFollowStatus());
                                updateFollowButton(followButton, followUnfollowStatus.getFollowStatus());
                                notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject response) {
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }
                },
                true
        );
    }


    /**
     * Only view type 1 rows are bound; header rows (type 2) keep their inflated content. All the
     * binding sits in one try block, so an exception, for example from a null user type or
     * groupMode, stops binding at that step. The rest of the row then keeps whatever the recycled
     * view last showed.
     */
    @Override
    public void onBindViewHolder(final BuddieViewHolder viewHolder, int i) {
        final Buddie buddies = this.buddies.get(i);
        if (viewHolder.getItemViewType() == 1) {
            try {
                // Each clickable view is tagged with position i so the shared onClick can look up
                // the Buddie.
                viewHolder.moreButton.setTag(Integer.valueOf(i));
                viewHolder.moreButton.setOnClickListener(this);
                viewHolder.messageButton.setTag(Integer.valueOf(i));
                viewHolder.messageButton.setOnClickListener(this);
                viewHolder.nameText.setTag(Integer.valueOf(i));
                viewHolder.badgeImage.setTag(Integer.valueOf(i));
                viewHolder.badgeText.setTag(Integer.valueOf(i));
                viewHolder.badgeLayout.setTag(Integer.valueOf(i));
                viewHolder.profileImageLayout.setTag(Integer.valueOf(i));
                viewHolder.profileImageLayout.setOnClickListener(this);
                // With actionsVisible true, the more button shows for followers, followings, group
                // members in mode 1, or any list when groupMode is 2. This check reads groupMode
                // unless listType is FOLLOWERS or FOLLOWINGS.
                if ((this.listType.equalsIgnoreCase("FOLLOWERS") || this.listType.equalsIgnoreCase("FOLLOWINGS") || (this.listType.equalsIgnoreCase("GROUP_MEMBERS") && this.groupMode.equalsIgnoreCase("1")) || this.groupMode.equalsIgnoreCase("2"))) {
                    // Show more button only if actions are visible
                    viewHolder.moreButton.setVisibility(actionsVisible ? View.VISIBLE : View.GONE);
                } else {
                    viewHolder.moreButton.setVisibility(View.GONE);
                }
                // FOLLOWINGS passes the check above but is hidden here, so followings rows never
                // show the more button.
                if (this.listType.equalsIgnoreCase("FOLLOWINGS")) {
                    viewHolder.moreButton.setVisibility(View.GONE);
                }
                // For example, a GROUP_MEMBERS row with user type admin shows the admin badge and
                // loses its more button even when actionsVisible is true. group_admin shows the
                // moderator badge, and member hides the badge image and clears the text. Any other
                // user type sets neither the image nor the text.
                if (this.listType.equalsIgnoreCase("GROUP_MEMBERS") || this.listType.equalsIgnoreCase("BUDDIES_CHALLENGES_PARTICIPATE_REQUEST")) {
                    viewHolder.badgeLayout.setVisibility(View.VISIBLE);
                    if (buddies.getUserType().equalsIgnoreCase("admin")) {
                        viewHolder.moreButton.setVisibility(View.GONE);
                        viewHolder.badgeImage.setVisibility(View.VISIBLE);
                        viewHolder.badgeText.setText(buddies.getUserType());
                        viewHolder.badgeImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.ic_admin_badge));
                    } else if (buddies.getUserType().equalsIgnoreCase("group_admin")) {
                        viewHolder.badgeImage.setVisibility(View.VISIBLE);
                        viewHolder.badgeText.setText(buddies.getUserType());
                        viewHolder.badgeImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.ic_moderator));
                    } else if (buddies.getUserType().equalsIgnoreCase("member")) {
                        viewHolder.badgeImage.setVisibility(View.GONE);
                        viewHolder.badgeText.setText("");
                    }
                } else {
                    viewHolder.badgeLayout.setVisibility(View.GONE);
                }

                // A null or empty name clears the text, so a recycled row does not keep the
                // previous name.
                if (buddies.getName() != null && !buddies.getName().equals("")) {
                    viewHolder.nameText.setText(AppUtils.capitalizeFirst(buddies.getName()));
                } else {
                    viewHolder.nameText.setText("");
                }
                // A count of 1 uses the singular string and a count of 5 the plural one; zero or a
                // negative count hides the subtitle.
                if (buddies.getFollowerCount() > 0) {
                    String message;
                    if (buddies.getFollowerCount() == 1) {
                         message = ResourceUtils.getFormattedString(R.string.followers_count_message_single, buddies.getFollowerCount());
                    } else {
                         message = ResourceUtils.getFormattedString(R.string.followers_count_message_plural, buddies.getFollowerCount());
                    }
                    viewHolder.subTitleText.setText(message);
                    viewHolder.subTitleText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.subTitleText.setVisibility(View.GONE);
                }

                // Set company name
                if (buddies.getCorporateTag() != null && !buddies.getCorporateTag().isEmpty()) {
                    // The tag is shown through the corporate_name format string; a null or empty
                    // tag hides the line.
                    viewHolder.companyNameText.setText(ResourceUtils.getFormattedString(R.string.corporate_name, buddies.getCorporateTag()));
                    viewHolder.companyNameText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.companyNameText.setVisibility(View.GONE);
                }

                // The profile drawable is shown both while the image loads and when loading fails.
                Glide.with(this.context).load(buddies.getProfilePicture()).apply(new RequestOptions().placeholder((int) R.drawable.profile).centerCrop().error((int) R.drawable.profile).centerCrop()).into(viewHolder.profileImage);
                // Coach comes first: a buddie with both isCoach and isTrainer equal to 1 shows the
                // coach icon.
                if (buddies.getIsCoach() == 1) {
                    viewHolder.coachBanner.setVisibility(View.VISIBLE);
                    viewHolder.coachBanner.setImageResource(R.drawable.ic_coach);
                } else if (buddies.getIsTrainer() == 1) {
                    viewHolder.coachBanner.setVisibility(View.VISIBLE);
                    viewHolder.coachBanner.setImageResource(R.drawable.ic_trainer_type);
                } else {
                    viewHolder.coachBanner.setVisibility(View.GONE);
                }
                viewHolder.nameText.setOnClickListener(this);
                viewHolder.profileImageLayout.setOnClickListener(this);
                // Group member rows never show a follow button. Other lists get a new
                // FollowClickListener on every bind, holding this row's Buddie and holder.
                if (this.listType.equalsIgnoreCase("GROUP_MEMBERS")) {
                    viewHolder.followButton.setVisibility(View.GONE);
                } else {
                    viewHolder.followButton.setVisibility(actionsVisible ? View.VISIBLE : View.GONE);  // Follow button visibility
                    viewHolder.followButton.setTag(Integer.valueOf(i));
                    viewHolder.followButton.setOnClickListener(new FollowClickListener(this, buddies, viewHolder));
                    if (actionsVisible) {
                        // followingStatus must parse as an int. If it does not, the exception is
                        // caught below and the button keeps its previous style.
                        updateFollowButton(viewHolder.followButton, Integer.parseInt(buddies.getFollowingStatus()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * View type 1 inflates the buddie cell and type 2 the list header. getItemViewType returns
     * only these two, so the null result is not reached.
     */
    @Override
    public BuddieViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BuddieViewHolder buddieViewHolder = null;
        if (i == 1) {
            buddieViewHolder = new BuddieViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate( R.layout.buddies_recycler_cell, viewGroup, false), this.context, this.buddies);
        } else if (i == 2) {
            buddieViewHolder = new BuddieViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buddies_list_header, viewGroup, false), this.context, this.buddies);
        }
        return buddieViewHolder;
    }

    // Replaces the list of buddies shown by the adapter
    public void setBuddies(ArrayList<Buddie> buddies) {
        // No notify here, so rows redraw only after the caller notifies the adapter.
        this.buddies = buddies;
    }

    // Controls whether the more and follow buttons are shown
    public void setActionsVisible(boolean visible) {
        // Also without a notify; rows already bound keep their buttons until they are rebound.
        this.actionsVisible = visible;
    }

    /**
     * Must be called before group lists bind or the member menu opens, because both compare
     * groupMode.
     */
    public void setGroupInfo(String groupId, String groupMode) {
        this.groupId = groupId;
        this.groupMode = groupMode;
    }

    @Override
    public int getItemCount() {
        return this.buddies.size();
    }

    /**
     * A Buddie with a non-null type is a header row (type 2); every other entry is a regular cell
     * (type 1).
     */
    @Override
    public int getItemViewType(int i) {
        if (this.buddies.get(i).getType() != null) {
            return 2;
        }
        return 1;
    }

    /**
     * Every view routed here carries its adapter position as a tag, set in onBindViewHolder, and
     * the view id picks the action. The message button only shows a toast with the message string
     * followed by that position.
     */
    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        Intent intent;
        switch (view.getId()) {
            case R.id.buddies_message:
                Toast.makeText(this.context, ResourceUtils.getString(R.string.message_str) + intValue, Toast.LENGTH_SHORT).show();
                return;
            // Opens ProfileActivity with the row's coach flag, user id and user name as extras.
            case R.id.profile_image_layout:
            case R.id.profile_name:
                try {
                    intent = new Intent(this.context, ProfileActivity.class);
                    intent.putExtra("is_coach", this.buddies.get(intValue).getIsCoach());
                    intent.putExtra("profile_id", this.buddies.get(intValue).getUserId());
                    intent.putExtra("profile_name", this.buddies.get(intValue).getUserName());
                    this.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Only FOLLOWERS and GROUP_MEMBERS have a menu; other list types ignore the tap even
            // when the button is visible.
            case R.id.more:
                if (this.listType.equalsIgnoreCase("FOLLOWERS")) {
                    showFollowerMenu(view, intValue);
                    return;
                } else if (this.listType.equalsIgnoreCase("GROUP_MEMBERS")) {
                    showGroupMemberMenu(view, intValue);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The same lookups run for both row layouts, and onBindViewHolder touches these views only for
     * type 1 rows.
     */
    public static class BuddieViewHolder extends RecyclerView.ViewHolder {
        private TextView companyNameText;
        CustomFittrTextView nameText;
        ImageView profileImage;
        ImageView badgeImage;
        ImageView coachBanner;
        CustomFittrTextView badgeText;
        LinearLayout badgeLayout;
        RelativeLayout profileImageLayout;
        CustomButton followButton;
        ImageButton messageButton;
        CustomFittrTextView subTitleText;
        ImageButton moreButton;

        public BuddieViewHolder(View view, Context context, ArrayList<Buddie> buddies) {
            super(view);
            ArrayList<Buddie> arrayList = new ArrayList<>();
            CustomFittrTextView customFittrTextView = (CustomFittrTextView) view.findViewById(R.id.header);
            this.moreButton = (ImageButton) view.findViewById(R.id.more);
            this.messageButton = (ImageButton) view.findViewById(R.id.buddies_message);
            this.nameText = view.findViewById(R.id.profile_name);
            this.profileImage = (ImageView) view.findViewById(R.id.profile_image);
            this.followButton = (CustomButton) view.findViewById(R.id.follow);
            this.badgeImage = (ImageView) view.findViewById(R.id.profile_badge);
            this.badgeText = (CustomFittrTextView) view.findViewById(R.id.profile_badge_text);
            this.badgeLayout = (LinearLayout) view.findViewById(R.id.profile_badge_layout);
            this.coachBanner = (ImageView) view.findViewById(R.id.coach_banner);
            this.profileImageLayout = (RelativeLayout) view.findViewById(R.id.profile_image_layout);
            this.subTitleText = (CustomFittrTextView) view.findViewById(R.id.profile_sub_title);
            this.companyNameText = (TextView) view.findViewById(R.id.company_name);
        }
    }

}
