package com.google.android.gms.internal.play_billing

// Plain stand-in for the protobuf ByteString that Play Billing shades under its shrunk name (the
// served billing library's own shrunk classes are not named so): [e] its size, [a] a byte at an index.
open class i1_2(private val bytes: ByteArray) {
    open fun e(): Int = bytes.size

    open fun a(index: Int): Byte = bytes[index]
}
