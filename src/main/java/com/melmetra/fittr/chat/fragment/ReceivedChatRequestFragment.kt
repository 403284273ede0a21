/*
 * The fragment sends a GET for invites received on every resume. The JSON object is parsed with
 * Gson into a response whose requests replace the rows given to the adapter, and the adapter is
 * then notified. Responses are handled only while the view exists, so a reply that lands after the
 * view is destroyed changes nothing. The array callback stays empty.
 */
package com.melmetra.fittr.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.adapters.ChatRequestAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.chat.model.ChatRecivedRequestResponse
import com.melmetra.fittr.chat.model.ChatRequestUser
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * "Received" tab of the chat requests screen: the chat invites other users sent to this user,
 * each with accept and reject (ChatInviteViewHolder). The list is fetched again on every resume.
 */
class ReceivedChatRequestFragment : BaseFragment(), ResponseListener {

    /**
     * Survives between resumes and is cleared on each response, so a resume does not append a
     * second copy.
     */
    private val requests = ArrayList<ChatRequestUser>()
    private var recyclerView: RecyclerView? = null
    private var emptyView: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the sent tab's layout, so the same view ids are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_pending_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.empty_view)
        recyclerView = view.findViewById(R.id.profile_pending_request)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.adapter = ChatRequestAdapter(requests, requireContext())
    }

    override fun onResume() {
        super.onResume()
        // 0 is the GET request method
        ApiClient.sendJsonRequest(context, REQUEST_RECEIVED, 0, URL_RECEIVED, null, this, false)
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        // A missing body, or a view that does not exist at that moment, leaves the shown rows
        // unchanged.
        if (response == null || view == null) return
        val result = Gson().fromJson(response.toString(), ChatRecivedRequestResponse::class.java)
        requests.clear()
        // A null requests field counts as no invites and leads to the empty view.
        result.requests?.let { requests.addAll(it) }
        recyclerView?.adapter?.notifyDataSetChanged()
        recyclerView?.visibility = if (requests.isEmpty()) View.GONE else View.VISIBLE
        // The list and the empty view are shown exclusively of each other.
        emptyView?.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
    }

    companion object {
        /**
         * The request code is not read back, since only one request is ever sent here.
         */
        private const val REQUEST_RECEIVED = 1
        const val URL_RECEIVED = "https://app-api.example/v8/client/receivedchatinvites"
    }
}
