/*
 * Collects a student registration form and sends it, together with three chosen files, as one
 * multipart upload. onViewCreated binds the views, sets this fragment as the listener for clicks
 * and spinner selections, and starts three GET requests. Each reply comes back through
 * OnCallBackSuccess, tagged with its own URL, and fills the course, gender or state spinner; the
 * religion and cast spinners are filled from local lists. Spinner choices are copied into id or
 * text fields, and picked files are stored in three File fields by onActivityResult. Submit runs
 * isValidation, then apiCallForRagSubmit builds the field map and file parts and posts them; the
 * reply is shown as a toast.
 */
package com.gallato.adguide.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Retrofit.models.PART
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.FileUtils
import com.gallato.adguide.Utils.MethodClass
import com.github.dhaval2404.imagepicker.ImagePicker
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own click, spinner-selection and network-callback listener, so each handler works
 * out its case by comparing the view, the spinner id or the request tag.
 */
class RagistrationFragment : Fragment(), View.OnClickListener, OnCallBackListner,
    AdapterView.OnItemSelectedListener {
    lateinit var tvSubmit: TextView
    lateinit var tvcandidateDOB: TextView
    lateinit var tvCandiDocChooseFile: TextView
    lateinit var tvCandiDocUPLOADChooseFile: TextView
    lateinit var tvuploadsignChooseFile: TextView
    lateinit var spinCourseName: Spinner
    lateinit var spinSex: Spinner
    lateinit var spinReligion: Spinner
    lateinit var spinCast: Spinner
    lateinit var spinState: Spinner

    lateinit var etnCandidateName: EditText
    lateinit var etnFatherName: EditText
    lateinit var etnMotherName: EditText
    lateinit var etnAnnualIncome: EditText
    lateinit var etnNationality: EditText
    lateinit var etnPhoneNo: EditText
    lateinit var etnEmailId: EditText
    lateinit var etnPinCode: EditText
    lateinit var etnCity: EditText
    lateinit var etnAdharNo: EditText
    lateinit var etnCandidateAddress: EditText
    lateinit var etnBoardName: EditText
    lateinit var etnYearOfPassing: EditText
    lateinit var etnFinalRollNo: EditText
    lateinit var etnSubjects: EditText
    lateinit var etnInterBoardName: EditText
    lateinit var etnInterYearOfPassing: EditText
    lateinit var etnInterFinalRollNo: EditText
    lateinit var etnInterSubjects: EditText
    lateinit var etnGraduatBoardName: EditText
    lateinit var etnGraduatYearOfPassing: EditText
    lateinit var etnGraduatFinalRollNo: EditText
    lateinit var etnGraduatSubjects: EditText
    lateinit var etnOthersBoardName: EditText
    lateinit var etnOthersYearOfPassing: EditText
    lateinit var etnOthersFinalRollNo: EditText
    lateinit var etnOthersSubjects: EditText

    /**
     * Backing lists for the spinners. onItemSelected indexes them by spinner position, so each
     * list must match its adapter item for item, with the placeholder at index 0.
     */
    lateinit var spinnerBatchesLists: MutableList<MethodClass.SpinnerList>
    lateinit var spinnerGendersLists: MutableList<MethodClass.SpinnerList>
    lateinit var spinnerStatesLists: MutableList<MethodClass.SpinnerList>
    lateinit var spinnerReligionLists: MutableList<MethodClass.SpinnerList>
    lateinit var spinnerCastLists: MutableList<MethodClass.SpinnerList>

    lateinit var apiRequest: ApiRequest
    /**
     * Being lateinit, reading this before the date view has been clicked throws. Submit only reads
     * it after isValidation passes, and that needs the date view's text to differ from dd-mm-yyyy.
     */
    lateinit var candidateDOB: String
    /**
     * The picked PDF, student photo and signature files. Each is null until picked, and the PDF is
     * set back to null when its path is rejected in onActivityResult.
     */
    var CandiDocChooseFile: File? = null
    var CandiDocUPLOADChooseFile: File? = null
    var uploadsignChooseFile: File? = null
    /**
     * Hold the chosen course, sex and state ids. They start as the placeholder id that each
     * fetched list puts at position 0, so isValidation can spot an untouched spinner by string
     * equality.
     */
    var course_Id: String = "--Select--"
    var sex_Id: String = "--Select--"
    var state_Id: String = "--Select--"
    /**
     * Religion and cast hold the chosen item's display text rather than an id, because their local
     * lists carry text only.
     */
    var Selectreligion: String = ""
    var SelectCast: String = ""
    /**
     * Becomes true only in the Dexter listener, once every requested permission is granted. While
     * it is false, the file buttons ask for permission instead of opening a picker.
     */
    var checkPermission: Boolean = false
    /**
     * The multipart file parts. They are cleared and rebuilt on each submit, so repeated submits
     * do not pile up duplicate parts.
     */
    lateinit var parts: MutableList<PART>
    /**
     * Request codes that onActivityResult uses to tell the image picker results for the student
     * photo (2) and the signature (3) from the PDF chooser result (1).
     */
    var GALLERY: Int = 2
    var PDF: Int = 1
    var SIGNATURE: Int = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ragistration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every lateinit view is bound here, so touching any of them before onViewCreated throws.
        tvSubmit = view.findViewById(R.id.tvSubmit)
        tvcandidateDOB = view.findViewById(R.id.tvcandidateDOB)
        tvCandiDocChooseFile = view.findViewById(R.id.tvCandiDocChooseFile)
        tvCandiDocUPLOADChooseFile = view.findViewById(R.id.tvCandiDocUPLOADChooseFile)
        tvuploadsignChooseFile = view.findViewById(R.id.tvuploadsignChooseFile)
        spinCourseName = view.findViewById(R.id.spinCourseName)
        spinSex = view.findViewById(R.id.spinSex)
        spinReligion = view.findViewById(R.id.spinReligion)
        spinCast = view.findViewById(R.id.spinCast)
        spinState = view.findViewById(R.id.spinState)

        etnCandidateName = view.findViewById(R.id.etnCandidateName)
        etnFatherName = view.findViewById(R.id.etnFatherName)
        etnMotherName = view.findViewById(R.id.etnMotherName)
        etnAnnualIncome = view.findViewById(R.id.etnAnnualIncome)
        etnNationality = view.findViewById(R.id.etnNationality)
        etnPhoneNo = view.findViewById(R.id.etnPhoneNo)
        etnEmailId = view.findViewById(R.id.etnEmailId)
        etnPinCode = view.findViewById(R.id.etnPinCode)
        etnCity = view.findViewById(R.id.etnCity)
        etnAdharNo = view.findViewById(R.id.etnAdharNo)
        etnCandidateAddress = view.findViewById(R.id.etnCandidateAddress)

        etnBoardName = view.findViewById(R.id.etnBoardName)
        etnYearOfPassing = view.findViewById(R.id.etnYearOfPassing)
        etnFinalRollNo = view.findViewById(R.id.etnFinalRollNo)
        etnSubjects = view.findViewById(R.id.etnSubjects)

        etnInterBoardName = view.findViewById(R.id.etnInterBoardName)
        etnInterYearOfPassing = view.findViewById(R.id.etnInterYearOfPassing)
        etnInterFinalRollNo = view.findViewById(R.id.etnInterFinalRollNo)
        etnInterSubjects = view.findViewById(R.id.etnInterSubjects)

        etnGraduatBoardName = view.findViewById(R.id.etnGraduatBoardName)
        etnGraduatYearOfPassing = view.findViewById(R.id.etnGraduatYearOfPassing)
        etnGraduatFinalRollNo = view.findViewById(R.id.etnGraduatFinalRollNo)
        etnGraduatSubjects = view.findViewById(R.id.etnGraduatSubjects)

        etnOthersBoardName = view.findViewById(R.id.etnOthersBoardName)
        etnOthersYearOfPassing = view.findViewById(R.id.etnOthersYearOfPassing)
        etnOthersFinalRollNo = view.findViewById(R.id.etnOthersFinalRollNo)
        etnOthersSubjects = view.findViewById(R.id.etnOthersSubjects)
        // The fragment passes itself as the callback, so the replies to all requests below reach
        // OnCallBackSuccess or OnCallBackError.
        apiRequest = ApiRequest(context, this)
        // These lists must exist before the GET calls below, since the reply handlers append to
        // them. The religion and cast lists are created inside their own builders.
        parts = ArrayList()
        spinnerBatchesLists = ArrayList()
        spinnerGendersLists = ArrayList()
        spinnerStatesLists = ArrayList()
        setOnClickListener()
        // The three requests are sent one after another, each tagged with its URL, so
        // OnCallBackSuccess routes each reply by its tag and not by arrival order.
        apiCallForBatches()
        apiCallForState()
        apiCallForGenders()
        ReligionList()
        castList()
    }

    /**
     * Sends all clicks on the date view, the file buttons and submit, plus every spinner
     * selection, to this fragment's own onClick and onItemSelected.
     */
    fun setOnClickListener() {
        tvSubmit.setOnClickListener(this)
        tvcandidateDOB.setOnClickListener(this)
        tvCandiDocChooseFile.setOnClickListener(this)
        tvCandiDocUPLOADChooseFile.setOnClickListener(this)
        tvuploadsignChooseFile.setOnClickListener(this)
        spinCourseName.onItemSelectedListener = this
        spinSex.onItemSelectedListener = this
        spinReligion.onItemSelectedListener = this
        spinCast.onItemSelectedListener = this
        spinState.onItemSelectedListener = this
    }

    fun ReligionList() {
        spinnerReligionLists = ArrayList()
        // Index 0 is the placeholder that isValidation rejects. The chosen item's text, not an id,
        // is what gets submitted.
        spinnerReligionLists.add(MethodClass.SpinnerList("--Select--"))
        spinnerReligionLists.add(MethodClass.SpinnerList("Hindu"))
        spinnerReligionLists.add(MethodClass.SpinnerList("Mushlim"))
        spinnerReligionLists.add(MethodClass.SpinnerList("Chistan"))
        val adapter = MethodClass.SpinnerAdapter(requireContext(), spinnerReligionLists)
        spinReligion.adapter = adapter
    }

    fun castList() {
        spinnerCastLists = ArrayList()
        spinnerCastLists.add(MethodClass.SpinnerList("--Select--"))
        spinnerCastLists.add(MethodClass.SpinnerList("General"))
        spinnerCastLists.add(MethodClass.SpinnerList("SC"))
        spinnerCastLists.add(MethodClass.SpinnerList("ST"))
        spinnerCastLists.add(MethodClass.SpinnerList("OBC"))
        val adapter = MethodClass.SpinnerAdapter(requireContext(), spinnerCastLists)
        spinCast.adapter = adapter
    }

    /**
     * Dispatches by view identity. All three file buttons follow the same rule: with no granted
     * permission, the first tap only asks for it, and the user must tap again to open a picker.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvSubmit -> {
                if (isValidation()) {
                    apiCallForRagSubmit()
                }
            }
            tvcandidateDOB -> {
                // The date string returned by the dialog helper is kept for submission, while
                // isValidation checks the text shown in tvcandidateDOB.
                candidateDOB = MethodClass.openCalenderDialog(requireActivity(), tvcandidateDOB)
            }
            tvCandiDocChooseFile -> {
                if (checkPermission) {
                    choosePDF()
                } else {
                    checkPermission()
                }
            }
            tvCandiDocUPLOADChooseFile -> {
                if (checkPermission) {
                    chooseGallery(GALLERY)
                } else {
                    checkPermission()
                }
            }
            tvuploadsignChooseFile -> {
                if (checkPermission) {
                    chooseGallery(SIGNATURE)
                } else {
                    checkPermission()
                }
            }
        }
    }

    fun apiCallForBatches() {
        // The URL doubles as the request tag, which OnCallBackSuccess compares to decide which
        // spinner to fill.
        apiRequest.callGET(ApplicationConstant.Batches_Url, ApplicationConstant.Batches_Url)
    }

    fun apiCallForState() {
        apiRequest.callGET(ApplicationConstant.States_Url, ApplicationConstant.States_Url)
    }

    fun apiCallForGenders() {
        apiRequest.callGET(ApplicationConstant.Genders_Url, ApplicationConstant.Genders_Url)
    }

    fun apiCallForRagSubmit() {
        // Keys are the form field names sent to the register endpoint. Values are raw EditText
        // text with no trimming. Spinner-backed values are ids, except religion and cast, which
        // are display text.
        val map = HashMap<String, String>()
        map["course_Id"] = course_Id
        map["student_Name"] = etnCandidateName.text.toString()
        map["dob"] = candidateDOB
        map["father_Name"] = etnFatherName.text.toString()
        map["mother_Name"] = etnMotherName.text.toString()
        map["income"] = etnAnnualIncome.text.toString()
        map["nationality"] = etnNationality.text.toString()
        map["phone_No"] = etnPhoneNo.text.toString()
        map["email_Id"] = etnEmailId.text.toString()
        map["religion"] = Selectreligion
        map["student_Cast"] = SelectCast
        map["pin_Code"] = etnPinCode.text.toString()
        map["city"] = etnCity.text.toString()
        map["sex_Id"] = sex_Id
        map["state_Id"] = state_Id
        map["aadhar_No"] = etnAdharNo.text.toString()
        map["address"] = etnCandidateAddress.text.toString()
        map["high_School_Board_Name"] = etnBoardName.text.toString()
        map["high_School_Year"] = etnYearOfPassing.text.toString()
        map["high_School_RollNo"] = etnFinalRollNo.text.toString()
        map["high_School_Subjects"] = etnSubjects.text.toString()
        map["intermidiate_Board_Name"] = etnInterBoardName.text.toString()
        map["intermidiate_Year"] = etnInterYearOfPassing.text.toString()
        map["intermidiate_RollNo"] = etnInterFinalRollNo.text.toString()
        map["intermidiate_Subjects"] = etnInterSubjects.text.toString()
        map["graduation_Board_Name"] = etnGraduatBoardName.text.toString()
        map["graduation_Year"] = etnGraduatYearOfPassing.text.toString()
        map["graduation_RollNo"] = etnGraduatFinalRollNo.text.toString()
        map["graduation_Subjects"] = etnGraduatSubjects.text.toString()
        map["others_Board_Name"] = etnOthersBoardName.text.toString()
        map["others_Year"] = etnOthersYearOfPassing.text.toString()
        map["others_RollNo"] = etnOthersFinalRollNo.text.toString()
        map["others_Subjects"] = etnOthersSubjects.text.toString()
        // Part names and order are fixed: pdfDocument, studentPic, signature. Each takes the file
        // chosen in onActivityResult.
        parts.clear()
        parts.add(PART("pdfDocument", CandiDocChooseFile))
        parts.add(PART("studentPic", CandiDocUPLOADChooseFile))
        parts.add(PART("signature", uploadsignChooseFile))

        // The register URL is also the tag, so the reply comes back to the Register_Url branch of
        // OnCallBackSuccess.
        apiRequest.callMultiFileUpload(
            ApplicationConstant.Register_Url,
            map,
            parts,
            ApplicationConstant.Register_Url
        )
    }

    /**
     * Empty: replies delivered as a parsed JSON object cause no action here. Every handled reply
     * uses the string-body overload below.
     */
    override fun OnCallBackSuccess(tag: String?, jsonObject: JSONObject?) {
    }

    /**
     * Empty: a failed request shows nothing to the user, and the spinner it would have filled
     * keeps only what it already had.
     */
    override fun OnCallBackError(tag: String?, error: String?, code: Int) {

    }

    /**
     * Routes a string body by tag. Each list branch adds a placeholder first, then one item per
     * array element, then binds a new adapter. For example, a states array of two objects gives
     * three items: --Select-- at 0 and the states at 1 and 2, matching the spinner positions.
     */
    override fun OnCallBackSuccess(tag: String?, body: String?) {
        if (tag.equals(ApplicationConstant.Batches_Url)) {
            spinnerBatchesLists.add(MethodClass.SpinnerList("--Select--", "--Select--"))
            val array = JSONArray(body)
            for (i in 0 until array.length()) {
                val jsonObject = array.getJSONObject(i)
                // Display text comes from batcH_DESC and the id from tbL_MAST_BATCH_KEY. getString
                // throws JSONException if either key is missing, and so does the JSONArray
                // constructor if the body is not an array.
                val batcH_DESC = jsonObject.getString("batcH_DESC")
                val id = jsonObject.getString("tbL_MAST_BATCH_KEY")
                spinnerBatchesLists.add(MethodClass.SpinnerList(batcH_DESC, id))

            }
            val adapter = MethodClass.SpinnerAdapter(requireContext(), spinnerBatchesLists)
            spinCourseName.adapter = adapter
        } else if (tag.equals(ApplicationConstant.Genders_Url)) {
            spinnerGendersLists.add(MethodClass.SpinnerList("--Select--", "--Select--"))
            val array = JSONArray(body)
            for (i in 0 until array.length()) {
                val jsonObject = array.getJSONObject(i)
                val id = jsonObject.getString("id")
                val sex_Type = jsonObject.getString("sex_Type")
                spinnerGendersLists.add(MethodClass.SpinnerList(sex_Type, id))

            }
            val adapter = MethodClass.SpinnerAdapter(requireContext(), spinnerGendersLists)
            spinSex.adapter = adapter
        } else if (tag.equals(ApplicationConstant.States_Url)) {
            spinnerStatesLists.add(MethodClass.SpinnerList("--Select--", "--Select--"))
            val array = JSONArray(body)
            for (i in 0 until array.length()) {
                val jsonObject = array.getJSONObject(i)
                val id = jsonObject.getString("id")
                val state_Name = jsonObject.getString("state_Name")
                spinnerStatesLists.add(MethodClass.SpinnerList(state_Name, id))

            }
            val adapter = MethodClass.SpinnerAdapter(requireContext(), spinnerStatesLists)
            spinState.adapter = adapter
        } else if (tag.equals(ApplicationConstant.Register_Url)) {
            // The register reply is a JSON object whose boolean success decides which toast is
            // shown.
            val jsonObject = JSONObject(body)
            val success = jsonObject.getBoolean("success")
            if (success) {
                MethodClass.toasterShow(requireActivity(), "Registration Sucessfully")
            } else {
                MethodClass.toasterShow(requireActivity(), "Registration Unsucessfully")
            }
        }
    }

    /**
     * Asks Dexter for the camera permission and both storage permissions. The answer arrives in
     * the listener, which sets checkPermission only when all are granted and shows a toast
     * otherwise; the value returned is whatever the field holds when check() returns.
     */
    fun checkPermission(): Boolean {
        Dexter.withActivity(requireActivity())
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        checkPermission = true
                    } else {
                        MethodClass.toasterShow(requireActivity(), "Please Provide Permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken,
                ) {
                    // Goes on with the request without showing any rationale of its own.
                    token.continuePermissionRequest()

                }


            }

            )
            .check()
        return checkPermission
    }

    fun choosePDF() {
        val intent = Intent()
        // ACTION_GET_CONTENT with the PDF MIME type lets any document provider answer. The
        // chooser's result returns with request code PDF.
        intent.action = Intent.ACTION_GET_CONTENT
        intent.type = "application/pdf"

        startActivityForResult(Intent.createChooser(intent, "Select File"), PDF)
    }

    fun chooseGallery(requestCode: Int) {
        // Gallery only, so no camera capture. The result returns to onActivityResult with the
        // given request code, GALLERY or SIGNATURE.
        ImagePicker.with(this)
            .galleryOnly()
            .start(requestCode)

    }

    /**
     * The position indexes the list behind that spinner, so each list and its adapter must stay in
     * step. Batch, gender and state store the item's id; religion and cast store its text.
     * Choosing position 0 restores the placeholder value.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            R.id.spinReligion -> {
                Selectreligion = spinnerReligionLists.get(position).text
            }
            R.id.spinCast -> {
                SelectCast = spinnerCastLists.get(position).text
            }
            R.id.spinCourseName -> {
                course_Id = spinnerBatchesLists.get(position).id
            }
            R.id.spinSex -> {
                sex_Id = spinnerGendersLists.get(position).id
            }
            R.id.spinState -> {
                state_Id = spinnerStatesLists.get(position).id
            }
        }
    }

    /**
     * With no new selection, the last stored id or text is left as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Checks the fields in form order and stops at the first failure, showing either a toast or an
     * inline error on that EditText and returning false. It returns true only when every check
     * passes. Text that is blank but not empty, such as a single space, passes the isEmpty checks.
     */
    fun isValidation(): Boolean {
        if (course_Id.equals("--Select--")) {
            MethodClass.toasterShow(requireActivity(), "Please Select Course Name")
        } else if (etnCandidateName.text.isEmpty()) {
            etnCandidateName.error = "Please enter"
        } else if (tvcandidateDOB.text.toString().equals("dd-mm-yyyy")) {
            MethodClass.toasterShow(requireActivity(), "Please Select DOB")
        } else if (etnFatherName.text.isEmpty()) {
            etnFatherName.error = "Please enter"
        } else if (etnMotherName.text.isEmpty()) {
            etnMotherName.error = "Please enter"
        } else if (etnAnnualIncome.text.isEmpty()) {
            etnAnnualIncome.error = "Please enter"
        } else if (etnNationality.text.isEmpty()) {
            etnNationality.error = "Please enter"
        } else if (etnPhoneNo.text.isEmpty()) {
            etnPhoneNo.error = "Please enter"
        } else if (etnEmailId.text.isEmpty()) {
            etnEmailId.error = "Please enter"
        } else if (sex_Id.equals("--Select--")) {
            MethodClass.toasterShow(requireActivity(), "Please Select Sex")
        } else if (Selectreligion.equals("--Select--")) {
            MethodClass.toasterShow(requireActivity(), "Please Select Religion")
        } else if (SelectCast.equals("--Select--")) {
            MethodClass.toasterShow(requireActivity(), "Please Select Cast")
        } else if (etnPinCode.text.isEmpty()) {
            etnPinCode.error = "Please enter"
        } else if (etnCity.text.isEmpty()) {
            etnCity.error = "Please enter"
        } else if (state_Id.equals("--Select--")) {
            MethodClass.toasterShow(requireActivity(), "Please Select State")
        } else if (etnAdharNo.text.isEmpty()) {
            etnAdharNo.error = "Please enter"
        } else if (etnCandidateAddress.text.isEmpty()) {
            etnCandidateAddress.error = "Please enter"
        } else if (CandiDocChooseFile?.toString().isNullOrEmpty()) {
            MethodClass.toasterShow(requireActivity(), "Please Select Any File")
        } else if (CandiDocUPLOADChooseFile?.toString().isNullOrEmpty()) {
            MethodClass.toasterShow(requireActivity(), "Please Select Any File")
        } else if (uploadsignChooseFile?.toString().isNullOrEmpty()) {
            MethodClass.toasterShow(requireActivity(), "Please Select Any File")
        } else {
            return true
        }
        return false
    }

    /**
     * Ignores cancelled results and results with null data. Image results from ImagePicker carry a
     * file path in the intent, while the PDF result carries a content URI that FileUtils turns
     * into a path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == GALLERY || requestCode == SIGNATURE) {
                    Log.d("maya", "onActivityResult: " + requestCode)
                    val fileUri = data.data
                    // The stored photo or signature is the path returned by getRightAngleImage for
                    // the picked image, not the picked path itself. The request code decides which
                    // of the two fields receives it.
                    val rightPath =
                        MethodClass.getRightAngleImage(ImagePicker.getFilePath(data)).toString()
                    // The !! throws if ImagePicker returns no path. This value is only logged.
                    val imagePath = ImagePicker.getFilePath(data)!!
                    Log.d("imagePath2", imagePath)
                    if (requestCode == GALLERY) {
                        CandiDocUPLOADChooseFile = File(rightPath)
                    } else {
                        uploadsignChooseFile = File(rightPath)
                    }
                    Log.d("maya", "onActivityResult: " + fileUri)
                } else if (requestCode == PDF) {
                    val selectedPdf = data.data
                    val select_pdf: String =
                        FileUtils.getFilePathFromURI(context, selectedPdf)
                    CandiDocChooseFile = File(select_pdf)
                    // Splits the path on colons and compares the first piece, ignoring case, with
                    // a fixed folder path. A file in that folder is refused with a toast and the
                    // PDF field is set back to null, so validation will ask for a file again.
                    val select_file = select_pdf.split(Regex(":")).toTypedArray()
                    if (select_file[0].equals("/storage/emulated/0/demonuts_upload_gallery/msf", true)) {
                        Toast.makeText(
                            requireContext(),
                            "This file is not supported because it's a temp file please choose from different folder",
                            Toast.LENGTH_SHORT
                        ).show()
                        CandiDocChooseFile = null
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
