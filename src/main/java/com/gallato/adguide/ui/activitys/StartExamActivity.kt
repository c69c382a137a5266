/*
 * Runs a timed online exam. On creation it requests the question paper for
 * ShowTextView.EXAM_ONLINE_KEY, and OnCallBackSuccess splits the reply into question and choice
 * lists that feed StartExamAdapter, whose callback fills the two question-number lists. Tapping
 * the start view shows the paper and starts a one-second CountDownTimer. onStop saves the timer
 * state to per-exam SharedPreferences and onStart restores it from the saved end time, so time
 * keeps running while the screen is away. The submit button, also clicked automatically when time
 * runs out, sends the answers, and each request passes its base URL as a tag that
 * OnCallBackSuccess uses to tell the replies apart.
 */
package com.gallato.adguide.ui.activitys

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.gallato.adguide.Adapter.QNodrawerAdapter
import com.gallato.adguide.Adapter.QuesNoAdapter
import com.gallato.adguide.Adapter.StartExamAdapter
import com.gallato.adguide.Models.ShowAnsList
import com.gallato.adguide.Models.ShowQuesList
import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.ShowTextView

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is its own network callback and click listener, so ApiRequest replies and taps on
 * every registered view arrive in the overrides below.
 */
class StartExamActivity : AppCompatActivity(), OnCallBackListner, View.OnClickListener {
    lateinit var apiRequest: ApiRequest
    lateinit var menu_btn: ImageView
    lateinit var drawerlayout: DrawerLayout
    lateinit var tvNext: TextView
    lateinit var tvPrav: TextView
    lateinit var rvques: RecyclerView
    lateinit var startExamAdapter: StartExamAdapter
    lateinit var showAnsLists: MutableList<ShowAnsList>
    lateinit var showQuesLists: MutableList<ShowQuesList>
    lateinit var tvSubmit: TextView
    lateinit var tvStartExamTime: TextView
    lateinit var consQuesPaper: ConstraintLayout
    lateinit var QNo_rv: RecyclerView
    lateinit var QNo_rvdrawer: RecyclerView
    /**
     * Only the scroll listener reads this, comparing it against the list's item count.
     */
    var lastVisibleItemPosition = 0
    lateinit var scrollListener: RecyclerView.OnScrollListener

