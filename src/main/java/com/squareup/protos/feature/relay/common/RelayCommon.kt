package com.squareup.protos.feature.relay.common

/** A targeting attribute sent with a flag request; exactly one value field is set. */
data class Attribute(
  val bool_value: Boolean? = null,
  val int_value: Int? = null,
  val string_value: String? = null,
  val attribute_key: String? = null,
)

data class UserAttributes(val attributes: List<Attribute> = emptyList())

enum class DataType { BOOLEAN, INTEGER, STRING, DOUBLE, JSON, NOT_SPECIFIED }

/** The value a flag is evaluated for, and what kind of value it is. */
data class Token(val token: String? = null, val type: Type? = null) {
  enum class Type { MERCHANT, UNIT, DEVICE_ID, PERSON, EMPLOYEE, ANONYMOUS }
}
