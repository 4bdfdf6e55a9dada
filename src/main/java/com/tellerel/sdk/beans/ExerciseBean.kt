/*
 * Wraps a list; size() returns its count, three for three items.
 */
package com.tellerel.sdk.beans

data class ExerciseBean(val list: List<Any> = emptyList()) {
    fun size() = list.size
}