    /**
     * mStartTimeInMillis is the full exam length, mTimeLeftInMillis is the time shown, mEndTime is
     * the System.currentTimeMillis() deadline and mTimerRunning says whether a countdown is live;
     * onStop saves all four.
     */
    var tvTime: TextView? = null
    var mCountDownTimer: CountDownTimer? = null
    var mTimerRunning: Boolean = false
    var mStartTimeInMillis: Long = 0
    var mTimeLeftInMillis: Long = 0
    var mEndTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_exam)
        setfindViewById()
        setOnClickLisner()
        tvNext.setOnClickListener(this)
        tvPrav.setOnClickListener(this)
        apiRequest = ApiRequest(this, this)
        showAnsLists = ArrayList()
        showQuesLists = ArrayList()
        apiCallForQuesPaper()
        // total exam time is given in minutes
        mStartTimeInMillis = (ShowTextView.TOTAL_TIME.toInt() * 60000).toLong()

        tvStartExamTime.setOnClickListener {
            consQuesPaper.visibility = View.VISIBLE
            tvStartExamTime.visibility = View.GONE
            // Without this guard a second tap, or a tap after onStart has resumed a countdown,
            // would start a second CountDownTimer beside the first.
            if (!mTimerRunning) {
                startTimer()
            }
        }
        // Snapping settles the list on a single question after each fling, and the next and
        // previous buttons count from the first visible position.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rvques)
    }


    fun startTimer() {
        // Example: with 600,000 ms left at 10:00:00 the deadline is 10:10:00. onStart works out
        // the remaining time from this deadline, so time spent stopped still counts.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis

        mCountDownTimer = object : CountDownTimer(mTimeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mTimeLeftInMillis = millisUntilFinished
                updateCountDownText()
            }

            override fun onFinish() {
                mTimerRunning = false
                // Time is up: the clock shows zero, the paper takes no more answers and the answers
                // are sent.
                mTimeLeftInMillis = 0
                updateCountDownText()
                rvques.addOnItemTouchListener(StartExamAdapter.RecyclerViewDisabler(false))
                // Going through performClick sends the same answer request as a manual tap on the
                // tvSubmit branch of onClick.
                tvSubmit.performClick()
            }
        }.start()

        mTimerRunning = true
    }

    private fun updateCountDownText() {
        // Example: 3,725,000 ms gives 3725 s, which is 1 hour, 125 % 3600 / 60 = 2 minutes and 5
        // seconds, shown as "1:02:05"; 125,000 ms has no hours and shows as "02:05".
        val hours = (mTimeLeftInMillis / 1000).toInt() / 3600
        val minutes = ((mTimeLeftInMillis / 1000) % 3600).toInt() / 60
        val seconds = (mTimeLeftInMillis / 1000).toInt() % 60

        val timeLeftFormatted: String = if (hours > 0) {
            String.format(Locale.getDefault(),
                "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds)
        }
        // tvTime is set in setfindViewById during onCreate, before onStart first calls this.
        tvTime!!.text = timeLeftFormatted
    }


    override fun onStop() {
        super.onStop()
        // These keys must match the ones onStart reads. Each exam keeps its own, so another exam
        // starts from its own length.
        val prefs = getSharedPreferences("prefs" + ShowTextView.EXAM_ONLINE_KEY, MODE_PRIVATE).edit()
        prefs.putLong("startTimeInMillis", mStartTimeInMillis)
        prefs.putLong("millisLeft", mTimeLeftInMillis)
        prefs.putBoolean("timerRunning", mTimerRunning)
        prefs.putLong("endTime", mEndTime)
        prefs.apply()
        // Cancelling stops the ticks while the screen is hidden. The saved timerRunning flag stays
        // true, which is how onStart knows to start a fresh timer from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // restore the timer state saved in onStop
        val prefs = getSharedPreferences("prefs" + ShowTextView.EXAM_ONLINE_KEY, MODE_PRIVATE)
        mStartTimeInMillis = prefs.getLong("startTimeInMillis", mStartTimeInMillis)
        // With nothing saved, the remaining time is the full length and the timer is stopped, so a
        // first launch shows the whole time until the start view is tapped.
        mTimeLeftInMillis = prefs.getLong("millisLeft", mStartTimeInMillis)
        mTimerRunning = prefs.getBoolean("timerRunning", false)
        updateCountDownText()
        if (mTimerRunning) {
            mEndTime = prefs.getLong("endTime", 0)
            // Example: a saved deadline of 10:10:00 read at 10:04:30 leaves 330,000 ms, and the
            // countdown resumes from there.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis()
            // An end time already in the past is clamped to zero and the timer stays stopped
            // instead of restarting; a countdown of this screen that ran out meanwhile finishes.
            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0
                mTimerRunning = false
                updateCountDownText()
                mCountDownTimer?.onFinish()
            } else {
                startTimer()
            }
        }

    }

    fun setOnClickLisner() {
        menu_btn.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)
    }


    fun apiCallForQuesPaper() {
        // The query is appended to QuesPaper_Url exactly as written, and the bare base URL goes in
        // as the tag matched in OnCallBackSuccess.
        apiRequest.callGETJsonBody(ApplicationConstant.QuesPaper_Url + "questionType=1&examKey=" + ShowTextView.EXAM_ONLINE_KEY,
            SessionManager.getAuthorizationToken(), ApplicationConstant.QuesPaper_Url)

    }

    fun setfindViewById() {
        rvques = findViewById(R.id.rvques)
        menu_btn = findViewById(R.id.menu_btn)
        drawerlayout = findViewById(R.id.drawerlayout)
        tvNext = findViewById(R.id.tvNext)
        tvPrav = findViewById(R.id.tvPrav)
        tvTime = findViewById(R.id.tvTime)
        tvSubmit = findViewById(R.id.tvSubmit)
        tvStartExamTime = findViewById(R.id.tvStartExamTime)
        consQuesPaper = findViewById(R.id.consQuesPaper)
        QNo_rv = findViewById(R.id.QNo_rv)
        QNo_rvdrawer = findViewById(R.id.QNo_rvdrawer)

    }

    override fun OnCallBackSuccess(tag: String?, body: String?) {

        if (tag == ApplicationConstant.answer_Url) {
            val jsonObject = JSONObject(body)
            // getString throws org.json's JSONException if the reply has no "result" key; any
            // value other than "1" counts as failure.
            val result = jsonObject.getString("result")
            if (result == "1") {
                Toast.makeText(this, "Exam successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Exam Unsuccessfully", Toast.LENGTH_SHORT).show()
            }
        } else if (tag == ApplicationConstant.QuesPaper_Url) {
            // Each element carries one question and one choice key with its description, so both
            // lists grow by one entry per element and stay index-aligned. An empty array adds
            // nothing and leaves no adapter set.
            val jsonArray = JSONArray(body)
            val size = jsonArray.length()
            for (i in 0 until size) {
                val jsonObject = jsonArray.getJSONObject(i)
                val showAnsList = ShowAnsList()
                showAnsList.tBL_MAST_QUESTION_ONLINE_KEY =
                    jsonObject.getInt("tbL_MAST_QUESTION_ONLINE_KEY")
                showAnsList.tbL_MAST_CHOISE_ONLINE_KEY =
                    jsonObject.getInt("tbL_MAST_CHOISE_ONLINE_KEY")
                showAnsList.choisE_DESCRIPTION = jsonObject.getString("choisE_DESCRIPTION")
                showAnsLists.add(showAnsList)
                val showQuesList = ShowQuesList()
                showQuesList.tBL_MAST_QUESTION_ONLINE_KEY =
                    jsonObject.getInt("tbL_MAST_QUESTION_ONLINE_KEY")
                showQuesList.questioN_DESCRIPTION = jsonObject.getString("questioN_DESCRIPTION")
                showQuesList.cHOISE1 = jsonObject.getString("choisE1")
                showQuesList.cHOISE2 = jsonObject.getString("choisE2")
                showQuesList.cHOISE3 = jsonObject.getString("choisE3")
                showQuesList.cHOISE4 = jsonObject.getString("choisE4")

                showQuesLists.add(showQuesList)

                // A new adapter is built and assigned on every pass over the same list objects, so
                // the one left after the loop covers all entries. Its callback hands over
                // questionCount and replaces the adapters of both number lists.
                startExamAdapter =
                    StartExamAdapter(this, showAnsLists, showQuesLists, rvques) { questionCount ->
                        val qNoAdapter = QuesNoAdapter(questionCount)
                        QNo_rv.adapter = qNoAdapter
                        val qNodrawerAdapter = QNodrawerAdapter(questionCount)
                        QNo_rvdrawer.adapter = qNodrawerAdapter

                    }
                rvques.adapter = startExamAdapter

            }


        }


    }

    override fun onClick(v: View?) {
        // Each branch compares v with one view by equality; taps on any other view do nothing.
        when (v) {
            menu_btn -> {
                drawerlayout.openDrawer(Gravity.RIGHT)
            }
            tvNext -> {
                // Example: when index 2 is the first visible item, this scrolls to index 3.
                rvques.smoothScrollToPosition((rvques.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1)
            }
            tvPrav -> {
                // maxOf keeps the target at 0 when the first question is already showing.
                rvques.smoothScrollToPosition(maxOf(0, (rvques.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - 1))
            }
            tvSubmit -> {

                // getallAns is appended to the URL as it stands, and the answer_Url tag routes the
                // reply to the toast branch.
                apiRequest.callGETJsonBody(ApplicationConstant.answer_Url + "answer=" + ShowTextView.getallAns,
                    SessionManager.getAuthorizationToken(), ApplicationConstant.answer_Url)

            }
        }

    }

    fun setRecyclerViewScrollListener() {
        // The listener removes itself the first time the item count equals lastVisibleItemPosition
        // + 1, for example 10 items with position 9, so it logs at most once per registration.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                if (totalItemCount == lastVisibleItemPosition + 1) {
                    Log.d("MyTAG", "Load new list")
                    rvques.removeOnScrollListener(scrollListener)
                }
            }


        }
        rvques.addOnScrollListener(scrollListener)
    }

    /**
     * Only the String-body callback drives this screen; this overload and the error callback below
     * take no action.
     */
    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {
    }

    override fun OnCallBackError(tag: String?, error: String?, code: Int) {
    }


}
