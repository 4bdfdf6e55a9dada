/*
 * Handles the reply to a request that returns a ChooseSmall payload, hiding the loading dialog
 * first. If the body is present with code 1, it starts a separate request for an H5 notice page.
 * It then passes the payload to the listener and copies its fields into KyzhSpDatas. Depending on
 * the flags, it may also show an announcement, log in to the Hyphenate chat client and open
 * real-name dialogs. Any other code shows the server message as a toast. A failed call or an empty
 * body shows a fixed failure toast. The notice request is asynchronous, so its WebView dialog can
 * appear after dialogs opened later in this method.
 */
package com.tellerel.sdk.http.request

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.webkit.WebSettings
import android.webkit.WebView
import com.hyphenate.chat.EMClient
import com.tellerel.sdk.beans.ChooseSmall
import com.tellerel.sdk.beans.Code
import com.tellerel.sdk.beans.GetShowH5Bean
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.dialog.ChatCallback
import com.tellerel.sdk.dialog.dismissLoadingDialog
import com.tellerel.sdk.dialog.setKvdCannotShowDialog
import com.tellerel.sdk.dialog.showAnnouncementDialog
import com.tellerel.sdk.http.KyzhHttpUrl
import com.tellerel.sdk.utils.CPResourceUtil
import com.tellerel.sdk.utils.H5NoticeInterface
import com.tellerel.sdk.utils.HttpQueryXbyx
import com.tellerel.sdk.utils.toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context hosts every dialog built here. listener is called before any field is copied into
 * KyzhSpDatas, so during that call the stored values are still the previous ones.
 */
class SmallItemCallback(private val context:Activity,private val listener:(ChooseSmall)->Unit):Callback<Code<ChooseSmall>>{
    override fun onFailure(call: Call<Code<ChooseSmall>>, t: Throwable) {
        dismissLoadingDialog()
        toast("选择小号失败")
    }

