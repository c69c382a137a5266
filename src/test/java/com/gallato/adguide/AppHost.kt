package com.gallato.adguide

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.ui.activitys.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's host here, run by the start command rather than with the tests: Robolectric plays
 * Android. It launches the app from SplashActivity against the server that adguide.base_url
 * names, lets the splash pass, prints the screen it reached and saves a PNG screenshot of it in
 * target/. With adguide.login=mobile:password it then signs in from the drawer's Login entry and
 * does the same for the screen that opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ApplicationConstant.SPLASH_DISPLAY_LENGTH.toLong()))
        val screen = show(shadowOf(splash).nextStartedActivity)
        val login = System.getProperty("adguide.login") ?: return
        screen.findViewById<TextView>(R.id.tvLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<TextView>(R.id.etnMobileNo).text = login.substringBefore(':')
        screen.findViewById<TextView>(R.id.etnPassword).text = login.substringAfter(':')
        screen.findViewById<TextView>(R.id.tvSignin).performClick()
        var next: Intent? = null
        waitUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        show(next!!)
    }

    private fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Lets the screen's first replies come in before the picture is taken.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/${type.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen reached: ${type.simpleName} (screenshot: $file)")
        return activity
    }
}
