/*
 * Shows a fixed About Us screen. onCreateView inflates the layout, then onViewCreated looks up the
 * nav controller, binds the views, attaches the back listener and fills the texts, in that order.
 * Each of the five detail texts comes from the matching ShowTextView value, passed through
 * MethodClass.single_textview_multiplecolor before being set. The back button is the only click
 * source, and it navigates to the home fragment.
 */
package com.gallato.adguide.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.gallato.adguide.R
import com.gallato.adguide.Utils.MethodClass
import com.gallato.adguide.Utils.ShowTextView

/**
 * Implements View.OnClickListener itself, so a single onClick handles taps by checking the view
 * id.
 */
class AboutUsFragment : Fragment(), View.OnClickListener {
    lateinit var navController: NavController
    lateinit var toolbarName: TextView
    lateinit var tvBeginningDetails1: TextView
    lateinit var tvBeginningDetails2: TextView
    lateinit var tvBeginningDetails3: TextView
    lateinit var tvBeginningDetails4: TextView
    lateinit var tvBeginningDetails5: TextView
    lateinit var back_btn:ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation.findNavController walks up from the view to its NavHost and throws
        // IllegalStateException if none is found.
        navController = Navigation.findNavController(view)
        // Must run before the two calls below, because they read lateinit fields that would
        // otherwise throw UninitializedPropertyAccessException.
        setViewReference(view)
        setOnClickListener()
        showTextView()

    }
    fun setViewReference(view: View) {
        tvBeginningDetails1 = view.findViewById(R.id.tvBeginningDetails1)
        tvBeginningDetails2 = view.findViewById(R.id.tvBeginningDetails2)
        tvBeginningDetails3 = view.findViewById(R.id.tvBeginningDetails3)
        tvBeginningDetails4 = view.findViewById(R.id.tvBeginningDetails4)
        tvBeginningDetails5 = view.findViewById(R.id.tvBeginningDetails5)

        toolbarName=view.findViewById(R.id.toolbarName)
        back_btn=view.findViewById(R.id.back_btn)
    }
    fun showTextView() {
        // Each line maps one ShowTextView value onto the TextView of the same name.
        tvBeginningDetails1.text = MethodClass.single_textview_multiplecolor(ShowTextView.tvBeginningDetails1)
        tvBeginningDetails2.text = MethodClass.single_textview_multiplecolor(ShowTextView.tvBeginningDetails2)
        tvBeginningDetails3.text = MethodClass.single_textview_multiplecolor(ShowTextView.tvBeginningDetails3)
        tvBeginningDetails4.text = MethodClass.single_textview_multiplecolor(ShowTextView.tvBeginningDetails4)
        tvBeginningDetails5.text = MethodClass.single_textview_multiplecolor(ShowTextView.tvBeginningDetails5)

        toolbarName.text="About Us"
    }
    fun setOnClickListener(){
        back_btn.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // A null view, or any id other than back_btn, matches no branch and does nothing.
        when(v?.id){
            R.id.back_btn->{
                navController.navigate(R.id.action_aboutUsFragment_to_homeFragment)
            }
        }
    }

}
