/*
 * The reply envelope: a status code, a message and the typed data.
 */
package com.tellerel.sdk.beans

class Code<T : Any> {
    var code = 0
    var message = ""
    lateinit var data: T
}
