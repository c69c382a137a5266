/*
 * Pairs a question key with a choice key and that choice's description; all three are mutable.
 */
package com.gallato.adguide.Models

data class ShowAnsList(
    var tBL_MAST_QUESTION_ONLINE_KEY: Int=0,
    var tbL_MAST_CHOISE_ONLINE_KEY: Int=0,
    var choisE_DESCRIPTION: String=""


)
