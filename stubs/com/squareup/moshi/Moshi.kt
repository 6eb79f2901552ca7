// Stand-in for the moshi library (not served): written from this project's callers. Adapters come
// from added factories and @ToJson/@FromJson objects, then collections and maps, then generated
// `<Name>JsonAdapter` classes of @JsonClass(generateAdapter = true) types, then Gson's reflection.
package com.squareup.moshi

import com.google.gson.FieldNamingStrategy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader as GsonReader
import com.google.gson.stream.JsonWriter as GsonWriter
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.ConcurrentHashMap

/**
 * Imitates the Moshi API its callers use: adapter() keys the type with its qualifier classes and
 * returns a cached adapter if there is one. For a type still being built on this thread, it
 * returns a Deferred that forwards to the real adapter once that is found. Otherwise it asks the
 * factories in order, added ones first and BuiltIns last.
 */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION)
annotation class ToJson

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION)
annotation class FromJson

/** Marks an annotation class as a qualifier that selects an adapter. */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class JsonQualifier

/** The JSON name of a field. */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FIELD)
annotation class Json(val name: String)

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.CLASS)
annotation class JsonClass(val generateAdapter: Boolean)

class JsonDataException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

abstract class JsonAdapter<T> {
  abstract fun fromJson(reader: JsonReader): T?
  abstract fun toJson(writer: JsonWriter, value: T?)

  fun fromJson(string: String): T? {
    val reader = JsonReader(GsonReader(StringReader(string)))
    return fromJson(reader).also {
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) throw JsonDataException("JSON document was not fully consumed.")
    }
  }

  fun toJson(value: T?): String = StringWriter().also { toJson(JsonWriter(GsonWriter(it)), value) }.toString()

  /** This adapter, reading and writing JSON null as null. */
  fun nullSafe(): JsonAdapter<T> {
    val delegate = this
    return object : JsonAdapter<T>() {
      override fun fromJson(reader: JsonReader): T? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else delegate.fromJson(reader)
      override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) writer.nullValue() else delegate.toJson(writer, value)
      }
    }
  }

  fun interface Factory {
    fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>?
  }
}

object Types {
  @JvmStatic fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
    TypeToken.getParameterized(rawType, *typeArguments).type as ParameterizedType
}

class Moshi private constructor(private val factories: List<JsonAdapter.Factory>) {
  private data class Key(val type: Type, val qualifiers: Set<Class<*>>)
  private val cache = ConcurrentHashMap<Key, JsonAdapter<*>>()
  private val building = ThreadLocal.withInitial { HashMap<Key, Deferred>() }

  fun <T> adapter(type: Class<T>): JsonAdapter<T> = adapter(type, emptySet(), null)
  fun <T> adapter(type: Type): JsonAdapter<T> = adapter(type, emptySet(), null)
  fun <T> adapter(type: Type, annotations: Set<Annotation>): JsonAdapter<T> = adapter(type, annotations, null)

  @Suppress("UNCHECKED_CAST")
  fun <T> adapter(type: Type, annotations: Set<Annotation>, fieldName: String?): JsonAdapter<T> {
    val key = Key(canonical(type), qualifierClasses(annotations))
    cache[key]?.let { return it as JsonAdapter<T> }
    val pending = building.get()
    pending[key]?.let { return it as JsonAdapter<T> } // a type that contains itself
    val deferred = Deferred().also { pending[key] = it }
    try {
      val found = next(null, key.type, annotations)
        ?: throw IllegalArgumentException("No JsonAdapter for $type${if (annotations.isEmpty()) "" else " annotated $annotations"}" +
          (fieldName?.let { " for $it" } ?: ""))
      deferred.delegate = found
      cache[key] = found
      return found as JsonAdapter<T>
    } finally {
      pending.remove(key)
    }
  }

