// Stand-in for the wire runtime's message types (not served): written from this project's callers
// and the generated message classes they come with.
package com.squareup.wire

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import okio.ByteString
import okio.ByteString.Companion.toByteString

enum class Syntax(val string: String) { PROTO_2("proto2"), PROTO_3("proto3") }

/** The wire types of the protobuf encoding. */
enum class FieldEncoding(internal val value: Int) {
  VARINT(0), FIXED64(1), LENGTH_DELIMITED(2), FIXED32(5);

  internal companion object {
    fun of(value: Int): FieldEncoding? = entries.firstOrNull { it.value == value }
  }
}

/** A generated enum constant and its number. */
interface WireEnum {
  val value: Int
}

/** Describes a field of a generated message: its tag and the adapter (`Class#FIELD`) for its values. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class WireField(
  val tag: Int,
  val keyAdapter: String = "",
  val adapter: String,
  val label: Label = Label.OPTIONAL,
  val redacted: Boolean = false,
  val declaredName: String = "",
  val jsonName: String = "",
  val oneofName: String = "",
  val schemaIndex: Int = -1
) {
  enum class Label { REQUIRED, OPTIONAL, REPEATED, ONE_OF, PACKED, OMIT_IDENTITY }
}

/** A protocol buffer message, encoded and decoded by its [ProtoAdapter]. */
abstract class Message<M : Message<M, B>, B : Message.Builder<M, B>> protected constructor(
  @Transient private val adapter: ProtoAdapter<M>,
  /** Fields read from the wire that this message's schema doesn't know, kept for re-encoding. */
  @Transient @get:JvmName("unknownFields") val unknownFields: ByteString
) {
  /** Cache for the generated hashCode(); 0 until computed. */
  @Transient @JvmField protected var hashCode: Int = 0

  abstract fun newBuilder(): B

  fun adapter(): ProtoAdapter<M> = adapter
  @Suppress("UNCHECKED_CAST")
  fun encode(): ByteArray = adapter.encode(this as M)
  fun encodeByteString(): ByteString = encode().toByteString()
  @Suppress("UNCHECKED_CAST")
  override fun toString(): String = adapter.toString(this as M)

  abstract class Builder<M : Message<M, B>, B : Builder<M, B>> protected constructor() {
    private var unknownFields: ByteArrayOutputStream? = null

    @Suppress("UNCHECKED_CAST")
    fun addUnknownFields(unknownFields: ByteString): B {
      if (unknownFields.size > 0) {
        (this.unknownFields ?: ByteArrayOutputStream().also { this.unknownFields = it }).write(unknownFields.data)
      }
      return this as B
    }

    fun buildUnknownFields(): ByteString = unknownFields?.toByteArray()?.toByteString() ?: ByteString.EMPTY

    abstract fun build(): M
  }
}

/** A message that is also [Parcelable], parceled as its encoded bytes. */
abstract class AndroidMessage<M : Message<M, B>, B : Message.Builder<M, B>> protected constructor(
  adapter: ProtoAdapter<M>,
  unknownFields: ByteString
) : Message<M, B>(adapter, unknownFields), Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeByteArray(encode())
  override fun describeContents(): Int = 0

  companion object {
    @JvmStatic fun <E> newCreator(adapter: ProtoAdapter<E>): Parcelable.Creator<E> = object : Parcelable.Creator<E> {
      override fun createFromParcel(source: Parcel): E = adapter.decode(source.createByteArray()!!)
      @Suppress("UNCHECKED_CAST")
      override fun newArray(size: Int): Array<E?> =
        java.lang.reflect.Array.newInstance(adapter.type?.javaObjectType ?: Any::class.java, size) as Array<E?>
    }
  }
}
