package com.tellerel.sdk

import android.content.Context

/** The SDK's one init: the host calls it once with its context, before any dialog. */
object KyzhSdk {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        // Keeping the application context means this object never holds an Activity past its life.
        this.context = context.applicationContext
    }
}
