/*
 * One page of pay history: order count, total, page, page count and that page's orders.
 */
package com.tellerel.sdk.beans

data class PayHistory(
    val num: Int = 0,
    val sum: String = "",
    val page: Int = 0,
    val pages: Int = 0,
    val list: ArrayList<Order> = ArrayList()
)
