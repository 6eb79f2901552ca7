/*
 * Wire message for one store-and-forward payment with two optional fields. Instances are
 * immutable. Builder collects field values and build() creates a message, while newBuilder()
 * copies a message back into a Builder. The companion ADAPTER writes and reads the protobuf form,
 * and it carries unknown tags through so that a decode followed by an encode keeps them.
 */
package com.squareup.protos.client.store_and_forward.v2payments

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * A payment taken offline, encrypted for the store-and-forward service: [encrypted_payload] holds the
 * wrapped content key, the IV and the ciphertext in that order; [key_id] names the service key.
 */
public class StoreAndForwardV2Payment(
  encrypted_payload: ByteString? = null,
  key_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<StoreAndForwardV2Payment, StoreAndForwardV2Payment.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
  @JvmField
  public val encrypted_payload: ByteString? = encrypted_payload

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val key_id: String? = key_id

  override fun newBuilder(): Builder =
    Builder().encrypted_payload(encrypted_payload).key_id(key_id).addUnknownFields(unknownFields)

  override fun equals(other: Any?): Boolean = other is StoreAndForwardV2Payment &&
    unknownFields == other.unknownFields && encrypted_payload == other.encrypted_payload &&
    key_id == other.key_id

  /**
   * Recomputed on every call rather than cached. A null field adds 0, since Kotlin's hashCode on a
   * null reference returns 0.
   */
  override fun hashCode(): Int = (encrypted_payload.hashCode() * 37 + key_id.hashCode()) * 37 + unknownFields.hashCode()

  public class Builder : Message.Builder<StoreAndForwardV2Payment, Builder>() {
    @JvmField
    public var encrypted_payload: ByteString? = null

    @JvmField
    public var key_id: String? = null

    public fun encrypted_payload(encrypted_payload: ByteString?): Builder = apply { this.encrypted_payload = encrypted_payload }

    public fun key_id(key_id: String?): Builder = apply { this.key_id = key_id }

    override fun build(): StoreAndForwardV2Payment =
      StoreAndForwardV2Payment(encrypted_payload, key_id, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StoreAndForwardV2Payment> = object : ProtoAdapter<StoreAndForwardV2Payment>(
      FieldEncoding.LENGTH_DELIMITED, StoreAndForwardV2Payment::class
    ) {
      // Wire sizes a null field as 0, so a message with neither field set measures just its
      // unknown bytes. This total must match what encode writes.
      override fun encodedSize(value: StoreAndForwardV2Payment): Int = value.unknownFields.size +
        ProtoAdapter.BYTES.encodedSizeWithTag(1, value.encrypted_payload) +
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.key_id)

      override fun encode(writer: ProtoWriter, value: StoreAndForwardV2Payment) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.encrypted_payload)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key_id)
        // Unknown fields captured at decode are written after the known ones, so they survive a
        // round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): StoreAndForwardV2Payment {
        val builder = Builder()
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. A tag seen twice keeps its last value,
          // and any other tag goes to the unknown-field buffer.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> builder.encrypted_payload(ProtoAdapter.BYTES.decode(reader))
            2 -> builder.key_id(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token)).build()
      }

      // Rebuilds the message with both known fields unchanged. The unknown fields are left out
      // because the constructor defaults them to ByteString.EMPTY.
      override fun redact(value: StoreAndForwardV2Payment): StoreAndForwardV2Payment =
        StoreAndForwardV2Payment(value.encrypted_payload, value.key_id)
    }
  }
}
