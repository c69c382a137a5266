/*
 * Checks MainActivity's public screens: the drawer entries, the three text screens, Contact Us
 * with its map, forgot password and teacher login. launch answers the notice board with an empty
 * list before the activity is built. click taps a view and then calls frames. destination reads
 * the id of the NavController's current screen.
 */
package com.gallato.adguide

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.ui.activitys.MainActivity
import com.gallato.adguide.ui.activitys.TeacherActivity
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublicScreensTest {
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        TestServer.reply("Home/NoticeBoard" to "[]")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        frames(activity)
    }

    private fun destination() = activity.navController.currentDestination!!.id

    private fun text(id: Int) = activity.findViewById<TextView>(id).text

    @Test
    fun drawerOpensEachScreenFromWhicheverScreenIsShowing() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerlayout)
        click(R.id.menu_btn)
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT))
        click(R.id.tvHome)
        // Tapping Home closes the drawer that menu_btn opened.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT))
        val screens = mapOf(R.id.tvAboutUs to R.id.aboutUsFragment, R.id.tvOurCourses to R.id.ourCoursesFragment,
            R.id.tvVision to R.id.ourVisionFragment, R.id.tvContact to R.id.contactUsFragment, R.id.tvLogin to R.id.loginFragment)
        // The entries are tapped one after another without returning home, so each one must
        // navigate correctly from whichever screen the previous entry opened.
        for ((item, screen) in screens) {
            click(item)
            assertEquals(screen, destination())
        }
    }

    @Test
    fun textScreensShowColouredTextsAndBackGoesHome() {
        val screens = listOf(Triple(R.id.tvAboutUs, "About Us", R.id.tvBeginningDetails1),
            Triple(R.id.tvOurCourses, "Our Courses", R.id.tvOurCourses1), Triple(R.id.tvVision, "Our Vision", R.id.tvOurVision1))
        for ((item, title, firstText) in screens) {
            click(item)
            assertEquals(title, text(R.id.toolbarName).toString())
            // The first text on each screen is expected to be styled, so it is cast to Spanned.
            val first = text(firstText) as Spanned
            assertTrue(first.toString().isNotEmpty())
            val highlight = first.getSpans(0, first.length, ForegroundColorSpan::class.java).map { it.foregroundColor }
            // At least one foreground colour span on that text must use exactly this ARGB colour.
            assertTrue(0xFF7E08AA.toInt() in highlight)
            click(R.id.back_btn)
            assertEquals(R.id.homeFragment, destination())
        }
    }

    @Test
    fun contactUsShowsTheMapAndBackGoesHome() {
        click(R.id.tvContact)
        assertEquals("Contact Us", text(R.id.toolbarName).toString())
        // The NavHost's primary navigation fragment is the screen being shown; the map is a child
        // fragment inside that screen.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        assertTrue(screen.childFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
        click(R.id.back_btn)
        assertEquals(R.id.homeFragment, destination())
    }

    @Test
    fun forgotPasswordOpensAndGoesBackToLogin() {
        click(R.id.tvLogin)
        click(R.id.tvForgotPassword)
        assertEquals(R.id.fotgotPasswordFragment, destination())
        assertEquals("Forgot Password", text(R.id.toolbarName).toString())
        click(R.id.back_btn)
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun teacherLoginOpensTheTeacherPage() {
        click(R.id.tvLogin)
        click(R.id.tvTeacherLogn)
        // Teacher login starts TeacherActivity rather than moving to another destination, and that
        // activity is then built from the same intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TeacherActivity::class.java.name, intent.component!!.className)
        val teacher = Robolectric.buildActivity(TeacherActivity::class.java, intent).setup().get()
        val page = teacher.findViewById<WebView>(R.id.webShowResult)
        // The teacher page's WebView is expected to load teacherLogin_Url as its last URL.
        assertEquals(ApplicationConstant.teacherLogin_Url, shadowOf(page).lastLoadedUrl)
    }
}
