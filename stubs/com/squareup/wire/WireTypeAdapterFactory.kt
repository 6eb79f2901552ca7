// Stand-in for the wire runtime's Gson support (not served): written from this project's callers.
package com.squareup.wire

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Reads and writes generated messages as JSON objects keyed by their proto field names (a field's
 * jsonName is accepted too). Unset and empty repeated fields are left out; messages are read through
 * their Builder.
 */
class WireTypeAdapterFactory : TypeAdapterFactory {
  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    val raw = type.rawType
    if (!Message::class.java.isAssignableFrom(raw) || Modifier.isAbstract(raw.modifiers)) return null
    @Suppress("UNCHECKED_CAST")
    return MessageJsonAdapter(gson, raw).nullSafe() as TypeAdapter<T>
  }

  private class MessageJsonAdapter(private val gson: Gson, messageClass: Class<*>) : TypeAdapter<Any>() {
    private class FieldBinding(val name: String, val field: Field, val builderField: Field) {
      var adapter: TypeAdapter<Any?>? = null
    }

    private val builderClass = Class.forName(messageClass.name + "\$Builder", true, messageClass.classLoader)
    private val fields: List<FieldBinding> = messageClass.declaredFields
      .filter { it.isAnnotationPresent(WireField::class.java) && !Modifier.isStatic(it.modifiers) }
      .map { f ->
        f.isAccessible = true
        val info = f.getAnnotation(WireField::class.java)
        FieldBinding(info.declaredName.ifEmpty { f.name }, f, builderClass.getField(f.name))
      }
    private val byName: Map<String, FieldBinding> = fields.associateBy { it.name } +
      fields.mapNotNull { b -> b.field.getAnnotation(WireField::class.java).jsonName.takeIf { it.isNotEmpty() }?.let { it to b } }

    @Suppress("UNCHECKED_CAST")
    private fun FieldBinding.adapter(): TypeAdapter<Any?> =
      adapter ?: (gson.getAdapter(TypeToken.get(builderField.genericType)) as TypeAdapter<Any?>).also { adapter = it }

    override fun write(out: JsonWriter, value: Any) {
      out.beginObject()
      for (b in fields) {
        val v = b.field.get(value) ?: continue
        if (v is Collection<*> && v.isEmpty() || v is Map<*, *> && v.isEmpty()) continue
        out.name(b.name)
        b.adapter().write(out, v)
      }
      out.endObject()
    }

    override fun read(reader: JsonReader): Any {
      val builder = builderClass.getDeclaredConstructor().newInstance()
      reader.beginObject()
      while (reader.hasNext()) {
        val b = byName[reader.nextName()]
        if (b == null || reader.peek() == JsonToken.NULL) {
          reader.skipValue()
          continue
        }
        b.builderField.set(builder, b.adapter().read(reader) ?: continue)
      }
      reader.endObject()
      // A build() failure, such as a required field left unset, reaches the caller wrapped in
      // InvocationTargetException, because the method is called by reflection; Wire calls the
      // builder's build() directly, so the original exception comes out there.
      return builderClass.getMethod("build").invoke(builder)
    }
  }
}
