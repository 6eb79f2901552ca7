/*
 * Holds a request to create a payment from a source: thirteen optional fields under tags 1 to 13,
 * mixing strings, three Money amounts, a Boolean and two nested detail messages. Every field is
 * nullable, and a null field is neither written nor counted in the size, so a fully default
 * request encodes to just its unknown bytes. Values move from the Builder or copy into the
 * constructor, and newBuilder moves them back out, so all three must list the same thirteen
 * fields. ADAPTER handles tags in ascending order and keeps unrecognized ones as raw bytes. redact
 * clears only the nested messages and those bytes.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.protos.connect.v2.common.Money
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** Creates a payment from a source. */
public class CreatePaymentRequest(
  source_id: String? = null,
  idempotency_key: String? = null,
  amount_money: Money? = null,
  tip_money: Money? = null,
  app_fee_money: Money? = null,
  autocomplete: Boolean? = null,
  order_id: String? = null,
  customer_id: String? = null,
  location_id: String? = null,
  reference_id: String? = null,
  note: String? = null,
  cash_details: CashPaymentDetails? = null,
  external_details: ExternalPaymentDetails? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CreatePaymentRequest, CreatePaymentRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1, a plain string. It is stored as given and not checked for content or length.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val source_id: String? = source_id

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val idempotency_key: String? = idempotency_key

  /**
   * Tags 3, 4 and 5 all use Money.ADAPTER independently: each amount can be set or null on its
   * own, and redact treats all three the same way.
   */
  @WireField(tag = 3, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  @WireField(tag = 4, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val tip_money: Money? = tip_money

  @WireField(tag = 5, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val app_fee_money: Money? = app_fee_money

  /**
   * A nullable Boolean with three states. Null leaves tag 6 off the wire, while false is written
   * explicitly, so decode can tell false apart from not set.
   */
  @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
  @JvmField
  public val autocomplete: Boolean? = autocomplete

  @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val order_id: String? = order_id

  @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val customer_id: String? = customer_id

  @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val location_id: String? = location_id

  @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val reference_id: String? = reference_id

  @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val note: String? = note

  /**
   * Tags 12 and 13 hold nested messages encoded by their own adapters. Either or both may be set,
   * because nothing here enforces a choice between them.
   */
  @WireField(tag = 12, adapter = "com.squareup.protos.connect.v2.CashPaymentDetails#ADAPTER")
  @JvmField
  public val cash_details: CashPaymentDetails? = cash_details

  @WireField(tag = 13, adapter = "com.squareup.protos.connect.v2.ExternalPaymentDetails#ADAPTER")
  @JvmField
  public val external_details: ExternalPaymentDetails? = external_details

  /**
   * Copies all thirteen values plus the unknown bytes. Any field left out here would be lost by
   * newBuilder().build().
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.source_id = source_id
    builder.idempotency_key = idempotency_key
    builder.amount_money = amount_money
    builder.tip_money = tip_money
    builder.app_fee_money = app_fee_money
    builder.autocomplete = autocomplete
    builder.order_id = order_id
    builder.customer_id = customer_id
    builder.location_id = location_id
    builder.reference_id = reference_id
    builder.note = note
    builder.cash_details = cash_details
    builder.external_details = external_details
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePaymentRequest) return false
    // Unknown bytes are compared first, then every field in tag order. The first mismatch ends the
    // check with false.
    if (unknownFields != other.unknownFields) return false
    if (source_id != other.source_id) return false
    if (idempotency_key != other.idempotency_key) return false
    if (amount_money != other.amount_money) return false
    if (tip_money != other.tip_money) return false
    if (app_fee_money != other.app_fee_money) return false
    if (autocomplete != other.autocomplete) return false
    if (order_id != other.order_id) return false
    if (customer_id != other.customer_id) return false
    if (location_id != other.location_id) return false
    if (reference_id != other.reference_id) return false
    if (note != other.note) return false
    if (cash_details != other.cash_details) return false
    if (external_details != other.external_details) return false
    return true
  }

  override fun hashCode(): Int {
    // Reuses the cached value unless it is 0. For example, with unknownFields hashing to 1,
    // source_id to 3 and idempotency_key to 4, the running value is (1*37+3)*37+4 = 1484. Eleven
    // more multiply-and-add steps follow, each adding 0 for a null field and wrapping on Int
    // overflow.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (source_id?.hashCode() ?: 0)
      result = result * 37 + (idempotency_key?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      result = result * 37 + (tip_money?.hashCode() ?: 0)
      result = result * 37 + (app_fee_money?.hashCode() ?: 0)
      result = result * 37 + (autocomplete?.hashCode() ?: 0)
      result = result * 37 + (order_id?.hashCode() ?: 0)
      result = result * 37 + (customer_id?.hashCode() ?: 0)
      result = result * 37 + (location_id?.hashCode() ?: 0)
      result = result * 37 + (reference_id?.hashCode() ?: 0)
      result = result * 37 + (note?.hashCode() ?: 0)
      result = result * 37 + (cash_details?.hashCode() ?: 0)
      result = result * 37 + (external_details?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * String fields, including note and customer_id, go through sanitize. Money, Boolean and
   * nested-detail fields print through their own toString, and null fields are left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (source_id != null) result += """source_id=${sanitize(source_id)}"""
    if (idempotency_key != null) result += """idempotency_key=${sanitize(idempotency_key)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    if (tip_money != null) result += """tip_money=${tip_money}"""
    if (app_fee_money != null) result += """app_fee_money=${app_fee_money}"""
    if (autocomplete != null) result += """autocomplete=${autocomplete}"""
    if (order_id != null) result += """order_id=${sanitize(order_id)}"""
    if (customer_id != null) result += """customer_id=${sanitize(customer_id)}"""
    if (location_id != null) result += """location_id=${sanitize(location_id)}"""
    if (reference_id != null) result += """reference_id=${sanitize(reference_id)}"""
    if (note != null) result += """note=${sanitize(note)}"""
    if (cash_details != null) result += """cash_details=${cash_details}"""
    if (external_details != null) result += """external_details=${external_details}"""
    return result.joinToString(prefix = "CreatePaymentRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so copy(note = "x") changes only note and keeps
   * the other twelve fields and the unknown bytes.
   */
  public fun copy(
    source_id: String? = this.source_id,
    idempotency_key: String? = this.idempotency_key,
    amount_money: Money? = this.amount_money,
    tip_money: Money? = this.tip_money,
    app_fee_money: Money? = this.app_fee_money,
    autocomplete: Boolean? = this.autocomplete,
    order_id: String? = this.order_id,
    customer_id: String? = this.customer_id,
    location_id: String? = this.location_id,
    reference_id: String? = this.reference_id,
    note: String? = this.note,
    cash_details: CashPaymentDetails? = this.cash_details,
    external_details: ExternalPaymentDetails? = this.external_details,
    unknownFields: ByteString = this.unknownFields
  ): CreatePaymentRequest = CreatePaymentRequest(source_id, idempotency_key, amount_money, tip_money, app_fee_money, autocomplete, order_id, customer_id, location_id, reference_id, note, cash_details, external_details, unknownFields)

  /**
   * A mutable holder whose setters return this for chaining. No field is required, so build() can
   * produce a request with every field null.
   */
  public class Builder : Message.Builder<CreatePaymentRequest, Builder>() {
    @JvmField
    public var source_id: String? = null

    @JvmField
    public var idempotency_key: String? = null

    @JvmField
    public var amount_money: Money? = null

    @JvmField
    public var tip_money: Money? = null

    @JvmField
    public var app_fee_money: Money? = null

    // Starts as null, not false, so a builder that never sets it produces a request with tag 6
    // absent.
    @JvmField
    public var autocomplete: Boolean? = null

    @JvmField
    public var order_id: String? = null

    @JvmField
    public var customer_id: String? = null

    @JvmField
    public var location_id: String? = null

    @JvmField
    public var reference_id: String? = null

    @JvmField
    public var note: String? = null

    @JvmField
    public var cash_details: CashPaymentDetails? = null

    @JvmField
    public var external_details: ExternalPaymentDetails? = null

    public fun source_id(source_id: String?): Builder {
      this.source_id = source_id
      return this
    }

    public fun idempotency_key(idempotency_key: String?): Builder {
      this.idempotency_key = idempotency_key
      return this
    }

    public fun amount_money(amount_money: Money?): Builder {
      this.amount_money = amount_money
      return this
    }

    public fun tip_money(tip_money: Money?): Builder {
      this.tip_money = tip_money
      return this
    }

    public fun app_fee_money(app_fee_money: Money?): Builder {
      this.app_fee_money = app_fee_money
      return this
    }

    public fun autocomplete(autocomplete: Boolean?): Builder {
      this.autocomplete = autocomplete
      return this
    }

    public fun order_id(order_id: String?): Builder {
      this.order_id = order_id
      return this
    }

    public fun customer_id(customer_id: String?): Builder {
      this.customer_id = customer_id
      return this
    }

    public fun location_id(location_id: String?): Builder {
      this.location_id = location_id
      return this
    }

    public fun reference_id(reference_id: String?): Builder {
      this.reference_id = reference_id
      return this
    }

    public fun note(note: String?): Builder {
      this.note = note
      return this
    }

    public fun cash_details(cash_details: CashPaymentDetails?): Builder {
      this.cash_details = cash_details
      return this
    }

    public fun external_details(external_details: ExternalPaymentDetails?): Builder {
      this.external_details = external_details
      return this
    }

    // Passes the thirteen values in constructor order together with buildUnknownFields(). Because
    // the arguments are positional, reordering the constructor parameters would silently swap
    // same-typed fields.
    override fun build(): CreatePaymentRequest = CreatePaymentRequest(
      source_id, idempotency_key, amount_money, tip_money, app_fee_money, autocomplete, order_id, customer_id, location_id, reference_id, note, cash_details, external_details, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePaymentRequest> = object : ProtoAdapter<CreatePaymentRequest>(
      FieldEncoding.LENGTH_DELIMITED, CreatePaymentRequest::class, "type.googleapis.com/squareup.connect.v2.CreatePaymentRequest", PROTO_2, null
    ) {
      // Adds the unknown bytes to each field's tagged size, and null fields count as 0. For
      // example, a request with only autocomplete = false and note = "hi" measures 2 bytes for tag
      // 6 plus 4 for tag 11, which is 6.
      override fun encodedSize(value: CreatePaymentRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.source_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.idempotency_key)
        size += Money.ADAPTER.encodedSizeWithTag(3, value.amount_money)
        size += Money.ADAPTER.encodedSizeWithTag(4, value.tip_money)
        size += Money.ADAPTER.encodedSizeWithTag(5, value.app_fee_money)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.autocomplete)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.order_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.customer_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.location_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.reference_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.note)
        size += CashPaymentDetails.ADAPTER.encodedSizeWithTag(12, value.cash_details)
        size += ExternalPaymentDetails.ADAPTER.encodedSizeWithTag(13, value.external_details)
        return size
      }

      // Writes tags 1 to 13 in order and then the unknown bytes. Any field added here also needs a
      // matching line in encodedSize, or the length prefix would disagree with the output.
      override fun encode(writer: ProtoWriter, value: CreatePaymentRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.idempotency_key)
        Money.ADAPTER.encodeWithTag(writer, 3, value.amount_money)
        Money.ADAPTER.encodeWithTag(writer, 4, value.tip_money)
        Money.ADAPTER.encodeWithTag(writer, 5, value.app_fee_money)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.autocomplete)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.order_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.customer_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.location_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reference_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.note)
        CashPaymentDetails.ADAPTER.encodeWithTag(writer, 12, value.cash_details)
        ExternalPaymentDetails.ADAPTER.encodeWithTag(writer, 13, value.external_details)
        writer.writeBytes(value.unknownFields)
      }

      // Each local starts as null, so a tag that never appears stays unset in the built request.
      override fun decode(reader: ProtoReader): CreatePaymentRequest {
        var source_id: String? = null
        var idempotency_key: String? = null
        var amount_money: Money? = null
        var tip_money: Money? = null
        var app_fee_money: Money? = null
        var autocomplete: Boolean? = null
        var order_id: String? = null
        var customer_id: String? = null
        var location_id: String? = null
        var reference_id: String? = null
        var note: String? = null
        var cash_details: CashPaymentDetails? = null
        var external_details: ExternalPaymentDetails? = null
        val token = reader.beginMessage()
        while (true) {
          // Reads until nextTag returns -1. A repeated tag overwrites the earlier value, and tags
          // above 13 or otherwise unrecognized are buffered by readUnknownField for
          // endMessageAndGetUnknownFields.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> source_id = ProtoAdapter.STRING.decode(reader)
            2 -> idempotency_key = ProtoAdapter.STRING.decode(reader)
            3 -> amount_money = Money.ADAPTER.decode(reader)
            4 -> tip_money = Money.ADAPTER.decode(reader)
            5 -> app_fee_money = Money.ADAPTER.decode(reader)
            6 -> autocomplete = ProtoAdapter.BOOL.decode(reader)
            7 -> order_id = ProtoAdapter.STRING.decode(reader)
            8 -> customer_id = ProtoAdapter.STRING.decode(reader)
            9 -> location_id = ProtoAdapter.STRING.decode(reader)
            10 -> reference_id = ProtoAdapter.STRING.decode(reader)
            11 -> note = ProtoAdapter.STRING.decode(reader)
            12 -> cash_details = CashPaymentDetails.ADAPTER.decode(reader)
            13 -> external_details = ExternalPaymentDetails.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreatePaymentRequest(
          source_id = source_id,
          idempotency_key = idempotency_key,
          amount_money = amount_money,
          tip_money = tip_money,
          app_fee_money = app_fee_money,
          autocomplete = autocomplete,
          order_id = order_id,
          customer_id = customer_id,
          location_id = location_id,
          reference_id = reference_id,
          note = note,
          cash_details = cash_details,
          external_details = external_details,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redacts the three Money amounts and both detail messages through their own adapters and
      // drops the unknown bytes. All string fields and autocomplete are kept unchanged.
      override fun redact(value: CreatePaymentRequest): CreatePaymentRequest = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        tip_money = value.tip_money?.let(Money.ADAPTER::redact),
        app_fee_money = value.app_fee_money?.let(Money.ADAPTER::redact),
        cash_details = value.cash_details?.let(CashPaymentDetails.ADAPTER::redact),
        external_details = value.external_details?.let(ExternalPaymentDetails.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Creates instances from parcels by decoding with ADAPTER, matching the bytes this message
     * writes when parcelled.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CreatePaymentRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
