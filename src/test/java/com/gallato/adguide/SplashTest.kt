/*
 * Robolectric checks of where the splash screen sends the user. routeAfterSplash builds and sets
 * up SplashActivity, advances the main looper by two simulated seconds, and reads the class of the
 * next activity it started. With no logged flag that is MainActivity. After
 * SessionManager.setLogged(true) it is StudentActivity.
 */
package com.gallato.adguide

import android.os.Looper
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.ui.activitys.MainActivity
import com.gallato.adguide.ui.activitys.SplashActivity
import com.gallato.adguide.ui.activitys.StudentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private fun routeAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // If the splash has started nothing within these two simulated seconds,
        // nextStartedActivity is null and the !! on the next line fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun opensMainActivityWhenNobodyIsLoggedIn() {
        assertEquals(MainActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun opensStudentActivityWhenAStudentIsLoggedIn() {
        SessionManager.setLogged(true)
        assertEquals(StudentActivity::class.java.name, routeAfterSplash())
    }
}
