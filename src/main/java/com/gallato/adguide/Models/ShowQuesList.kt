package com.gallato.adguide.Models

/**
 * Toggling isSelected changes equals and hashCode, since every constructor property takes part in
 * them.
 */
data class ShowQuesList(  var TBL_MAST_QUESTION_ONLINE_KEY:Int=0,
                          var questioN_DESCRIPTION:String="",
                          var CHOISE1:String="",
                          var CHOISE2:String="",
                          var CHOISE3:String="",
                          var CHOISE4:String="",
                          var isSelected:Boolean=false,)
