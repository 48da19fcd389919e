package com.sylerel.medical.app.application

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
    }

    companion object {
        lateinit var instance: MyApplication
        lateinit var appContext: Context
    }
}
