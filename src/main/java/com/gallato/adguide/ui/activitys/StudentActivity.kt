/*
 * Hosts the student area: a navigation host fragment plus a side drawer of menu entries. onCreate
 * inflates the layout, resolves the NavController, binds every drawer view to its lateinit field
 * and then registers this activity as the one click listener for all of them. onClick dispatches
 * on the clicked view's id. The menu button opens the drawer and the close icon shuts it. Most
 * entries navigate with a dashboard action and then close the drawer, while logout clears the
 * session flag, navigates to login and finishes the activity.
 */
package com.gallato.adguide.ui.activitys

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.gallato.adguide.R
import com.gallato.adguide.Sharepreferrence.SessionManager

class StudentActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var menu_btn: ImageView
    lateinit var drawerlayout: DrawerLayout
    lateinit var imgClose: ImageView
    lateinit var tvDashboard: TextView
    /**
     * Resolved once in onCreate from nav_host_fragment; every menu navigation goes through it, and
     * navigate resolves each action id against the current destination.
     */
    lateinit var navController: NavController

    lateinit var tvMyProfile: TextView
    lateinit var tvStudentAttendance: TextView
    lateinit var tvExamResult: TextView
    lateinit var tvPaidFeeDetails: TextView
    lateinit var tvOnlineExam: TextView
    lateinit var tvOnlineExamResult: TextView
    lateinit var tvOfflineExam: TextView
    lateinit var tvOfflineExamResult: TextView
    lateinit var tvLogout: TextView

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  setContentView(R.layout.activity_student)
  // findNavController needs the layout holding nav_host_fragment, so this must follow
  // setContentView.
  navController= Navigation.findNavController(this,R.id.nav_host_fragment)
  // Must run before setOnClickListener, or reading the still-unset lateinit fields throws
  // UninitializedPropertyAccessException.
  setViewReference()
  setOnClickListener()
 }

 /**
  * Registers this activity on all twelve bound views, so every drawer click is handled in onClick.
  */
 fun setOnClickListener() {
  menu_btn.setOnClickListener(this)
  imgClose.setOnClickListener(this)
  tvMyProfile.setOnClickListener(this)
  tvStudentAttendance.setOnClickListener(this)
  tvDashboard.setOnClickListener(this)
  tvExamResult.setOnClickListener(this)
  tvPaidFeeDetails.setOnClickListener(this)
  tvOnlineExam.setOnClickListener(this)
  tvOnlineExamResult.setOnClickListener(this)
  tvOfflineExam.setOnClickListener(this)
  tvOfflineExamResult.setOnClickListener(this)
  tvLogout.setOnClickListener(this)
 }

 fun setViewReference() {
 menu_btn=findViewById(R.id.menu_btn)
  drawerlayout=findViewById(R.id.drawerlayout)
  imgClose=findViewById(R.id.imgClose)
  tvMyProfile=findViewById(R.id.tvMyProfile)
  tvStudentAttendance=findViewById(R.id.tvStudentAttendance)
  tvDashboard=findViewById(R.id.tvDashboard)
  tvExamResult=findViewById(R.id.tvExamResult)
  tvPaidFeeDetails=findViewById(R.id.tvPaidFeeDetails)
  tvOnlineExam=findViewById(R.id.tvOnlineExam)
  tvOnlineExamResult=findViewById(R.id.tvOnlineExamResult)
  tvOfflineExam=findViewById(R.id.tvOfflineExam)
  tvOfflineExamResult=findViewById(R.id.tvOfflineExamResult)
tvLogout=findViewById(R.id.tvLogout)
 }

 override fun onClick(v: View?) {
// A null view yields a null id, which matches no branch, so such a click does nothing.
val id=v?.id
  if (id!=null && id == R.id.menu_btn)
  {
   drawerlayout.openDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.imgClose){
   drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvMyProfile){
   // Navigation runs first, then the drawer closes over the new destination.
   navController.navigate(R.id.action_studentDeshboradFragment2_to_studentMyProfileFragment)
   drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvStudentAttendance){
    navController.navigate(R.id.action_studentDeshboradFragment2_to_studentAttendanceFragment)
    drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvDashboard){
   // Dashboard only closes the drawer and does not navigate.
   drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvExamResult){
   // Exam result likewise only closes the drawer.
   drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvPaidFeeDetails){
   navController.navigate(R.id.action_studentDeshboradFragment2_to_paidFeeDetailsFragment)
   drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvOnlineExam){
    navController.navigate(R.id.action_studentDeshboradFragment2_to_onlineExamFragment)
    drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvOnlineExamResult){
    navController.navigate(R.id.action_studentDeshboradFragment2_to_onlineExamResultFragment)
    drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvOfflineExam){
    navController.navigate(R.id.action_studentDeshboradFragment2_to_offlineExamFragment)
    drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvOfflineExamResult){
    navController.navigate(R.id.action_studentDeshboradFragment2_to_offlineExamResultFragment)
    drawerlayout.closeDrawer(Gravity.LEFT)
  }
  else if (id!=null && id==R.id.tvLogout){
   // Marks the session logged out before leaving, then finish() removes this activity after the
   // navigation to login.
   SessionManager.setLogged(false)
    navController.navigate(R.id.action_studentDeshboradFragment2_to_loginFragment2)
    finish()

  }

 }



}
