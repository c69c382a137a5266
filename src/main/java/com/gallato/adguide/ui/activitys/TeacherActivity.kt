package com.gallato.adguide.ui.activitys

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.gallato.adguide.R
import com.gallato.adguide.Utils.ApplicationConstant

class TeacherActivity : AppCompatActivity() {
    lateinit var webShowResult:WebView

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_teacher)
      webShowResult=findViewById(R.id.webShowResult)

      val url =ApplicationConstant.teacherLogin_Url

      // this will enable the javascript settings, it can also allow xss vulnerabilities
      try {
         webShowResult.settings.loadsImagesAutomatically = true
         webShowResult.settings.javaScriptEnabled = true

         webShowResult.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

         // this will load the url of the website
         webShowResult.loadUrl(url)
      } catch (e: Exception) {
      }
   }
}
