/*
 * Holds one student's record for an exam: personal and contact details, batch, several integer
 * keys, and marks, result and attendance.
 */
package com.gallato.adguide.Models

/**
 * Every property has a default, so an instance can be built with no arguments; the var fields,
 * such as marks, result and attendance, can change after construction.
 */
data class StudentsByExamListItem (
    val address: String = "",
    val batcH_NAME: String = "",
    val dob: String = "",
    var exaM_RESULT: String = "",
    val gendeR_KEY: Int = 0,
    val gender: String = "",
    val guardiaN_NAME: String = "",
    var mobilE_NUMBER: String = "",
    val mobilE_NUMBER_OTHER: Any = "",
    var obtaineD_MARKS: Int = 0,
    var pasS_MARKS: Int = 0,
    var studenT_ATTENDANCE: String = "",
    var studenT_CODE: String = "",
    var studenT_NAME: String = "",
    val submissioN_DATE: String = "",
    val tbL_EXAM_DATA_KEY: Int = 0,
    val tbL_MAST_EXAM_KEY: Int = 0,
    val tbL_MAST_STUDENT_KEY: Int = 0,
    var topiC_OR_SUBJECT_NAME: String = "",
    var totaL_MARKS: Int = 0


)
