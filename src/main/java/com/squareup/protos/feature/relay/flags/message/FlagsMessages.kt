/*
 * Plain data classes for fetching feature flags: GetFlagsRequest batches several GetFlagRequest
 * entries under one shared set of user attributes, and GetFlagsResponse returns a list of
 * GetFlagResponse. Each response carries a Status, the flag type and several typed value fields.
 * Every property is nullable with a null default, or an empty list for the list properties.
 */
package com.squareup.protos.feature.relay.flags.message

import com.squareup.protos.feature.relay.common.DataType
import com.squareup.protos.feature.relay.common.Token
import com.squareup.protos.feature.relay.common.UserAttributes

enum class LaunchDarklyProject { PIE }

enum class Status { SUCCESS, NOT_FOUND, WRONG_TYPE, MISSING_USER_TOKEN, INTERNAL_ERROR }

data class GetFlagRequest(
  val project: LaunchDarklyProject? = null,
  val flag_name: String? = null,
  val flag_type: DataType? = null,
  val user_token: Token? = null,
  val discard_if_stale: Boolean? = null,
)

data class GetFlagsRequest(
  val flag_requests: List<GetFlagRequest> = emptyList(),
  val user_attributes: UserAttributes? = null,
)

data class GetFlagResponse(
  val flag_name: String? = null,
  val status: Status? = null,
  val user_token: Token? = null,
  val flag_type: DataType? = null,
  val bool_value: Boolean? = null,
  val int_value: Int? = null,
  val string_value: String? = null,
  val double_value: Double? = null,
  val flag_value_expiration_hours: Int? = null,
)

data class GetFlagsResponse(val flag_responses: List<GetFlagResponse> = emptyList())
