/*
 * Shows the user centre with the stored nickname, which opens its edit dialog, and a pay-history
 * entry that replaces this dialog with the pay-history dialog.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.utils.CPResourceUtil
import kotlin.jvm.internal.Ref

/** 用户中心: the nickname, which opens its edit dialog, and the pay history entry. */
fun Activity.showHomeDialog(type: String, activity: Activity) {
    val view = View.inflate(activity, CPResourceUtil.getLayoutId("kyzh_home_dialog"), null)
    // The TextView is passed inside a Ref, so NickNameClickListener gets this label; the tests
    // expect its text to become the saved nickname after a code 1 reply.
    val nickName = Ref.ObjectRef<TextView>()
    nickName.element = view.findViewById(CPResourceUtil.getId("tvNickName"))
    nickName.element.text = KyzhSpDatas.USER_NICKNAME
    nickName.element.setOnClickListener(NickNameClickListener(activity, nickName))

    val dialog = AlertDialog.Builder(this, CPResourceUtil.getStyleId("kyzhExceptionDialog")).setView(view).show()
    // The user centre does not stay beneath the pay-history dialog: the tap dismisses it right
    // after opening the next one.
    view.findViewById<TextView>(CPResourceUtil.getId("tvPayHistory")).setOnClickListener {
        activity.showPayHistoryDialog(activity)
        dialog.dismiss()
    }
}
