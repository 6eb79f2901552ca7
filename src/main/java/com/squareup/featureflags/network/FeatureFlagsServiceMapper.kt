/*
 * Translates between the app's flag models and the feature relay service protos. toFlagsRequest
 * builds one GetFlagRequest per flag-and-target pair, maps the flag's subtype to a proto DataType
 * and its target to a Token type, and attaches the injected device attributes once for the whole
 * request. fromFlagsResponse goes the other way. It drops responses marked MISSING_USER_TOKEN,
 * then turns each remaining response into a FeatureFlagVariation whose value is either a typed
 * value or a MissingValue with a reason. The only state is the injected attribute source, which is
 * read on each request.
 */
package com.squareup.featureflags.network

import com.squareup.featureflags.BooleanFeatureFlag
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagVariation
import com.squareup.featureflags.FlagValue
import com.squareup.featureflags.FlagValueExpiration
import com.squareup.featureflags.FlagWithTargetValue
import com.squareup.featureflags.FloatFeatureFlag
import com.squareup.featureflags.IntFeatureFlag
import com.squareup.featureflags.RevertToDefault
import com.squareup.featureflags.StringFeatureFlag
import com.squareup.featureflags.attributes.AdditionalDeviceAttributes
import com.squareup.featureflags.attributes.AdditionalFeatureAttribute
import com.squareup.featureflags.attributes.AllAttributes
import com.squareup.protos.feature.relay.common.Attribute
import com.squareup.protos.feature.relay.common.DataType
import com.squareup.protos.feature.relay.common.Token
import com.squareup.protos.feature.relay.common.UserAttributes
import com.squareup.protos.feature.relay.flags.message.GetFlagRequest
import com.squareup.protos.feature.relay.flags.message.GetFlagResponse
import com.squareup.protos.feature.relay.flags.message.GetFlagsRequest
import com.squareup.protos.feature.relay.flags.message.GetFlagsResponse
import com.squareup.protos.feature.relay.flags.message.LaunchDarklyProject
import com.squareup.protos.feature.relay.flags.message.Status
import javax.inject.Inject

