/*
 * Shows a course-information screen with three text blocks and a toolbar titled "Our Courses",
 * plus a back button that leads to the home destination. onViewCreated resolves the NavController,
 * binds the views, registers the click listener and fills the text, in that order. Each step reads
 * lateinit fields that an earlier step set.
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

class OurCoursesFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onViewCreated. Like every lateinit field here, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController : NavController
    lateinit var tvOurCourses1 : TextView
    lateinit var tvOurCourses2 : TextView
    lateinit var tvOurCourses3 : TextView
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
        return inflater.inflate(R.layout.fragment_our_courses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fragment must sit inside a navigation host, or findNavController throws
        // IllegalStateException.
        navController = Navigation.findNavController(view)
        setViewReference(view)
        setOnClickListener()
        showTextView()

    }

    fun setViewReference(view: View) {
        tvOurCourses1 = view.findViewById(R.id.tvOurCourses1)
        tvOurCourses2 = view.findViewById(R.id.tvOurCourses2)
        tvOurCourses3 = view.findViewById(R.id.tvOurCourses3)
        toolbarName = view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)

    }

    fun showTextView() {
        // Each TextView gets the text that MethodClass.single_textview_multiplecolor returns for
        // its matching ShowTextView entry.
        tvOurCourses1.setText(MethodClass.single_textview_multiplecolor(ShowTextView.tvOurCourses1))
        tvOurCourses2.setText(MethodClass.single_textview_multiplecolor(ShowTextView.tvOurCourses2))
        tvOurCourses3.setText(MethodClass.single_textview_multiplecolor(ShowTextView.tvOurCourses3))
        toolbarName.setText("Our Courses")
    }

    fun setOnClickListener() {
        back_btn.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.getId()) {
            R.id.back_btn -> {
                navController.navigate(R.id.action_ourCoursesFragment_to_homeFragment)
            }

        }
    }
}
