// Stand-in for the chat SDK's EMCallBack (io.hyphenate:hyphenate-chat needs Android native
// libraries and its chat cloud, neither of which runs here): the members this SDK calls.
package com.hyphenate

interface EMCallBack {
    fun onSuccess()

    fun onError(code: Int, error: String?)

    fun onProgress(progress: Int, status: String?)
}
