/*
 * Holds one answer's text, which defaults to an empty string.
 */
package com.gallato.adguide.Models

data class AnswerList(
    var answer: String = ""
)
