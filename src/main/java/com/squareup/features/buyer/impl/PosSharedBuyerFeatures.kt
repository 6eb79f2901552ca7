/*
 * Answers buyer-feature checks by mapping each AvailableBuyerFeature case to the Features.Feature
 * constant of the same name and returning that flag's latest value. Anvil binds it as the
 * app-scoped SharedBuyerFeatures. No value is stored, so every check queries Features again.
 */
package com.squareup.features.buyer.impl

import com.squareup.dagger.AppScope
import com.squareup.features.buyer.AvailableBuyerFeature
import com.squareup.features.buyer.AvailableBuyerFeature.*
import com.squareup.features.buyer.SharedBuyerFeatures
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
class PosSharedBuyerFeatures @Inject constructor(
  private val features: Features,
) : SharedBuyerFeatures {
  /**
   * The when is an expression with no else branch, so it must cover every AvailableBuyerFeature
   * case; adding a case will not compile until a mapping is added here.
   */
  override fun isEnabled(availableBuyerFeature: AvailableBuyerFeature): Boolean =
      when (availableBuyerFeature) {
        // latest() is called on every invocation rather than once at construction, so a change to
        // the flag is seen by the next check.
        SPE_FWUP_WITHOUT_MATCHING_TMS -> features.latest(Feature.SPE_FWUP_WITHOUT_MATCHING_TMS).value
        SPE_FWUP_CRQ -> features.latest(Feature.SPE_FWUP_CRQ).value
        TMN_RECORD_TIMINGS -> features.latest(Feature.TMN_RECORD_TIMINGS).value
        TMN_VERBOSE_TIMINGS -> features.latest(Feature.TMN_VERBOSE_TIMINGS).value
        ENABLE_TMN_THREADING -> features.latest(Feature.ENABLE_TMN_THREADING).value
        SHOW_CCPA_NOTICE -> features.latest(Feature.SHOW_CCPA_NOTICE).value
        USE_ACCESSIBLE_PIN_ACCESSORY_ON_BRAN -> features.latest(Feature.USE_ACCESSIBLE_PIN_ACCESSORY_ON_BRAN).value
        HARDWARE_SECURE_TOUCH_PIN_BYPASS -> features.latest(Feature.HARDWARE_SECURE_TOUCH_PIN_BYPASS).value
        // These branches are split across lines only for length; they follow the same
        // latest().value pattern as the others.
        PAY_WITH_CASH_APP_X2_BRAN_SHOW_BUYER_INCENTIVE -> features.latest(
            Feature.PAY_WITH_CASH_APP_X2_BRAN_SHOW_BUYER_INCENTIVE
        ).value
        USE_V2_CARDREADERS -> features.latest(Feature.USE_V2_CARDREADERS).value
        CAN_USE_PROTOBUF_READER_MESSAGE -> features.latest(Feature.CAN_USE_PROTOBUF_READER_MESSAGE).value
        CAN_PLAY_MASTERCARD_EMV_TONES -> features.latest(Feature.CAN_PLAY_MASTERCARD_EMV_TONES).value
        ECR_ENABLE_INTERAC -> features.latest(Feature.ECR_ENABLE_INTERAC).value
        ENABLE_IMMEDIATE_TMN_WRITE_NOTIFY_ACK -> features.latest(
            Feature.ENABLE_IMMEDIATE_TMN_WRITE_NOTIFY_ACK
        ).value
        // Each branch must name the matching server Feature; pairing a case with the wrong
        // constant still compiles but reports the wrong flag.
        CONNECT_TO_BRAN_SPE_OVER_TCP -> features.latest(Feature.CONNECT_TO_BRAN_SPE_OVER_TCP).value
      }
}
