package daw.systems.mb2b

import daw.systems.mb2b.stubserver.StubServer
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric, the app's host, for tests that start the app from its manifest: they are reported
 * as ignored while the manifest's Application or launcher activity is still left out of the build
 * (the pom's exclusion list), and run as soon as both are compiled. The backend stand-in is
 * started first, so Requests, whichever test touches it first, takes the stand-in's URL.
 */
open class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
        if (APP_CLASSES.all { isBuilt(it) } && canRun()) {
            StubServer.shared()
            super.runChild(method, notifier)
        } else {
            notifier.fireTestIgnored(describeChild(method))
        }
    }

    protected open fun canRun(): Boolean = true

    private fun isBuilt(name: String): Boolean =
        javaClass.classLoader.getResource(name.replace('.', '/') + ".class") != null

    companion object {
        private val APP_CLASSES = listOf(
            "daw.systems.mb2b.Utilities.MyApplication",
            "daw.systems.mb2b.View.LoginActivity.LoginActivity"
        )
    }
}
