package com.tellerel.sdk.http

/** The platform's paths, relative to BASE_URL, which the host points at its server. */
object KyzhHttpUrl {
    /**
     * Retrofit rejects a base URL that does not end in "/". It is read each time a service is
     * built, so tests can point it at their server.
     */
    var BASE_URL = "http://127.0.0.1/"

    const val getShowH5 = "api/notice/h5"
    const val announcement = "api/notice/announcement"
    const val smallList = "api/user/small_list"
    const val chooseSmall = "api/user/choose_small"
    const val packName = "api/game/pack_name"
    const val verify = "api/user/verify"
    const val updateNickName = "api/user/nick_name"
    const val payHistory = "api/user/pay_history"
}
