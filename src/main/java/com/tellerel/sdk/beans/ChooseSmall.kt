/*
 * The body of a successful chooseSmall reply. Every field has a default, which gives the class a
 * no-argument constructor, so a key missing from the JSON keeps its default.
 */
package com.tellerel.sdk.beans

data class ChooseSmall(
    val icon: String = "",
    val admin_name: String = "",
    val reg_type: String = "",
    val is_huiyuan: String = "",
    val is_qun: String = "",
    val group_id: String = "",
    val kefu: String = "",
    val news: String = "",
    val nick_name: String = "",
    val token: String = "",
    val password: String = "",
    val huanxin: Int = 0,
    val has_new: String = "",
    val shiming_status: Int = 0,
    val is_shiming: Int = 0,
    val real_age: Int = 0
)
