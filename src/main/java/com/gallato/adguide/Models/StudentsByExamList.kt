/*
 * Pairs a student's id with their name, both mutable and defaulted.
 */
package com.gallato.adguide.Models

data class StudentsByExamList(  var studentId:Int = 0,
                                var studentName:String = "")
