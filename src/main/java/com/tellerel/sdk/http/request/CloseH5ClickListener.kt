/*
 * Dismisses the dialog it was given on click; a null dialog makes the click do nothing.
 */
package com.tellerel.sdk.http.request

import android.app.AlertDialog
import android.view.View

class CloseH5ClickListener(private val dialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog?.dismiss()
    }
}