  /** The first adapter for [type] from the factories after [skipPast]. */
  internal fun next(skipPast: JsonAdapter.Factory?, type: Type, annotations: Set<Annotation>): JsonAdapter<*>? =
    factories.drop(if (skipPast == null) 0 else factories.indexOf(skipPast) + 1)
      .firstNotNullOfOrNull { it.create(type, annotations, this) }

  private class Deferred : JsonAdapter<Any?>() {
    var delegate: JsonAdapter<*>? = null
    @Suppress("UNCHECKED_CAST")
    private fun d() = (delegate ?: throw IllegalStateException("Adapter used before it was built")) as JsonAdapter<Any?>
    override fun fromJson(reader: JsonReader) = d().fromJson(reader)
    override fun toJson(writer: JsonWriter, value: Any?) = d().toJson(writer, value)
  }

  class Builder {
    private val factories = mutableListOf<JsonAdapter.Factory>()

    /** Adds a [JsonAdapter.Factory], or an object with @ToJson and @FromJson methods. */
    fun add(factory: Any): Builder = apply {
      factories += factory as? JsonAdapter.Factory ?: MethodsFactory(factory)
    }

    fun build(): Moshi = Moshi(factories + BuiltIns)
  }

  private companion object {
    fun canonical(type: Type): Type = when (type) {
      is ParameterizedType -> TypeToken.getParameterized(type.rawType, *type.actualTypeArguments.map { canonical(it) }.toTypedArray()).type
      is WildcardType -> canonical(type.upperBounds[0])
      else -> type
    }

    fun qualifierClasses(annotations: Collection<Annotation>): Set<Class<*>> =
      annotations.map { it.annotationClass.java }.filter { it.isAnnotationPresent(JsonQualifier::class.java) }.toSet()

    fun qualifiers(annotations: Array<Annotation>): Set<Annotation> =
      annotations.filter { it.annotationClass.java.isAnnotationPresent(JsonQualifier::class.java) }.toSet()

    fun <T> invoke(method: Method, target: Any, arg: Any?): T? = try {
      @Suppress("UNCHECKED_CAST")
      method.invoke(target, arg) as T?
    } catch (e: InvocationTargetException) {
      throw e.cause ?: e
    }
  }

  /** Adapters from an object's @ToJson (value -> other type) and @FromJson (other type -> value) methods. */
  private class MethodsFactory(private val target: Any) : JsonAdapter.Factory {
    private val toJson = HashMap<Key, Method>()
    private val fromJson = HashMap<Key, Method>()

    init {
      for (m in target.javaClass.declaredMethods) {
        m.isAccessible = true
        if (m.isAnnotationPresent(ToJson::class.java)) {
          // Each @ToJson method must take exactly one value, so single() throws on the
          // (JsonWriter, value) form that Moshi also accepts.
          toJson[Key(canonical(m.genericParameterTypes.single()), qualifierClasses(m.parameterAnnotations[0].toList()))] = m
        }
        if (m.isAnnotationPresent(FromJson::class.java)) {
          fromJson[Key(canonical(m.genericReturnType), qualifierClasses(m.annotations.toList()))] = m
        }
      }
      require(toJson.isNotEmpty() || fromJson.isNotEmpty()) { "Expected at least one @ToJson or @FromJson method on ${target.javaClass.name}" }
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
      val key = Key(canonical(type), qualifierClasses(annotations))
      val to = toJson[key]
      val from = fromJson[key]
      if (to == null && from == null) return null
      val next by lazy {
        @Suppress("UNCHECKED_CAST")
        (moshi.next(this, type, annotations) ?: throw IllegalArgumentException("No next JsonAdapter for $type")) as JsonAdapter<Any?>
      }
      return object : JsonAdapter<Any?>() {
        override fun toJson(writer: JsonWriter, value: Any?) {
          when {
            to == null -> next.toJson(writer, value)
            value == null -> writer.nullValue()
            else -> moshi.adapter<Any?>(to.genericReturnType, qualifiers(to.annotations)).toJson(writer, invoke(to, target, value))
          }
        }

        override fun fromJson(reader: JsonReader): Any? = when {
          from == null -> next.fromJson(reader)
          reader.peek() == JsonReader.Token.NULL -> reader.nextNull()
          else -> invoke(from, target, moshi.adapter<Any?>(from.genericParameterTypes.single(), qualifiers(from.parameterAnnotations[0])).fromJson(reader))
        }
      }
    }
  }

