/*
 * Shows the student's first batch and its exams, fetching both with the session's authorization
 * token each time the view is created. The batches request runs first, and its reply triggers the
 * exams request for that batch's id. Both replies arrive through the same string callback and are
 * told apart by the tag passed with each request. The parsed exams are bound to a RecyclerView,
 * and the back button navigates to the student dashboard.
 */
package com.gallato.adguide.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.Adapter.OfflineExamAdapter
import com.gallato.adguide.Models.ExamByBatchList
import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment passes itself to ApiRequest as the reply listener and registers itself as the back
 * button's click handler.
 */
class OfflineExamFragment : Fragment() , OnCallBackListner,View.OnClickListener {

    lateinit var apiRequest: ApiRequest
    lateinit var navController: NavController
    lateinit var tvBatchDetails:TextView
    lateinit var back_btn:ImageView
    lateinit var toolbarName:TextView
    lateinit var rvOfflineExam:RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_offline_exam,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created on each view creation, before the request below, which reads it; a lateinit
        // read earlier would throw.
        apiRequest=ApiRequest(context,this)
        navController= Navigation.findNavController(view)
        setViewReference(view)
        setOnClickListener()
        // This runs after setViewReference because toolbarName is a lateinit field assigned there.
        SetTextShow()
        apiCallForBatches_Url()

    }

    fun SetTextShow() {
       toolbarName.text="OfflineExam"
    }

    fun setViewReference(view:View) {
        tvBatchDetails=view.findViewById(R.id.tvBatchDetails)
        back_btn=view.findViewById(R.id.back_btn)
        toolbarName=view.findViewById(R.id.toolbarName)
        rvOfflineExam=view.findViewById(R.id.rvOfflineExam)

    }

    fun setOnClickListener () {
        back_btn.setOnClickListener(this)

    }

    fun apiCallForBatches_Url() {
        // The tag is the same URL constant, so the reply is routed to the batches branch of
        // OnCallBackSuccess.
        apiRequest.callGETJsonBody(ApplicationConstant.StudentBatches_Url,
            SessionManager.getAuthorizationToken(), ApplicationConstant.StudentBatches_Url)
    }

    fun apiCallForofflineExam_Url(batchId: String) {
        // The tag is the base URL without the batch id, so the reply matches the exams branch
        // whichever batch was requested.
        apiRequest.callGETJsonBody(ApplicationConstant.ExamByBatch_Url + batchId,
            SessionManager.getAuthorizationToken(), ApplicationConstant.ExamByBatch_Url)
    }

    /**
     * The batches reply names the student's first batch and asks for its exams; the exams reply
     * fills the list.
     */
    override fun OnCallBackSuccess(tag: String?, body: String?) {
        if (tag.equals(ApplicationConstant.StudentBatches_Url)) {
            // A body that is not a JSON array makes this throw JSONException, which is not caught
            // here.
            val batches = JSONArray(body)
            // isNull(0) is also true for an empty array, so a reply of [] leaves the label
            // unchanged and sends no exams request.
            if (!batches.isNull(0)) {
                tvBatchDetails.text = batches.getJSONObject(0).getString("name")
                apiCallForofflineExam_Url(batches.getJSONObject(0).getString("id"))
            }
        } else if (tag.equals(ApplicationConstant.ExamByBatch_Url)) {
            val exams = JSONArray(body)
            val examLists = ArrayList<ExamByBatchList>()
            // Entries keep the array's order; an element missing examKey or examName makes getInt
            // or getString throw.
            for (i in 0 until exams.length()) {
                val exam = exams.getJSONObject(i)
                examLists.add(ExamByBatchList(exam.getInt("examKey"), exam.getString("examName")))
            }
            // Each exams reply sets a new adapter, replacing whatever list was shown before.
            rvOfflineExam.adapter = OfflineExamAdapter(requireContext(), examLists)
        }
    }

    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {

    }

    override fun OnCallBackError(tag: String?, error: String?, errorCode: Int) {

    }

    override fun onClick(v: View?) {
        // The clicked view is compared with back_btn, and clicks from any other view fall through
        // and do nothing.
        when(v){
            back_btn->
                navController.navigate(R.id.action_offlineExamFragment_to_studentDeshboradFragment2)

        }

    }
}
