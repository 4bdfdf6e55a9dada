/*
 * Keeps one shared loading dialog. Showing stores its reference, and dismissLoadingDialog closes
 * it and clears the reference, doing nothing when none is stored.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.tellerel.sdk.utils.CPResourceUtil

private var loadingDialog: AlertDialog? = null

fun Activity.showLoadingDialog() {
    // Not cancelable, so it stays up until dismissLoadingDialog is called.
    loadingDialog = AlertDialog.Builder(this, CPResourceUtil.getStyleId("kyzhLoadingDialog"))
        .setView(View.inflate(this, CPResourceUtil.getLayoutId("kyzh_loading_dialog"), null)).setCancelable(false).show()
}

fun dismissLoadingDialog() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
