/*
 * Shows the login layout in a dialog of the same style as the chooser; the phone-login test
 * expects its only text to be 手机号登录.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.tellerel.sdk.utils.CPResourceUtil

fun Activity.showLoginDialog(activity: Activity) {
    AlertDialog.Builder(this, CPResourceUtil.getStyleId("kyzhExceptionDialog"))
        .setView(View.inflate(activity, CPResourceUtil.getLayoutId("kyzh_login_dialog"), null))
        .show()
}
