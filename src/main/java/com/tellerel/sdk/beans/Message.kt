/*
 * A chat line; toString gives its row text, for example "kf: a".
 */
package com.tellerel.sdk.beans

data class Message(val from: String = "", val content: String = "") {
    override fun toString() = "$from: $content"
}
