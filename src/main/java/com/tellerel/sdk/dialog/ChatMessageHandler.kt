/*
 * Runs on the looper of the thread that creates it and appends each chat message carried in
 * msg.obj to a shared list, then refreshes the adapter and scrolls the ListView to the newest row.
 * The list, adapter, panel and counter are held in Ref wrappers, so the handler reads whatever
 * values their owner has stored when a message is handled. What code 2 also counts unread
 * messages, and what codes other than 1 and 2 are ignored.
 */
package com.tellerel.sdk.dialog

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import kotlin.jvm.internal.Ref

class ChatMessageHandler(private val msgList: Ref.ObjectRef<ArrayList<com.tellerel.sdk.beans.Message>>,private val adapter: Ref.ObjectRef<MessageAdapter>,
                         private val hxList: ListView, private val chatPanel: Ref.ObjectRef<LinearLayout>,private val messageNum:Ref.IntRef):Handler(){


    override fun handleMessage(msg: android.os.Message) {
        when (msg.what) {
            1 -> {
                val msg1 = msg.obj as com.tellerel.sdk.beans.Message
                msgList.element!!.add(msg1)
                // The adapter holder may still be empty; the message is stored in the list either
                // way.
                if (adapter.element != null) {
                    adapter.element!!.setData(msgList.element!!)
                }
                // The list has just grown by one, so the last index is never negative here.
                hxList.setSelection(msgList.element!!.size - 1)
            }
            2 -> {
                val msg1 = msg.obj as com.tellerel.sdk.beans.Message
                msgList.element!!.add(msg1)
                if (adapter.element != null) {
                    adapter.element!!.setData(msgList.element!!)
                }
                hxList.setSelection(msgList.element!!.size - 1)
                // count messages that arrive while the chat panel is hidden
                if (chatPanel.element!!.visibility != View.VISIBLE) {
                    // Increments the shared counter in place, so the owner of messageNum sees the
                    // new total.
                    messageNum.element += 1
                }
            }
        }

    }
}
