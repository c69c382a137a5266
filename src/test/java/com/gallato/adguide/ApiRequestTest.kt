/*
 * Checks how ApiRequest reports replies. The listener writes each callback as a line of text, and
 * each test waits for the expected number of lines before it compares them. A JSON object body
 * gives two success calls, the raw body first and then the parsed object. An array body gives only
 * the first of these.
 */
package com.gallato.adguide

import com.gallato.adguide.Retrofit.interfaces.OnCallBackListner
import com.gallato.adguide.Retrofit.models.ApiRequest
import com.gallato.adguide.Utils.ApplicationConstant
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
    private val calls = ArrayList<String>()

    private val request = ApiRequest(RuntimeEnvironment.getApplication(), object : OnCallBackListner {
        override fun OnCallBackSuccess(tag: String, body: String) {
            calls.add("$tag body $body")
        }

        override fun OnCallBackSuccess(tag: String, jsonObject: JSONObject) {
            calls.add("$tag object ${jsonObject.getInt("n")}")
        }

        override fun OnCallBackError(tag: String, error: String, code: Int) {
            calls.add("$tag error $code")
        }
    })

    @Test
    fun aJsonObjectReplyAlsoComesAsAJsonObject() {
        TestServer.reply("Object" to """{"n":7}""", "Array" to "[1]")
        request.callGET(ApplicationConstant.BASE_URL + "Object", "o")
        // The object reply adds two lines. Waiting for both before the next call keeps the order
        // of the lines fixed.
        waitUntil { calls.size == 2 }
        request.callGET(ApplicationConstant.BASE_URL + "Array", "a")
        waitUntil { calls.size == 3 }
        assertEquals(listOf("o body {\"n\":7}", "o object 7", "a body [1]"), calls)
    }

    @Test
    fun aReplyThatIsNot2xxAndAFailedCallAreErrors() {
        TestServer.reply()
        // No reply is set for Missing, and the test expects a 404 for it, which arrives as an
        // error with that code.
        request.callGETJsonBody(ApplicationConstant.BASE_URL + "Missing", "tok", "m")
        waitUntil { calls.size == 1 }
        // A server that is started and then shut down at once gives a URL that nothing listens on,
        // so the call fails and is reported with code 0.
        val closed = MockWebServer().apply { start(); shutdown() }
        request.callGET(closed.url("/").toString(), "f")
        waitUntil { calls.size == 2 }
        assertEquals(listOf("m error 404", "f error 0"), calls)
    }
}
