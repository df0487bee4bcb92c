package com.cydatec.usanikah.Utils

import android.content.Context

/**
 * The signed-in user's stored values (id, access_token, user JSON, device_token, switches) in one
 * preferences file. A missing value reads as "" and a missing switch as false.
 */
class SPHelper {
    companion object {
        private const val PREFS = "SPHelper"
        private var fromProfileFlag = false

        // Set before MyPostActivity opens: true from the own profile, false from another user's.
        val fromProfile: Boolean
            get() = fromProfileFlag

        fun setFromProfile(value: Boolean) {
            fromProfileFlag = value
        }

        fun saveValue(context: Context, key: String, value: String?) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }

        fun getValue(context: Context, key: String): String? {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "")
        }

        fun saveBoolean(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }

        fun getBoolean(context: Context, key: String): Boolean {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false)
        }

        fun deletePreferences(context: Context) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
