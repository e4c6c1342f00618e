package lm

// Plain stand-in for gRPC's Metadata, Metadata.Key and Status under shrunk names (the Firestore
// backend that speaks gRPC is not rebuilt): headers as name/value byte pairs, read through a key's
// marshaller.
class Metadata {
    private val names = ArrayList<ByteArray>()
    private val values = ArrayList<ByteArray>()

    val size: Int get() = names.size

    fun name(index: Int): ByteArray = names[index]

    fun put(key: AsciiKey, value: String) {
        names.add(key.name.toByteArray(Charsets.US_ASCII))
        values.add(key.marshaller.toBytes(value))
    }

    /** The last value stored under the key's name, or null. */
    fun get(key: AsciiKey): Any? {
        val name = key.name.toByteArray(Charsets.US_ASCII)
        for (i in names.indices.reversed()) if (names[i].contentEquals(name)) return key.marshaller.parse(values[i])
        return null
    }

    interface AsciiMarshaller {
        fun toBytes(value: String): ByteArray
        fun parse(bytes: ByteArray): String
    }

    companion object {
        @JvmField val ASCII_STRING_MARSHALLER: AsciiMarshaller = object : AsciiMarshaller {
            override fun toBytes(value: String) = value.toByteArray(Charsets.US_ASCII)
            override fun parse(bytes: ByteArray) = String(bytes, Charsets.US_ASCII)
        }
    }
}

/** A header key (lowercased, as gRPC keeps them) with the marshaller of its values. */
class AsciiKey(name: String, @JvmField val marshaller: Metadata.AsciiMarshaller) {
    @JvmField val name: String = name.lowercase(java.util.Locale.ROOT)
}

/** A call's status: code 0 is OK. */
class Status(@JvmField val code: Int, @JvmField val description: String?) {
    fun isOk(): Boolean = code == 0
    override fun toString(): String = "Status{code=$code, description=$description}"
}
