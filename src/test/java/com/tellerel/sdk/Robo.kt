/*
 * Test helpers for driving the SDK under Robolectric. startSdk creates an activity and initialises
 * the SDK with it. The idle helpers run the paused main looper until a reply's callback has run,
 * texts flattens a view tree into its visible strings, and platform starts a local server that
 * answers by path.
 */
package com.tellerel.sdk

import android.app.*
import android.os.Looper
import android.view.*
import android.webkit.WebView
import android.widget.*
import com.tellerel.sdk.http.KyzhHttpUrl
import com.tellerel.sdk.utils.CPResourceUtil
import okhttp3.mockwebserver.*
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * init must come before anything else, since resource lookups and preferences read
 * KyzhSdk.context.
 */
fun startSdk(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also { KyzhSdk.init(it) }

fun idleUntil(condition: () -> Boolean) {
    // Gives up with a failed assertion once five seconds have passed.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // Retrofit posts callbacks to the main looper, which Robolectric holds until idled, so
        // each pass runs whatever has arrived.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        // The pause lets OkHttp's thread finish the request before the next idle.
        Thread.sleep(20)
    }
}

/** Lets real time pass (a timer's delay), then runs what it posted. */
fun idleAfter(ms: Long) {
    Thread.sleep(ms)
    shadowOf(Looper.getMainLooper()).idle()
}

fun latest(): Dialog = ShadowDialog.getLatestDialog()

fun <T : View> Dialog.find(name: String): T = findViewById(CPResourceUtil.getId(name))

/**
 * Depth-first. EditText and Button are TextViews, so they count, and empty texts are dropped.
 * WebView and ListView are ViewGroups, so their cases must come before the ViewGroup one: a
 * WebView gives its URL, and a ListView gives its rows' texts through its adapter.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    is WebView -> listOf(view.url.toString())
    is ListView -> (0 until view.adapter.count).flatMap { texts(view.adapter.getView(it, null, view)) }
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun texts(dialog: Dialog) = texts(dialog.window!!.decorView)

/** The platforms started by a test, which shuts them down after it. */
val servers = ArrayList<MockWebServer>()

/** A platform answering each path with its JSON ("" for no body). */
fun platform(vararg answers: Pair<String, String>) = MockWebServer().apply {
    // Registered so the test's @After can shut it down.
    servers += this
    dispatcher = object : Dispatcher() {
        // Looks up the path minus its leading slash, so keys are KyzhHttpUrl paths; an unknown
        // path gets 404 and an empty answer 204 with no body.
        override fun dispatch(request: RecordedRequest) = when (val body = answers.toMap()[request.path!!.drop(1)]) {
            null -> MockResponse().setResponseCode(404)
            "" -> MockResponse().setResponseCode(204)
            else -> MockResponse().setBody(body)
        }
    }
    // Points the SDK at this server, so the last platform started receives the requests.
    KyzhHttpUrl.BASE_URL = url("/").toString()
}
