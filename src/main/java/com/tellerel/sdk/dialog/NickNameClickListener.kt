/*
 * Opens a dialog for editing the nickname when its view is clicked. Save sends the trimmed text to
 * UserRequest.updateNickName. If the reply code is 1, it stores the name in KyzhSpDatas, writes it
 * into the shared TextView and closes the dialog. Cancel only closes the dialog. The TextView
 * comes through a Ref, so the view present when the reply arrives is updated.
 */
package com.tellerel.sdk.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.tellerel.sdk.data.KyzhSpDatas
import com.tellerel.sdk.http.request.UserRequest
import com.tellerel.sdk.utils.CPResourceUtil
import kotlin.jvm.internal.Ref

class NickNameClickListener(private val context: Activity, private val nickName: Ref.ObjectRef<TextView>) : View.OnClickListener {

    override fun onClick(v: View) {
        // Declared before the button listeners so they can capture it. It is assigned by
        // builder.show() below, before either button can be tapped.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(context, CPResourceUtil.getStyleId("kyzhLoadingDialog"))
        val dialogView = LayoutInflater.from(context).inflate(CPResourceUtil.getLayoutId("bjkyzh_nick_name_dialog_update"), null)
        builder.setView(dialogView)
        val et_userName = dialogView.findViewById<EditText>(CPResourceUtil.getId("et_userName"))
        val btn_bc = dialogView.findViewById<Button>(CPResourceUtil.getId("btn_bc"))
        val btn_qx = dialogView.findViewById<Button>(CPResourceUtil.getId("btn_qx"))

        btn_bc.setOnClickListener(object : View.OnClickListener {//保存
            override fun onClick(v: View) {
                // trim removes leading and trailing characters up to and including space. For any
                // reply code other than 1, the dialog stays open and nothing is stored.
                UserRequest.updateNickName(et_userName.text.toString().trim { it <= ' ' }) {
                    if (it.code==1) {
                        // The field is read again inside the callback, so text typed while the
                        // request is pending is what gets stored and shown.
                        KyzhSpDatas.USER_NICKNAME  = et_userName.text.toString().trim { it <= ' ' }
                        nickName.element!!.text = et_userName.text.toString().trim { it <= ' ' }
                        dialog!!.dismiss()
                    }
                }
            }
        })
        btn_qx.setOnClickListener(object : View.OnClickListener {//取消
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        dialog = builder.show()

    }
}
