/*
 * Shows a screen for paid fee details that only sets the toolbar title and wires a back button
 * leading to the student dashboard destination. onViewCreated binds the toolbar and the button
 * before it sets the title and the listener, since both fields are lateinit.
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

class PaidFeeDetailsFragment : Fragment(), View.OnClickListener {

    lateinit var navController : NavController
    lateinit var toolbarName : TextView
    lateinit var back_btn : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_paid_fee_details, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        setViewReference(view)
        setOnClickListener()
        // Must come after setViewReference, which assigns toolbarName.
        toolbarName.setText("Paid Fee Details")

    }

    fun setViewReference(view: View) {
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
    }

    fun setOnClickListener() {
        back_btn.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.back_btn -> {
                // Uses the graph action that leads to the student dashboard destination. An id
                // other than back_btn falls through the when and does nothing.
                navController.navigate(R.id.action_paidFeeDetailsFragment_to_studentDeshboradFragment2)
            }

        }
    }
}
