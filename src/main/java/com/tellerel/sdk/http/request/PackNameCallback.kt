/*
 * Stores the pack name from a code 1 reply in KyzhSpDatas.PACK_NAME and otherwise toasts the
 * reply's message.
 */
package com.tellerel.sdk.http.request

import com.tellerel.sdk.beans.Code
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.utils.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackNameCallback(private val packName: String, private val smallItemCallback: SmallItemCallback) : Callback<Code<String>> {
    override fun onFailure(call: Call<Code<String>>, t: Throwable) {
    }

    override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
        // A reply without a parsed body, such as a 204 or an error status, is dropped without a
        // toast.
        val body = response.body() ?: return
        if (body.code == 1) KyzhSpDatas.PACK_NAME = body.data else toast(body.message)
    }
}
