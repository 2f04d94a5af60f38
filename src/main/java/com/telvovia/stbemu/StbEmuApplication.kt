package com.telvovia.stbemu

import android.app.Application
import unnamed.AppContainer

/** Creates the app component that every screen takes its shared objects from. */
class StbEmuApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContainer.appComponent = AppContainer(this)
    }
}
