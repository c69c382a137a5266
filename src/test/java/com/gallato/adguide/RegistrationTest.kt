/*
 * Checks the registration form, opened through Login and then Sign Up. openRegistration sets
 * replies for the notice board, the batch, gender and state lists, and the register call. It then
 * waits until the course, sex and state spinners all have adapters. The helpers fill text fields,
 * pick a date in the DatePickerDialog, and answer file choosers with content Uris that return
 * fixed bytes. The tests show that validation stops at the first failing check, that a complete
 * form goes out as multipart with its three files, and that submitting without the lists asks for
 * the course.
 */
package com.gallato.adguide

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.gallato.adguide.ui.activitys.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private lateinit var activity: MainActivity

    @Before
    fun openRegistration() {
        TestServer.reply("Home/NoticeBoard" to "[]",
            "ListView/Batches" to """[{"tbL_MAST_BATCH_KEY":"7","batcH_DESC":"Class IX Morning"}]""",
            "ListView/Genders" to """[{"id":"1","sex_Type":"Male"},{"id":"2","sex_Type":"Female"}]""",
            "ListView/States" to """[{"id":"4","state_Name":"Assam"}]""",
            "Admin/Register" to """{"success":true}""")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.tvLogin)
        click(R.id.tvSignUp)
        waitUntil { listOf(R.id.spinCourseName, R.id.spinSex, R.id.spinState).all { spinner(it).adapter != null } }
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling the main looper runs whatever the tap posted, such as a navigation or a dialog,
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun spinner(id: Int) = activity.findViewById<Spinner>(id)

    private fun edit(id: Int) = activity.findViewById<EditText>(id)

    private fun pickDateOfBirth() {
        click(R.id.tvcandidateDOB)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so 2010, 3, 5 means 5 April 2010, which the form shows as
        // 05-04-2010.
        picker.updateDate(2010, 3, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the chooser that the tap starts with a document of the given content. */
    private fun choose(id: Int, uri: String, content: String) {
        click(id)
        // Takes the chooser request the tap started, so the result can be delivered back to that
        // same request.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Reading this Uri through the content resolver now yields the given text, and that text
        // is what ends up in the upload.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(Uri.parse(uri)) { content.byteInputStream() }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
    }

    /** Fills every field, picks the date of birth and the three files, and takes the first real entry of the lists. */
    private fun fillForm(vararg lists: Int) {
        listOf(R.id.etnCandidateName, R.id.etnFatherName, R.id.etnMotherName, R.id.etnAnnualIncome,
            R.id.etnNationality, R.id.etnPhoneNo, R.id.etnEmailId, R.id.etnPinCode, R.id.etnCity, R.id.etnAdharNo,
            R.id.etnCandidateAddress).forEach { edit(it).setText("v$it") }
        edit(R.id.etnCandidateName).setText("Dev Roy")
        // Index 1 is the first real entry, because index 0 of each list is not a choice.
        lists.forEach { spinner(it).setSelection(1) }
        shadowOf(Looper.getMainLooper()).idle()
        pickDateOfBirth()
        // All three permissions are granted so that tapping a file field goes on to start a
        // chooser.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(R.id.tvCandiDocChooseFile)
        choose(R.id.tvCandiDocChooseFile, "content://docs/document/marks.pdf", "%PDF marks")
        choose(R.id.tvCandiDocUPLOADChooseFile, "content://media/images/photo.jpg", "photo bytes")
        choose(R.id.tvuploadsignChooseFile, "content://media/images/sign.jpg", "sign bytes")
    }

    @Test
    fun validationStopsAtTheFirstFailingCheck() {
        spinner(R.id.spinCourseName).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.tvSubmit)
        assertEquals("Please enter", edit(R.id.etnCandidateName).error.toString())
        // Only the name error appears and no toast is shown, because validation stops at the first
        // failing field.
        assertNull(ShadowToast.getTextOfLatestToast())
        edit(R.id.etnCandidateName).setText("Dev Roy")
        click(R.id.tvSubmit)
        assertEquals("Please Select DOB", ShadowToast.getTextOfLatestToast())
        // The DOB check fails before the father's name is checked, so that field still has no
        // error.
        assertNull(edit(R.id.etnFatherName).error)
        pickDateOfBirth()
        click(R.id.tvSubmit)
        assertEquals("Please enter", edit(R.id.etnFatherName).error.toString())

        // The course is set back to its first entry so that, with every other field filled, the
        // course check is the only one that fails.
        spinner(R.id.spinCourseName).setSelection(0)
        fillForm(R.id.spinSex, R.id.spinState, R.id.spinReligion, R.id.spinCast)
        click(R.id.tvSubmit)
        assertEquals("Please Select Course Name", ShadowToast.getTextOfLatestToast())
        // Reads requests until none arrives within a second, to confirm that the register call
        // never went out.
        val paths = generateSequence { TestServer.server.takeRequest(1, TimeUnit.SECONDS) }
            .map { it.requestUrl!!.encodedPath }
        assertTrue(paths.none { it == "/api/Admin/Register" })
    }

    @Test
    fun completedFormIsSentWithItsThreeFiles() {
        // Counts include the non-choice first entry. One batch gives 2, two genders give 3, and
        // one state gives 2. Religion and cast hold 4 and 5 entries, with no reply set for them.
        assertEquals(listOf(2, 3, 2, 4, 5), listOf(R.id.spinCourseName, R.id.spinSex, R.id.spinState, R.id.spinReligion,
            R.id.spinCast).map { spinner(it).adapter.count })
        fillForm(R.id.spinCourseName, R.id.spinSex, R.id.spinState, R.id.spinReligion, R.id.spinCast)
        assertEquals("05-04-2010", activity.findViewById<TextView>(R.id.tvcandidateDOB).text.toString())
        click(R.id.tvSubmit)

        val body = TestServer.request("Admin/Register").body.readUtf8()
        for (part in listOf("name=\"student_Name\"", "Dev Roy", "name=\"course_Id\"", "name=\"sex_Id\"",
                "name=\"pdfDocument\"; filename=\"marks.pdf\"", "%PDF marks",
                "name=\"studentPic\"; filename=\"picked_photo.jpg\"", "photo bytes",
                "name=\"signature\"; filename=\"picked_sign.jpg\"", "sign bytes")) {
            assertTrue(part, body.contains(part))
        }
        waitUntil { ShadowToast.getTextOfLatestToast() == "Registration Sucessfully" }
        // A second submit sends each file once again, not twice.
        click(R.id.tvSubmit)
        // Splitting on the pdf part name gives 2 pieces only when that part appears exactly once.
        assertEquals(2, TestServer.request("Admin/Register").body.readUtf8().split("name=\"pdfDocument\"").size)
        // Its reply is awaited here, so that it does not reach the next test.
        waitUntil { ShadowToast.shownToastCount() == 2 }
    }

    @Test
    fun withoutTheListsSubmitAsksForTheCourse() {
        // With no replies set, reopening the form loads none of the lists.
        TestServer.reply()
        // Goes back from the form that openRegistration opened, so tvSignUp can open it again
        // without any lists.
        activity.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.tvSignUp)
        // Takes the batch list request, so submit is tapped only after the form has asked for its
        // lists.
        TestServer.request("ListView/Batches")
        click(R.id.tvSubmit)
        assertEquals("Please Select Course Name", ShadowToast.getTextOfLatestToast())
    }
}
