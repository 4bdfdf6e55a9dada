// Stand-in for the chat SDK's EMClient (a sign-in service, not rebuilt): login answers onSuccess for
// a non-empty user and password and onError otherwise, logout ends that session. Each prints a line.
package com.hyphenate.chat

import com.hyphenate.EMCallBack

class EMClient private constructor() {
    private var user: String? = null

    /**
     * Calls back synchronously, unlike the real asynchronous login.
     */
    fun login(user: String?, password: String?, callback: EMCallBack) {
        if (user.isNullOrEmpty() || password.isNullOrEmpty()) {
            println("EMClient: login refused, user or password empty")
            return callback.onError(202, "user or password empty")
        }
        this.user = user
        println("EMClient: $user logged in")
        callback.onSuccess()
    }

    fun logout(unbind: Boolean) {
        println("EMClient: ${user ?: "nobody"} logged out")
        user = null
    }

    companion object {
        private val instance = EMClient()

        fun getInstance() = instance
    }
}
