/*
 * Collects a mobile number and password, posts them as a student login, and on a successful reply
 * stores the returned token and opens StudentActivity. onViewCreated creates apiRequest and binds
 * the views before attaching click listeners, so the lateinit fields are set before any tap can
 * use them. Sign-up and forgot-password move within the navigation graph, while teacher login
 * starts TeacherActivity. The server reply arrives in the string-body OnCallBackSuccess, which
 * checks the success field.
 */
package com.gallato.adguide.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.ui.activitys.StudentActivity
import com.gallato.adguide.ui.activitys.TeacherActivity

import org.json.JSONObject

class LoginFragment : Fragment(), View.OnClickListener,OnCallBackListner {
   lateinit var navController: NavController
   lateinit var tvSignin:TextView
   lateinit var tvForgotPassword:TextView
    lateinit var tvSignUp:TextView
    lateinit var tvTeacherLogn:TextView
    lateinit var etnMobileNo:TextView
    lateinit var etnPassword:TextView
    lateinit var apiRequest: ApiRequest

   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
   }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController= Navigation.findNavController(view)
        apiRequest=ApiRequest(context,this)
        setViewReference(view)
        setOnClickListener()
    }

   fun setViewReference(view: View){
       tvSignin=view.findViewById(R.id.tvSignin)
       tvForgotPassword=view.findViewById(R.id.tvForgotPassword)
       etnMobileNo=view.findViewById(R.id.etnMobileNo)
       etnPassword=view.findViewById(R.id.etnPassword)
       tvSignUp=view.findViewById(R.id.tvSignUp)
       tvTeacherLogn=view.findViewById(R.id.tvTeacherLogn)
   }
   fun setOnClickListener(){
       tvSignin.setOnClickListener(this)
       tvSignUp.setOnClickListener(this)
       tvForgotPassword.setOnClickListener(this)
       tvTeacherLogn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tvSignin->{
           apiCallForStudentLogin_URL()
            }
            R.id.tvForgotPassword->{navController.navigate(R.id.action_loginFragment_to_fotgotPasswordFragment)}
            R.id.tvSignUp->{navController.navigate(R.id.action_loginFragment_to_ragistrationFragment)}
            R.id.tvTeacherLogn->{startActivity(Intent(context,TeacherActivity::class.java))}

        }
    }
    /**
     * Sends nothing when isValidation fails; the mobile number goes under the key emaiL_ID, and
     * the tag StudentLogin_URL marks this request in the callbacks.
     */
    fun apiCallForStudentLogin_URL(){
        if(isValidation()){
            var map= HashMap<String,String>()
            map.put("emaiL_ID",etnMobileNo.text.toString())
            map.put("password",etnPassword.text.toString())
          apiRequest.postWithJson(ApplicationConstant.StudentLogin_URL,map, "StudentLogin_URL")

        }
     }

    override fun OnCallBackSuccess(tag: String, body: String) {
          Log.d("body", "OnCallBackSuccess")
          // The body must be a JSON object with a success field, and also a token field when
          // success is true; a missing field makes getString throw JSONException.
          val jsonObject=JSONObject(body)
          // Only a success value that reads exactly true counts; anything else shows the failure
          // toast and leaves the session unchanged.
          if(jsonObject.getString("success")=="true"){
              Toast.makeText(context, "Login sucessfull", Toast.LENGTH_SHORT).show()
              // The token and logged-in flag are saved before StudentActivity starts, so it finds
              // the session already set; this fragment's activity is not finished.
              SessionManager.setAuthorizationToken(jsonObject.getString("token"))
              SessionManager.setLogged(true)
              var intent=Intent(context,StudentActivity::class.java)
              context?.startActivity(intent)
          }
          else{
              Toast.makeText(context, "Login Unsucessfull", Toast.LENGTH_SHORT).show()
          }
    }

    override fun OnCallBackSuccess(tag: String, jsonObject: JSONObject?) {
    }

    /**
     * Network failures show no message.
     */
    override fun OnCallBackError(tag: String, error: String, code: Int) {

    }
    /**
     * Checks the mobile field first and stops at the first empty field, so an empty password gets
     * its error only once a mobile number is entered; the content is not otherwise checked.
     */
    fun isValidation():Boolean{
        if(etnMobileNo.text.length==0){
            etnMobileNo.error="Enter Mobile Number"
             return false
        }
        if(etnPassword.text.length==0){
            etnPassword.error="Enter Password"
            return false
        }
       return true
    }


}
