package services

/** The app's services in start order, looked up by the role (interface) they play. */
class ServiceRegistry(private val services: List<Any>) {
    fun <T> getAllServices(type: Class<T>): List<T> = services.filter(type::isInstance).map(type::cast)
}
