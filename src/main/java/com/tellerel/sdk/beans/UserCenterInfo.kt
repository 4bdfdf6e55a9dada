/*
 * A profile holding a user's name and head-image address, nested under user.
 */
package com.tellerel.sdk.beans

data class UserCenterInfo(val user: User = User()) {
    data class User(val user_name: String = "", val head: String = "")
}
