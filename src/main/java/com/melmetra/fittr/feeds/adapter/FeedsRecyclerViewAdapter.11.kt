package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.activity.CreatePostActivity
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.feeds.models.reported_post.PostReportParams
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Excerpt: the edit-post popup and the report/more popup of the feed adapter.
// Members used here that are declared in other parts of the class:
//   private fun isGroupPostingEnabled(post: Post): Boolean
//   private fun isOwnPost(post: Post): Boolean
//   companion fun hidePost(adapter: FeedsRecyclerViewAdapter, post: Post)
//   companion fun getReportReason(adapter: FeedsRecyclerViewAdapter)
//   fun getPosts(): ArrayList<Post>
//   protected fun getContext(): Context?
class FeedsRecyclerViewAdapter(posts: ArrayList<Post>, feedModels: LinkedHashMap<String, FeedRecyclerModel>, context: Context?, listener: FeedActionListener?, reportType: ReportTypes?) :
        RecyclerView.Adapter<MediaItemViewHolder?>(), j.a.a.a {
    private var context: Context? = null
    private val layoutId: Int
    private var posts: ArrayList<Post>
    private var feedModels: LinkedHashMap<String, FeedRecyclerModel>
    private var listener: FeedActionListener? = null
    private var deleteDialog: AlertDialog? = null
    private var dialog: AlertDialog? = null
    private var isLoading = false
    private var reportType: ReportTypes? = null

    /**
     * bind only records the position. Its hide and recipe containers are toggled directly by the
     * hide request callbacks.
     */
    private class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setItemPosition(position)
        }
    }

    /**
     * Builds and shows the per-post options popup. Own posts get edit and delete, other posts get
     * hide and report, and admins may also get award and delete. Any exception inside, such as a
     * null context, is logged and no popup appears.
     */
    private fun showEditPopup(view: View, holder: MediaItemViewHolder, post: Post) {
        try {
            val dialog = AlertDialog.Builder(context!!)
            val layoutInflaterAndroid = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = layoutInflaterAndroid.inflate(R.layout.profile_feeds_edit_popup, view.findViewById(R.id.profile_edit_popup))
            val editPostLay = popupView.findViewById<LinearLayout>(R.id.layout_edit_post)
            val deletePostLay = popupView.findViewById<LinearLayout>(R.id.layout_delete_post)
            val reportPostLay = popupView.findViewById<LinearLayout>(R.id.layout_report_post)
            val hidePostLay = popupView.findViewById<LinearLayout>(R.id.layout_hide_post)
            val awardFitcoin = popupView.findViewById<LinearLayout>(R.id.layout_award_fitcoin)
            val addToFavoritesLayout = popupView.findViewById<LinearLayout>(R.id.layout_add_to_favorites)
            val editPostTxt = popupView.findViewById<CustomFittrTextView>(R.id.edit_post)
            // Delete is wired for all posts, but the row is only visible to owners or to admins
            // (see below).
            deletePostLay.setOnClickListener(DeletePostClickListener(post, holder, view))
            awardFitcoin.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                    hidePost(this@FeedsRecyclerViewAdapter, post)
                }
            })
            reportPostLay.setOnClickListener(ReportPostClickListener(holder, post))
            hidePostLay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                    // The request code is 1. The hide request is sent only from onGranted, and a
                    // denial leaves the post unchanged.
                    PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                        override fun onGranted(integer: Int?) {
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("post_id", post.id)
                                ApiClient.sendJsonRequest(getContext(), 1, 1, "https://api.workout-app.example/v8/client/hidepost", jsonObject, object : ResponseListener {
                                    public override fun onArrayResponse(requestId: Int, array: JSONArray) {}
                                    override fun onResponse(requestId: Int, response: JSONObject) {
                                        // On success the post is marked hidden and the placeholder
                                        // replaces the content. Each holder type names its content
                                        // container differently.
                                        post!!.hidden = true
                                        if (holder is FeedViewHolder) {
                                            (holder as FeedViewHolder).binding.hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as FeedViewHolder).binding.postContainer.setVisibility(View.GONE)
                                        } else if (holder is RecipeViewHolder) {
                                            (holder as RecipeViewHolder).binding.hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as RecipeViewHolder).binding.recipeContainer.setVisibility(View.GONE)
                                        } else if (holder is PostViewHolder) {
                                            (holder as PostViewHolder).hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as PostViewHolder).articleContainer.setVisibility(View.GONE)
                                        } else if (holder is TransformationsViewHolder) {
                                            (holder as TransformationsViewHolder).binding.hidePostContainer.setVisibility(View.VISIBLE)
                                            (holder as TransformationsViewHolder).binding.container.setVisibility(View.GONE)
                                        }
                                    }

                                    override fun onError2(requestId: Int, errorResponse: JSONObject) {
                                        // On error, the flag and the visibility go back to the
                                        // unhidden state, undoing anything changed on this holder.
                                        post!!.hidden = false
                                        if (holder is FeedViewHolder) {
                                            (holder as FeedViewHolder).binding.hidePostContainer.setVisibility(View.GONE)
                                            (holder as FeedViewHolder).binding.postContainer.setVisibility(View.VISIBLE)
                                        } else if (holder is RecipeViewHolder) {
                                            (holder as RecipeViewHolder).binding.hidePostContainer.setVisibility(View.GONE)
                                            (holder as RecipeViewHolder).binding.recipeContainer.setVisibility(View.VISIBLE)
                                        } else if (holder is PostViewHolder) {
                                            (holder as PostViewHolder).hidePostContainer.setVisibility(View.GONE)
                                            (holder as PostViewHolder).articleContainer.setVisibility(View.VISIBLE)
                                        } else if (holder is TransformationsViewHolder) {
                                            (holder as TransformationsViewHolder).binding.hidePostContainer.setVisibility(View.GONE)
                                            (holder as TransformationsViewHolder).binding.container.setVisibility(View.VISIBLE)
                                        }
                                    }
                                }, true)
                            } catch (e: JSONException) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }
                        }

                        override fun onDenied(integer: Int?) {}
                    })
                }
            })
            popupView.findViewById<View>(R.id.add_to_favorites).setOnClickListener(AddToFavoritesClickListener(post))
            (popupView.findViewById<View>(R.id.cancel_button) as CustomFittrTextView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                }
            })
            // Add-to-favorites appears only for recipe-group posts. A missing groupId hides it.
            if (!TextUtils.isEmpty(post.groupId)) {
                // groupId is stored as a string. The empty check guards toInt(), but a non-numeric
                // value throws, the outer catch takes it, and no popup is shown.
                if (post.groupId!!.toInt() == GroupEnum.RECIPE.getValue()) {
                    addToFavoritesLayout.setVisibility(View.VISIBLE)
                } else {
                    addToFavoritesLayout.setVisibility(View.GONE)
                }
            } else {
                addToFavoritesLayout.setVisibility(View.GONE)
            }
            // Owners can edit or delete but not hide or report their own post. Non-owners get the
            // reverse.
            if (isOwnPost(post)) {
                editPostLay.setVisibility(View.VISIBLE)
                deletePostLay.setVisibility(View.VISIBLE)
                hidePostLay.setVisibility(View.GONE)
                reportPostLay.setVisibility(View.GONE)
                // If isGroupPostingEnabled is false, the edit row stays visible but greyed, and
                // neither it nor its text gets a click listener.
                if (isGroupPostingEnabled(post)) {
                    editPostTxt.setClickable(true)
                    editPostTxt.setTextColor(ContextCompat.getColor(context!!, R.color.black_color))
                    editPostLay.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                                override fun onGranted(integer: Int?) {
                                    try {
                                        val intent = Intent(getContext(), CreatePostActivity::class.java)
                                        intent.putExtra("post", post)
                                        getContext()!!.startActivity(intent)
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                        e.printStackTrace()
                                    }
                                }

                                override fun onDenied(integer: Int?) {}
                            })
                        }
                    })
                    // The text view is made clickable, so it takes its own touches. The row
                    // listener alone would not fire when the text itself is tapped, so both carry
                    // the same action.
                    editPostTxt.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            this@FeedsRecyclerViewAdapter.dialog!!.dismiss()
                            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                                override fun onGranted(integer: Int?) {
                                    try {
                                        val intent = Intent(getContext(), CreatePostActivity::class.java)
                                        intent.putExtra("post", post)
                                        getContext()!!.startActivity(intent)
                                    } catch (e: Exception) {
                                        AppUtils.logException(e)
                                        e.printStackTrace()
                                    }
                                }

                                override fun onDenied(integer: Int?) {}
                            })
                        }
                    })
                } else {
                    editPostTxt.setClickable(false)
                    editPostTxt.setTextColor(ContextCompat.getColor(context!!, R.color.warm_grey))
                }
            } else {
                editPostLay.setVisibility(View.GONE)
                deletePostLay.setVisibility(View.GONE)
                hidePostLay.setVisibility(View.VISIBLE)
                reportPostLay.setVisibility(View.VISIBLE)
            }
            dialog.setView(popupView)
            dialog.r("")
            dialog.p("", DismissListener.instance)
            val editAlert = dialog.create()
            // A transparent window background lets the inflated layout's own shape show, not the
            // default dialog frame.
            if (editAlert.window != null) {
                editAlert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            editAlert.show()
            // Every listener above dismisses through this field, not through the local builder. It
            // must point at this popup before the user can tap anything.
            this.dialog = editAlert
            // This runs after show(), so it still changes the visible popup. An admin viewing
            // someone else's post with isFitcoinAwarded == 0 gets award and delete, even though
            // the non-owner branch hid delete.
            if (FittrPreferences.getIsAdmin(context) == 1 && post.isFitcoinAwarded == 0 && FittrPreferences.getUserId(context) != post.userId) {
                awardFitcoin.setVisibility(View.VISIBLE)
                deletePostLay.setVisibility(View.VISIBLE)
            } else {
                awardFitcoin.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Moderation popup for a reported post. Approve and remove send the same endpoint and differ
     * only in accessType.
     */
    private fun showMenuAt(view: View, position: Int) {
        try {
            val dialog = AlertDialog.Builder(context!!)
            val layoutInflaterAndroid = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = layoutInflaterAndroid.inflate(R.layout.reported_post_more_popup, view.findViewById<View>(R.id.reported_more_popup) as ViewGroup)
            val cancelLayout = popupView.findViewById<View>(R.id.layout_cancel) as LinearLayout
            cancelLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    deleteDialog!!.dismiss()
                }
            })
            val approveLay = popupView.findViewById<View>(R.id.layout_approve) as LinearLayout
            val removeLay = popupView.findViewById<View>(R.id.layout_delete) as LinearLayout
            approveLay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val reportParams = PostReportParams()
                    reportParams.groupId = FeedsRecyclerViewAdapter.getReportReason(this@FeedsRecyclerViewAdapter)
                    reportParams.accessType = "clear_report"
                    // position is the adapter index captured when the popup opened, and it is read
                    // at click time. The list must not shift in between, or a different post, or
                    // an out-of-range index, is used.
                    reportParams.postId = getPosts()[position].id
                    var jsonObject: JSONObject? = null
                    // If serialisation fails, jsonObject is null and the request below is still
                    // sent with it.
                    jsonObject = try {
                        JSONObject(Gson().toJson(reportParams))
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                        null
                    }
                    jsonObject.toString()
                    ApiClient.sendJsonRequest(getContext(), 1, 1,
                            "https://api.workout-app.example/v8/admin/post/changeprivacy", jsonObject, ApproveResponseListener(), true)
                    // The post leaves the local list right after the request is queued, without
                    // waiting for the response. notifyDataSetChanged() rebinds every row, since
                    // all later positions move.
                    getPosts().removeAt(position)
                    notifyDataSetChanged()
                    deleteDialog!!.dismiss()
                }
            })
            removeLay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val reportParams = PostReportParams()
                    reportParams.groupId = FeedsRecyclerViewAdapter.getReportReason(this@FeedsRecyclerViewAdapter)
                    // Same params as approve, but accessType "remove" asks for the post to be
                    // taken down, not for its report to be cleared.
                    reportParams.accessType = "remove"
                    reportParams.postId = getPosts()[position].id
                    var jsonObject: JSONObject? = null
                    jsonObject = try {
                        JSONObject(Gson().toJson(reportParams))
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                        null
                    }
                    jsonObject.toString()
                    ApiClient.sendJsonRequest(getContext(), 1, 1,
                            "https://api.workout-app.example/v8/admin/post/changeprivacy", jsonObject, RemoveResponseListener(), true)
                    getPosts().removeAt(position)
                    notifyDataSetChanged()
                    deleteDialog!!.dismiss()
                }
            })
            dialog.setView(popupView)
            dialog.r("")
            dialog.p("", ReportPopupDismissListener.instance)
            dialog.create()
            // show() creates and shows its own dialog. The one from create() above is not kept.
            // Cancel, approve and remove all dismiss through deleteDialog, so it must hold this
            // instance.
            deleteDialog = dialog.show()
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

}
