/*
 * Robolectric checks of the online exam screen against TestServer's canned replies for a paper of
 * two questions with four choices each. launch sets the static exam context in ShowTextView, then
 * builds StartExamActivity. startPaper waits for the questions and taps the start button; page
 * scrolls to a question and returns its bound row. The tests cover four things: how picked choices
 * are saved and submitted, how a changed or unticked choice is handled, how the countdown is shown
 * and resumed from the saved end time, and the automatic submit when time runs out.
 */
package com.gallato.adguide

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.Database.DatabaseHandler
import com.gallato.adguide.Utils.ShowTextView
import com.gallato.adguide.ui.activitys.StartExamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartExamTest {
    private lateinit var controller: ActivityController<StartExamActivity>
    private lateinit var activity: StartExamActivity

    /**
     * Builds one JSON row per choice, each repeating the question text and all four choice texts.
     * The choice key is question * 10 + index + 1, so question 11's third choice, "Jupiter", gets
     * key 113. choices needs at least four entries or choices[3] throws.
     */
    private fun rows(question: Int, text: String, choices: List<String>) = choices.mapIndexed { i, choice ->
        """{"tbL_MAST_QUESTION_ONLINE_KEY":$question,"tbL_MAST_CHOISE_ONLINE_KEY":${question * 10 + i + 1},
        "choisE_DESCRIPTION":"$choice","questioN_DESCRIPTION":"$text","choisE1":"${choices[0]}","choisE2":"${choices[1]}",
        "choisE3":"${choices[2]}","choisE4":"${choices[3]}"}"""
    }

    @Before
    fun launch() {
        // These statics are read when the activity is built, so they are set first. Each saved
        // answer is "EXAM_ASSIGN_KEY|STU_DTLS_KEY|question|choice", for example "101|1001|11|111".
        // The TOTAL_TIME of "62" is shown as "1:02:00" below.
        ShowTextView.EXAM_ASSIGN_KEY = "101"
        ShowTextView.STU_DTLS_KEY = "1001"
        ShowTextView.EXAM_ONLINE_KEY = "1"
        ShowTextView.TOTAL_TIME = "62"
        ShowTextView.QUES_ID = ""
        val paper = rows(11, "Red planet?", listOf("Mars", "Venus", "Jupiter", "None")) +
            rows(12, "Capital of India?", listOf("New Delhi", "Mumbai", "Kolkata", "None"))
        // The paper is eight rows for two questions. reply also drains requests recorded earlier,
        // so request() later sees only this test's calls.
        TestServer.reply("Exam/QuestionsAndAnswer" to paper.joinToString(",", "[", "]"), "Exam/QuizTest" to """{"result":"1"}""")
        controller = Robolectric.buildActivity(StartExamActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Ten frames lay out the scrolled list. The !! fails the test if the position has no bound
     * holder.
     */
    private fun page(position: Int): View {
        val questions = activity.findViewById<RecyclerView>(R.id.rvques)
        questions.scrollToPosition(position)
        frames(activity, 10)
        return questions.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun time() = activity.findViewById<TextView>(R.id.tvTime).text.toString()

    private fun startPaper() {
        // The adapter counts questions, not the eight choice rows, so 2 means the whole paper
        // arrived.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvques).adapter?.itemCount == 2 }
        activity.findViewById<View>(R.id.tvStartExamTime).performClick()
        frames(activity, 10)
    }

    @Test
    fun eachPickedChoiceIsSavedAndSubmitSendsThemAll() {
        startPaper()
        // examKey comes from EXAM_ONLINE_KEY "1".
        assertEquals("/api/Exam/QuestionsAndAnswer?questionType=1&examKey=1", TestServer.request("Exam/QuestionsAndAnswer").path)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.consQuesPaper).visibility)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.QNo_rv).adapter!!.itemCount)
        activity.tvNext.performClick()
        frames(activity)
        // The next button moves the paper from question 0 to question 1.
        assertEquals(1, (activity.rvques.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        val first = page(0)
        assertEquals("Q1. Red planet?", first.findViewById<TextView>(R.id.tvQues).text.toString())
        assertEquals("Venus", first.findViewById<CheckBox>(R.id.radioChoose2).text.toString())
        // Ticking the first choice of question 11 saves choice key 111, and the third choice of
        // question 12 saves 123, both prefixed by the assignment and student details keys.
        first.findViewById<CheckBox>(R.id.radioChoose1).performClick()
        page(1).findViewById<CheckBox>(R.id.radioChoose3).performClick()
        assertEquals(listOf("101|1001|11|111", "101|1001|12|123"), DatabaseHandler(activity).cartAll)

        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // Submit sends every saved answer in one "answer" query parameter, joined by "~".
        assertEquals("101|1001|11|111~101|1001|12|123",
            TestServer.request("Exam/QuizTest").requestUrl!!.queryParameter("answer"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Exam successfully" }
    }

    @Test
    fun aChangedChoiceReplacesTheQuestionsEarlierAnswerAndUntickingDropsIt() {
        startPaper()
        var first = page(0)
        first.findViewById<CheckBox>(R.id.radioChoose1).performClick()
        // "None" is a choice of both questions.
        first.findViewById<CheckBox>(R.id.radioChoose4).performClick()
        // The fourth choice replaced the first rather than being added, so one entry with key 114
        // remains.
        assertEquals(listOf("101|1001|11|114"), DatabaseHandler(activity).cartAll)
        assertEquals("101|1001|11|114", ShowTextView.getallAns)
        // Rebinding row 0 makes the ticks come from the adapter's state rather than from the
        // clicked views, and only the fourth box stays ticked.
        activity.startExamAdapter.notifyItemChanged(0)
        first = page(0)
        assertEquals(listOf(false, true), listOf(R.id.radioChoose1, R.id.radioChoose4).map {
            first.findViewById<CheckBox>(it).isChecked })
        first.findViewById<CheckBox>(R.id.radioChoose4).performClick()
        // Unticking the only ticked choice leaves no saved answer for the question.
        assertEquals(listOf<String>(), DatabaseHandler(activity).cartAll)
    }

    @Test
    fun countdownShowsHoursAndResumesFromTheSavedEndTime() {
        // Before the paper starts, 62 minutes are shown as hours, minutes and seconds.
        assertEquals("1:02:00", time())
        startPaper()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After two simulated seconds about 1:01:58 remains. The prefix check allows for the tick
        // landing a little early or late, and the message shows the actual text.
        assertTrue(time(), time().startsWith("1:01:5"))
        val prefs = activity.getSharedPreferences("prefs1", Context.MODE_PRIVATE)
        // Time away counts: the remaining time comes from the end time saved when the screen stopped.
        controller.pause().stop()
        // An end time 600 500 ms ahead shows "10:00", in minutes and seconds since it is under an
        // hour. The extra half second covers the real time that passes before start.
        prefs.edit().putLong("endTime", System.currentTimeMillis() + 600_500).apply()
        controller.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10:00", time())
        controller.pause().stop()
        // An end time already passed shows "00:00" and leaves the timer stopped.
        prefs.edit().putLong("endTime", System.currentTimeMillis() - 1).apply()
        controller.start()
        assertEquals("00:00", time())
        assertFalse(activity.mTimerRunning)
    }

    @Test
    fun anotherExamStartsFromItsOwnLengthAndRunningOutSubmits() {
        startPaper()
        controller.pause().stop()
        ShowTextView.EXAM_ONLINE_KEY = "2"
        ShowTextView.TOTAL_TIME = "1"
        // A new activity for exam "2" with TOTAL_TIME "1" shows "01:00", not the time left from
        // exam 1. TestServer answers by path only, so it gets the same paper.
        activity = Robolectric.buildActivity(StartExamActivity::class.java).setup().get()
        assertEquals("01:00", time())
        startPaper()
        page(0).findViewById<CheckBox>(R.id.radioChoose2).performClick()
        // Sixty-one simulated seconds use up the minute. The picked choice 112 reaches
        // Exam/QuizTest without a tap on Submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("00:00", time())
        assertEquals("101|1001|11|112", TestServer.request("Exam/QuizTest").requestUrl!!.queryParameter("answer"))
    }
}
