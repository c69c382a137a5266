/*
 * Holds HTML-marked text for notice and about screens, plus process-wide exam state. Each fragment
 * wraps its words in font color tags and is meant to be turned into styled text, for example by
 * MethodClass.single_textview_multiplecolor. Orange highlights words set in white text, and purple
 * highlights words set in black body text. The trailing vars are plain mutable globals with empty
 * or false defaults that any code may read or write. Nothing here resets them, so their values
 * last until the process ends.
 */
package com.gallato.adguide.Utils

object ShowTextView {

    /**
     * Markup parsing treats the newline as ordinary whitespace, so it does not force a line break.
     */
    val tvNoticee="<font color=#fd9500>NOTICE</font><font color=#FFFFFFFF>: NEW \n ADMISSION</font>"

    /**
     * The text is white throughout except for the single label word, which is orange.
     */
    val tvfurther_detailss ="<font color=#FFFFFFFF>For further details, </font><font color=#fd9500>Contact</font><font color=#FFFFFFFF>: 5550100001 / 5550100002</font>"

    /**
     * Only the date range is orange; everything around it, including the time window, stays white.
     */
    val tvFormss ="<font color=#FFFFFFFF>Forms for New Admission to Class IV - Class X (Session - 2022) in Bright Future Academy will be distributed on </font><font color=#fd9500>25th, 26th and 27th November </font><font color=#FFFFFFFF>[DURATION: 08:00 AM to 10:00 AM] only from our Office at Main Road, Springfield.</font>"

    /**
     * The pieces joined with + make one string, so a font tag opened in one piece may close in a
     * later one.
     */
    val tvBeginningDetails1 ="<font color=#7e08aa>Bright Future Academy </font>" +
                             "<font color=#000>Started its journey in the year 1999 with only four students and three teachers." +
                             " Today we are in a strong position with more than 20 teachers and more than 300 students.</font>"

    /**
     * The name is shown in purple mid-paragraph by closing the black font before it and reopening
     * black after it.
     */
    val tvBeginningDetails2 ="<font color=#000>In those years, government schools used to take admission tests to select students on the basis of merit for admission in Class V." +
                            " Primarily our goal was to provide guidance to students so that they could succeed in such admission tests and hence the name </font>" +
                            "<font color=#7e08aa>Bright Future Academy </font>" +
                            "<font color=#000>was selected for our budding institution." +
                            " These days admission tests are not taken anymore, still, our institution has retained its original name.</font>"

    /**
     * The closing period sits outside any font tag, so it takes the view's default color rather
     * than black.
     */
    val tvBeginningDetails3 ="<font color=#000>In the initial four years, we used to teach only students of </font>" +
                            "<font color=#7e08aa>class IV</font><font color=#000>. Gradually, the " +
                            "institution has grown and now we teach students up to </font>" +
                            "<font color=#7e08aa>class X</font>."

    /**
     * The same pattern applies here: black body text with a single purple phrase.
     */
    val tvBeginningDetails4 = "<font color=#000>We have started providing coaching to </font>" +
                            "<font color=#7e08aa>English medium students </font>" +
                            "<font color=#000>as well.</font>"

    /**
     * The purple name is followed directly by a black span, so the spacing comes from the trailing
     * space inside the purple tag.
     */
    val tvBeginningDetails5 ="<font color=#000>A new branch has been opened called </font><font color=#7e08aa>Career Building </font><font color=#000>" +
            "not only to prepare students for different competitive exams," +
            " but also to help them learn practical usage of English language.</font>"

    /**
     * Two subjects are highlighted separately, with the joining word kept black between them.
     */
    val tvOurCourses1 = "<font color=#000>For the students of class IV, we put extra focus on </font><font color=#7e08aa>Mathematics </font>" +
            "<font color=#000>and </font><font color=#7e08aa>English</font><font color=#000>, teaching them concepts beyond the boundaries of syllabus." +
            " Besides traditional methods, students are taught extra skills and tricks to help them prepare for a fast" +
            " pacing world and make them cope with ever evolving educational discourse.</font>"

    /**
     * This paragraph has three purple highlights, each surrounded by black spans.
     */
    val tvOurCourses2 ="<font color=#000>We have started a separate unit called </font><font color=#7e08aa>Career Building </font>" +
            "<font color=#000>to help students prepare for different competitive exams. " +
            "Extra focus is on </font><font color=#7e08aa>communication skill development</font><font color=#000>, " +
            "so that students can speak </font><font color=#7e08aa>English </font><font color=#000>fluently.</font>"

    /**
     * The final purple span ends the string, so the paragraph closes on a highlight.
     */
    val tvOurCourses3 = "<font color=#000>In our </font><font color=#7e08aa>Regular/General section</font><font color=#000>, " +
            "our original unit, students are guided to be highly successful in the </font>" +
            "<font color=#7e08aa>school level exams</font><font color=#000>. Moreover, " +
            "students are guided in a balanced, practical and scientific manner to have good ranks in" +
            " the </font><font color=#7e08aa>Madhyamik Examination.</font>"

    /**
     * A single-piece string uses the same purple-on-black scheme as the multi-piece ones.
     */
    val tvOurVision1 ="<font color=#000>We have been working on starting a full fledged </font><font color=#7e08aa>Online Education System.</font>"

    val tvOurVision2 ="<font color=#000>We have plans to start </font><font color=#7e08aa>Smart Classes </font>" +
            "<font color=#000>with a well-equipped modern set up.</font>"

    val tvOurVision3 = "<font color=#000>We have plans to provide coaching to </font><font color=#7e08aa>Government Job </font>" +
            "<font color=#000>aspirants.</font>"

    /**
     * The only Boolean here; it stays false until some code sets it.
     */
    var IS_EXAM_DONE=false
    /**
     * Every String below starts empty, so an unset value cannot be told apart from one set to an
     * empty string.
     */
    var answer=""
    var getallAns=""
    var QUES_ID=""
    var EXAM_ASSIGN_KEY=""
    var STU_DTLS_KEY=""
    var EXAM_ONLINE_KEY=""
    var TOTAL_TIME=""
}
