// Stand-in for the auto image slider library: the indicator animation types the app names.
package com.smarteist.autoimageslider.IndicatorView.animation.type

enum class IndicatorAnimationType {
    WORM
}
