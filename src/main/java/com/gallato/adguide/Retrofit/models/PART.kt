package com.gallato.adguide.Retrofit.models

import java.io.File

/**
 * One file part of a multipart request. A part without a file is left out of the request.
 */
class PART(var name: String, var file: File?)
