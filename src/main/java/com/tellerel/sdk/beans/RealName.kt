/*
 * The verify reply; a real_age of 0, which is also the default, brings up the blocking dialog.
 */
package com.tellerel.sdk.beans

data class RealName(val real_age: Int = 0)
