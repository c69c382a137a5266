package com.gallato.adguide

import com.gallato.adguide.Utils.MethodClass
import org.junit.Assert.assertEquals
import org.junit.Test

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
}
