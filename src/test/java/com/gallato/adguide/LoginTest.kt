/*
 * Checks the login form reached from MainActivity's tvLogin entry: empty fields, a successful
 * sign-in and a refused one. openLogin runs before each test. It answers the notice board with an
 * empty list, then idles the main looper so the login screen is in place before any field is
 * looked up. signIn fills both fields and taps tvSignin.
 */
package com.gallato.adguide

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.ui.activitys.MainActivity
import com.gallato.adguide.ui.activitys.StudentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var activity: MainActivity

    @Before
    fun openLogin() {
        TestServer.reply("Home/NoticeBoard" to "[]")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun field(id: Int) = activity.findViewById<TextView>(id)

    private fun signIn(mobile: String, password: String) {
        field(R.id.etnMobileNo).text = mobile
        field(R.id.etnPassword).text = password
        field(R.id.tvSignin).performClick()
    }

    @Test
    fun anEmptyFieldShowsItsErrorAndSendsNothing() {
        signIn("", "")
        assertEquals("Enter Mobile Number", field(R.id.etnMobileNo).error.toString())
        // When both fields are empty, only the mobile field gets an error, so the checks stop at
        // the first empty field.
        assertNull(field(R.id.etnPassword).error)
        signIn("5550100101", "")
        assertEquals("Enter Password", field(R.id.etnPassword).error.toString())
        // Drains every request the server received and stops once none arrives within 200 ms. This
        // shows that no login request went out.
        val requests = generateSequence { TestServer.server.takeRequest(200, TimeUnit.MILLISECONDS) }
        assertTrue(requests.none { it.path!!.contains("Admin/Login") })
    }

    @Test
    fun successStoresTheTokenAndOpensTheStudentScreen() {
        TestServer.reply("Admin/Login" to """{"success":true,"token":"tok-1"}""")
        signIn("5550100101", "asha123")
        // The test waits on the logged flag, then expects the token and the started
        // StudentActivity to be in place as well.
        waitUntil { SessionManager.getLogged() }
        val sent = JSONObject(TestServer.request("Admin/Login").body.readUtf8())
        // The mobile number is sent under the JSON key emaiL_ID.
        assertEquals("5550100101", sent.getString("emaiL_ID"))
        assertEquals("asha123", sent.getString("password"))
        assertEquals("tok-1", SessionManager.getAuthorizationToken())
        assertEquals(StudentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun failureToastsAndStaysLoggedOut() {
        TestServer.reply("Admin/Login" to """{"success":false}""")
        signIn("5550100101", "wrong")
        // Waits for any toast to appear before checking its text.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Login Unsucessfull", ShadowToast.getTextOfLatestToast())
        assertFalse(SessionManager.getLogged())
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }
}
