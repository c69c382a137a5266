/*
 * Shows the home screen: an auto-cycling image slider, a clickable notification line that opens a
 * notice dialog, and a notice board list loaded from the server. onViewCreated binds the views
 * first, then creates the ApiRequest with this fragment as its callback listener, then starts the
 * slider and the request, so every lateinit field is set before anything reads it. The reply comes
 * back through the string-body OnCallBackSuccess, which parses it into noticeBoardLists and hands
 * that list to a new NoticeBoardAdapter.
 */
package com.gallato.adguide.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.gallato.adguide.Adapter.NoticeBoardAdapter
import com.gallato.adguide.Adapter.SliderAdapter
import com.gallato.adguide.Models.NoticeBoardList
import com.gallato.adguide.R
import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Sharepreferrence.SessionManager
import com.gallato.adguide.Utils.ApplicationConstant
import com.gallato.adguide.Utils.MethodClass
import com.gallato.adguide.Utils.ShowTextView
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import org.json.JSONArray
import org.json.JSONObject

class HomeFragment : Fragment(),View.OnClickListener, OnCallBackListner {
   lateinit var navController: NavController
lateinit var imageSlider: SliderView
   lateinit var marque1:TextView
    lateinit var tvNotice: TextView
    lateinit var tvfurther_details: TextView
    lateinit var tvForms: TextView
    lateinit var tvclose: TextView
    lateinit var apiRequest: ApiRequest
    lateinit var rvNoticeBoard:RecyclerView
    /**
     * Filled by OnCallBackSuccess, so it must be created before the notice board request is sent,
     * or the callback would read an uninitialized lateinit.
     */
    lateinit var noticeBoardLists:MutableList<NoticeBoardList>

   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)

   }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        setViewReference(view)
       setOnClickListener()

       apiRequest= ApiRequest(context,this)

        showSlider()
        // Selecting the TextView lets marquee-style text scroll, which Android only does for a
        // selected or focused view.
        marque1.setSelected(true)
        // A fresh list on each view creation, so a recreated view does not keep rows from an
        // earlier response.
        noticeBoardLists= ArrayList()

        apiCallForNoticeBoard()



    }
   /**
    * Builds a new Dialog on each tap; the four TextViews are looked up only after
    * MethodClass.showDialog receives the layout, and each new dialog overwrites these fields.
    */
   fun openDialogForNoticeNewAdmission(){
        val dialog= Dialog(requireContext())
MethodClass.showDialog(R.layout.dialog_for_notice_newadmission,dialog)
       tvNotice=dialog.findViewById(R.id.tvNotice)
        tvfurther_details=dialog.findViewById(R.id.tvfurther_details)
       tvForms=dialog.findViewById(R.id.tvForms)
       tvclose=dialog.findViewById(R.id.tvclose)


       // show text with multiple color
       tvNotice.setText(MethodClass.single_textview_multiplecolor(ShowTextView.tvNoticee))
       tvfurther_details.setText(MethodClass.single_textview_multiplecolor(ShowTextView.tvfurther_detailss))
       tvForms.setText(MethodClass.single_textview_multiplecolor(ShowTextView.tvFormss))
       tvclose.setOnClickListener {

           dialog.cancel()
       }

   }

/**
 * The slider shows the four bundled drawables in array order, with a worm indicator and a depth
 * transition, and cycles on its own.
 */
fun showSlider(){
    val imageList = intArrayOf(
        R.drawable.slide01, R.drawable.slide02, R.drawable.slide03,R.drawable.slider04
    )
    val adapter = SliderAdapter(imageList)
    imageSlider.setSliderAdapter(adapter)
    imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
    imageSlider.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION)
    imageSlider.startAutoCycle()

}
   fun setViewReference(view: View){
       imageSlider=view.findViewById(R.id.imageSlider)
       marque1=view.findViewById(R.id.tvNotification)
       rvNoticeBoard=view.findViewById(R.id.rvNoticeBoard)
   }
   fun setOnClickListener(){
       marque1.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the notification view uses this fragment as its click listener, so any other id
        // does nothing.
        when(v?.id){
            R.id.tvNotification -> openDialogForNoticeNewAdmission()
        }
    }

    fun apiCallForNoticeBoard(){
        // The URL doubles as the request tag, and the stored session token is sent for
        // authorization.
        apiRequest.callGETJsonBody(ApplicationConstant.NoticeBoard_Url,SessionManager.getAuthorizationToken(),ApplicationConstant.NoticeBoard_Url)
    }
    override fun OnCallBackSuccess(tag: String, body: String) {

            // The body must be a JSON array whose objects each hold description and documentPath,
            // or the org.json getters throw JSONException. An empty array gives an empty adapter,
            // and rows are appended to the existing list.
            val jsonArray= JSONArray(body)
            for(i in 0 until jsonArray.length()){
                var jsonObject=jsonArray.getJSONObject(i)
                var noticeBoardList=NoticeBoardList()
                noticeBoardList.description=jsonObject.getString("description")
                noticeBoardList.documentPath=jsonObject.getString("documentPath")
                noticeBoardLists.add(noticeBoardList)
            }
            // requireContext throws IllegalStateException if the reply arrives after the fragment
            // is detached.
            var noticeBoardAdapter=NoticeBoardAdapter(requireContext(),noticeBoardLists)
            rvNoticeBoard.adapter=noticeBoardAdapter

    }

    /**
     * Failures show nothing, so the notice board stays empty.
     */
    override fun OnCallBackError(tag: String, error: String, code: Int) {

    }

    override fun OnCallBackSuccess(tag: String, jsonObject: JSONObject?) {
    }

}
