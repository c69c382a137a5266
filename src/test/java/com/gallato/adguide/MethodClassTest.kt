/*
 * Checks three MethodClass helpers. addZero pads a single digit to two characters. dateFormat
 * turns a slash-separated day/month/year into yyyyMMdd, even when the day has one digit.
 * rotateImage rewrites a file in place.
 */
package com.gallato.adguide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.gallato.adguide.Utils.MethodClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MethodClassTest {

    @Test
    fun addZeroPadsOnlyOneDigit() {
        assertEquals(listOf("07", "10"), listOf(7, 10).map { MethodClass.addZero(it) })
    }

    @Test
    fun dateFormatTurnsDayMonthYearIntoYearMonthDay() {
        assertEquals("20010305", MethodClass.dateFormat("5/03/2001"))
        assertEquals("20101225", MethodClass.dateFormat("25/12/2010"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRotatedImageWithoutAKnownExtensionIsWrittenBack() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo")
        photo.outputStream().use { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        MethodClass.rotateImage(90, photo.path)
        val rotated = BitmapFactory.decodeFile(photo.path)
        // A 4x2 image rotated by 90 degrees reads back as 2x4. This shows the file named photo,
        // which has no extension, was overwritten with the rotated image.
        assertEquals(listOf(2, 4), listOf(rotated.width, rotated.height))
    }
}
