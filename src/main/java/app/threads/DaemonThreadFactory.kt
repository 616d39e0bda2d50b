/*
 * Creates each thread with the same fixed name and the configured daemon flag.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, threadName).also { it.isDaemon = daemon }
}
