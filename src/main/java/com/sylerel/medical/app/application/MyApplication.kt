/*
 * Stores the application context in a static field at startup so that singletons such as
 * StaticData and StyleManager can reach resources; reading it before onCreate throws, because it
 * is lateinit.
 */
package com.sylerel.medical.app.application

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        lateinit var appContext: Context
    }
}
