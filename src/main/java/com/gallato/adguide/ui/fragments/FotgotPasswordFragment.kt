/*
 * Shows the forgot-password screen. It inflates its layout and sets the toolbar title, and a tap
 * on the back button sends the user to the login screen through the navigation action. The
 * NavController and the views are looked up in onViewCreated, so onClick relies on that step
 * having run first.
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

class FotgotPasswordFragment : Fragment(), View.OnClickListener {

    lateinit var navController : NavController
    lateinit var toolbarName : TextView
    lateinit var back_btn : ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fotgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
        back_btn.setOnClickListener(this)
        toolbarName.setText("Forgot Password")
    }

    override fun onClick(v: View?) {
        // A null view or any id other than back_btn matches no branch, so nothing happens.
        when (v?.getId()) {
            R.id.back_btn -> {
                navController.navigate(R.id.action_fotgotPasswordFragment_to_loginFragment)
            }
        }
    }
}
