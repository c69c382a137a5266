package com.gallato.adguide.Adapter

import android.content.Context
import com.gallato.adguide.Models.ExamByBatchList
import com.gallato.adguide.Utils.MethodClass

/**
 * Shows each item's examName as MethodClass.SpinnerAdapter shows its texts.
 */
class SpinnerExamByBatchAdapter(context: Context?, list: List<ExamByBatchList>) :
    MethodClass.SpinnerAdapter(context!!, list.map { MethodClass.SpinnerList(it.examName) })
