/*
 * Shows an auto-login dialog with the user's name and avatar, then after three seconds dismisses
 * it and opens the account-choice dialog, unless the user taps the phone-login button first.
 * getView must run before the dismiss listener is set, because it stores the countdown Timer in
 * autoLoginTimer. showAutoLoginDialog then captures that Timer, so any dismissal also cancels the
 * pending switch.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.tellerel.sdk.beans.UserCenterInfo
import com.tellerel.sdk.floatingview.update.WindowUtil
import com.tellerel.sdk.lvbase.LVCircularSmile
import com.tellerel.sdk.utils.CPResourceUtil
import com.tellerel.sdk.utils.loadImage
import java.util.Timer
import java.util.TimerTask

/**
 * 自动登录的弹窗
 */
var autoLoginDialog: AlertDialog? = null
/**
 * Holds the Timer from the most recent getView call; it is read only right after getView, in
 * showAutoLoginDialog.
 */
private var autoLoginTimer: Timer? = null

/**
 * Dismissing here also fires the dismiss listener, which cancels the pending three-second switch.
 */
fun dismissAutoLoginDialog() {
    if (autoLoginDialog != null && autoLoginDialog?.isShowing == true) {
        autoLoginDialog?.dismiss()
    }
}

private fun getView(context: Context, activity: Activity, bean: UserCenterInfo): View {
    val view = View.inflate(context, CPResourceUtil.getLayoutId("kyzh_activity_auto_login"), null)

    val userName: TextView = view.findViewById(CPResourceUtil.getId("userName"))
    val iv1: ImageView = view.findViewById(CPResourceUtil.getId("iv1"))
    val btPhoneLogin: Button = view.findViewById(CPResourceUtil.getId("btPhoneLogin"))
    val eatBeans: LVCircularSmile = view.findViewById(CPResourceUtil.getId("lv_eatBeans"))

    eatBeans.startAnim(1000)

    userName.text = bean.user.user_name
    iv1.loadImage(activity,bean.user.head)

    // The Handler is bound to the looper of the thread calling getView, so the account-choice
    // dialog is opened there rather than on the Timer's own background thread.
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                activity.showChooseAccountDialog(activity)
            }
        }
    }
    val timer = Timer().also { autoLoginTimer = it }

    //三秒后关闭弹窗并切换到选择账号弹窗
    timer.schedule(object : TimerTask() {
        override fun run() {
            autoLoginDialog?.dismiss()
            val msg = Message()
            msg.what = 1
            handler.sendMessage(msg)
        }
    }, 3000)


    // Cancelling the timer first stops the scheduled switch, so this button leads only to the
    // login dialog.
    btPhoneLogin.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            timer.cancel()
            activity.showLoginDialog(activity)
            autoLoginDialog?.dismiss()
        }

    })

    return view
}


fun Activity.showAutoLoginDialog(activity: Activity, bean: UserCenterInfo) {


    autoLoginDialog = AlertDialog.Builder(
            this,
            CPResourceUtil.getStyleId("kyzhExceptionDialog")
    )
            .setView(getView(this, activity, bean))
            .create()
    // Copying the Timer to a local lets this dialog's listener cancel its own timer, even if a
    // later call replaces autoLoginTimer.
    val timer = autoLoginTimer
    autoLoginDialog?.setOnDismissListener { timer?.cancel() }
    autoLoginDialog?.show()
    // In landscape the dialog becomes a full-height panel 380 dp wide, docked on the right. In any
    // other orientation it becomes a full-width sheet at the bottom, as tall as its content.
    when {
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
            //激活窗口后可使用此方法让WindowManager调整窗口
            autoLoginDialog?.window?.let {
                it.setGravity(Gravity.RIGHT)
                it.decorView.setPadding(0, 0, 0, 0)
                val lp = it.attributes
                //获取对话框当前的参数值

                lp.width = WindowUtil.dip2px(activity, 380f)
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = lp
            }

        }
        else -> {
            //激活窗口后可使用此方法让WindowManager调整窗口
            autoLoginDialog?.window?.let {
                it.setGravity(Gravity.BOTTOM)
                it.decorView.setPadding(0, 0, 0, 0)
                val lp = it.attributes
                //获取对话框当前的参数值

                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = lp
            }
        }
    }
    // This blocks only outside touches; nothing here turns off cancelling with the back key.
    autoLoginDialog?.setCanceledOnTouchOutside(false)


}
