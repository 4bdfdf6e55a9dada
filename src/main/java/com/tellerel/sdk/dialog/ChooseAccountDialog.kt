/*
 * Opens the sub-account chooser at once, then fills its list when the small-list reply arrives on
 * the main thread. Tapping a row shows the loading dialog and sends chooseSmall with that row's
 * id. A callback that dismisses the chooser is passed to SmallItemCallback.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.tellerel.sdk.http.request.SmallItemCallback
import com.tellerel.sdk.http.request.UserRequest
import com.tellerel.sdk.utils.CPResourceUtil

/** 选择小号的弹窗: a tap sends the choose request for that sub-account. */
fun Activity.showChooseAccountDialog(activity: Activity) {
    val view = View.inflate(activity, CPResourceUtil.getLayoutId("kyzh_choose_account_dialog"), null)
    val lvSmall: ListView = view.findViewById(CPResourceUtil.getId("lvSmall"))
    val dialog = AlertDialog.Builder(this, CPResourceUtil.getStyleId("kyzhExceptionDialog")).setView(view).show()
    UserRequest.getSmallList {
        // A reply whose code is not 1 leaves the list empty and the dialog still up.
        if (it.code != 1) return@getSmallList
        val smallList = it.data
        // Rows show nick_name in the same order as smallList, so position indexes it directly: row
        // 0 sends the first item's id, "7" in the tests.
        lvSmall.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, smallList.map { small -> small.nick_name })
        lvSmall.setOnItemClickListener { _, _, position, _ ->
            activity.showLoadingDialog()
            UserRequest.chooseSmall(smallList[position].id, SmallItemCallback(activity) { dialog.dismiss() })
        }
    }
}
