/*
 * The reply of getShowH5: a status code and the http string, each defaulting when absent.
 */
package com.tellerel.sdk.beans

data class GetShowH5Bean(val code: Int = 0, val http: String = "")