    override fun onResponse(call: Call<Code<ChooseSmall>>, response: Response<Code<ChooseSmall>>) {
        dismissLoadingDialog()
        // The null and non-null cases are two separate ifs. A null body only shows the toast and
        // skips everything below.
        if (response.body() == null) {
            toast("选择小号失败")
        }
        if (response.body() != null) {
            when (response.body()!!.code) {
                1 -> {

                    // Enqueued before the remaining steps of this branch, and its result never
                    // affects them.
                    HttpQueryXbyx().getShowH5(KyzhHttpUrl.getShowH5).enqueue(object :Callback<GetShowH5Bean>{
                        override fun onFailure(call: Call<GetShowH5Bean>, t: Throwable) {
                            // A failed notice request only hides the loading dialog and shows no
                            // message.
                            dismissLoadingDialog()
                        }

                        override fun onResponse(call: Call<GetShowH5Bean>, response: Response<GetShowH5Bean>) {
                            // Only a non-null body with code 1 opens the notice. Any other reply
                            // shows nothing.
                            if(response.body()!=null) {
                                when (response.body()!!.code) {
                                    1 -> {
                                        var dialog: AlertDialog? = null
                                        val build = AlertDialog.Builder(context, CPResourceUtil.getStyleId("kyzhLoadingDialog"))
                                        val view = LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId("bjkyzh_act_notice_h5"), null)
                                        build.setView(view)
                                        // The dialog is shown before the WebView is configured, so
                                        // the close listener receives the live dialog instance.
                                        dialog = build.show()
                                        val webView = view.findViewById<WebView>(CPResourceUtil.getId("webView"))
                                        view.findViewById<ImageView>(CPResourceUtil.getId("guanbi")).setOnClickListener(CloseH5ClickListener(dialog))
                                        // Page scripts can reach H5NoticeInterface under the name
                                        // H5Notice, because JavaScript is enabled below before the
                                        // page is loaded.
                                        webView.addJavascriptInterface(H5NoticeInterface(context), "H5Notice")
                                        val settings = webView.settings
                                        settings.allowFileAccess = true
                                        settings.setSupportZoom(false)
                                        settings.builtInZoomControls = false

                                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                                        settings.domStorageEnabled = true //开启 DOM storage API 功能
                                        settings.databaseEnabled = true //开启 database storage API 功能
                                        settings.mediaPlaybackRequiresUserGesture = false//播放音频，多媒体需要用户手动？设置为false为可自动播放
                                        settings.javaScriptEnabled = true//可以执行js方法
                                        // The URL is taken from the body's http field and loaded
                                        // only after all settings are applied.
                                        webView.loadUrl(response.body()?.http)
                                    }
                                }
                            }
                        }

                    })

                    listener(response.body()!!.data)
                    KyzhSpDatas.USER_ICON = response.body()!!.data.icon
                    KyzhSpDatas.ADMIN_NAME = response.body()!!.data.admin_name
                    KyzhSpDatas.LOGINWAY  =response.body()!!.data.reg_type
                    KyzhSpDatas.ISMEMBER  =response.body()!!.data.is_huiyuan
                    KyzhSpDatas.ISJOINGROUP  =response.body()!!.data.is_qun
                    KyzhSpDatas.GROUP_ID  =response.body()!!.data.group_id
                    KyzhSpDatas.KEFU_ID  =response.body()!!.data.kefu
                    KyzhSpDatas.ANNOUNCEMENT  =response.body()!!.data.news
                    KyzhSpDatas.USER_NICKNAME  =response.body()!!.data.nick_name
                    KyzhSpDatas.TOKEN  =response.body()!!.data.token
                    KyzhSpDatas.PASSWORD  =response.body()!!.data.password
                    KyzhSpDatas.USE_HUANXIN  =response.body()!!.data.huanxin
                    // Only the exact value "1" sets HASNEW to true. Any other value sets it to
                    // false.
                    if (response.body()!!.data.has_new.equals("1")) {
                        KyzhSpDatas.HASNEW  =true
                    } else {
                        KyzhSpDatas.HASNEW  =false
                    }
                    // news is also stored as ANNOUNCEMENT above. Only the value "1" opens the
                    // announcement dialog.
                    if (response.body()!!.data.news.equals("1")) {
                        showAnnouncementDialog(context, context)
                    }
                    if (response.body()!!.data.huanxin == 1) {
                        // Any current chat session is logged out first, then ADMIN_NAME, stored
                        // just above, is used to log in. ChatCallback ignores the outcome.
                        EMClient.getInstance().logout(true)
                        EMClient.getInstance().login(KyzhSpDatas.ADMIN_NAME, "CHAT_PASSWORD_PLACEHOLDER", ChatCallback())

                    }
             // The real-name checks run only when shiming_status is 1.
             if(response.body()!!.data.shiming_status==1) {
                 var verifyDialog: AlertDialog? = null
                 var noJoinGameDialog: AlertDialog? = null
                 // If is_shiming is 1, the only check left is real_age. A value of 0 opens a
                 // dialog that cannot be closed by an outside touch or by cancelling, and
                 // DialogKeyListener handles its key events.
                 if (response.body()!!.data.is_shiming == 1) {
                     //                 该账号已登录过没必要再次弹框对它重复实名
                     if (response.body()!!.data.real_age==0) {
                         val builder = AlertDialog.Builder(context, CPResourceUtil.getStyleId("kyzhLoadingDialog"))
                         builder.setView(LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId("bjkyzh_act_no_join_game"), null))
                         noJoinGameDialog = builder.show()
                         noJoinGameDialog?.setCanceledOnTouchOutside(false)
                         noJoinGameDialog?.setCancelable(false)
                         noJoinGameDialog!!.setOnKeyListener(DialogKeyListener)
                     }

                 } else {
                     val builder = AlertDialog.Builder(context, CPResourceUtil.getStyleId("kyzhLoadingDialog"))
                     val inflate = LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId("bjkyzh_act_verfity_dialog"), null)
                     builder.setView(inflate)
                     val btn_bc = inflate.findViewById<Button>(CPResourceUtil.getId("btn_bc"))
                     val et_userName = inflate.findViewById<EditText>(CPResourceUtil.getId("et_userName"))
                     val et_userNum = inflate.findViewById<EditText>(CPResourceUtil.getId("et_userNum"))
                     // Called before the verification dialog is shown.
                     setKvdCannotShowDialog(true)
                     verifyDialog = builder.show()

                     verifyDialog?.setCanceledOnTouchOutside(false)
                     // The verification dialog can only be closed through code, so btn_bc's
                     // listener is the path out.
                     verifyDialog?.setCancelable(false)

                     // In this branch noJoinGameDialog is still null when it is passed in. The
                     // listener also receives this callback.
                     btn_bc.setOnClickListener(VerifyClickListener(et_userName, et_userNum, verifyDialog, noJoinGameDialog,this))
                 }
                 // Runs for every reply whose shiming_status is 1, in either branch, with an empty
                 // string and this callback.
                 UserRequest.getPackName(PackNameCallback("",this))
             }
             }
                else -> {
                    // Any code other than 1 shows the server's message.
                    toast(response.body()!!.message)
                }
            }

        }
    }
}
