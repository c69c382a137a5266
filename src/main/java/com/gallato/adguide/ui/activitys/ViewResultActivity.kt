/*
 * Shows one online exam result in a WebView. onCreate binds the WebView and the toolbar title and
 * sets the title to View Result. It then builds the result URL from a base constant and two keys
 * held in ShowTextView, and loads it with JavaScript and automatic image loading enabled.
 */
package com.gallato.adguide.ui.activitys

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gallato.adguide.R
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.ShowTextView

class ViewResultActivity : AppCompatActivity() {
    lateinit var webShowResult:WebView
    lateinit var toolbarName:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_result)
        webShowResult=findViewById(R.id.webShowResult)
        toolbarName=findViewById(R.id.toolbarName)
        toolbarName.text="View Result"

        // The keys are appended raw with no separator before ExamDataKey, so the base must supply
        // its own; for example keys 12 and 34 give base+"ExamDataKey=12&STUDENT_KEY=34".
        val url =ApplicationConstant.viewOnlineResult_Url+"ExamDataKey="+ShowTextView.EXAM_ASSIGN_KEY+"&STUDENT_KEY="+ShowTextView.STU_DTLS_KEY
        // Any exception from the settings or loadUrl is caught and ignored, and the activity stays
        // open.
        try {
            webShowResult.settings.loadsImagesAutomatically = true
            webShowResult.settings.javaScriptEnabled = true

            webShowResult.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            webShowResult.loadUrl(url)
        } catch (e: Exception) {
        }
    }
}
