/*
 * Supplies the image slider's pages: the slider asks getCount how many there are,
 * onCreateViewHolder inflates slider_item and finds its ImageView once per holder, and
 * onBindViewHolder puts the drawable id at that position into it.
 */
package com.gallato.adguide.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gallato.adguide.R
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * One page per drawable id, in the order given.
 */
class SliderAdapter(var imageList: IntArray) : SliderViewAdapter<SliderAdapter.SliderViewHolder>() {

    override fun getCount(): Int {
        return imageList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item, parent, false)
        return SliderViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: SliderViewHolder, position: Int) {
        // Positions run from 0 up to getCount() minus one, so the index stays in range as long as
        // imageList is not swapped for a shorter array.
        viewHolder.imgSlide.setImageResource(imageList[position])
    }

    class SliderViewHolder(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var imgSlide: ImageView = itemView.findViewById(R.id.imgSlide)
    }
}
