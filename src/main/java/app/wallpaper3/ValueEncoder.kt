/*
 * Turns a Value into a flat sequence of calls on an Emitter: a numeric tag from writeLong first,
 * then that kind's payload. Arrays and maps call writeValue again for each element or field, so
 * nested values come out depth-first inside their parent. Arrays, maps, strings and bytes end with
 * a trailing 2, while NaN and the max-type marker write only a tag. For bytes, the emitter's
 * direction decides whether the ascending or the descending writer methods are used.
 */
package app.wallpaper3

import encoding.Emitter
import typenames.ValueTypeNames
import valuekind.ValueKind
import support.Strings
import support.WrapperTypes
import model.Value

object ValueEncoder {
    fun writeValue(value: Value, emitter: Emitter) {
        // The case is chosen by the ordinal that ValueKind gives for the value's type case; any
        // ordinal outside 0 to 10 throws with the type's name.
        when (ValueKind.ordinalOf(value.valueTypeCase())) {
            0 -> emitter.writeLong(5)
            1 -> {
                emitter.writeLong(10)
                emitter.writeLong(if (value.booleanValue()) 1L else 0L)
            }
            2 -> {
                emitter.writeLong(15)
                // Integers share tag 15 and the double payload with doubles, so integer 3 and
                // double 3.0 produce identical output.
                emitter.writeDouble(value.integerValue().toDouble())
            }
            3 -> {
                val n = value.doubleValue()
                if (n.isNaN()) {
                    // NaN gets its own tag 13 and no payload.
                    emitter.writeLong(13)
                } else {
                    emitter.writeLong(15)
                    // Negative zero is written as positive zero.
                    emitter.writeDouble(if (n == -0.0) 0.0 else n)
                }
            }
            4 -> {
                val ts = value.timestampValue()
                emitter.writeLong(20)
                emitter.writeLong(ts.x().toLong())
                emitter.writeLong(ts.w().toLong())
            }
            5 -> {
                val url = value.stringValue()
                emitter.writeLong(25)
                emitter.writeString(url)
                emitter.writeLong(2)
            }
            6 -> {
                emitter.writeLong(30)
                val bytes = value.bytesValue()
                // Direction 0 uses the ascending writer calls and every other direction uses the
                // descending ones; each byte is escaped, then raw 0 and 1 follow.
                when (emitter.direction) {
                    0 -> {
                        val writer = emitter.sink.writer
                        for (i in 0 until bytes.size()) writer.writeEscapedAscending(bytes.d(i))
                        writer.writeRawAscending(0)
                        writer.writeRawAscending(1)
                    }
                    else -> {
                        val writer = emitter.sink.writer
                        for (i in 0 until bytes.size()) writer.writeEscapedDescending(bytes.d(i))
                        writer.writeRawDescending(0)
                        writer.writeRawDescending(1)
                    }
                }
                emitter.writeLong(2)
            }
            7 -> {
                val paths = value.referenceValue()
                emitter.writeLong(37)
                val path = Strings.parsePath(paths)
                val size = path.segments.size
                // Only the segments from index 5 on are encoded.
                for (i in 5 until size) {
                    // Each kept segment is written as tag 60 followed by its text, and no closing
                    // 2 follows the last one.
                    emitter.writeLong(60)
                    emitter.writeString(path.segment(i))
                }
            }
            8 -> {
                val dims = value.geoPointValue()
                emitter.writeLong(45)
                emitter.writeDouble(dims.latitude())
                emitter.writeDouble(dims.longitude())
            }
            9 -> {
                val array = value.arrayValue()
                emitter.writeLong(50)
                // Each element recurses in array order, and the closing 2 marks the end.
                for (item in array.values()) writeValue(item, emitter)
                emitter.writeLong(2)
            }
            10 -> {
                if (WrapperTypes.maxTypeMarker == value.mapValue().fields()["__type__"]) {
                    // A map whose "__type__" field equals the max-type marker writes only
                    // Int.MAX_VALUE and none of its fields.
                    emitter.writeLong(Int.MAX_VALUE.toLong())
                } else if (WrapperTypes.isVectorValue(value)) {
                    val fields = value.mapValue().fields()
                    emitter.writeLong(53)
                    val count = (fields["value"] as Value).arrayValue().valuesCount()
                    emitter.writeLong(15)
                    // The element count is written with writeLong, unlike the writeDouble used
                    // after tag 15 for numbers.
                    emitter.writeLong(count.toLong())
                    emitter.writeLong(25)
                    emitter.writeString("value")
                    writeValue(fields["value"] as Value, emitter)
                } else {
                    val fields = value.mapValue().fields()
                    emitter.writeLong(55)
                    // Fields are written in the order the map iterates them, and each key is
                    // tagged 25 like a string.
                    for ((key, fieldValue) in fields) {
                        emitter.writeLong(25)
                        emitter.writeString(key)
                        writeValue(fieldValue, emitter)
                    }
                    emitter.writeLong(2)
                }
            }
            else -> throw IllegalArgumentException("unknown index value type ${ValueTypeNames.nameOf(value.valueTypeCase())}")
        }
    }
}
