// Stand-in for the image picker library, which no reachable registry serves: it starts the
// system's image pick for a result on the fragment, and gives the picked image's file path.
package com.github.dhaval2404.imagepicker

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker {

    class Builder(val fragment: Fragment) {

        fun galleryOnly(): Builder {
            return this
        }

        fun start(requestCode: Int) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        private var appContext: Context? = null

        fun with(fragment: Fragment): Builder {
            appContext = fragment.requireContext().applicationContext
            return Builder(fragment)
        }

        /**
         * A file Uri's own path; any other Uri's image is copied into the app's cache first.
         */
        fun getFilePath(data: Intent?): String? {
            val uri = data?.data ?: return null
            if (uri.scheme == "file") {
                return uri.path
            }
            val context = appContext ?: return null
            val file = File(context.cacheDir, "picked_" + uri.lastPathSegment!!.substringAfterLast('/'))
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            return file.path
        }
    }
}
