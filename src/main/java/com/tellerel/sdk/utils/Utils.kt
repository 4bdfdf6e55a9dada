package com.tellerel.sdk.utils

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.Toast
import com.tellerel.sdk.KyzhSdk
import java.net.URL
import kotlin.concurrent.thread

/**
 * Uses the application context, so no Activity is needed; it must be called on a thread with a
 * looper, such as the main thread.
 */
fun toast(text: String) = Toast.makeText(KyzhSdk.context, text, Toast.LENGTH_SHORT).show()

/** Fetches the image off the main thread; the view keeps its placeholder when that fails. */
fun ImageView.loadImage(activity: Activity, url: String) {
    thread {
        // runCatching covers a bad address and network errors; decodeStream gives null for data it
        // cannot decode.
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        // Views may only be changed on the UI thread.
        if (bitmap != null) activity.runOnUiThread { setImageBitmap(bitmap) }
    }
}

/** What the H5 notice page reaches as window.H5Notice. */
class H5NoticeInterface(private val context: Context)
