package com.gallato.adguide

/**
 * Tells StartExamActivity how many questions the paper holds, so it can number them.
 */
fun interface HelperInterface {
    fun getPosition(questionCount: Int)
}
