/*
 * On click, sends the trimmed name and ID number to verify. On code 1 it closes the verify dialog
 * and clears kvdCannotShow. For a real_age of 0 it then opens a dialog that neither an outside tap
 * nor the back key closes. Any other code only toasts the message.
 */
package com.tellerel.sdk.http.request

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.tellerel.sdk.dialog.setKvdCannotShowDialog
import com.tellerel.sdk.utils.CPResourceUtil
import com.tellerel.sdk.utils.toast

class VerifyClickListener(private val etName: EditText, private val etNum: EditText, private val verifyDialog: AlertDialog?,
                          private var noJoinGameDialog: AlertDialog?, private val smallItemCallback: SmallItemCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        UserRequest.verify(etName.text.toString().trim(), etNum.text.toString().trim()) {
            // Returning the toast's Unit ends the lambda early, so the verify dialog stays up for
            // another try.
            if (it.code != 1) return@verify toast(it.message)
            verifyDialog?.dismiss()
            setKvdCannotShowDialog(false)
            // Only an age of exactly 0 blocks; a non-zero real_age leaves the player with no
            // dialog at all.
            if (it.data.real_age == 0) {
                val context = etName.context
                noJoinGameDialog = AlertDialog.Builder(context, CPResourceUtil.getStyleId("kyzhLoadingDialog"))
                    .setView(LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId("bjkyzh_act_no_join_game"), null))
                    .setCancelable(false).setOnKeyListener(DialogKeyListener).show()
            }
        }
    }
}
