/*
 * Wraps each platform call. Each call builds a fresh service through HttpQueryXbyx() and sends the
 * stored TOKEN as the token field. The lambda-style methods go through onBody, which hands over
 * only a parsed body, while chooseSmall and getPackName take a Retrofit Callback. All callbacks
 * run on the main thread through the service's executor.
 */
package com.tellerel.sdk.http.request

import android.app.Activity
import com.tellerel.sdk.beans.*
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.utils.HttpQueryXbyx
import com.tellerel.sdk.utils.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserRequest {
    /**
     * Read at each call, so a token saved after a choice is sent by the next request.
     */
    private val token get() = KyzhSpDatas.TOKEN

    fun getSmallList(callback: (Code<ArrayList<SmallItem>>) -> Unit) = HttpQueryXbyx().getSmallList(token).onBody(callback)

    fun chooseSmall(smallId: String, callback: Callback<Code<ChooseSmall>>) = HttpQueryXbyx().chooseSmall(token, smallId).enqueue(callback)

    fun getPackName(callback: Callback<Code<String>>) = HttpQueryXbyx().getPackName(token).enqueue(callback)

    fun verify(name: String, idCard: String, callback: (Code<RealName>) -> Unit) = HttpQueryXbyx().verify(token, name, idCard).onBody(callback)

    fun updateNickName(nickName: String, callback: (Code<Any>) -> Unit) = HttpQueryXbyx().updateNickName(token, nickName).onBody(callback)

    /** Calls back with the order count, the total, the page, the page count and the orders. */
    fun getPayHistory(activity: Activity, page: Int, callback: (Int, String, Int, Int, ArrayList<Order>) -> Unit) =
        HttpQueryXbyx().getPayHistory(token, page).onBody {
            // A reply with any code other than 1 is toasted and never reaches callback.
            if (it.code == 1) callback(it.data.num, it.data.sum, it.data.page, it.data.pages, it.data.list) else toast(it.message)
        }

    /**
     * Network failures and replies with no body, such as a 404 or 204, reach neither branch, so
     * the callback is not called.
     */
    private fun <T> Call<T>.onBody(callback: (T) -> Unit) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            response.body()?.let(callback)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
        }
    })
}
