/*
 * List adapters that draw each item through its toString in Android's one-line row; the two
 * subclasses only fix the item type.
 */
package com.tellerel.sdk.dialog

import android.content.Context
import android.widget.ArrayAdapter
import com.tellerel.sdk.beans.Message
import com.tellerel.sdk.beans.Order

/** A list adapter whose rows show each item's text. */
open class ItemAdapter<T>(context: Context) : ArrayAdapter<T>(context, android.R.layout.simple_list_item_1) {
    /**
     * Replaces rather than appends, so a repeated call shows no duplicates.
     */
    fun setData(list: List<T>) {
        clear()
        addAll(list)
    }
}

class MessageAdapter(context: Context) : ItemAdapter<Message>(context)

class AdapterPayHistory(context: Context) : ItemAdapter<Order>(context)
