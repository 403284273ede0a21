/*
 * Shows the help-and-support FAQ list. When its view is created, the fragment attaches an adapter
 * to the fragment's own list and requests the FAQ set from the server. The reply comes back to
 * onResponse, which refills that same list in place and tells the adapter to redraw.
 */
package com.melmetra.fittr.helpandsupport.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melmetra.fittr.R
import com.melmetra.fittr.adapter2.FaqAdapter
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FragmentFaqBinding
import com.melmetra.fittr.helpandsupport.model.FAQ
import com.melmetra.fittr.network.ApiClient
import org.json.JSONObject

/**
 * The FAQ page of help and support: the questions from the server, each expandable to its answer.
 */
class FAQFragment : BaseFragment() {
    private var binding: FragmentFaqBinding? = null
    /**
     * The adapter gets this same list object. Responses clear and refill it rather than replace
     * it, so the adapter keeps seeing the current data.
     */
    private val faqs = ArrayList<FAQ>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentFaqBinding>(inflater, R.layout.fragment_faq, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = FaqAdapter(faqs, view.context)
        // The request is sent only after the adapter exists, so the reply always has an adapter to
        // notify. This fragment is passed as the listener that receives the reply.
        ApiClient.sendJsonRequest(context, 1, 0, "https://api.fitness-app.example/v8/client/faqs", null, this, false)
    }

    override fun onResponse(requestCode: Int, response: JSONObject?) {
        super.onResponse(requestCode, response)
        // A null response or one without a "faqs" array leaves the current list unchanged.
        val list = response?.optJSONArray("faqs") ?: return
        val type = object : TypeToken<ArrayList<FAQ>>() {}.type
        faqs.clear()
        // Parsed with Gson's default naming, so FAQ field names must match the JSON keys exactly.
        faqs.addAll(GsonBuilder().create().fromJson<ArrayList<FAQ>>(list.toString(), type))
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }
}
