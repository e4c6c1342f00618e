/*
 * Turns collections into arrays and classes into JVM type descriptors. b copies into a new
 * Array<Any?>, while c fills the caller's array when it fits or else a new one of its component
 * type. Both follow the iterator rather than size, growing by about half when extra elements
 * appear and trimming when fewer arrive.
 */
@file:JvmName("m_2")

package kotlin.jvm.internal

/**
 * Shared empty result that b returns for empty collections, so they allocate nothing.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun b(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Array is full but more elements remain: grow it
            val newSize = (i * 3 + 1).ushr(1)
            // Example: i = 4 grows to (13 >>> 1) = 6. If that sum overflows or stops exceeding i,
            // the size caps at Int.MAX_VALUE - 2, and once at the cap an error is thrown.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                result = result.copyOf(newSize)
            }
        } else if (!iterator.hasNext()) {
            // Fewer elements than size reported, so trim to the i filled slots.
            return result.copyOf(i)
        }
    }
}

fun <E> c(collection: Collection<E>, array: Array<E?>): Array<E?> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // Reuses the caller's array when it has room; otherwise makes one of its component type by
    // reflection.
    var newArray =
        if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<E?>
    var i = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        newArray[i++] = iterator.next() as E?
        if (i >= newArray.size) {
            if (!iterator.hasNext()) return newArray
            val newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newArray = newArray.copyOf(Int.MAX_VALUE - 2)
            } else {
                newArray = newArray.copyOf(newSize)
            }
        } else if (!iterator.hasNext()) {
            // Null-marks the slot after the last element in the reused caller array.
            if (newArray === array) {
                array[i] = null
                return array
            }
            return newArray.copyOf(i)
        }
    }
}

/**
 * Writes one '[' per array dimension, then a primitive letter or L plus the slash-separated name
 * plus ';'. Example: String[][] gives [[Ljava/lang/String; and int[] gives [I.
 */
fun a(builder: StringBuilder, klass: Class<*>) {
    var jClass = klass
    while (jClass.isArray) {
        builder.append('[')
        jClass = jClass.componentType!!
    }
    when (jClass) {
        Void.TYPE -> builder.append('V')
        Integer.TYPE -> builder.append('I')
        java.lang.Long.TYPE -> builder.append('J')
        java.lang.Short.TYPE -> builder.append('S')
        java.lang.Byte.TYPE -> builder.append('B')
        java.lang.Boolean.TYPE -> builder.append('Z')
        java.lang.Character.TYPE -> builder.append('C')
        java.lang.Float.TYPE -> builder.append('F')
        java.lang.Double.TYPE -> builder.append('D')
        else -> {
            builder.append('L')
            builder.append(jClass.name.replace('.', '/'))
            builder.append(';')
        }
    }
}
