/*
 * Shows the signed-in student's profile. When the view is created, the fragment binds its views,
 * sets the toolbar title, wires the back button and sends one GET request carrying the session's
 * authorization token. The reply comes back through the string-body success callback, which parses
 * it as JSON, copies each field into a text view and loads the picture with Glide. Views must be
 * bound before the reply arrives, because every view field is lateinit.
 */
package com.gallato.adguide.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import org.json.JSONObject

/**
 * The fragment is both the click listener for the back button and the callback listener handed to
 * ApiRequest, so both kinds of event land in this class.
 */
class StudentMyProfileFragment : Fragment(), View.OnClickListener, OnCallBackListner {
    lateinit var apiRequest: ApiRequest
    lateinit var tvName: TextView
    lateinit var tvAddress: TextView
    lateinit var tvGender: TextView
    lateinit var tvGuardianName: TextView
    lateinit var tvDateOfBith: TextView
    lateinit var tvJoiningDate: TextView
    lateinit var tvClassSubject: TextView
    lateinit var tvMobileNumber: TextView
    lateinit var tvOtherMobileNumber: TextView
    lateinit var tvSchoolCollageName: TextView
    lateinit var tvStudentId: TextView
    lateinit var imgprofilePic: ImageView
    lateinit var toolbarName: TextView
    lateinit var back_btn: ImageView
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_my_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is looked up from the created view, so it exists only after this point;
        // onClick depends on it being set.
        navController = Navigation.findNavController(view)
        // Passing this as the listener routes the request's results to the OnCallBack methods
        // below.
        apiRequest = ApiRequest(context, this)
        // Order matters: the views are bound first because the title and click wiring write to
        // lateinit fields, and the request goes out last so a reply never finds unbound views.
        setViewReference(view)
        setOnClickListener()
        showTextView()
        apiCallForStudentProfile_URL()
    }

    fun setViewReference(view: View) {
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
        tvName = view.findViewById(R.id.tvName)
        tvAddress = view.findViewById(R.id.tvAddress)
        tvGender = view.findViewById(R.id.tvGender)
        tvGuardianName = view.findViewById(R.id.tvGuardianName)
        tvDateOfBith = view.findViewById(R.id.tvDateOfBith)
        tvJoiningDate = view.findViewById(R.id.tvJoiningDate)
        tvClassSubject = view.findViewById(R.id.tvClassSubject)
        imgprofilePic = view.findViewById(R.id.imgprofilePic)
        tvMobileNumber = view.findViewById(R.id.tvMobileNumber)
        tvOtherMobileNumber = view.findViewById(R.id.tvOtherMobileNumber)
        tvSchoolCollageName = view.findViewById(R.id.tvSchoolCollageName)
        tvStudentId = view.findViewById(R.id.tvStudentId)
    }

    fun showTextView() {
        toolbarName.text = "My Profile"
    }

    fun setOnClickListener() {
        back_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                // Back follows the navigation-graph action to the dashboard destination instead of
                // calling a plain pop.
                navController.navigate(R.id.action_studentMyProfileFragment_to_studentDeshboradFragment2)
            }
        }
    }

    fun apiCallForStudentProfile_URL() {
        // The third argument is the tag that the callbacks receive, so it identifies this request
        // among others sent through the same listener.
        apiRequest.callGETJsonBody(
            ApplicationConstant.StudentProfile_URL,
            SessionManager.getAuthorizationToken(),
            "StudentProfile_URL"
        )
    }

    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {

    }

    override fun OnCallBackSuccess(tag: String?, body: String?) {
        Log.d("body", "OnCallBackSuccess: $body")
        // The whole reply body is one JSON object whose keys map directly onto the views.
        val json = JSONObject(body!!)
        tvName.text = json.getString("studentName")
        tvAddress.text = json.getString("address")
        // genderKey is compared as a string: "2" shows Female and "1" shows Male. Any other value
        // leaves tvGender with whatever text it already had.
        if (json.getString("genderKey").equals("2")) {
            tvGender.text = "Female"
        } else if (json.getString("genderKey").equals("1")) {
            tvGender.text = "Male"
        }
        tvGuardianName.text = json.getString("guardianName")
        tvDateOfBith.text = json.getString("dob")
        tvJoiningDate.text = json.getString("startDate")
        tvClassSubject.text = json.getString("classOrSubject")
        tvMobileNumber.text = json.getString("mobileNumber")
        tvOtherMobileNumber.text = json.getString("mobileNumberOther")
        tvSchoolCollageName.text = json.getString("schoolOrCollageName")
        // The student key from the reply is what the screen shows as the student ID.
        tvStudentId.text = json.getString("tblMastStudentKey")
        // The reply carries only a relative path, which is appended to a fixed base address to
        // form the picture URL.
        val imageUrl = "https://www.school-portal.example/" + json.getString("studentPicPath")
        // A response that arrives after the fragment has left its activity loads no picture.
        if (context == null) return
        // While the image loads, the placeholder drawable is shown. centerCrop then scales the
        // picture to fill the view, cropping any overflow.
        Glide.with(requireContext())
            .load(imageUrl) // Image URL
            .centerCrop() // Scale type
            .placeholder(R.drawable.ic_launcher_foreground) // Placeholder image while loading
            .into(imgprofilePic)

    }

    override fun OnCallBackError(tag: String?, error: String?, errorCode: Int) {

    }


}
