/*
 * Shows the payment history in a dialog: a ListView backed by AdapterPayHistory, plus a total and
 * a record count filled from the UserRequest.getPayHistory callback. The request is issued inside
 * getView, before the dialog is created or shown. The back control returns to the home dialog, and
 * placement follows the same orientation rule as the auto-login dialog.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.TextView
import com.tellerel.sdk.floatingview.update.WindowUtil
import com.tellerel.sdk.http.request.UserRequest
import com.tellerel.sdk.utils.CPResourceUtil

/**
 * Only the latest dialog is kept, so dismissPayHistoryDialog affects only that one.
 */
private var payHistoryDialog: AlertDialog? = null

fun dismissPayHistoryDialog() {
    if (payHistoryDialog != null && payHistoryDialog?.isShowing == true) {
        payHistoryDialog?.dismiss()
    }
}

private fun getView(context: Context, activity: Activity): View {
    val view = View.inflate(context, CPResourceUtil.getLayoutId("pay_history_dialog"), null)

    val goBack: TextView = view.findViewById(CPResourceUtil.getId("go_back"))
    val tv1: TextView = view.findViewById(CPResourceUtil.getId("tv1"))
    val tv2: TextView = view.findViewById(CPResourceUtil.getId("tv2"))
    val rvPayHistory: ListView = view.findViewById(CPResourceUtil.getId("rvPayHistory"))


    val payHistoryAdapter = AdapterPayHistory(activity)
    // Opens the home dialog with the argument "1" before dismissing this one.
    goBack.setOnClickListener{
        activity.showHomeDialog("1", activity)
        payHistoryDialog?.dismiss()
    }

    rvPayHistory.adapter = payHistoryAdapter
    // The callback's third and fourth values are ignored. sum is shown as given and num is
    // formatted, so num 5 gives "共计5笔". The list fills only once data reaches setData.
    UserRequest.getPayHistory(activity, 1) { num, sum, _, _, data ->
        tv1.text = sum
        tv2.text = "共计${num}笔"
        payHistoryAdapter.setData(data)
    }



    return view
}


fun Activity.showPayHistoryDialog(activity: Activity) {


    payHistoryDialog = AlertDialog.Builder(
        this,
        CPResourceUtil.getStyleId("kyzhExceptionDialog")
    )
        .setView(getView(this, activity))
        .create()
    payHistoryDialog?.show()

    // Size and gravity are changed after show(). Landscape gives a right-side panel 380 dp wide at
    // full height; any other orientation gives a full-width bottom sheet sized to its content.
    when {
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
            //激活窗口后可使用此方法让WindowManager调整窗口
            payHistoryDialog?.window?.let {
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
            payHistoryDialog?.window?.let {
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

}
