/*
 * One order; toString gives its row, for example "A1  ¥6.00  d1" with two spaces between parts.
 */
package com.tellerel.sdk.beans

data class Order(val order_id: String = "", val money: String = "", val add_time: String = "") {
    override fun toString() = "$order_id  ¥$money  $add_time"
}
