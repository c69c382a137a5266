/*
 * Hosts the navigation graph alongside a left-side drawer menu. onCreate inflates the layout,
 * looks up the NavController, binds the views, and only then registers this activity as the one
 * click listener for every menu view. onClick dispatches by view id. The menu and close icons open
 * or close the drawer, Home only closes it, and the other entries navigate to their destination
 * before closing it. Activity results are passed on to the fragment in the nav host.
 */
package com.gallato.adguide.ui.activitys

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.gallato.adguide.R

class MainActivity : AppCompatActivity(),View.OnClickListener {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    var SelectedFilepath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

         // This must follow setContentView, because the nav host view has to be inflated before
         // its controller can be found.
         navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // setViewReference must run before setOnClickListener, since the listener setup reads
        // these lateinit fields and would throw if they were still unassigned.
        setViewReference()
        setOnClickListener()

    }


    /**
     * These view fields are only filled by setViewReference and stay unset until it runs.
     */
    lateinit var menu_btn: ImageView
    lateinit var drawerlayout: DrawerLayout
    lateinit var imgClose: ImageView

    lateinit var tvHome : TextView
    lateinit var tvAboutUs : TextView
    lateinit var tvOurCourses : TextView
    lateinit var tvVision : TextView
    lateinit var tvContact  : TextView
    lateinit var tvLogin  : TextView


    fun setOnClickListener() {
        menu_btn.setOnClickListener(this)
        imgClose.setOnClickListener(this)
        tvHome.setOnClickListener(this)
        tvAboutUs.setOnClickListener(this)
        tvOurCourses.setOnClickListener(this)
        tvVision.setOnClickListener(this)
        tvContact.setOnClickListener(this)
        tvLogin.setOnClickListener(this)

    }




    fun setViewReference() {
        menu_btn = findViewById<ImageView>(R.id.menu_btn)
        drawerlayout = findViewById<DrawerLayout>(R.id.drawerlayout)
        imgClose = findViewById<ImageView>(R.id.imgClose)
        tvHome = findViewById<TextView>(R.id.tvHome)
        tvAboutUs = findViewById<TextView>(R.id.tvAboutUs)
        tvOurCourses = findViewById<TextView>(R.id.tvOurCourses)
        tvVision = findViewById<TextView>(R.id.tvVision)
        tvContact = findViewById<TextView>(R.id.tvContact)
        tvLogin = findViewById<TextView>(R.id.tvLogin)
    }

    override fun onClick(v: View?) {

        // A null view gives a null id, and any id not listed falls through with no effect.
        when (v?.id) {
            R.id.menu_btn -> {
                drawerlayout.openDrawer(Gravity.LEFT)
            }
            R.id.imgClose -> {
                drawerlayout.closeDrawer(Gravity.LEFT)
            }
            // Home does not navigate, so whatever screen is showing stays in place and only the
            // drawer closes.
            R.id.tvHome -> {
                drawerlayout.closeDrawer(Gravity.LEFT)
            }
            R.id.tvAboutUs -> {
                // These action IDs are declared for the whole graph, so navigate succeeds from
                // whichever screen is showing.
                navController.navigate(R.id.action_homeFragment_to_aboutUsFragment)
                drawerlayout.closeDrawer(Gravity.LEFT)
            }
            R.id.tvOurCourses -> {
                // Navigation is started before the drawer closes, so the new destination is
                // already in place as the drawer slides away.
                navController.navigate(R.id.action_homeFragment_to_ourCoursesFragment)
                drawerlayout.closeDrawer(Gravity.LEFT)
            }

            R.id.tvVision -> {
                navController.navigate(R.id.action_homeFragment_to_ourVisionFragment)
                drawerlayout.closeDrawer(Gravity.LEFT)
            }

            R.id.tvContact -> {
                navController.navigate(R.id.action_homeFragment_to_contactUsFragment)
                drawerlayout.closeDrawer(Gravity.LEFT)
            }

            R.id.tvLogin -> {
                navController.navigate(R.id.action_homeFragment_to_loginFragment)
                drawerlayout.closeDrawer(Gravity.LEFT)
            }

        }
    }



    // Forward the result to the fragment hosted by the navigation host
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The `!!` throws NullPointerException if no fragment with this id is attached to the
        // fragment manager.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .onActivityResult(requestCode, resultCode, data)
    }

}
