/*
 * Holds one question: text, marks, picture, four choices each with text and picture name and path,
 * and integer keys for exam, question, type and choice.
 */
package com.gallato.adguide.Models

/**
 * Fields default to empty or zero; only the choice texts, the description and the question and
 * choice keys can be reassigned.
 */
data class QuesList(
    var CHOISE1: String="",
    val CHOISE1_PIC_NAME: String="",
    val CHOISE1_PIC_PATH: String="",
    var CHOISE2: String="",
    val CHOISE2_PIC_NAME: String="",
    val CHOISE2_PIC_PATH: String="",
    var CHOISE3: String="",
    val CHOISE3_PIC_NAME: String="",
    val CHOISE3_PIC_PATH: String="",
    var CHOISE4: String="",
    val CHOISE4_PIC_NAME: String="",
    val CHOISE4_PIC_PATH: String="",
    var QUESTION_DESCRIPTION: String="",
    val QUESTION_MARKS: String="",
    val QUESTION_PIC_NAME: String="",
    val QUESTION_PIC_PATH: String="",
    val TBL_MAST_EXAM_ONLINE_KEY: Int=0,
    var TBL_MAST_QUESTION_ONLINE_KEY: Int=0,
    val TBL_MAST_QUESTION_TYPE_KEY: Int=0,
    var TbL_MAST_CHOISE_ONLINE_KEY: Int=0



)