  /** Collections, string-keyed maps, generated adapters, then Gson's reflective adapters. */
  private object BuiltIns : JsonAdapter.Factory {
    private val gson = GsonBuilder()
      .setFieldNamingStrategy(FieldNamingStrategy { f -> f.getAnnotation(Json::class.java)?.name ?: f.name })
      .create()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
      if (qualifierClasses(annotations).isNotEmpty()) return null
      val raw = TypeToken.get(type).rawType
      val args = (type as? ParameterizedType)?.actualTypeArguments ?: emptyArray()
      return when {
        raw == List::class.java || raw == Collection::class.java || raw == Set::class.java ->
          collection(moshi.adapter(args.firstOrNull() ?: Any::class.java), raw == Set::class.java)
        // Only maps with String keys are handled here, and other maps fall through to Gson.
        // Moshi's own map adapter takes any key type.
        raw == Map::class.java && args.size == 2 && args[0] == String::class.java ->
          map(moshi.adapter(args[1]))
        raw.getAnnotation(JsonClass::class.java)?.generateAdapter == true -> generated(raw, args, moshi)
        else -> {
          @Suppress("UNCHECKED_CAST")
          val adapter = gson.getAdapter(TypeToken.get(type)) as com.google.gson.TypeAdapter<Any?>
          object : JsonAdapter<Any?>() {
            override fun fromJson(reader: JsonReader): Any? = adapter.read(reader.gson)
            override fun toJson(writer: JsonWriter, value: Any?) = adapter.write(writer.gson, value)
          }
        }
      }
    }

    private fun generated(raw: Class<*>, args: Array<Type>, moshi: Moshi): JsonAdapter<*> {
      val adapterClass = Class.forName(raw.name.replace('$', '_') + "JsonAdapter", true, raw.classLoader)
      val ctor = adapterClass.declaredConstructors.firstOrNull { it.parameterTypes.size == 2 }.takeIf { args.isNotEmpty() }
        ?: adapterClass.getDeclaredConstructor(Moshi::class.java)
      ctor.isAccessible = true
      return (if (ctor.parameterTypes.size == 2) ctor.newInstance(moshi, args) else ctor.newInstance(moshi)) as JsonAdapter<*>
    }

    private fun collection(element: JsonAdapter<Any?>, isSet: Boolean) = object : JsonAdapter<Collection<Any?>>() {
      override fun fromJson(reader: JsonReader): Collection<Any?>? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val result: MutableCollection<Any?> = if (isSet) LinkedHashSet() else ArrayList()
        reader.beginArray()
        while (reader.hasNext()) result += element.fromJson(reader)
        reader.endArray()
        return result
      }

      override fun toJson(writer: JsonWriter, value: Collection<Any?>?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginArray()
        value.forEach { element.toJson(writer, it) }
        writer.endArray()
      }
    }

    private fun map(valueAdapter: JsonAdapter<Any?>) = object : JsonAdapter<Map<String, Any?>>() {
      override fun fromJson(reader: JsonReader): Map<String, Any?>? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val result = LinkedHashMap<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
          val name = reader.nextName()
          if (result.put(name, valueAdapter.fromJson(reader)) != null) throw JsonDataException("Map key '$name' has multiple values at path ${reader.path}")
        }
        reader.endObject()
        return result
      }

      override fun toJson(writer: JsonWriter, value: Map<String, Any?>?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        value.forEach { (k, v) -> writer.name(k); valueAdapter.toJson(writer, v) }
        writer.endObject()
      }
    }
  }
}
