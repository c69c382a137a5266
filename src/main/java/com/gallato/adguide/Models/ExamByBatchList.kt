/*
 * Pairs an exam key with its name; they default to zero and empty.
 */
package com.gallato.adguide.Models

data class ExamByBatchList(
    var examKey: Int = 0,
    var examName: String = ""
)
