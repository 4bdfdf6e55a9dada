/*
 * Implements the Hyphenate EMCallBack interface with success, error and progress handlers that
 * take no action.
 */
package com.tellerel.sdk.dialog

import com.hyphenate.EMCallBack

class ChatCallback :EMCallBack{
    override fun onSuccess() {
    }

    override fun onError(code: Int, error: String?) {
    }

    override fun onProgress(progress: Int, status: String?) {
    }

}
