/*
 * Runs every registered Bootstrappable on the caller's thread, then returns; each Startable runs
 * in turn on one new background thread.
 */
package startup

import services.ServiceRegistry

class ServiceLauncher(private val services: ServiceRegistry) {

    fun bootstrap() {
        for (bootstrappable in services.getAllServices(Bootstrappable::class.java)) {
            bootstrappable.bootstrap()
        }
    }

    fun scheduleStart() {
        Thread {
            for (startable in services.getAllServices(Startable::class.java)) {
                startable.start()
            }
        }.start()
    }
}
