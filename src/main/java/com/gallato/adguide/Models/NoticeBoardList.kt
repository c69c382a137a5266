/*
 * Holds one notice's date, text, document path, active flag and ids, each with a default.
 */
package com.gallato.adguide.Models

data class NoticeBoardList(
    var date: String = "",
    var description: String = "",
    var documentPath: String = "",
    var isActive: Int = 0,
    var noticeId: Int = 0,
    var userKey: Int = 0
)
