/*
 * Displays the vision screen, with three text blocks built from ShowTextView entries and a toolbar
 * titled "Our Vision". onCreateView inflates the layout. onViewCreated then gets the
 * NavController, binds the five views, makes this fragment the back button's listener and sets the
 * text. showTextView and setOnClickListener depend on setViewReference having run first, because
 * they dereference the lateinit view fields.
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

class OurVisionFragment : Fragment(), View.OnClickListener {

    lateinit var navController: NavController
    lateinit var tvOurVision1: TextView
    lateinit var tvOurVision2: TextView
    lateinit var tvOurVision3: TextView
    lateinit var toolbarName: TextView
    lateinit var back_btn: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_our_vision, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up from the view hierarchy, so it is the controller of the navigation host that
        // contains this fragment.
        navController = Navigation.findNavController(view)
        setViewReference(view)
        setOnClickListener()
        // Called last because it writes into the TextViews that setViewReference bound.
        showTextView()

    }

    fun setViewReference(view: View) {
        tvOurVision1 = view.findViewById(R.id.tvOurVision1)
        tvOurVision2 = view.findViewById(R.id.tvOurVision2)
        tvOurVision3 = view.findViewById(R.id.tvOurVision3)
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
    }

    fun showTextView() {
        tvOurVision1.setText(
            MethodClass.single_textview_multiplecolor(
                ShowTextView.tvOurVision1
            )
        )
        tvOurVision2.setText(
            MethodClass.single_textview_multiplecolor(
                ShowTextView.tvOurVision2
            )
        )
        tvOurVision3.setText(
            MethodClass.single_textview_multiplecolor(
                ShowTextView.tvOurVision3
            )
        )
        toolbarName.setText("Our Vision")
    }

    fun setOnClickListener() {
        // back_btn is the only view wired to onClick, so the when below handles just its id.
        back_btn.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.back_btn -> {
                // Follows the graph action from this screen to the home destination.
                navController.navigate(R.id.action_ourVisionFragment_to_homeFragment)
            }

        }
    }

}
