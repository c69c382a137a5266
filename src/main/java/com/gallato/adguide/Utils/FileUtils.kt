package com.gallato.adguide.Utils

import android.content.Context
import android.net.Uri

import java.io.File

object FileUtils {

    /**
     * A file Uri gives its own path. Any other Uri's content is copied into the app's cache, and
     * the copy's path is returned.
     */
    fun getFilePathFromURI(context: Context?, uri: Uri?): String {
        if (uri!!.scheme == "file") {
            return uri.path!!
        }
        val file = File(context!!.cacheDir, uri.lastPathSegment!!.substringAfterLast('/'))
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.path
    }
}
