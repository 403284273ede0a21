/*
 * Shows a list of live workout sessions in a RecyclerView and decides, for each row, which
 * controls appear. The choice depends on whether the current user created the session, owns or
 * co-hosts it, or is only a viewer, and on the session's status code. Taps open confirmation
 * dialogs or go straight to network calls. Deleting removes the session from the list, starting
 * turns the session into a live post and opens the live video screen, and joining or cancelling
 * updates the participant count and join flag. All of these read and change the shared sessions
 * list, and the row binders read the ownSessionsOnly flag.
 */
package com.melmetra.fittr.livestream.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FittrBaseBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.livestream.activity.SessionDetailsActivity
import com.melmetra.fittr.livestream.model.JoinResponse
import com.melmetra.fittr.livestream.model.Session
import com.melmetra.fittr.livestream.openlive.activities.LiveVideoActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * mContext is used for inflating rows, reading the current user id, showing dialogs and toasts,
 * and starting every activity this adapter opens.
 */
class SessionListAdapter(val mContext: Context) : RecyclerView.Adapter<SessionViewHolder>() {
    /**
     * When true, every row gets host controls, whoever created the session. Setting it does not
     * notify the adapter, so it only affects rows bound afterwards; set it before setSessions.
     */
    private var ownSessionsOnly: Boolean = false
    /**
     * Holds the very list passed to setSessions, not a copy, so clearSessions and removeSession
     * also change the caller's list.
     */
    private var sessions = ArrayList<Session>()
    /**
     * These codes are compared with session.status. Any other value, including a null status,
     * falls into the binders' else branches and is shown like a scheduled session.
     */
    private val statusScheduled = 1
    /**
     * Only bindJoinState checks for live. The host and live binders treat a live session like a
     * scheduled one and show Start.
     */
    private val statusLive = 2
    private val statusEnded = 3
    private val statusExpired = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<FittrBaseBinding>(LayoutInflater.from(mContext), R.layout.all_session_cell, parent, false)
        return SessionViewHolder(binding, mContext)
    }

    override fun getItemCount(): Int = sessions.size


    /**
     * Rows are recycled, so each binder sets the visibility of every control it touches on every
     * bind, not only the ones it shows.
     */
    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val session = sessions[position]

        holder.bindSession(session)
        // Each tag holds the row's position as of this bind and is refreshed whenever the row is
        // rebound.
        holder.binding.time.tag = position
        holder.binding.sessionBy.tag = position
        holder.binding.sessionName.tag = position
        holder.binding.join.tag = position
        holder.binding.liveButton.tag = position
        holder.binding.watchNow.tag = position
        holder.binding.start.tag = position
        holder.binding.liveButton.tag = position
        holder.binding.joinedPeople.tag = position
        holder.binding.joinedPeopleCount.tag = position
        holder.binding.expired.tag = position


        // A null or zero count hides the label. INVISIBLE keeps its layout space, so the row does
        // not shift between bindings.
        val participantsCount = session.participantsCount
        if (participantsCount != null && participantsCount > 0) {
            holder.binding.joinedPeople.visibility = View.VISIBLE
            holder.binding.joinedPeopleCount.text =
                "${AppUtils.formatCompactNumber(participantsCount.toFloat())} joined"
        } else {
            holder.binding.joinedPeople.visibility = View.INVISIBLE
        }




        // Creator gets host controls, owner and co-host get live controls, everyone else can join
        if (ownSessionsOnly) {
            bindHostControls(holder, session)
        } else if (FittrPreferences.getUserId(mContext).equals(session.createdBy, true)) {
            bindHostControls(holder, session)
        } else {

            // The owner check comes first, so an owner who is also listed as co-host gets delete
            // rights. userProfile must be non-null here or the !! throws during binding.
            when {
                FittrPreferences.getUserId(mContext).equals(session.userProfile!!.userId, true) -> {
                    bindLiveState(holder, session)
                }

                // A co-host exists. Only that co-host gets live controls, without delete; every
                // other viewer gets join controls.
                session.coHostProfile?.userId.isNullOrEmpty().not() -> {
                    if (FittrPreferences.getUserId(mContext).equals(session.coHostProfile?.userId, true)) {
                        // isMine = false makes bindLiveState hide the delete option with GONE.
                        bindLiveState(holder, session, false)
                    } else {
                        bindJoinState(holder, session)
                    }
                }

                else -> {
                    bindJoinState(holder, session)
                }
            }
        }


        // Tapping anywhere on the row opens the session details. sessionId must be non-null, or
        // the !! throws when the row is tapped.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = SessionDetailsActivity.createIntent(mContext, session.sessionId!!)
                mContext.startActivity(intent)
            }
        })
    }

    /**
     * Confirming with Yes calls startSession; No goes to CancelStartListener, which takes no
     * action.
     */
    private fun showStartDialog(session: Session) {
        val helper = AlertDialogHelper(mContext)
        helper.apply {
            setTitle(ResourceUtils.getString(R.string.start_session))
            setDescription(ResourceUtils.getString(R.string.start_session_confirmation_msg))
            setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    startSession(session)
                }
            })
            setNegativeButton(ResourceUtils.getString(R.string.prompt_no), CancelStartListener)
        }
        helper.show()
    }

    /**
     * Opens the delete confirmation for the session captured when the row was bound.
     */
    inner class DeleteClickListener(private val session: Session) : View.OnClickListener {
        override fun onClick(view: View) {
            showDeleteDialog(session)
        }
    }

    /**
     * A single shared instance whose action is empty, used for the No button of the delete dialog.
     */
    object CancelDeleteListener : AlertDialogHelper.NegativeListener {
        override fun onAction() {}
    }

    /**
     * Posts the session_id to the remove endpoint. The row is dropped locally only when the server
     * replies with a JSON array; an object reply or an error leaves the list unchanged.
     */
    private fun removeSession(session: Session) {
        val json = JSONObject().apply {
            put("session_id", session.sessionId)
        }
        ApiClient.sendJsonRequest(mContext, 1, 1, "https://api.workout.example/v8/live_session/remove", json, object : ResponseListener {
            override fun onResponse(responseCode: Int, response: JSONObject) {}
            override fun onArrayResponse(responseCode: Int, array: JSONArray) {
                // remove drops the first element equal to session, and notifyDataSetChanged
                // rebinds every row so the position tags are refreshed.
                sessions.remove(session)
                notifyDataSetChanged()

            }

            override fun onError2(responseCode: Int, errorResponse: JSONObject) {}
        }, false)
    }

    object CancelStartListener : AlertDialogHelper.NegativeListener {
        override fun onAction() {}
    }

    /**
     * Converts the Session into a Post by serializing it to JSON and reading that JSON back as a
     * Post, so fields whose snake_case names match carry over. The post is then marked live and
     * sent, and on success the live video screen opens. sessionId must be non-null and parse as an
     * Int.
     */
    fun startSession(session: Session) {
        try {
            // With this policy a field named liveScheduleId is written as live_schedule_id, which
            // is how Session fields line up with Post fields.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val element = gson.toJson(session)

            val post = gson.fromJson(element, Post::class.java)
            post.setIsLivePost(1)
            post.groupId = "1"
            post.liveScheduleId = session.sessionId!!.toInt()

            // The Post is serialized with the same naming policy, so the request body uses
            // snake_case keys.
            val element2 = gson.toJson(post)
            val json1 = JSONObject(element2)
            json1.put("device_info", AppUtils.getDeviceInfoJson())

            // The request body has the form {"posts": {...post fields..., "device_info": {...}}}.
            val map = java.util.HashMap<String, JSONObject>()
            map.put("posts", json1)

            val json = JSONObject(map as Map<String, JSONObject>)
            ApiClient.sendJsonRequest(mContext, statusScheduled, 1, "https://api.workout.example/v8/client/posts", json, object : ResponseListener {
                override fun onResponse(responseCode: Int, response: JSONObject) {
                    try {
                        // The reply must contain result.post. If either key is missing,
                        // getJSONObject throws a JSONException, which is caught below and the call
                        // returns without opening anything.
                        val result = response.getJSONObject("result")
                        val postObj = result.getJSONObject("post")
                        val post = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(postObj.toString(), Post::class.java)
                        post.deletedImages = ArrayList<String>()
                        try {
                            // Keeps only the part after the first slash, so "covers/abc.jpg"
                            // becomes "abc.jpg". With no slash, indexOf gives -1 and substring(0)
                            // keeps the whole string. Any exception here is printed and the start
                            // goes on.
                            val slashIndex = session.imageUrl?.indexOf("/")
                            post.deletedImages.add(session.imageUrl?.substring(slashIndex!!+1))

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        val jsonObject = post.getLiveData()
                        // A null or empty stream id shows a toast instead of opening the live
                        // screen.
                        if (jsonObject.liveStreamId != null && !jsonObject.liveStreamId.equals("", ignoreCase = true)) {
                            val config = LiveVideoActivity.createIntent(mContext, jsonObject.liveStreamId, post, 1)
                            mContext.startActivity(config)
                        } else {
                            AppUtils.showLongToast(mContext, ResourceUtils.getString(R.string.channel_id_not_found))
                        }
                    } catch (e: JSONException) {
                        return
                    }
                }

                override fun onArrayResponse(responseCode: Int, response: JSONArray) {
                }

                override fun onError2(responseCode: Int, errorResponse: JSONObject) {
                }
            }, false)
        } catch (e: JSONException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Empties the shared list in place and redraws.
     */
    fun clearSessions() {
        sessions.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference, so later changes made through either reference are seen by
     * both.
     */
    fun setSessions(sessions: ArrayList<Session>) {
        this.sessions = sessions
        notifyDataSetChanged()
    }

    fun setOwnSessionsOnly(ownSessionsOnly: Boolean) {
        this.ownSessionsOnly = ownSessionsOnly
    }

    /**
     * Used for the creator, or for every row when ownSessionsOnly is set. Expired rows show the
     * expired label and delete; ended rows show a replay when a recording exists, plus delete; all
     * other statuses show Start and delete.
     */
    private fun bindHostControls(holder: SessionViewHolder, session: Session) {
        when (session.status) {
            statusExpired -> {
                holder.binding.expired.visibility = View.VISIBLE
                holder.binding.liveButton.visibility = View.INVISIBLE
                holder.binding.watchNow.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = View.VISIBLE
                holder.binding.deleteOption.setOnClickListener(DeleteClickListener(session))
            }

            statusEnded -> {
                holder.binding.liveButton.visibility = View.INVISIBLE

                // An ended session with no recording file gets no Watch button.
                if (session.liveRecorderFile.isNullOrEmpty())
                    holder.binding.watchNow.visibility = View.INVISIBLE
                else
                    holder.binding.watchNow.visibility = View.VISIBLE
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = View.VISIBLE
                holder.binding.deleteOption.setOnClickListener(DeleteClickListener(session))


                // Opens the recording in ImageViewer as a single VideoUrl built from the recording
                // file and its thumbnail. The file is checked again at tap time.
                holder.binding.watchNow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (session.liveRecorderFile.isNullOrEmpty().not()) {
                            val urls = ArrayList<Any>()
                            val videoUrl = VideoUrl(session.liveRecorderFile, session.thumbImageUrl)
                            urls.add(videoUrl)
                            ImageViewer.Builder(mContext, urls).buildAndShow()
                        }
                    }
                })
            }

            else -> {
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.liveButton.visibility = View.INVISIBLE
                holder.binding.watchNow.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.VISIBLE
                holder.binding.deleteOption.visibility = View.VISIBLE

                holder.binding.deleteOption.setOnClickListener(DeleteClickListener(session))
                holder.binding.start.setOnClickListener(StartClickListener(session))
            }
        }
    }

    inner class StartClickListener(private val session: Session) : View.OnClickListener {
        override fun onClick(view: View) {
            showStartDialog(session)
        }
    }

    /**
     * Used for the owner (isMine = true) or the co-host (isMine = false). The layout matches
     * bindHostControls, except that the co-host's delete option is GONE rather than visible.
     */
    private fun bindLiveState(holder: SessionViewHolder, session: Session, isMine: Boolean = true) {
        when (session.status) {
            statusExpired -> {
                holder.binding.expired.visibility = View.VISIBLE
                holder.binding.liveButton.visibility = View.INVISIBLE
                holder.binding.watchNow.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = if (isMine) View.VISIBLE else View.GONE
            }

            statusEnded -> {
                holder.binding.liveButton.visibility = View.INVISIBLE

                if (session.liveRecorderFile.isNullOrEmpty())
                    holder.binding.watchNow.visibility = View.INVISIBLE
                else
                    holder.binding.watchNow.visibility = View.VISIBLE
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = if (isMine) View.VISIBLE else View.GONE


                holder.binding.watchNow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (session.liveRecorderFile.isNullOrEmpty().not()) {
                            val urls = ArrayList<Any>()
                            val videoUrl = VideoUrl(session.liveRecorderFile, session.thumbImageUrl)
                            urls.add(videoUrl)
                            ImageViewer.Builder(mContext, urls).buildAndShow()
                        }
                    }
                })
            }

            else -> {
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.liveButton.visibility = View.INVISIBLE
                holder.binding.watchNow.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.VISIBLE
                // The delete option is hidden for a co-host, but the Start button stays available
                // to both owner and co-host.
                holder.binding.deleteOption.visibility = if (isMine) View.VISIBLE else View.GONE

                holder.binding.start.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        showStartDialog(session)
                    }
                })
            }
        }

        // Attached after the when, so the delete listener is set for every status, even when the
        // option is hidden.
        holder.binding.deleteOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showDeleteDialog(session)
            }
        })
    }

    /**
     * For viewers who are neither creator, owner nor co-host. Delete and Start are hidden up front
     * so that no status branch can show them.
     */
    private fun bindJoinState(holder: SessionViewHolder, session: Session) {
        holder.binding.deleteOption.visibility = View.INVISIBLE
        holder.binding.start.visibility = View.INVISIBLE
        when (session.status) {
            statusExpired -> {
                holder.binding.expired.visibility = View.VISIBLE
                holder.binding.liveButton.visibility = View.INVISIBLE
                holder.binding.watchNow.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = View.INVISIBLE
            }

            statusEnded -> {
                holder.binding.liveButton.visibility = View.INVISIBLE
                if (session.liveRecorderFile.isNullOrEmpty())
                    holder.binding.watchNow.visibility = View.INVISIBLE
                else
                    holder.binding.watchNow.visibility = View.VISIBLE
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.start.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = View.INVISIBLE
                holder.binding.watchNow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (session.liveRecorderFile.isNullOrEmpty().not()) {
                            val urls = ArrayList<Any>()
                            val videoUrl = VideoUrl(session.liveRecorderFile, session.thumbImageUrl)
                            urls.add(videoUrl)
                            ImageViewer.Builder(mContext, urls).buildAndShow()
                        }
                    }
                })
            }

            // Only viewers see the live badge. Watch joins the running stream through the
            // session's post instead of playing a recording.
            statusLive -> {
                holder.binding.liveButton.visibility = View.VISIBLE
                holder.binding.watchNow.visibility = View.VISIBLE
                holder.binding.join.visibility = View.INVISIBLE
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = View.INVISIBLE

                holder.binding.watchNow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val liveStreamId = session.liveStreamId
                            // A null or empty liveStreamId shows an info banner on the tapped view
                            // instead of opening the stream.
                            if (liveStreamId != null && liveStreamId.equals("", ignoreCase = true).not()) {

                                // postId must be non-null when the stream id is present, or the !!
                                // throws on tap.
                                val config = LiveVideoActivity.createPostIntent(
                                    mContext,
                                    liveStreamId,
                                    session.postId!!,
                                    2
                                )
                                mContext.startActivity(config)
                            } else {
                                AppUtils.showBanner(view, mContext, ResourceUtils.getString(R.string.channel_id_not_found), com.shasin.notificationbanner.Banner.INFO)
                            }
                    }
                })
            }

            else -> {
                holder.binding.expired.visibility = View.INVISIBLE
                holder.binding.liveButton.visibility = View.INVISIBLE
                holder.binding.watchNow.visibility = View.INVISIBLE
                holder.binding.deleteOption.visibility = View.INVISIBLE

                holder.binding.join.visibility = View.VISIBLE
                // Any value other than 1, including null and 0, counts as not joined and shows
                // Join; 1 shows Cancel.
                if (session.isJoined != 1) {
                    holder.binding.join.text = ResourceUtils.getString(R.string.join_session)
                    holder.binding.join.setOnClickListener(JoinClickListener(session))
                } else {
                    holder.binding.join.text = ResourceUtils.getString(R.string.cancel)
                    holder.binding.join.setOnClickListener(CancelJoinClickListener(session))
                }
            }
        }
    }

    /**
     * Sends a join request (is_join = 1) for the captured session.
     */
    inner class JoinClickListener(private val session: Session) : View.OnClickListener {
        override fun onClick(view: View) {
            joinSession(session, 1)
        }
    }

    /**
     * Sends a cancel request (is_join = 0) for the captured session.
     */
    inner class CancelJoinClickListener(private val session: Session) : View.OnClickListener {
        override fun onClick(view: View) {
            joinSession(session, 0)
        }
    }

    /**
     * isJoin is 1 to join and 0 to cancel. On an object reply, the count comes from the server
     * while the join flag is taken from isJoin itself. Errors and array replies are ignored, so
     * the button keeps its old state.
     */
    private fun joinSession(session: Session, isJoin: Int) {
        val params = JSONObject().apply {
            put("session_id", session.sessionId)
            put("is_join", isJoin)
        }
        ApiClient.sendJsonRequest(mContext, 1, 1, "https://api.workout.example/v8/live_session/join", params, object : ResponseListener {
            override fun onResponse(responseCode: Int, response: JSONObject) {
                val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                // Parses the reply with the same snake_case policy, so participants_count fills
                // participantsCount.
                val obj = gson.fromJson(response.toString(), JoinResponse::class.java)
                session.participantsCount = obj.participantsCount
                if (isJoin == 1) {
                    session.isJoined = 1
                } else {
                    session.isJoined = 0
                }
                // Rebinding all rows makes the join button switch between Join and Cancel and the
                // joined count update.
                notifyDataSetChanged()
            }

            override fun onError2(responseCode: Int, errorResponse: JSONObject) {
            }

            override fun onArrayResponse(responseCode: Int, response: JSONArray) {
            }
        }, true)
    }

    /**
     * Positive action of the delete dialog; it calls removeSession only after the user confirms.
     */
    inner class DeleteDialog(private val session: Session) : AlertDialogHelper.PositiveListener {
        override fun onAction() {
            removeSession(session)
        }
    }

    /**
     * Yes runs DeleteDialog, which removes the session; No goes to CancelDeleteListener, which
     * takes no action.
     */
    private fun showDeleteDialog(session: Session) {

        val helper = AlertDialogHelper(mContext)
        helper.apply {
            setTitle(ResourceUtils.getString(R.string.delete_session))
            setDescription(ResourceUtils.getString(R.string.delete_session_confirmation_msg))
            setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), DeleteDialog(session))
            setNegativeButton(ResourceUtils.getString(R.string.prompt_no), CancelDeleteListener)
        }
        helper.show()
    }

    /**
     * Applies a JoinResponse coming from outside the adapter. The session is matched by sessionId
     * ignoring case, and the !! throws if no session in the list has that id.
     */
    fun updateJoinState(response: JoinResponse) {
        val session = sessions.find { it.sessionId.equals(response.sessionId, true) }!!
        session.isJoined = response.isJoined
        session.participantsCount = response.participantsCount
        // Only the matching row is redrawn, at the index of the first list element equal to the
        // found session.
        notifyItemChanged(sessions.indexOf(session))
    }
}
