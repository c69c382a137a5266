/*
 * Loads the student's exams from the exam-details endpoint into a spinner and lets the student
 * start the chosen exam. onViewCreated binds views and listeners, then sends a GET request whose
 * tag is its own URL; the reply comes back through OnCallBackSuccess, which fills spinnerLists and
 * the spinner adapter. Picking an item copies that entry's keys, time and done flag into
 * ShowTextView. The start button then reads EXAM_Name and ShowTextView.IS_EXAM_DONE to choose
 * between a toast, opening StartExamActivity or marking the exam over.
 */
package com.gallato.adguide.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.MethodClass
import com.gallato.adguide.Utils.MethodClass.SpinnerAdapter
import com.gallato.adguide.Utils.MethodClass.SpinnerList
import com.gallato.adguide.Utils.ShowTextView
import com.gallato.adguide.ui.activitys.StartExamActivity

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment is its own network callback, click listener and spinner listener, so every event is
 * routed through the overrides below.
 */
class OnlineExamFragment : Fragment(), OnCallBackListner, View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    lateinit var navController: NavController
    lateinit var tvShow: TextView
    lateinit var tvStartExam: TextView
    lateinit var toolbarName: TextView
    lateinit var back_btn: ImageView
    lateinit var imgexamname: ImageView
    lateinit var SpinnerSelectBatch : Spinner
    /**
     * Starts as the same placeholder text that the exam list puts at position 0, so the start
     * button refuses to proceed until a real exam is picked.
     */
    var EXAM_Name : String = "--Select--"

    lateinit var apiRequest: ApiRequest
    /**
     * Indexed by spinner position in onItemSelected, so its order must match the adapter's
     * exactly.
     */
    lateinit var spinnerLists : MutableList<SpinnerList>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_online_exam, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)

        setViewReference(view)
        setOnClickListener()

        SetTextShow()
        // Views and listeners are bound and the list is created before the request, because the
        // callback writes into both.
        apiRequest  = ApiRequest(context,this)

        spinnerLists = ArrayList<SpinnerList>()

        // The URL doubles as the request tag, which is how OnCallBackSuccess tells this reply
        // apart from the batch-fee reply.
        apiRequest.callGETJsonBody( ApplicationConstant.examDetails_Url, SessionManager.getAuthorizationToken() ,ApplicationConstant.examDetails_Url )


    }

    fun SetTextShow() {
        toolbarName.text = "Online Exam"
    }

    fun setViewReference(view: View) {
        SpinnerSelectBatch= view.findViewById(R.id.SpinnerSelectBatch)
        tvShow = view.findViewById(R.id.tvShow)
        tvStartExam = view.findViewById(R.id.tvStartExam)
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
        imgexamname = view.findViewById(R.id.imgexamname)


    }

    fun setOnClickListener() {
        tvShow.setOnClickListener(this)
        tvStartExam.setOnClickListener(this)
        SpinnerSelectBatch.onItemSelectedListener = this
        back_btn.setOnClickListener(this)
        imgexamname.setOnClickListener(this)

    }

    fun apiCallForBatchFeeList() {
        apiRequest.callGETJsonBody( ApplicationConstant.StudentBatchFee_Url, SessionManager.getAuthorizationToken() ,ApplicationConstant.StudentBatchFee_Url )
    }

    /**
     * Dispatches on the tag; with Kotlin's nullable String equals, a null tag matches neither
     * branch and the body is ignored.
     */
    override fun OnCallBackSuccess(tag: String?, body: String?) {
            if(tag.equals(ApplicationConstant.StudentBatchFee_Url)){
                val jsonObject = JSONObject(body)

                // Only the fee text becomes a spinner entry, and it is appended after whatever the
                // list already holds.
                val fullBatchFee = jsonObject.getString("fullBatchFee")
                val spinnerList = SpinnerList(fullBatchFee)
                spinnerLists.add(spinnerList)

                val tblMastBatchFeeKey = jsonObject.getString("tblMastBatchFeeKey")
                val batchDesc = jsonObject.getString("batchDesc")


                SpinnerSelectBatch.adapter = SpinnerAdapter(requireContext(), spinnerLists)



            } else if (tag.equals(ApplicationConstant.examDetails_Url)) {

                val jsonArray = JSONArray(body)
                // isNull(0) is true when the array is empty or its first element is JSON null; for
                // "[]" the label changes and the loop below adds nothing.
                if(jsonArray.isNull(0)){
                    tvStartExam.text = "Exam is Over"
                }
                    // The placeholder goes first, so for two exams A and B the list is
                    // [--Select--, A, B] and position 0 resets EXAM_Name.
                    spinnerLists.add(SpinnerList("--Select--"))
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // These getters throw JSONException when a key is missing, and the keys must
                    // match the server's casing exactly.
                    val IS_EXAM_DONE = jsonObject.getBoolean("iS_EXAM_DONE")
                    val enT_DATE = jsonObject.getString("enT_DATE")
                    val exaM_DATE = jsonObject.getString("exaM_DATE")
                    val totaL_MARKS = jsonObject.getInt("totaL_MARKS")
                    val pasS_MARKS = jsonObject.getInt("pasS_MARKS")
                    val exaM_NAME = jsonObject.getString("exaM_NAME")
                    val tbL_MAST_EXAM_ASSIGN_KEY = jsonObject.getString("tbL_MAST_EXAM_ASSIGN_KEY")
                    val totaL_TIME = jsonObject.getString("totaL_TIME")
                    val tbL_MAST_EXAM_ASSIGN_STU_DTLS_KEY = jsonObject.getString("tbL_MAST_EXAM_ASSIGN_STU_DTLS_KEY")
                    val tbL_MAST_EXAM_ONLINE_KEY = jsonObject.getString("tbL_MAST_EXAM_ONLINE_KEY")


                    // onItemSelected later reads this entry's text, id, text2, text3, text4 and
                    // is_checked.
                    val spinnerList = SpinnerList(exaM_NAME, tbL_MAST_EXAM_ASSIGN_KEY,totaL_TIME,tbL_MAST_EXAM_ASSIGN_STU_DTLS_KEY,tbL_MAST_EXAM_ONLINE_KEY,IS_EXAM_DONE)
                    spinnerLists.add(spinnerList)

                    SpinnerSelectBatch.adapter = SpinnerAdapter(requireContext(), spinnerLists)
                }


            }
        }

    /**
     * JSONObject replies and errors are not handled, so a failed request leaves the spinner as it
     * was.
     */
    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {
    }

    override fun OnCallBackError(tag: String?, msg: String?, code: Int) {
    }
    /**
     * The sender is identified by comparing it with the bound views.
     */
    override fun onClick(v: View?) {

        if (v == back_btn) {

            navController.navigate(R.id.action_onlineExamFragment_to_studentDeshboradFragment2)

        } else if (v == imgexamname) {
            // Opening the spinner's dropdown lets the image act as a second trigger for choosing
            // an exam.
            SpinnerSelectBatch.performClick()

        } else if (v == tvStartExam) {

            if( EXAM_Name == "--Select--"){
                MethodClass.toasterShow(requireActivity(), "Please Select Exam Name")
            } else
            if (!ShowTextView.IS_EXAM_DONE) {
                MethodClass.go_to_next_activity(requireContext(), StartExamActivity::class.java)

            } else if (ShowTextView.IS_EXAM_DONE) {
                tvStartExam.text = "Exam is Over"
                tvStartExam.setBackgroundResource(R.drawable.purple_rectangle_bg)

            }
        }
    }

    /**
     * Spinner also calls this for its initial selection once an adapter is set, so ShowTextView is
     * refreshed even before the user touches it.
     */
    override fun onItemSelected( parent: AdapterView<*>?, view: View?, position: Int, id: Long ) {
        EXAM_Name = spinnerLists[position].text
        ShowTextView.EXAM_ASSIGN_KEY = spinnerLists[position].id
        ShowTextView.TOTAL_TIME = spinnerLists[position].text2
        ShowTextView.STU_DTLS_KEY  = spinnerLists[position].text3
        ShowTextView.EXAM_ONLINE_KEY  = spinnerLists[position].text4
        ShowTextView.IS_EXAM_DONE = spinnerLists[position].is_checked
    }

    /**
     * The values from the previous selection stay in EXAM_Name and ShowTextView.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
