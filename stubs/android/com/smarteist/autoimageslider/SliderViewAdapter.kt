// Stand-in for the auto image slider library, which no reachable registry serves: the members
// that the app calls, written from its callers.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

/**
 * Supplies SliderView's pages: how many there are, and a holder bound to each position.
 */
abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    abstract fun getCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    open class ViewHolder(val itemView: View)
}
