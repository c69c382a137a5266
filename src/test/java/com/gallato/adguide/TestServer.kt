package com.gallato.adguide

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The API server under test, on the port that the adguide.base_url setting names. Each test says
 * which body each path answers with; other paths answer 404.
 */
object TestServer {
    @Volatile
    private var replies = mapOf<String, MockResponse>()

    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath.removePrefix("/api/")
                return replies[path] ?: MockResponse().setResponseCode(404)
            }
        }
        start(URL(System.getProperty("adguide.base_url")).port)
    }

    fun reply(vararg bodies: Pair<String, String>) {
        replies = bodies.associate { it.first to MockResponse().setBody(it.second) }
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
    }

    /** The next request that reached the server for the path. */
    fun request(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request for $path")
            if (request.requestUrl!!.encodedPath == "/api/$path") return request
        }
    }
}

/** Runs the main looper until the condition holds, while replies come in on OkHttp's threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met in time")
}

/** Draws the screen frame by frame, 20 ms apart: it is laid out, and a drawer slides only as it is drawn. */
fun frames(activity: Activity, count: Int = 30) {
    val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    repeat(count) {
        activity.window.decorView.draw(frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
