/*
 * Creates a ViewModel through its public no-argument constructor and wraps each reflection failure
 * in a RuntimeException that names the class. It also provides a compare-and-set retry loop for
 * atomic field updaters.
 */
package app.wallpaper3

import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.play_billing.f4_2
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal fun createViewModel(c: Class<out ViewModel?>): ViewModel {
    val constructor: Constructor<out ViewModel?>
    constructor = try {
        c.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $c", e)
    }
    // A non-public constructor is rejected up front instead of being made accessible.
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $c")
    }
    try {
        // An exception thrown by the constructor itself arrives as InvocationTargetException,
        // which is not caught here and propagates unchanged.
        return constructor.newInstance()!!
    } catch (e2: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $c", e2)
    } catch (e3: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $c", e3)
    }
}

// Retries the swap for as long as the field still holds the expected value.
internal inline fun <V> AtomicReferenceFieldUpdater<f4_2, V>.compareAndSetLoop(thiz: f4_2, expectedValue: V, newValue: V): Boolean {
    while (true) {
        if (compareAndSet(thiz, expectedValue, newValue))
            return true
        else if (get(thiz) === expectedValue || get(thiz) === expectedValue)
            continue
        else
            return false
    }
}
