/*
 * Gathers small UI and file helpers used across screens, plus a spinner adapter and its row type.
 * The navigation helpers build an explicit Intent and start it from the given Activity or Context.
 * The date helpers pad day and month through addZero. getRightAngleImage reads an image's EXIF
 * orientation and passes the angle to rotateImage, which rewrites the same file in place.
 * SpinnerAdapter renders each SpinnerList item's text into one inflated row layout, for both the
 * closed spinner and its drop-down.
 */
package com.gallato.adguide.Utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import com.gallato.adguide.R

import java.io.FileOutputStream
import java.util.Calendar

object MethodClass {

    fun single_textview_multiplecolor(text: String): CharSequence {
        // Parses HTML markup, such as the font color tags in ShowTextView, into a styled
        // CharSequence for a TextView.
        return Html.fromHtml(text)
    }

    fun showDialog(resource: Int, dialog: Dialog) {
        // The layout is set before show so the dialog opens with its content already in place.
        dialog.setContentView(resource)
        dialog.show()
    }

    fun go_to_next_activity(activity: Activity, next_activity: Class<*>) {
        val i = Intent(activity, next_activity)
        activity.startActivity(i)
    }

    fun go_to_next_activity(context: Context, next_activity: Class<*>) {
        val i = Intent(context, next_activity)
        context.startActivity(i)
    }
    /**
     * Opens a picker on today's date and returns today straight away as year-month-day, before the
     * user chooses anything; the chosen date goes only to tvDate, as day-month-year, e.g. day 5
     * with month index 2 shows "05-03-" followed by the year.
     */
    fun openCalenderDialog(activity: Activity, tvDate: TextView): String {
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

        // date picker dialog
        val picker = DatePickerDialog(activity, { view, year1, monthOfYear, dayOfMonth ->
            val month1: Int = monthOfYear + 1
            tvDate.text = "${addZero(dayOfMonth)}-${addZero(month1)}-$year1"

        }, year, month, day)
        picker.show()
        return "${year}-${addZero(month+1)}-${addZero(day)}"
    }
    fun dateFormat(DOB: String): String {
        val date = DOB.split("/")
        // Expects at least three slash-separated parts with a numeric first part; fewer parts or a
        // non-numeric first part throws.
        return "${date[2]}" + "${date[1]}" + "${addZero(date[0].toInt())}"
    }
    fun addZero(dayOfMonth: Int): String {
        // Only values below 10 are padded, so 7 gives "07" and 12 stays "12".
        if(dayOfMonth <10)
            return "0${dayOfMonth}"
        else
            return "${dayOfMonth}"
    }


    fun getRightAngleImage(photoPath: String?): String? {
        try {
            // A null path throws here and is caught below, so the caller gets null back.
            val ei = ExifInterface(photoPath!!)
            val orientation =
                    ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            var degree = 0
            // Only the three plain rotations give a non-zero angle.
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> degree = 0
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                ExifInterface.ORIENTATION_UNDEFINED -> degree = 0
                // A flip or transpose is not rotated here; the file keeps it in its EXIF tag.
                else -> degree = 0
            }
            // The returned path is the same one passed in; on success it is the file's contents
            // that change.
            return rotateImage(degree, photoPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return photoPath
    }
    fun rotateImage(degree: Int, imagePath: String): String {

        // Zero, as given for normal or unknown orientation, leaves the file untouched.
        if (degree <= 0) {
            return imagePath
        }
        try {
            var b: Bitmap? = BitmapFactory.decodeFile(imagePath)

            val matrix = Matrix()
            // Only landscape bitmaps are rotated, so 4000x3000 at 90 becomes 3000x4000, while a
            // portrait or square one is still re-encoded without rotation.
            if (b!!.width > b.height) {
                matrix.setRotate(degree.toFloat())
                b = Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
            }

            // The extension is taken from the last path segment, so a dot in a folder name is not
            // mistaken for it.
            var imageType = imagePath.substring(imagePath.lastIndexOf("/") + 1)
            imageType = imageType.substring(imageType.lastIndexOf(".") + 1)

            // The original file is overwritten in place, at quality 100 for both formats.
            val out = FileOutputStream(imagePath)
            if (imageType.equals("png", ignoreCase = true)) {
                b!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            } else if (imageType.equals("jpeg", ignoreCase = true) || imageType.equals(
                    "jpg",
                    ignoreCase = true
                )
            ) {
                b!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            } else {
                // Opening the stream has emptied the file, so any other type is written back as
                // JPEG.
                b!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            out.close()
            b!!.recycle()
        } catch (e: Exception) {
            // Failures are only logged, and the path is still returned.
            e.printStackTrace()
        }

        return imagePath
    }



    fun toasterShow(activity: Activity,
        message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
    open class SpinnerAdapter(context: Context, spinnerLists: List<SpinnerList>) :
            ArrayAdapter<SpinnerList>(context, 0, spinnerLists) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        fun createItemView(
            position: Int,
            recycledView: View?,
            parent: ViewGroup
        ): View {
            // A recycled view is reused as is, and only its text is replaced.
            val view = recycledView ?: LayoutInflater.from(context).inflate(
                R.layout.spinner_layout, parent, false
            )

            // If getItem returns null, the row keeps whatever text it already had.
            getItem(position)?.let {
                view.findViewById<TextView>(R.id.tv).text = it.text
            }
            return view

        }

        init {
            notifyDataSetChanged()
        }
    }
    /**
     * SpinnerAdapter shows only text; the other fields travel with the item for callers.
     */
    data class SpinnerList(
        var text: String = "",
        var id: String = "",
        var text2: String = "",
        var text3: String = "",
        var text4: String = "",
        var is_checked: Boolean = false

    )
}
