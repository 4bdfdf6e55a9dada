/*
 * A sub-account: id is sent to chooseSmall, and nick_name is what the chooser lists.
 */
package com.tellerel.sdk.beans

data class SmallItem(val id: String = "", val nick_name: String = "")
