// Stand-in for the auto image slider library: the page change animations the app names.
package com.smarteist.autoimageslider

enum class SliderAnimations {
    /** The new page grows from three quarters of its size while it fades in. */
    DEPTHTRANSFORMATION
}
