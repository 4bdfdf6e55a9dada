/*
 * Exercises the SDK's flows under Robolectric against servers each test sets up. They cover
 * auto-login through the chooser to the notices, phone login, failed choices, the block on minors,
 * nickname saving, pay history, chat messages and the red-point count. Each test starts from an
 * activity with the SDK initialised and the nickname set to "old". @After shuts down every server
 * the test started.
 */
package com.tellerel.sdk

import android.app.Dialog
import android.view.*
import android.widget.*
import com.tellerel.sdk.beans.*
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.dialog.*
import com.tellerel.sdk.http.KyzhHttpUrl
import com.tellerel.sdk.http.request.*
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.*
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {
    /**
     * Runs for each test instance, so every test starts with the stored nickname "old" that the
     * nickname and pay-history tests expect.
     */
    private val activity = startSdk().also { KyzhSpDatas.USER_NICKNAME = "old" }
    /**
     * The text the blocking dialog shows; tests wait for it among the dialogs still showing.
     */
    private val noJoinGame = "根据国家规定，未成年人当前时段不能进入游戏"

    @After
    fun shutDownServers() {
        servers.forEach { it.shutdown() }
        servers.clear()
    }

    /**
     * Shows auto-login for player p1 and returns that dialog.
     */
    private fun showAutoLogin() = activity.run { showAutoLoginDialog(this, UserCenterInfo(UserCenterInfo.User("p1", ""))); latest() }

    /**
     * Texts of every dialog still showing, so a check passes whichever dialog holds the text.
     */
    private fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it) }

    @Test
    fun autoLoginOpensTheChooserWhosePickStoresTheSessionAndShowsTheNotices() {
        // Two sub-accounts, a successful choice carrying token t and has_new "1", and a notice
        // reply whose http is about:blank.
        platform(
            KyzhHttpUrl.smallList to """{"code":1,"data":[{"id":"7","nick_name":"s7"},{"id":"8","nick_name":"s8"}]}""",
            KyzhHttpUrl.chooseSmall to """{"code":1,"data":{"admin_name":"p1","nick_name":"s7","token":"t","has_new":"1","news":"1"}}""",
            KyzhHttpUrl.getShowH5 to """{"code":1,"http":"about:blank"}"""
        )
        val auto = showAutoLogin()
        assertEquals("p1", auto.find<TextView>("userName").text.toString())
        // After the timed switch, the auto-login dialog must be gone and the chooser must be the
        // latest dialog.
        idleAfter(3100)
        assertFalse(auto.isShowing)
        val chooser = latest()
        val lvSmall = chooser.find<ListView>("lvSmall")
        idleUntil { lvSmall.adapter != null }
        assertEquals(listOf("s7", "s8"), texts(lvSmall))

        // Picks s7, which sends id 7.
        lvSmall.performItemClick(null, 0, 0)
        // Waits until the chooser has closed and a WebView at about:blank, taken from getShowH5's
        // http, is showing.
        idleUntil { !chooser.isShowing && "about:blank" in shown() }
        // The choice's reply is expected in the session, with has_new "1" reading back as true.
        assertEquals(listOf("p1", "s7", "t", true), listOf(KyzhSpDatas.ADMIN_NAME, KyzhSpDatas.USER_NICKNAME, KyzhSpDatas.TOKEN, KyzhSpDatas.HASNEW))
        // The announcement dialog is showing too, its WebView at BASE_URL plus the announcement
        // path.
        assertTrue(KyzhHttpUrl.BASE_URL + KyzhHttpUrl.announcement in shown())
    }

    @Test
    fun phoneLoginOpensTheLoginDialogAndNoChooserFollows() {
        // A server with no answers; the request count below shows that no call was made.
        val server = platform()
        val auto = showAutoLogin()
        auto.find<View>("btPhoneLogin").performClick()
        val login = latest()
        assertEquals(listOf("手机号登录"), texts(login))
        // Even after the auto-login delay, the login dialog stays the latest dialog and no chooser
        // follows.
        idleAfter(3100)
        assertFalse(auto.isShowing)
        assertEquals(login, latest())
        assertEquals(0, server.requestCount)
    }

    /**
     * Sends a choice for id 7 through SmallItemCallback to a server that answers chooseSmall with
     * small, plus any extra paths.
     */
    private fun choose(small: String, vararg more: Pair<String, String>) {
        platform(KyzhHttpUrl.chooseSmall to small, *more)
        UserRequest.chooseSmall("7", SmallItemCallback(activity) {})
    }

    @Test
    fun choiceFailuresToast() {
        // A code 0 reply is expected to toast its message.
        choose("""{"code":0,"message":"frozen"}""")
        idleUntil { ShadowToast.getTextOfLatestToast() == "frozen" }
        // An empty answer becomes a 204 with no body, which is expected to toast 选择小号失败.
        choose("")
        idleUntil { ShadowToast.getTextOfLatestToast() == "选择小号失败" }
    }

    @Test
    fun realNameCheckBlocksMinors() {
        // With shiming_status 1, is_shiming 1 and real_age 0, the blocking dialog appears straight
        // away.
        choose("""{"code":1,"data":{"shiming_status":1,"is_shiming":1,"real_age":0}}""")
        idleUntil { noJoinGame in shown() }
        // Back is consumed, so the dialog must still show; it is then dismissed by hand so the
        // next case starts clean.
        latest().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(latest().isShowing)
        latest().dismiss()

        // With is_shiming 0, a 实名认证 dialog comes first; its btn_bc leads to verify, whose real_age
        // 0 reply opens the blocking dialog.
        choose("""{"code":1,"data":{"shiming_status":1,"is_shiming":0}}""", KyzhHttpUrl.verify to """{"code":1,"data":{"real_age":0}}""")
        idleUntil { "实名认证" in shown() }
        val verify = latest()
        verify.find<View>("btn_bc").performClick()
        idleUntil { noJoinGame in shown() }
        // A successful verify has closed the verify dialog.
        assertFalse(verify.isShowing)
    }

    /**
     * Opens the nickname editor from the user centre, enters "new" and saves. takeRequest blocks
     * until the server has the update, so the reply is already on its way when the caller idles.
     */
    private fun saveNickName(home: Dialog, answer: String) {
        val server = platform(KyzhHttpUrl.updateNickName to answer)
        home.find<TextView>("tvNickName").performClick()
        latest().find<EditText>("et_userName").setText("new")
        latest().find<View>("btn_bc").performClick()
        server.takeRequest()
    }

    @Test
    fun aNickNameIsKeptAndShownOnlyOnCodeOne() {
        activity.showHomeDialog("1", activity)
        val home = latest()
        val nickName = home.find<TextView>("tvNickName")
        // A code 0 reply leaves both the stored nickname and the label unchanged.
        saveNickName(home, """{"code":0}""")
        // 300 ms with the looper idled lets the reply arrive before the check.
        idleAfter(300)
        assertEquals(listOf("old", "old"), listOf(KyzhSpDatas.USER_NICKNAME, nickName.text.toString()))

        saveNickName(home, """{"code":1}""")
        val editor = latest()
        // On code 1 the editor closes, and then both the store and the label hold "new".
        idleUntil { !editor.isShowing }
        assertEquals(listOf("new", "new"), listOf(KyzhSpDatas.USER_NICKNAME, nickName.text.toString()))
    }

    @Test
    fun payHistoryFromTheUserCentreShowsTheOrdersAndGoesBack() {
        // Two orders totalling 9.00; page and pages are absent, so they parse as 0.
        platform(KyzhHttpUrl.payHistory to """{"code":1,"data":{"num":2,"sum":"9.00","list":[{"order_id":"A1","money":"6.00","add_time":"d1"},{"order_id":"A2","money":"3.00","add_time":"d2"}]}}""")
        activity.showHomeDialog("1", activity)
        latest().find<View>("tvPayHistory").performClick()
        val payHistory = latest()
        idleUntil { payHistory.find<ListView>("rvPayHistory").adapter.count > 0 }
        // After the back label, the total and the count line, the rows come from Order.toString.
        assertEquals(listOf("返回", "9.00", "共计2笔", "A1  ¥6.00  d1", "A2  ¥3.00  d2"), texts(payHistory))

        // Back closes pay history, and the latest dialog then shows the old nickname and the
        // pay-history entry.
        payHistory.find<View>("go_back").performClick()
        assertFalse(payHistory.isShowing)
        assertEquals(listOf("old", "充值记录"), texts(latest()))
    }

    /**
     * Builds a Kotlin Ref holding value, the form ChatMessageHandler's arguments take.
     */
    private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

    @Test
    fun chatMessagesReachTheListAndHiddenReceivedOnesCountAsUnread() {
        val adapter = ref(MessageAdapter(activity))
        val list = ListView(activity).apply { this.adapter = adapter.element }
        val panel = ref(LinearLayout(activity))
        val unread = Ref.IntRef()
        // The handler gets the message list, adapter, list view, panel and unread counter, each by
        // reference.
        val handler = ChatMessageHandler(ref(ArrayList()), adapter, list, panel, unread)
        // Delivers a Message straight to handleMessage without the looper, with what as its type.
        fun send(what: Int, text: String) = handler.handleMessage(handler.obtainMessage(what, Message("kf", text)))
        send(1, "a")
        send(2, "b")
        panel.element.visibility = View.GONE
        send(2, "c")
        send(1, "d")
        // Of the four, only c, a what 2 sent while the panel was GONE, counts: b came while it was
        // visible, and d is a what 1.
        assertEquals(1, unread.element)
        // Every message reaches the list whatever its type or the panel's visibility.
        assertEquals(listOf("kf: a", "kf: b", "kf: c", "kf: d"), texts(list))
    }

    @Test
    fun theRedPointCountIsTheNumberOfActivities() {
        // Building the handler with three items is expected to set REDPOINTNUM to 3.
        ExerciseSizeHandler(ExerciseBean(listOf("a", "b", "c")))
        assertEquals(3, KyzhSpDatas.REDPOINTNUM)
    }
}
