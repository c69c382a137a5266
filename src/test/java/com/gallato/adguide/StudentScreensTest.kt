/*
 * Robolectric checks of the logged-in student's screens in StudentActivity, backed by TestServer
 * replies for the profile, batch, exams, students and marks. launch stores a token and the logged
 * flag before building the activity. click taps a view and draws frames, and destination and
 * screen read the current navigation destination and its fragment. The tests cover the profile on
 * the dashboard and My Profile, navigation from the drawer, logout, the offline exam list, and the
 * offline result flow with its empty case. Two tests also call a screen's success callback after
 * the screen has closed.
 */
package com.gallato.adguide

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.MethodClass
import com.gallato.adguide.ui.activitys.StudentActivity
import com.gallato.adguide.ui.fragments.StudentDeshboradFragment
import com.gallato.adguide.ui.fragments.StudentMyProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StudentScreensTest {
    private lateinit var controller: ActivityController<StudentActivity>
    private lateinit var activity: StudentActivity

    /**
     * One marks row with 42 obtained against 20 to pass, shown below as "42" and "Pass".
     */
    private val marks = """[{"studenT_CODE":"BFA-001","topiC_OR_SUBJECT_NAME":"Mathematics","studenT_NAME":"Asha Roy",
        "studenT_ATTENDANCE":"Present","mobilE_NUMBER":"5550100101","totaL_MARKS":50,"pasS_MARKS":20,
        "obtaineD_MARKS":42,"exaM_RESULT":"Pass"}]"""

    /**
     * genderKey "2" is shown as "Female", and tblMastStudentKey "1" as the student id.
     */
    private val profile = """{"studentName":"Asha Roy","address":"12 Main Road","genderKey":"2","guardianName":"Ravi Roy",
        "dob":"12-04-2010","startDate":"10-01-2024","classOrSubject":"Class IX","mobileNumber":"5550100101",
        "mobileNumberOther":"5550100199","schoolOrCollageName":"Springfield High","tblMastStudentKey":"1",
        "studentPicPath":"pics/1.jpg"}"""

    @Before
    fun launch() {
        // The token is stored before the activity starts. The profile request is expected to carry
        // it as "Bearer tok-9".
        SessionManager.setAuthorizationToken("tok-9")
        SessionManager.setLogged(true)
        // Only these paths are answered; any other path gets 404 from TestServer.
        TestServer.reply("Student" to profile,
            "Student/Batches" to """[{"id":"3","name":"Class IX Morning"}]""",
            "Exam/ExamByBatch" to """[{"examKey":5,"examName":"Unit Test 1"},{"examKey":6,"examName":"Half Yearly"}]""",
            "Student/StudentsByExam" to """[{"studentId":1,"studentName":"Asha Roy"},{"studentId":2,"studentName":"Bikash Das"}]""",
            "Student/TotalMarks" to marks)
        controller = Robolectric.buildActivity(StudentActivity::class.java).setup()
        activity = controller.get()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        frames(activity)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The !! fails the test if the navigation controller has no current destination.
     */
    private fun destination() = activity.navController.currentDestination!!.id

    /**
     * The nav host's first child fragment is the screen now shown.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments[0]

    @Test
    fun dashboardShowsTheProfileOfTheStoredToken() {
        waitUntil { text(R.id.tvName) == "Asha Roy" }
        assertEquals("Bearer tok-9", TestServer.request("Student").getHeader("Authorization"))
        assertEquals("Female", text(R.id.tvGender))
        assertEquals("Class IX", text(R.id.tvClassSubject))
        assertNotNull(activity.findViewById<ImageView>(R.id.imgprofilePic).drawable)
        // A reply that comes after the screen has closed is dropped.
        val dashboard = screen() as StudentDeshboradFragment
        controller.pause().stop().destroy()
        // Nothing is asserted after this call. The test fails only if the callback throws on the
        // destroyed screen.
        dashboard.OnCallBackSuccess("StudentProfile_URL", profile)
    }

    @Test
    fun drawerOpensEachScreenFromWhicheverScreenIsShowing() {
        // Each drawer item is tapped from whichever screen the previous tap opened, not from the
        // dashboard.
        val screens = mapOf(R.id.tvMyProfile to R.id.studentMyProfileFragment,
            R.id.tvStudentAttendance to R.id.studentAttendanceFragment, R.id.tvPaidFeeDetails to R.id.paidFeeDetailsFragment,
            R.id.tvOnlineExam to R.id.onlineExamFragment, R.id.tvOnlineExamResult to R.id.onlineExamResultFragment,
            R.id.tvOfflineExam to R.id.offlineExamFragment, R.id.tvOfflineExamResult to R.id.offlineExamResultFragment)
        for ((item, screen) in screens) {
            click(item)
            assertEquals(screen, destination())
        }
        click(R.id.tvDashboard)
        // From the dashboard, the exam result item leads to the same destination as the offline
        // exam result item.
        click(R.id.tvExamResult)
        assertEquals(R.id.offlineExamResultFragment, destination())
    }

    @Test
    fun myProfileShowsTheFullProfileAndGoesBack() {
        click(R.id.tvMyProfile)
        waitUntil { text(R.id.tvStudentId) == "1" }
        assertEquals("My Profile", text(R.id.toolbarName))
        assertEquals("5550100199", text(R.id.tvOtherMobileNumber))
        assertEquals("Springfield High", text(R.id.tvSchoolCollageName))
        click(R.id.back_btn)
        assertEquals(R.id.studentDeshboradFragment2, destination())
        // A reply that comes after the system back has closed the screen is dropped.
        click(R.id.tvMyProfile)
        val myProfile = screen() as StudentMyProfileFragment
        // The system back path, unlike back_btn above, goes through the back press dispatcher.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(activity)
        myProfile.OnCallBackSuccess("StudentProfile_URL", profile)
    }

    @Test
    fun attendanceAndPaidFeeShowTheirTitlesAndGoBack() {
        for ((item, title) in mapOf(R.id.tvStudentAttendance to "Student Attendance", R.id.tvPaidFeeDetails to "Paid Fee Details")) {
            click(item)
            assertEquals(title, text(R.id.toolbarName))
            click(R.id.back_btn)
            assertEquals(R.id.studentDeshboradFragment2, destination())
        }
    }

    @Test
    fun logoutClearsTheFlagShowsLoginAndClosesTheStudentScreen() {
        click(R.id.tvLogout)
        assertFalse(SessionManager.getLogged())
        assertEquals(R.id.loginFragment2, destination())
        // Logging out both navigates to the login destination and finishes StudentActivity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineExamListsTheExamsOfTheStudentsBatch() {
        click(R.id.tvOfflineExam)
        val exams = activity.findViewById<RecyclerView>(R.id.rvOfflineExam)
        waitUntil { exams.adapter?.itemCount == 2 }
        assertEquals("Class IX Morning", text(R.id.tvBatchDetails))
        // batchkey 3 is the id from the Student/Batches reply.
        assertEquals("/api/Exam/ExamByBatch?batchkey=3", TestServer.request("Exam/ExamByBatch").path)
        // The main looper is idled so the second row is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val row = exams.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Half Yearly", row.findViewById<TextView>(R.id.tvSUBJECT).text.toString())
    }

    @Test
    fun offlineExamResultListsTheMarksOfTheChosenStudent() {
        click(R.id.tvOfflineExamResult)
        val students = activity.findViewById<Spinner>(R.id.SpinnerSelectStudent)
        // Two students and two exams give three items each, so each spinner holds one entry more
        // than its reply's list.
        waitUntil { students.adapter?.count == 3 }
        assertEquals(3, activity.findViewById<Spinner>(R.id.SpinnerSelectExam).adapter.count)
        frames(activity)
        // The new replies take effect before the exam is chosen. reply also drops requests
        // recorded so far.
        TestServer.reply("Student/StudentsByExam" to """[{"studentId":1,"studentName":"Asha Roy"},
            {"studentId":3,"studentName":"Chandan Sen"}]""", "Student/TotalMarks" to marks)
        // Position 1 is the exam with key 5, as the request awaited next shows.
        activity.findViewById<Spinner>(R.id.SpinnerSelectExam).setSelection(1)
        frames(activity)
        // Student list requests for other exam keys are skipped. request() throws if none with
        // examKey=5 comes within five seconds.
        generateSequence { TestServer.request("Student/StudentsByExam").path }.first { it.endsWith("examKey=5") }
        // Item 2 changes from Bikash Das to Chandan Sen only once the second reply has been
        // applied.
        waitUntil { (students.adapter.getItem(2) as MethodClass.SpinnerList).text == "Chandan Sen" }
        students.setSelection(2)
        frames(activity)
        click(R.id.tvViewMarks)
        val marks = activity.findViewById<RecyclerView>(R.id.rvViewResult)
        waitUntil { marks.adapter?.itemCount == 1 }
        // The marks request combines the batch id 3, the exam key 5 and the chosen student's id 3.
        assertEquals("/api/Student/TotalMarks?batchKey=3&examKey=5&studentKey=3", TestServer.request("Student/TotalMarks").path)
        shadowOf(Looper.getMainLooper()).idle()
        val row = marks.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("42", row.findViewById<TextView>(R.id.tvObtainedMarks).text.toString())
        assertEquals("Pass", row.findViewById<TextView>(R.id.tvResult).text.toString())
    }

    @Test
    fun offlineExamResultWithoutBatchOrMarksToastsNoDataFound() {
        // The student has no batch and the marks list is empty.
        TestServer.reply("Student/Batches" to "[]", "Student/TotalMarks" to "[]")
        click(R.id.tvOfflineExamResult)
        // The test waits for the batches request before tapping View Marks, so the tap comes after
        // the empty batch reply was requested.
        TestServer.request("Student/Batches")
        click(R.id.tvViewMarks)
        waitUntil { ShadowToast.getTextOfLatestToast() == "No data found" }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvViewResult).adapter!!.itemCount)
    }
}
