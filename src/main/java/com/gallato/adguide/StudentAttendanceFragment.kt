/*
 * Shows the student attendance screen: it inflates fragment_student_attendance, titles the
 * toolbar, and sends the back button to the student dashboard through the navigation graph.
 */
package com.gallato.adguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

class StudentAttendanceFragment : Fragment(), View.OnClickListener {

    lateinit var toolbarName:TextView
    lateinit var back_btn:ImageView
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_attendance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The NavController is looked up from the created view, and onClick relies on it being set
        // here.
        navController = Navigation.findNavController(view)
        // setViewReference must run before the next two calls, since both read the lateinit views
        // it assigns; reversing the order throws UninitializedPropertyAccessException.
        setViewReference(view)
        setOnClickListener()
        showTextView()
    }

    fun setViewReference(view: View) {
        toolbarName=view.findViewById(R.id.toolbarName)
        back_btn = view.findViewById(R.id.back_btn)
    }

    fun showTextView() {
        toolbarName.text="Student Attendance"
    }

    fun setOnClickListener() {
        back_btn.setOnClickListener(this)
    }

    /**
     * Only a non-null view with id back_btn triggers navigation; any other click is ignored.
     */
    override fun onClick(v: View?) {

        if (v != null) {
            when(v.id){
                R.id.back_btn ->{
                    navController.navigate(R.id.action_studentAttendanceFragment_to_studentDeshboradFragment2)
                }
            }
        }

    }
}
