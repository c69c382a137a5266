/*
 * Shows a Contact Us screen with a back button and an embedded map. onViewCreated binds the views
 * and the back listener, then asks the child SupportMapFragment for its map. When onMapReady later
 * fires, it draws one clickable polyline through thirteen fixed points, zooms the camera to the
 * first point and registers this fragment for polyline and polygon clicks. The back button
 * navigates to the home fragment.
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Acts as the map callback, the shape click listener and the view click listener at once, so each
 * registration below passes this.
 */
class ContactUsFragment : Fragment(),OnMapReadyCallback,GoogleMap.OnPolylineClickListener,
    GoogleMap.OnPolygonClickListener,View.OnClickListener {

    lateinit var navController: NavController
    lateinit var toolbarName: TextView
    lateinit var back_btn:ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setViewReference must come before the two following calls, because they read the
        // lateinit fields it assigns.
        navController = Navigation.findNavController(view)
        setViewReference(view)
        setOnClickListener()
        showTextView()

        // The safe cast yields null when no fragment sits under R.id.map, and then the map is
        // never requested and onMapReady never runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

    }

    fun setViewReference(view: View) {
        toolbarName=view.findViewById(R.id.toolbarName)
        back_btn=view.findViewById(R.id.back_btn)
    }
    fun setOnClickListener(){
        back_btn.setOnClickListener(this)
    }
    fun showTextView() {
        toolbarName.text="Contact Us"
    }


    /**
     * Called asynchronously once the map has loaded; if the map is null, every safe call below
     * becomes a no-op.
     */
    override fun onMapReady(googleMap: GoogleMap?) {

        // Draw a single clickable polyline on the map.
        googleMap?.addPolyline(
            PolylineOptions()
                .clickable(true)
                .add(
                    LatLng(25.63490298240946, 88.16006222910794),
                    LatLng(25.628785916408866, 88.16208230972242),
                    LatLng(25.621758256148123, 88.16020487834503),
                    LatLng(25.619741590627218, 88.15414243515882),
                    LatLng(25.618375446401497, 88.14476059386544),
                    LatLng(25.618635551200448, 88.13696653842666),
                    LatLng(25.619025208612467, 88.1281619750226),
                    LatLng(25.619545818788122, 88.12830625530685),
                    LatLng(25.620066470397955, 88.12881138491834),
                    LatLng(25.628288816888126, 88.13111113898803),
                    LatLng(25.632760293196192, 88.13192661090717),
                    LatLng(25.63490243751556, 88.15997601177513),
                    LatLng(25.628889507264986, 88.16213496400863),

                )
        )
        // Center the camera on the polyline's first point.
        val mapCenter = LatLng(25.63490298240946, 88.16006222910794)


        // Zoom level 12f frames the area at roughly city scale, and newLatLngZoom sets the target
        // and the zoom in one step, without animation.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 12f))

        // Set listeners for click events.
        googleMap?.setOnPolylineClickListener(this)
        googleMap?.setOnPolygonClickListener(this)

    }

    /**
     * Both shape click handlers have empty bodies, so a tap on a shape runs no code.
     */
    override fun onPolygonClick(polygon: Polygon?) {
    }

    override fun onPolylineClick(polyline: Polyline?) {
    }

    override fun onClick(v: View?) {
        // Only a tap on back_btn navigates; a null view or any other id matches no branch and does
        // nothing.
        when(v?.id){
            R.id.back_btn->{
                navController.navigate(R.id.action_contactUsFragment_to_homeFragment)
            }
        }
    }


}
