// Stand-in for the auto image slider library, which no reachable registry serves: a view that
// shows its adapter's pages one at a time and, once auto cycling starts, moves on to the next
// page by itself.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType

class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var adapter: SliderViewAdapter<SliderViewAdapter.ViewHolder>? = null
    private var holder: SliderViewAdapter.ViewHolder? = null
    private var transformAnimation: SliderAnimations? = null
    private var indicatorAnimation: IndicatorAnimationType? = null
    private var currentPagePosition = 0
    private val scrollTimeInMillis = 2000L

    private val cycle = object : Runnable {
        override fun run() {
            val count = adapter?.getCount() ?: 0
            if (count > 0) {
                setCurrentPagePosition((currentPagePosition + 1) % count)
            }
            postDelayed(this, scrollTimeInMillis)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setSliderAdapter(sliderAdapter: SliderViewAdapter<*>) {
        adapter = sliderAdapter as SliderViewAdapter<SliderViewAdapter.ViewHolder>
        removeAllViews()
        holder = sliderAdapter.onCreateViewHolder(this)
        addView(holder!!.itemView)
        setCurrentPagePosition(0)
    }

    private fun setCurrentPagePosition(position: Int) {
        val adapter = adapter ?: return
        currentPagePosition = position
        adapter.onBindViewHolder(holder!!, position)
        if (transformAnimation == SliderAnimations.DEPTHTRANSFORMATION) {
            val page = holder!!.itemView
            page.alpha = 0f
            page.scaleX = 0.75f
            page.scaleY = 0.75f
            page.animate().alpha(1f).scaleX(1f).scaleY(1f).start()
        }
    }

    /**
     * Only stores the type. This stub draws no page indicator, unlike the library's SliderView,
     * which shows one over its pages.
     */
    fun setIndicatorAnimation(type: IndicatorAnimationType) {
        indicatorAnimation = type
    }

    fun setSliderTransformAnimation(animation: SliderAnimations) {
        transformAnimation = animation
    }

    fun startAutoCycle() {
        removeCallbacks(cycle)
        postDelayed(cycle, scrollTimeInMillis)
    }
}
