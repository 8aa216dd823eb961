/*
 * Ties an enum to the strings the service uses for its constants. An implementer supplies parse.
 * The StringEnumValue annotation is read off the constant's field by reflection.
 * createDeserializer builds one Gson adapter that reads through parse and writes the annotated
 * string, returned as Any so it can be registered directly as a type adapter.
 */
package com.valtanex.sdk.common.mediator

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Maps an enum to and from the strings of its [StringEnumValue] annotations; [parse] picks the
 * constant for a service string (and the fallback for unknown ones).
 */
interface SerializableStringEnum<T : Enum<T>> {

    fun parse(input: String?): T

    /**
     * Delegates to the extension below, so implementers need not override it.
     */
    fun getEnumValue(value: T): StringEnumValue? = value.getEnumValue()
}

/** The [StringEnumValue] annotation of this constant, if it has one. */
fun <T : Enum<T>> T.getEnumValue(): StringEnumValue? =
    declaringJavaClass.getField(name).getAnnotation(StringEnumValue::class.java)

/**
 * Gson adapter for the enum: reads a string through [SerializableStringEnum.parse] and writes the
 * constant's annotated string (its name when it has none).
 */
fun <T : Enum<T>> SerializableStringEnum<T>.createDeserializer(): Any =
    object : JsonDeserializer<T>, JsonSerializer<T> {
        // A JSON null and an absent element both reach parse as null; a non-primitive element
        // makes asString throw.
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T =
            parse(if (json == null || json.isJsonNull) null else json.asString)

        // The constant's name is the fallback when it has no annotation.
        override fun serialize(src: T, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
            JsonPrimitive(src.getEnumValue()?.value ?: src.name)
    }
