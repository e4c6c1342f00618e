// Stand-in for the Google data-transport runtime's TransportContext (backend name and priority),
// which the shrinker merged with the shuffle widget's painter (app.core.ShuffleWidgetHolder).
package delivery

import priorities.Priority

class DeliveryContext(val backendName: String, val priority: Priority)
