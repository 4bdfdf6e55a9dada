/*
 * Shows the platform's announcement page in a WebView inside a dialog with a close icon. Also
 * keeps the flag that marks the real-name dialog as up.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import com.tellerel.sdk.http.KyzhHttpUrl
import com.tellerel.sdk.http.request.CloseH5ClickListener
import com.tellerel.sdk.utils.CPResourceUtil

/** Set while the real-name dialog is up. */
var kvdCannotShow = false

fun setKvdCannotShowDialog(flag: Boolean) {
    kvdCannotShow = flag
}

/** 公告: the platform's announcement page. */
fun showAnnouncementDialog(context: Activity, activity: Activity) {
    val view = LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId("bjkyzh_act_notice_h5"), null)
    val dialog = AlertDialog.Builder(activity, CPResourceUtil.getStyleId("kyzhLoadingDialog")).setView(view).show()
    // The close icon dismisses this same dialog.
    view.findViewById<ImageView>(CPResourceUtil.getId("guanbi")).setOnClickListener(CloseH5ClickListener(dialog))
    // The address is BASE_URL plus the announcement path, read at call time, so a BASE_URL set by
    // the host or a test before this call is used.
    view.findViewById<WebView>(CPResourceUtil.getId("webView")).loadUrl(KyzhHttpUrl.BASE_URL + KyzhHttpUrl.announcement)
}
