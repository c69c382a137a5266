/*
 * Shows a student's profile: once the view exists, it binds the profile views, sends an authorized
 * GET request through ApiRequest and fills the screen from the reply. The fragment is its own
 * OnCallBackListner, so replies come back to the OnCallBackSuccess overloads here. The string-body
 * overload parses the JSON and writes every field, then loads the picture with Glide. Views and
 * apiRequest must be set before the request goes out, since the callback writes straight into
 * those lateinit fields.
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

class StudentDeshboradFragment : Fragment(), View.OnClickListener, OnCallBackListner {
     lateinit var navController: NavController
    lateinit var tvName : TextView
    lateinit var tvAddress : TextView
    lateinit var tvGender : TextView
    lateinit var tvGuardianName : TextView
    lateinit var tvDateOfBith : TextView
    lateinit var tvJoiningDate : TextView
    lateinit var tvClassSubject : TextView
    lateinit var imgprofilePic : ImageView
    lateinit var tvMobileNumber : TextView
    /**
     * Built in onViewCreated with this fragment as its listener, so its replies reach the
     * OnCallBackSuccess and OnCallBackError methods below.
     */
    lateinit var apiRequest : ApiRequest
    lateinit var toolbarName: TextView
    lateinit var back_btn : ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_student_deshborad, container, false)
    }

    /**
     * The order matters: the request is sent last, so every view the response handler touches is
     * already bound; touching an unbound lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         navController = Navigation.findNavController(view)
        apiRequest= ApiRequest(context,this)
        setViewReference(view)
        showTextView()
        apiCallForStudentProfile_URL()


    }

    /**
     * Binds the nine profile views from the inflated layout; each id must exist in
     * fragment_student_deshborad for the matching field to be set.
     */
    fun setViewReference(view: View) {

          tvName=  view.findViewById(R.id.tvName )

        tvAddress=  view.findViewById(R.id.tvAddress )

        tvGender=  view.findViewById(R.id.tvGender )

       tvGuardianName=  view.findViewById(R.id.tvGuardianName )

        tvDateOfBith=  view.findViewById(R.id.tvDateOfBith )

        tvJoiningDate=  view.findViewById(R.id.tvJoiningDate )

        tvClassSubject=  view.findViewById(R.id.tvClassSubject )

        imgprofilePic=  view.findViewById(R.id.imgprofilePic )

        tvMobileNumber=  view.findViewById(R.id.tvMobileNumber )
    }

    fun showTextView() {
    }

    override fun onClick(v: View?) {
        // Only the back_btn id navigates; any other id, or a null view, falls through and does
        // nothing.
        when (v?.id) {
            R.id.back_btn -> {
                navController.navigate(R.id.action_studentMyProfileFragment_to_studentDeshboradFragment2)
            }
        }
    }

    /**
     * The token is read from SessionManager on each call, and the last argument is the tag that
     * identifies this request in the callbacks.
     */
    fun apiCallForStudentProfile_URL() {
        apiRequest.callGETJsonBody(
            ApplicationConstant.StudentProfile_URL,
            SessionManager.getAuthorizationToken(),
            "StudentProfile_URL"
        )
    }

    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {

    }

    /**
     * Parses the body as one JSON object; a missing key makes getString throw JSONException, so
     * the fields after it are not filled.
     */
    override fun OnCallBackSuccess(tag: String?, body: String?) {
        Log.d("body", "OnCallBackSuccess: $body")
        val obj = JSONObject(body)
        tvName.text = obj.getString("studentName")
        tvAddress.text = obj.getString("address")
        // A genderKey of "2" shows Female and "1" shows Male; any other value leaves tvGender as
        // it was.
        if (obj.getString("genderKey").equals("2")){
            tvGender.text = "Female"
        }else if (obj.getString("genderKey").equals("1")){
            tvGender.text = "Male"

        }
        tvGuardianName.text = obj.getString("guardianName")
        tvDateOfBith.text = obj.getString("dob")
        tvJoiningDate.text = obj.getString("startDate")
        tvClassSubject.text = obj.getString("classOrSubject")
        tvMobileNumber.text = obj.getString("mobileNumber")
        // The picture path is relative to the site root
        val img  = "https://images.example/"+obj.getString("studentPicPath")

        // A response that arrives after the fragment has left its activity loads no picture.
        if (context == null) return
        // centerCrop fills the image view, and the launcher drawable shows until the download
        // finishes.
        Glide.with(requireContext())
            .load(img)
           .centerCrop()
            .placeholder(R.drawable.ic_launcher_foreground)
            .into(imgprofilePic)



    }

    override fun OnCallBackError(tag: String?, error: String?, errorCode: Int) {

    }
}
