/*
 * Shows the splash layout, then after the delay from SPLASH_DISPLAY_LENGTH chooses the next screen
 * from the stored login flag. A logged-in session goes to StudentActivity and any other to
 * MainActivity. The splash finishes itself on both paths, so Back does not return to it.
 */
package com.gallato.adguide.ui.activitys

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.gallato.adguide.R
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.MethodClass

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        

        // A Handler built without arguments uses the current thread's looper, here the main
        // thread, so the lambda runs on the UI thread. The delay is converted to Long because
        // postDelayed takes milliseconds as a long.
        Handler().postDelayed({
            val logged = SessionManager.getLogged()
            if (logged) {
                MethodClass.go_to_next_activity(this, StudentActivity::class.java)
                finish()
            }
            else {
                MethodClass.go_to_next_activity(this, MainActivity::class.java)
                finish()
            }
        }, ApplicationConstant.SPLASH_DISPLAY_LENGTH.toLong())
    }
}
