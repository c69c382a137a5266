/*
 * Holds a question's key, text and four choices plus an isSelected flag; defaults let it be built
 * with no arguments.
 */
package com.gallato.adguide.Models

data class ShowQuesList(  var tBL_MAST_QUESTION_ONLINE_KEY:Int=0,
                          var questioN_DESCRIPTION:String="",
                          var cHOISE1:String="",
                          var cHOISE2:String="",
                          var cHOISE3:String="",
                          var cHOISE4:String="",
                          var isSelected:Boolean=false,)
