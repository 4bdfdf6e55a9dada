/*
 * Walks one player's session against the server from startPlatformServer, printing what each
 * dialog shows. The steps are the auto-login greeting, the sub-account chooser, the notices after
 * a choice, the user centre and the pay history. Each step idles the main looper until the
 * server's reply has been applied.
 */
package com.tellerel.sdk

import android.widget.*
import com.tellerel.sdk.beans.UserCenterInfo
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.dialog.*
import com.tellerel.sdk.http.KyzhHttpUrl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platformserver.startPlatformServer

/** A game's part, against the platform stand-in: mvn test -Dtest=GameExample */
@RunWith(RobolectricTestRunner::class)
class GameExample {
    @Test
    fun play() {
        val server = startPlatformServer()
        val activity = startSdk()
        // Set after startSdk and before any dialog, so every request built later goes to the local
        // server.
        KyzhHttpUrl.BASE_URL = server.url("/").toString()

        activity.showAutoLoginDialog(activity, UserCenterInfo(UserCenterInfo.User("玩家一号", KyzhHttpUrl.BASE_URL + "head.png")))
        println("[自动登录] ${texts(latest())}")
        // Lets real time pass beyond the auto-login dialog's switch to the chooser, which the
        // tests expect within 3100 ms.
        idleAfter(3100)
        val chooser = latest()
        val lvSmall = chooser.find<ListView>("lvSmall")
        idleUntil { lvSmall.adapter != null }
        println("[选择小号] ${texts(chooser)}")
        lvSmall.performItemClick(null, 0, 0)
        // Waits for three results of the pick: the chooser closed, the pack name stored, and a
        // dialog with a webView shown.
        idleUntil { !chooser.isShowing && KyzhSpDatas.PACK_NAME.isNotEmpty() && latest().find<android.view.View>("webView") != null }
        println("[H5公告] ${texts(latest())} ${KyzhSpDatas.USER_NICKNAME} ${KyzhSpDatas.PACK_NAME}")

        activity.showHomeDialog("1", activity)
        println("[用户中心] ${texts(latest())}")
        latest().find<TextView>("tvPayHistory").performClick()
        val payHistory = latest()
        // The list fills only when the pay-history reply arrives, so the wait is on its adapter
        // count.
        idleUntil { payHistory.find<ListView>("rvPayHistory").adapter.count > 0 }
        println("[充值记录] ${texts(payHistory)}")
        server.shutdown()
    }
}
