/*
 * Converts ErrorDisplayFrame to and from JSON objects with the keys timestamp, activityName and
 * activityId, using codecs fetched once from the registry. Reading tracks which fields arrived in
 * a bit mask. It builds the object directly when all three are present, and otherwise through a
 * cached reflective constructor. Writing always emits the three keys in a fixed order.
 */
package com.microsoft.clarity.models.display

import java.lang.reflect.Constructor
import json.CodecRegistry
import json.JsonCodec
import json.JsonInput
import json.JsonOutput
import jsonutil.CodecUtil
import sets.EmptySetHolder

class ErrorDisplayFrameJsonAdapter(moshi: CodecRegistry) : JsonCodec<ErrorDisplayFrame>() {
    /**
     * selectName returns 0, 1 or 2 by position here, matching the branches in fromJson, and -1 for
     * any other key.
     */
    private val options: JsonInput.FieldNames = JsonInput.FieldNames.of("timestamp", "activityName", "activityId")

    private val longAdapter: JsonCodec<Long> = moshi.adapter(
        Long::class.java, EmptySetHolder.EMPTY, "timestamp"
    )
    private val stringAdapter: JsonCodec<String> = moshi.adapter(
        String::class.java, EmptySetHolder.EMPTY, "activityName"
    )
    private val intAdapter: JsonCodec<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, EmptySetHolder.EMPTY, "activityId"
    )

    @Volatile
    private var constructorRef: Constructor<ErrorDisplayFrame>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ErrorDisplayFrame)"

    override fun fromJson(reader: JsonInput): ErrorDisplayFrame {
        var timestamp: Long? = 0L
        var activityName: String? = null
        var activityId: Int? = 0

        // Starts with all bits set. Reading field 0, 1 or 2 clears bit 0, 1 or 2, so a set low bit
        // marks a missing field.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw CodecUtil.unexpectedNull(
                            "timestamp", "timestamp", reader
                        )
                    }

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    activityName = stringAdapter.fromJson(reader)
                    if (activityName == null) {
                        throw CodecUtil.unexpectedNull(
                            "activityName", "activityName", reader
                        )
                    }

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    activityId = intAdapter.fromJson(reader)
                    if (activityId == null) {
                        throw CodecUtil.unexpectedNull(
                            "activityId", "activityId", reader
                        )
                    }

                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its three low bits cleared, meaning every field was read. Example: with
        // only timestamp and activityName present, -1 & ~1 & ~2 = -4, so the constructor path
        // runs.
        if (mask0 == -8) {
            return ErrorDisplayFrame(
                timestamp!!, activityName!!, activityId!!
            )
        }
        // Matches the constructor that takes the three values, an Int mask and the marker type.
        // The mask lets ErrorDisplayFrame choose values for fields whose bit is still set, while
        // the placeholders are passed.
        val localConstructor: Constructor<ErrorDisplayFrame> = this.constructorRef ?:
            ErrorDisplayFrame::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, CodecUtil.CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            timestamp, activityName, activityId, mask0, null
        )
    }

    override fun toJson(writer: JsonOutput, value: ErrorDisplayFrame?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.openObject()
        writer.writeName("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.writeName("activityName")
        stringAdapter.toJson(writer, value.activityName)
        writer.writeName("activityId")
        intAdapter.toJson(writer, value.activityId)
        writer.closeObject()
    }
}
