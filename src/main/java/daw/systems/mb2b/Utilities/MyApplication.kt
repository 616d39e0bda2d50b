/*
 * Application subclass that starts Koin once, when the app process is created.
 */
package daw.systems.mb2b.Utilities

import android.app.Application

import daw.systems.mb2b.jetpack.core.di.appModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Koin must start before any component requests an injected dependency. Here this
        // application is passed as its Context, and appModule supplies the definitions.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MyApplication)
            modules(appModule)
        }
    }

}
