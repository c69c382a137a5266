/*
 * Looks up a student's batch, exams and classmates, then fetches and lists offline exam marks.
 * Requests are chained: the batches reply supplies batchId and sends the exams request, and the
 * exams reply fills the exam spinner and sends the students request. Spinner picks update ExamKey
 * and StudentId, and tapping View Marks sends a marks request built from batchId, ExamKey and
 * StudentId, whose rows fill the RecyclerView. Every request goes through one ApiRequest, and each
 * reply comes back to the string OnCallBackSuccess, which branches on the tag the request was sent
 * with.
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
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.gallato.adguide.Adapter.SpinnerExamByBatchAdapter
import com.gallato.adguide.Adapter.StudentsByExamAdapter
import com.gallato.adguide.Adapter.ViewMarksOfflineResultAdapter
import com.gallato.adguide.Models.ExamByBatchList
import com.gallato.adguide.Models.StudentsByExamList
import com.gallato.adguide.Models.StudentsByExamListItem
import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant

import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment is its own click listener and its own request callback, which is why ApiRequest is
 * built with this.
 */
class OfflineExamResultFragment : Fragment(), View.OnClickListener, OnCallBackListner {

    /**
     * Set from the first batch in the batches reply, then used in both the exams URL and the marks
     * query string.
     */
    var batchId: String = ""
    var ExamLists_Url: String = ""
    var ExamByBat_Url: String = ""
    lateinit var StuTotalMarks_Url: String
    /**
     * ExamKey and StudentId start at 0, the same key passed for the placeholder entries. Both
     * replies and spinner picks overwrite them.
     */
    var ExamKey: Int = 0
    var StudentId: Int = 0
    lateinit var navController: NavController
    lateinit var examByBatchLists: MutableList<ExamByBatchList>
    lateinit var studentsByExamLists: MutableList<StudentsByExamList>
    lateinit var toolbarName: TextView
    lateinit var apiRequest: ApiRequest
    lateinit var studentsByExamListItem: MutableList<StudentsByExamListItem>
    lateinit var back_btn: ImageView
    lateinit var SpinnerSelectExam: Spinner
    lateinit var SpinnerSelectStudent: Spinner
    lateinit var tvViewMarks: TextView
    lateinit var rvViewResult: RecyclerView
    lateinit var tvBatchDetails: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_offline_exam_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // ApiRequest must exist before apiCallForBatches_Url runs below. The lateinit views must
        // be bound by setViewReference before showTextView and setOnClickListener touch them.
        apiRequest = ApiRequest(context, this)
        setViewReference(view)
        setOnClickListener()
        showTextView()
        // The lists are created before the first request goes out, so each reply has a list to
        // append to.
        examByBatchLists = mutableListOf()
        studentsByExamLists = mutableListOf()
        studentsByExamListItem = mutableListOf()
        apiCallForBatches_Url()
        SpinnerSelectExam.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position indexes straight into the list because the placeholder occupies
                // index 0. The students of the chosen exam are loaded again.
                ExamKey = examByBatchLists.get(position).examKey
                apiCallForSelectStudent()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        SpinnerSelectStudent.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Picking the placeholder at position 0 sets StudentId back to 0.
                StudentId = studentsByExamLists.get(position).studentId
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }

        }
    }


    fun setViewReference(view: View) {
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
        SpinnerSelectExam = view.findViewById(R.id.SpinnerSelectExam)
        SpinnerSelectStudent = view.findViewById(R.id.SpinnerSelectStudent)
        tvViewMarks = view.findViewById(R.id.tvViewMarks)
        rvViewResult = view.findViewById(R.id.rvViewResult)
        tvBatchDetails = view.findViewById(R.id.tvBatchDetails)
    }


    fun showTextView() {
        toolbarName.text = "Offline Exam Result"
    }

    fun setOnClickListener() {
        back_btn.setOnClickListener(this)
        tvViewMarks.setOnClickListener(this)
    }
    fun apiCallForBatches_Url() {
        apiRequest.callGETJsonBody(
            ApplicationConstant.StudentBatches_Url,
            SessionManager.getAuthorizationToken(),
            ApplicationConstant.StudentBatches_Url
        )
    }

    /**
     * The full URL is kept in a field because the reply is matched by comparing its tag against
     * this same string.
     */
    fun apiCallForSelectExam() {
        ExamByBat_Url = ApplicationConstant.ExamByBatch_Url + batchId
        apiRequest.callGETJsonBody(
            ExamByBat_Url,
            SessionManager.getAuthorizationToken(),
            ExamByBat_Url
        )
    }
    /**
     * A fixed tag is used instead of the URL, so a reply for any exam key matches the same branch.
     */
    fun apiCallForSelectStudent() {
        apiRequest.callGETJsonBody(
            ApplicationConstant.StudentsByExam_Url + ExamKey,
            SessionManager.getAuthorizationToken(),
            "StudentsByExam_Url"
        )
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                navController.navigate(R.id.action_offlineExamResultFragment_to_studentDeshboradFragment2)
            }

            R.id.tvViewMarks -> {
                // For example, batchId "7", ExamKey 3 and StudentId 12 append
                // "batchKey=7&examKey=3&studentKey=12" to StudentTotalMarks_Url. The URL doubles
                // as the tag for the reply.
                StuTotalMarks_Url = ApplicationConstant.StudentTotalMarks_Url + "batchKey=" + batchId + "&examKey=" + ExamKey + "&studentKey=" + StudentId
                apiRequest.callGETJsonBody(
                    StuTotalMarks_Url,
                    SessionManager.getAuthorizationToken(),
                    StuTotalMarks_Url
                )
            }
        }
    }

    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {
    }

    override fun OnCallBackError(tag: String?, error: String?, errorCode: Int) {
    }

    /**
     * Responses are routed by tag: the batches, exams and marks requests use their own URL as the
     * tag, and the students request uses a fixed name. ExamByBat_Url stays empty until the exams
     * request is sent.
     */
    override fun OnCallBackSuccess(tag: String?, body: String?) {
        if (tag.equals(ApplicationConstant.StudentBatches_Url)) {
            val mainObject = JSONArray(body)
            // JSONArray.isNull is true when index 0 does not exist, so an empty batches array
            // stops the chain here. Otherwise only the first batch is used.
            if (!mainObject.isNull(0)) {
                val studentBatch = mainObject.getJSONObject(0)
                batchId = studentBatch.getString("id")
                tvBatchDetails.text = studentBatch.getString("name")
                apiCallForSelectExam()
            }
        }
        else if (tag.equals(ExamByBat_Url)){
            val mainObject = JSONArray(body)
            if (!mainObject.isNull(0)) {
                // The placeholder goes in first, so spinner position n maps to the nth exam from
                // the reply.
                examByBatchLists.add(ExamByBatchList(0, "-- Select --"))
                for (i in 0 until mainObject.length()) {
                    val singleObject = mainObject.getJSONObject(i)
                    val exam = ExamByBatchList(singleObject.getInt("examKey"))
                    // After the loop, ExamKey holds the last exam's key. If the reply lists exams
                    // 4 and 9, the students request just below asks for exam 9, until the user
                    // picks another exam.
                    ExamKey = singleObject.getInt("examKey")
                    exam.examName = singleObject.getString("examName")
                    examByBatchLists.add(exam)
                }
                val adapter = SpinnerExamByBatchAdapter(context, examByBatchLists)
                SpinnerSelectExam.adapter = adapter
                apiCallForSelectStudent()
            }
        }
        else if (tag.equals("StudentsByExam_Url")){
            val mainObject = JSONArray(body)
            // Unlike the exam branch, there is no empty check here. An empty array still yields a
            // spinner holding only the placeholder. Each reply replaces the students shown before.
            studentsByExamLists.clear()
            studentsByExamLists.add(StudentsByExamList(0, "-- Select --"))
            for (i in 0 until mainObject.length()) {
                val singleObject = mainObject.getJSONObject(i)
                val student = StudentsByExamList(singleObject.getInt("studentId"))
                // As with exams, StudentId ends up as the last student's id, so View Marks works
                // even before a student is picked.
                StudentId = singleObject.getInt("studentId")
                student.studentName = singleObject.getString("studentName")
                studentsByExamLists.add(student)
            }
            val adapter = StudentsByExamAdapter(context, studentsByExamLists)
            SpinnerSelectStudent.adapter = adapter
        }
        else if (tag.equals(StuTotalMarks_Url)) {
            studentsByExamListItem.clear()
            val mainObject = JSONArray(body)
            // An empty reply shows the toast, but the loop then runs zero times and an empty
            // adapter is still set. The previous results therefore disappear from the list.
            if (mainObject.isNull(0)) {
                Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show()
            }
            for (i in 0 until mainObject.length()) {
                val singleObject = mainObject.getJSONObject(i)
                val item = StudentsByExamListItem()
                item.studenT_CODE = singleObject.getString("studenT_CODE")
                item.topiC_OR_SUBJECT_NAME = singleObject.getString("topiC_OR_SUBJECT_NAME")
                item.studenT_NAME = singleObject.getString("studenT_NAME")
                item.studenT_ATTENDANCE = singleObject.getString("studenT_ATTENDANCE")
                item.mobilE_NUMBER = singleObject.getString("mobilE_NUMBER")
                item.totaL_MARKS = singleObject.getInt("totaL_MARKS")
                item.pasS_MARKS = singleObject.getInt("pasS_MARKS")
                item.obtaineD_MARKS = singleObject.getInt("obtaineD_MARKS")
                item.exaM_RESULT = singleObject.getString("exaM_RESULT")
                studentsByExamListItem.add(item)
            }
            // requireContext throws if the fragment is no longer attached when the reply arrives,
            // whereas the spinner adapters receive the nullable context.
            val adapter = ViewMarksOfflineResultAdapter(requireContext(), studentsByExamListItem)
            rvViewResult.adapter = adapter
        }
    }
}
