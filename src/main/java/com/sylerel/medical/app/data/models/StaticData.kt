/*
 * Process-wide settings: a restart flag held only in memory, and a privacy-acceptance flag kept in
 * private shared preferences.
 */
package com.sylerel.medical.app.data.models

import android.content.Context

import com.sylerel.medical.app.application.MyApplication

object StaticData {
    var isSettingsChangeNeedRestartApp = false

    /**
     * This is a getter, so the preferences are looked up again on each access, using the context
     * that MyApplication set.
     */
    private val preferences
        get() = MyApplication.appContext.getSharedPreferences("static_data", Context.MODE_PRIVATE)

    fun isPrivacyPolicyAccepted() = preferences.getBoolean("privacy_policy_accepted", false)

    fun setPrivacyPolicyAccepted(accepted: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after it sees the new value.
        preferences.edit().putBoolean("privacy_policy_accepted", accepted).apply()
    }
}
