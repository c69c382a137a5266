/*
 * Checks MainActivity's home screen against a notice board reply holding two notices. It covers
 * the slider's pages, the notice list, the download started by tapping a notice, and the
 * new-admission dialog opened from the notification line.
 */
package com.gallato.adguide

import android.app.DownloadManager
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallato.adguide.ui.activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun home(): MainActivity {
        TestServer.reply("Home/NoticeBoard" to """[{"description":"Holiday on Monday","documentPath":"notices/holiday.pdf"},
            {"description":"Fees due","documentPath":"notices/fees.pdf"}]""")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Reads which drawable resource the first imgSlide view found was created from.
     */
    private fun slide(activity: MainActivity): Int =
        shadowOf(activity.findViewById<ImageView>(R.id.imgSlide).drawable).createdFromResId

    @Test
    fun showsTheSliderAndTheNoticeBoardAndDownloadsATappedNotice() {
        val activity = home()
        val notices = activity.findViewById<RecyclerView>(R.id.rvNoticeBoard)
        // The notice list fills only after the server's reply is handled, so the test waits until
        // both rows are there.
        waitUntil { notices.adapter?.itemCount == 2 }
        assertEquals(R.drawable.slide01, slide(activity))
        // Advancing the main looper by 2000 ms is expected to move the slider on to slide02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(R.drawable.slide02, slide(activity))

        val row = notices.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Fees due", row.findViewById<TextView>(R.id.tvdescription).text.toString())
        row.performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The download URI must end with the tapped row's documentPath; row 1 is "Fees due", so it
        // ends in notices/fees.pdf.
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/notices/fees.pdf"))
    }

    @Test
    fun notificationLineOpensTheNewAdmissionNoticeAndCloseShutsIt() {
        val activity = home()
        activity.findViewById<TextView>(R.id.tvNotification).performClick()
        // The dialog is found as the latest one shown, so the tap must have opened it before this
        // line runs.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("NOTICE: NEW ADMISSION", dialog.findViewById<TextView>(R.id.tvNotice).text.toString())
        dialog.findViewById<TextView>(R.id.tvclose).performClick()
        assertFalse(dialog.isShowing)
    }
}
