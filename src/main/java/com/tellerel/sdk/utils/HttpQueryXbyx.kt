/*
 * Declares the platform's endpoints for Retrofit. Every POST sends form fields with the token
 * first and parses a Code envelope, while getShowH5 takes its address from the caller. invoke()
 * builds a new service from the current BASE_URL on each call. All services share one OkHttpClient
 * and post callbacks to the main looper, where views and toasts may be touched.
 */
package com.tellerel.sdk.utils

import android.os.Handler
import android.os.Looper
import com.tellerel.sdk.beans.*
import com.tellerel.sdk.http.KyzhHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

/** The platform's service on BASE_URL, calling back on the main thread. */
interface HttpQueryXbyx {
    // The address comes from the caller through @Url; a relative one is resolved against BASE_URL.
    @GET
    fun getShowH5(@Url url: String): Call<GetShowH5Bean>

    @FormUrlEncoded
    @POST(KyzhHttpUrl.smallList)
    fun getSmallList(@Field("token") token: String): Call<Code<ArrayList<SmallItem>>>

    @FormUrlEncoded
    @POST(KyzhHttpUrl.chooseSmall)
    fun chooseSmall(@Field("token") token: String, @Field("small_id") smallId: String): Call<Code<ChooseSmall>>

    @FormUrlEncoded
    @POST(KyzhHttpUrl.packName)
    fun getPackName(@Field("token") token: String): Call<Code<String>>

    @FormUrlEncoded
    @POST(KyzhHttpUrl.verify)
    fun verify(@Field("token") token: String, @Field("name") name: String, @Field("id_card") idCard: String): Call<Code<RealName>>

    @FormUrlEncoded
    @POST(KyzhHttpUrl.updateNickName)
    fun updateNickName(@Field("token") token: String, @Field("nick_name") nickName: String): Call<Code<Any>>

    @FormUrlEncoded
    @POST(KyzhHttpUrl.payHistory)
    fun getPayHistory(@Field("token") token: String, @Field("page") page: Int): Call<Code<PayHistory>>

    companion object {
        // One client shared by every service, so its connection pool and threads are reused.
        private val client = OkHttpClient()

        // BASE_URL is read here, per call, so a change applies to requests built after it; a
        // BASE_URL with a path must end in a slash.
        operator fun invoke(): HttpQueryXbyx = Retrofit.Builder().baseUrl(KyzhHttpUrl.BASE_URL).client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build().create(HttpQueryXbyx::class.java)
    }
}
