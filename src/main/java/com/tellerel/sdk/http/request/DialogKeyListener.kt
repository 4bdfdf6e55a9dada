/*
 * Consumes the back key, so a dialog using this listener cannot be closed with back; every other
 * key passes on.
 */
package com.tellerel.sdk.http.request

import android.content.DialogInterface
import android.view.KeyEvent

object DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
