package com.gallato.adguide.Adapter

import android.content.Context
import com.gallato.adguide.Models.StudentsByExamList
import com.gallato.adguide.Utils.MethodClass

/**
 * Shows each item's studentName as MethodClass.SpinnerAdapter shows its texts.
 */
class StudentsByExamAdapter(context: Context?, list: List<StudentsByExamList>) :
    MethodClass.SpinnerAdapter(context!!, list.map { MethodClass.SpinnerList(it.studentName) })