/** Converts between feature flag models and the feature relay service protos. */
public class FeatureFlagsServiceMapper @Inject constructor(
  @AllAttributes private val additionalDeviceAttributes: AdditionalDeviceAttributes,
) {

  /**
   * Every request names the PIE project. The whens over flag subtype and target have no else
   * branch, so a new subtype or target breaks compilation here until it gets its own mapping.
   */
  fun toFlagsRequest(flagsWithTargetValues: List<FlagWithTargetValue>): GetFlagsRequest {
    // Attributes are read once per call and sent in the shared user_attributes, not repeated for
    // each flag request.
    val mergedAttributes = additionalDeviceAttributes.additionalAttributes
    return GetFlagsRequest(
      flag_requests = flagsWithTargetValues.map { flagForTarget ->
        val registeredFlag = flagForTarget.featureFlag
        GetFlagRequest(
          project = LaunchDarklyProject.PIE,
          flag_name = registeredFlag.flagKey,
          flag_type = when (registeredFlag) {
            is BooleanFeatureFlag -> DataType.BOOLEAN
            is IntFeatureFlag -> DataType.INTEGER
            is StringFeatureFlag -> DataType.STRING
            is FloatFeatureFlag -> DataType.DOUBLE
          },
          user_token = Token(
            flagForTarget.targetValue,
            type = when (registeredFlag.flagTarget) {
              FeatureFlagTarget.MerchantToken -> Token.Type.MERCHANT
              FeatureFlagTarget.UnitToken -> Token.Type.UNIT
              FeatureFlagTarget.DeviceId -> Token.Type.DEVICE_ID
              FeatureFlagTarget.PersonToken -> Token.Type.PERSON
            }
          ),
          discard_if_stale = registeredFlag.revertToDefault == RevertToDefault.WhenFlagValueStale
        )
      },
      user_attributes = UserAttributes(toAttributes(mergedAttributes))
    )
  }

  fun fromFlagsResponse(flagsResponse: GetFlagsResponse): List<FeatureFlagVariation> {
    // Responses with status MISSING_USER_TOKEN are skipped without error, so the result can hold
    // fewer entries than the request had flags.
    return flagsResponse.flag_responses.filterNot { it.status == Status.MISSING_USER_TOKEN }
      .map { flagResponse ->
        val flagKey = requireNotNull(flagResponse.flag_name) {
          "Missing flag name; status: ${flagResponse.status}"
        }
        // For any other response, a missing name or token makes requireNotNull throw
        // IllegalArgumentException, which aborts the whole list rather than just that flag.
        val unitToken = requireNotNull(flagResponse.user_token) {
          "Missing user token; status: ${flagResponse.status}"
        }

        // A null token type throws NullPointerException, and a type outside the four handled ones
        // throws IllegalArgumentException.
        val flagTarget = when (unitToken.type!!) {
          Token.Type.MERCHANT -> FeatureFlagTarget.MerchantToken
          Token.Type.UNIT -> FeatureFlagTarget.UnitToken
          Token.Type.DEVICE_ID -> FeatureFlagTarget.DeviceId
          Token.Type.PERSON -> FeatureFlagTarget.PersonToken
          else -> throw IllegalArgumentException(
            "Unsupported feature flag target for flag: $flagKey"
          )
        }
        val target = unitToken.token!!

        // Status is checked before type. SUCCESS leads to a typed value, NOT_FOUND and WRONG_TYPE
        // map to their own reasons, any other non-null status becomes ServiceError, and a null
        // status throws.
        val maybeError = when (flagResponse.status!!) {
          Status.SUCCESS -> null
          Status.NOT_FOUND -> FlagValue.MissingValue.MissingValueReason.FlagNotInProject
          Status.WRONG_TYPE -> FlagValue.MissingValue.MissingValueReason.FlagMisconfiguration
          else -> FlagValue.MissingValue.MissingValueReason.ServiceError
        }
        val value = when {
          maybeError != null -> FlagValue.MissingValue(maybeError)
          else -> {
            val expiresIn = flagValueExpiration(flagResponse)
            // On SUCCESS, the field matching flag_type must be set or !! throws. Doubles are
            // narrowed to Float, losing precision beyond Float's range, and JSON or NOT_SPECIFIED
            // types throw.
            when (flagResponse.flag_type!!) {
              DataType.BOOLEAN -> FlagValue.BooleanValue(flagResponse.bool_value!!, expiresIn)
              DataType.INTEGER -> FlagValue.IntValue(flagResponse.int_value!!, expiresIn)
              DataType.STRING -> FlagValue.StringValue(flagResponse.string_value!!, expiresIn)
              DataType.DOUBLE -> FlagValue.FloatValue(
                flagValue = flagResponse.double_value!!.toFloat(),
                valueExpiration = expiresIn
              )
              DataType.JSON -> throw IllegalArgumentException(
                "${flagResponse.flag_type} type is not supported for flag: $flagKey"
              )
              DataType.NOT_SPECIFIED -> throw IllegalArgumentException(
                "Received unspecified type: $flagKey"
              )
            }
          }
        }
        FeatureFlagVariation(
          flagKey = flagKey,
          forTarget = flagTarget,
          targetValue = target,
          flagValue = value
        )
      }
  }

  /**
   * Only a positive hour count yields an expiry. A value of 24 becomes InHours(24, false), while
   * null, 0 or -5 all become Never.
   */
  private fun flagValueExpiration(flagResponse: GetFlagResponse): FlagValueExpiration {
    val hours = flagResponse.flag_value_expiration_hours
    return when {
      hours != null && hours > 0 -> FlagValueExpiration.InHours(hours, false)
      else -> FlagValueExpiration.Never
    }
  }

  /**
   * Each attribute becomes one proto Attribute with its key, and only the value field matching its
   * subtype is passed. The when covers the three subtypes without an else branch.
   */
  private fun toAttributes(attributes: Set<AdditionalFeatureAttribute<*>>): List<Attribute> {
    return attributes.map {
      val key = it.attributeName.attributeKey
      when (it) {
        is AdditionalFeatureAttribute.BooleanAttribute -> Attribute(
          bool_value = it.attributeValue,
          attribute_key = key
        )
        is AdditionalFeatureAttribute.IntAttribute -> Attribute(
          int_value = it.attributeValue,
          attribute_key = key
        )
        is AdditionalFeatureAttribute.StringAttribute -> Attribute(
          string_value = it.attributeValue,
          attribute_key = key
        )
      }
    }
  }
}
