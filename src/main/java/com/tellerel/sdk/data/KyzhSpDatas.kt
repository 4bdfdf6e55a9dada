/*
 * Exposes each session value as a property delegated to SpData, which reads and writes the
 * preferences file "kyzh_sp_datas" under the property's name. Every read goes through sp.all, so a
 * value written anywhere is seen at once, and the default applies while the key is absent.
 * KyzhSdk.init must run first, because sp reads its context.
 */
package com.tellerel.sdk.data

import android.content.Context
import com.tellerel.sdk.KyzhSdk
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The session, kept in the app's SharedPreferences under each field's name. */
object KyzhSpDatas {
    var REDPOINTNUM by SpData(0)
    var ADMIN_NAME by SpData("")
    var USER_NICKNAME by SpData("")
    var USER_ICON by SpData("")
    var LOGINWAY by SpData("")
    var ISMEMBER by SpData("")
    var ISJOINGROUP by SpData("")
    var GROUP_ID by SpData("")
    var KEFU_ID by SpData("")
    var ANNOUNCEMENT by SpData("")
    var TOKEN by SpData("")
    var PASSWORD by SpData("")
    var USE_HUANXIN by SpData(0)
    var HASNEW by SpData(false)
    var PACK_NAME by SpData("")

    /**
     * Looked up on every access rather than cached, so it throws until KyzhSdk.context has been
     * set.
     */
    private val sp get() = KyzhSdk.context.getSharedPreferences("kyzh_sp_datas", Context.MODE_PRIVATE)

    private class SpData<T>(private val default: T) : ReadWriteProperty<Any, T> {
        // Reads the whole map and picks this property's name; a missing key yields null, so the
        // default comes back, e.g. REDPOINTNUM reads 0 before any write.
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>) = sp.all[property.name] as T? ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = sp.edit()
            // The value's runtime type picks the put call: Int and Boolean have their own, and
            // anything else is stored as a String.
            when (value) {
                is Int -> editor.putInt(property.name, value)
                is Boolean -> editor.putBoolean(property.name, value)
                else -> editor.putString(property.name, value as String)
            }
            // apply writes to disk later, but the in-memory map already holds the value, so the
            // next getValue returns it.
            editor.apply()
        }
    }
}
