package com.telvovia.stbemu

import android.app.Application
import unnamed.AppContainer
import unnamed.GlobalEvents
import unnamed.MainActivityAction
import unnamed.ReceiverRegistrar

/** Creates the app component that every screen takes its shared objects from. */
class StbEmuApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContainer.appComponent = AppContainer(this)
        // Each main-screen action the app emits runs on that screen's main thread.
        GlobalEvents.events.subscribe { (it as? MainActivityAction)?.let { action -> ReceiverRegistrar.register(action.activity, action) } }
    }
}
