package com.gallato.adguide.Retrofit.models

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

/**
 * Sends the app's HTTP calls off the main thread. Each reply goes back to the listener on the
 * main thread with the tag the call was given.
 */
class ApiRequest(var context: Context?, var listener: OnCallBackListner) {

    /**
     * The token goes as an "Authorization: Bearer" header.
     */
    fun callGETJsonBody(url: String, token: String, tag: String) {
        call(Request.Builder().url(url).header("Authorization", "Bearer $token").build(), tag)
    }

    fun callGET(url: String, tag: String) {
        call(Request.Builder().url(url).build(), tag)
    }

    /**
     * The map is sent as one JSON object.
     */
    fun postWithJson(url: String, map: Map<String, String>, tag: String) {
        val body = JSONObject(map).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        call(Request.Builder().url(url).post(body).build(), tag)
    }

    /**
     * A multipart form: every map entry as a field, and each part that has a file as a file part.
     */
    fun callMultiFileUpload(url: String, map: Map<String, String>, parts: List<PART>, tag: String) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in map) {
            body.addFormDataPart(key, value)
        }
        for (part in parts) {
            val file = part.file ?: continue
            body.addFormDataPart(part.name, file.name, file.asRequestBody("application/octet-stream".toMediaType()))
        }
        call(Request.Builder().url(url).post(body.build()).build(), tag)
    }

    private fun call(request: Request, tag: String) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.OnCallBackError(tag, e.toString(), 0) }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.code
                val body = response.use { it.body!!.string() }
                mainHandler.post {
                    if (code !in 200..299) {
                        listener.OnCallBackError(tag, body, code)
                    } else {
                        listener.OnCallBackSuccess(tag, body)
                        if (body.trim().startsWith("{")) {
                            listener.OnCallBackSuccess(tag, JSONObject(body))
                        }
                    }
                }
            }
        })
    }

    companion object {
        val client = OkHttpClient()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
