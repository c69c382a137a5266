/*
 * Loads the signed-in student's exams into a spinner, lets the user pick one and then fetches and
 * shows that exam's result in a card. onViewCreated binds the views, wires the listeners and sends
 * a GET for the exam list; both success callbacks tell responses apart by the tag passed as the
 * last argument of callGETJsonBody. Choosing a spinner item stores the exam name in EXAM_Name and
 * copies the exam's keys into ShowTextView's shared fields. apiCallForStudentResult reads those
 * fields back to build the result URL, so a selection must come before the result request.
 */
package com.gallato.adguide.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.MethodClass
import com.gallato.adguide.Utils.MethodClass.SpinnerAdapter
import com.gallato.adguide.Utils.MethodClass.SpinnerList
import com.gallato.adguide.Utils.ShowTextView
import com.gallato.adguide.ui.activitys.ViewResultActivity

import org.json.JSONArray
import org.json.JSONObject

class OnlineExamResultFragment : Fragment(), OnCallBackListner, View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    private var wv1: WebView? = null
    lateinit var toolbarName: TextView
    lateinit var navController: NavController
    lateinit var back_btn: ImageView
    lateinit var tvAction: TextView
    lateinit var apiRequest: ApiRequest
    lateinit var SpinnerSelectBatch: Spinner
    lateinit var spinnerLists: MutableList<SpinnerList>
    /**
     * Starts as the placeholder text, and onClick compares against this exact string to block both
     * actions until a real exam is picked, so it must match the placeholder added to spinnerLists.
     */
    var EXAM_Name: String="--Select--"
    lateinit var cdShowResult: CardView
    lateinit var tvStartExam: TextView
    lateinit var tvExam: TextView
    lateinit var tvExamDate: TextView
    lateinit var tvTotalMark: TextView
    lateinit var tvPassMark: TextView
    lateinit var tvObtainMark: TextView
    lateinit var rvOfflineExamresult: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_online_exam_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        setViewReference(view)
        setOnClickListener()
        SetTextShow()
        // Passing this as the listener routes every response back to the OnCallBackSuccess
        // overloads below.
        apiRequest = ApiRequest(context,this)
        // Must exist before the request goes out, because the string callback appends to it.
        spinnerLists = ArrayList<SpinnerList>()
        apiRequest.callGETJsonBody(ApplicationConstant.examDetails_Url, SessionManager.getAuthorizationToken(), ApplicationConstant.examDetails_Url)
    }

    fun SetTextShow() {
        toolbarName.text="Online Exam Result"
    }

    fun setViewReference(view: View) {
        SpinnerSelectBatch=view.findViewById(R.id.SpinnerSelectBatch)
        tvStartExam=view.findViewById(R.id.tvStartExam)
        rvOfflineExamresult=view.findViewById(R.id.rvOfflineExamresult)
        tvExam=view.findViewById(R.id.tvExam)
        tvExamDate=view.findViewById(R.id.tvExamDate)
        tvTotalMark=view.findViewById(R.id.tvTotalMark)
        tvPassMark=view.findViewById(R.id.tvPassMark)
        tvObtainMark=view.findViewById(R.id.tvObtainMark)
        cdShowResult=view.findViewById(R.id.cdShowResult)
        toolbarName=view.findViewById(R.id.toolbarName)
        back_btn=view.findViewById(R.id.back_btn)
        tvAction=view.findViewById(R.id.tvAction)
    }

    fun setOnClickListener() {
        tvStartExam.setOnClickListener(this)
        SpinnerSelectBatch.onItemSelectedListener=this
        back_btn.setOnClickListener(this)
        tvAction.setOnClickListener(this)
    }

    /**
     * Expects the body to be a JSON array of exams. The placeholder goes first, so spinner
     * position 0 is "--Select--" and the exam at array index i lands at position i + 1. Each
     * response appends to the existing list rather than replacing it.
     */
    override fun OnCallBackSuccess(tag: String?, body: String?) {
        if(tag.equals(ApplicationConstant.examDetails_Url)){
            val arrayResponse = JSONArray(body)
            spinnerLists.add(SpinnerList("--Select--"))
            // For an empty array this loop never runs, so the spinner gets no adapter even though
            // the placeholder was added.
            for (i in 0 until arrayResponse.length()) {
                val jObj = arrayResponse.getJSONObject(i)
                // Key names must match the server's mixed casing exactly; getBoolean, getString
                // and getInt throw JSONException when a key is missing or has the wrong type.
                val IS_EXAM_DONE = jObj.getBoolean("iS_EXAM_DONE")
                val ENT_DATE = jObj.getString("enT_DATE")
                val EXAM_DATE = jObj.getString("exaM_DATE")
                val TOTAL_MARKS = jObj.getInt("totaL_MARKS")
                val PASS_MARKS = jObj.getInt("pasS_MARKS")
                val EXAM_NAME = jObj.getString("exaM_NAME")
                val EXAM_ASSIGN_KEY = jObj.getString("tbL_MAST_EXAM_ASSIGN_KEY")
                val TOTAL_TIME = jObj.getString("totaL_TIME")
                val STU_DTLS_KEY = jObj.getString("tbL_MAST_EXAM_ASSIGN_STU_DTLS_KEY")
                val EXAM_ONLINE_KEY = jObj.getString("tbL_MAST_EXAM_ONLINE_KEY")
                // Argument order matters: onItemSelected reads these back as text, id, text2,
                // text3 and text4.
                val sp = SpinnerList(EXAM_NAME,EXAM_ASSIGN_KEY,TOTAL_TIME,STU_DTLS_KEY,EXAM_ONLINE_KEY)
                spinnerLists.add(sp)
                val adapter = SpinnerAdapter(requireContext(), spinnerLists)
                SpinnerSelectBatch.setAdapter(adapter)
            }
        }
    }

    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {
        // Expects a single result object; the card becomes visible before its fields are filled.
        if(tag.equals(ApplicationConstant.studentResult_Url)){
            cdShowResult.visibility=View.VISIBLE
            Log.d("jsonObject", "OnCallBackSuccess: ${jsonObject}")
            jsonObject!!.getInt("obtaineD_MARKS")
            // Prefixing an empty string turns the int into text, since assigning a bare Int to
            // text would be read as a string resource id.
            tvObtainMark.text=""+jsonObject.getInt("obtaineD_MARKS")
            tvTotalMark.text=""+jsonObject.getInt("totaL_MARKS")
            tvPassMark.text=""+jsonObject.getInt("pasS_MARKS")
            tvExamDate.text=jsonObject.getString("exaM_DATE")
            tvExam.text=jsonObject.getString("exaM_NAME")
        }
    }
    override fun OnCallBackError(tag: String?, error: String?, code: Int) {

    }
    /**
     * Views are told apart by reference; the start and action buttons both require a selection
     * first.
     */
    override fun onClick(v: View?) {
        if(v==tvStartExam){
            if(EXAM_Name.equals("--Select--")){
                MethodClass.toasterShow(requireActivity(),"Please Select Exam Name")
            }else{
                apiCallForStudentResult()
            }

        }else if(v==back_btn){
            navController.navigate(R.id.action_onlineExamResultFragment_to_studentDeshboradFragment2)
        }
        else if(v==tvAction){
            if(EXAM_Name.equals("--Select--")){
                MethodClass.toasterShow(requireActivity(),"Please Select Exam Name")
            }else{
                this.startActivity(Intent(context, ViewResultActivity::class.java))
            }

        }
    }

    /**
     * The query values come from ShowTextView as set in onItemSelected. The tag is the bare base
     * URL without the query, so the equals check in the JSON callback still matches.
     */
    fun apiCallForStudentResult() {
        apiRequest.callGETJsonBody(ApplicationConstant.studentResult_Url+"examKey="+ShowTextView.EXAM_ASSIGN_KEY+"&examAssignStudentDetails="+ShowTextView.STU_DTLS_KEY,SessionManager.getAuthorizationToken(),ApplicationConstant.studentResult_Url)
    }

    /**
     * position indexes spinnerLists directly, which holds because the adapter was built from this
     * same list. For example, position 2 selects the second exam in the response. Position 0
     * resets EXAM_Name to the placeholder, which re-enables the guards in onClick.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        EXAM_Name=spinnerLists[position].text
        ShowTextView.EXAM_ASSIGN_KEY =spinnerLists[position].id
        ShowTextView.TOTAL_TIME =spinnerLists[position].text2
        ShowTextView.STU_DTLS_KEY =spinnerLists[position].text3
        ShowTextView.EXAM_ONLINE_KEY =spinnerLists[position].text4
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
