/*
 * Checks StudentActivity's online exam and result flows. launch stores a token and sets the
 * replies: an exam list with History already done and General Knowledge not done, plus one student
 * result. exam builds one exam's JSON, and its keys derive from assignKey. For 102, the student
 * details key is 102+900=1002 and the online key is 102-100=2. click and choose each call frames
 * after acting, before the next check.
 */
package com.gallato.adguide

import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.ShowTextView
import com.gallato.adguide.ui.activitys.StartExamActivity
import com.gallato.adguide.ui.activitys.StudentActivity
import com.gallato.adguide.ui.activitys.ViewResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnlineExamTest {
    private lateinit var activity: StudentActivity

    private fun exam(name: String, done: Boolean, assignKey: Int) = """{"iS_EXAM_DONE":$done,"enT_DATE":"15-12-2026",
        "exaM_DATE":"20-12-2026","totaL_MARKS":4,"pasS_MARKS":2,"exaM_NAME":"$name","tbL_MAST_EXAM_ASSIGN_KEY":"$assignKey",
        "totaL_TIME":"30","tbL_MAST_EXAM_ASSIGN_STU_DTLS_KEY":"${assignKey + 900}","tbL_MAST_EXAM_ONLINE_KEY":"${assignKey - 100}"}"""

    @Before
    fun launch() {
        SessionManager.setAuthorizationToken("tok-9")
        TestServer.reply("Exam/ExamDetails" to "[${exam("History", true, 101)},${exam("General Knowledge", false, 102)}]",
            "Student/StudentResult" to """{"obtaineD_MARKS":2,"totaL_MARKS":4,"pasS_MARKS":2,"exaM_DATE":"20-12-2026",
                "exaM_NAME":"General Knowledge"}""")
        activity = Robolectric.buildActivity(StudentActivity::class.java).setup().get()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        frames(activity)
    }

    private fun choose(position: Int) {
        activity.findViewById<Spinner>(R.id.SpinnerSelectBatch).setSelection(position)
        frames(activity)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun startingNeedsAnExamThatIsNotDone() {
        click(R.id.tvOnlineExam)
        val exams = activity.findViewById<Spinner>(R.id.SpinnerSelectBatch)
        // There are three entries: an entry that is not an exam, then the two exams. So position 1
        // is History and position 2 is General Knowledge.
        waitUntil { exams.adapter?.count == 3 }
        frames(activity)
        // Position 0 is still selected, so starting shows the toast asking for an exam.
        click(R.id.tvStartExam)
        assertEquals("Please Select Exam Name", ShadowToast.getTextOfLatestToast())
        choose(1)
        click(R.id.tvStartExam)
        // History is marked done, so the button text changes to Exam is Over and no exam screen is
        // started.
        assertEquals("Exam is Over", text(R.id.tvStartExam))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        choose(2)
        click(R.id.tvStartExam)
        assertEquals(StartExamActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The chosen exam's values are left in ShowTextView for the exam screen: 102, 30, 1002 and
        // 2, all derived from assignKey 102.
        assertEquals(listOf("102", "30", "1002", "2"), listOf(ShowTextView.EXAM_ASSIGN_KEY, ShowTextView.TOTAL_TIME,
            ShowTextView.STU_DTLS_KEY, ShowTextView.EXAM_ONLINE_KEY))
    }

    @Test
    fun startingWithoutTheExamListStartsNothing() {
        // With no replies set, the exam list request returns no exams, so there is nothing to
        // select.
        TestServer.reply()
        click(R.id.tvOnlineExam)
        // Takes the list request from the server, so the tap on start happens only after that
        // request was sent.
        TestServer.request("Exam/ExamDetails")
        click(R.id.tvStartExam)
        assertEquals("Please Select Exam Name", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun showFillsTheResultCardAndTheActionOpensTheAnswerSheet() {
        click(R.id.tvOnlineExamResult)
        waitUntil { activity.findViewById<Spinner>(R.id.SpinnerSelectBatch).adapter?.count == 3 }
        frames(activity)
        choose(2)
        click(R.id.tvStartExam)
        waitUntil { activity.findViewById<View>(R.id.cdShowResult).visibility == View.VISIBLE }
        // The result request carries exam key 102 and student details key 1002 as query
        // parameters.
        assertEquals("/api/Student/StudentResult?examKey=102&examAssignStudentDetails=1002",
            TestServer.request("Student/StudentResult").path)
        assertEquals(listOf("General Knowledge", "20-12-2026", "4", "2", "2"),
            listOf(R.id.tvExam, R.id.tvExamDate, R.id.tvTotalMark, R.id.tvPassMark, R.id.tvObtainMark).map { text(it) })

        click(R.id.tvAction)
        val intent = shadowOf(activity).nextStartedActivity
        val sheet = Robolectric.buildActivity(ViewResultActivity::class.java, intent).setup().get()
        // The answer sheet page is viewOnlineResult_Url followed by the same two keys.
        assertEquals(ApplicationConstant.viewOnlineResult_Url + "ExamDataKey=102&STUDENT_KEY=1002",
            shadowOf(sheet.findViewById<WebView>(R.id.webShowResult)).lastLoadedUrl)
    }
}
