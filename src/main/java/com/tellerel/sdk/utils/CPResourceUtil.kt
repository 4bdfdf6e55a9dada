/*
 * Resolves resource ids by name and type in the host app's package, so layouts, views and styles
 * are named as strings; an unknown name gives 0.
 */
package com.tellerel.sdk.utils

import com.tellerel.sdk.KyzhSdk

object CPResourceUtil {
    private fun id(name: String, type: String) = KyzhSdk.context.let { it.resources.getIdentifier(name, type, it.packageName) }

    fun getLayoutId(name: String) = id(name, "layout")

    fun getId(name: String) = id(name, "id")

    fun getStyleId(name: String) = id(name, "style")
}
