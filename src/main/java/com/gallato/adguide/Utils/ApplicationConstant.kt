package com.gallato.adguide.Utils

object ApplicationConstant {

    var SPLASH_DISPLAY_LENGTH = 2000
    @JvmField
    var BASE_URL: String = System.getProperty("adguide.base_url") ?: "https://app.coaching.example/api/"

    /**
     * Every URL below is built once, when the object initialises, so reassigning BASE_URL later
     * leaves them pointing at the old host. The adguide.base_url system property, when set, points
     * them all at another server.
     */
    @JvmField
    var StudentLogin_URL= BASE_URL + "Admin/Login"
    @JvmField
    var StudentProfile_URL= BASE_URL+"Student"
    @JvmField
    var StudentBatches_Url= BASE_URL + "Student/Batches"
    @JvmField
    var ExamByBatch_Url= BASE_URL + "Exam/ExamByBatch?batchkey="
    @JvmField
    var StudentsByExam_Url= BASE_URL + "Student/StudentsByExam?examKey="
    @JvmField
    var ExamList_Url= BASE_URL + "Exam/ExamList?batchFeeKey="
    @JvmField
    var StudentTotalMarks_Url= BASE_URL + "Student/TotalMarks?"
    @JvmField
    var StudentBatchFee_Url= BASE_URL + "Student/BatchFee"
    @JvmField
    var NoticeBoard_Url= BASE_URL + "Home/NoticeBoard"
    @JvmField
    var States_Url= BASE_URL + "ListView/States"
    @JvmField
    var Batches_Url= BASE_URL + "ListView/Batches"
    @JvmField
    var Genders_Url= BASE_URL + "ListView/Genders"
    @JvmField
    var Register_Url= BASE_URL +"Admin/Register"
    @JvmField
    var QuesPaper_Url= BASE_URL + "Exam/QuestionsAndAnswer?"
    var answer_Url= BASE_URL +"Exam/QuizTest?"
    var examDetails_Url= BASE_URL + "Exam/ExamDetails"
    var studentResult_Url= BASE_URL + "Student/StudentResult?"
    /**
     * These two use their own host rather than BASE_URL.
     */
    var viewOnlineResult_Url= "https://coaching.example/ExamPermanent/ViewOnlineResult?"
    var teacherLogin_Url= "https://www.coaching.example/Home/TeacherLogin"

}
