/*
 * Names for Market components, where toString gives the name and card form ids carry a
 * "MarketCardForm." prefix. It also defines a semantics key plus a setter that stores a dropdown's
 * open-state object in a node's semantics.
 */
package com.squareup.ui.market.components.core

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Names a Market component; [com.squareup.ui.market.modifiers.marketId] puts it in semantics. */
open class MarketComponentId(val name: String) {
  /**
   * Makes an id print as its name, e.g. MarketIconId prints "MarketIcon".
   */
  override fun toString() = name
}

object MarketIconId : MarketComponentId("MarketIcon")
object MarketIconButtonId : MarketComponentId("MarketIconButton")
object MarketDropdownButtonId : MarketComponentId("MarketDropdownButton")
object MarketRadialActivityIndicatorId : MarketComponentId("MarketRadialActivityIndicator")
object MarketPhoneNumberFieldId : MarketComponentId("MarketPhoneNumberField")
object MarketAdditionalFiltersButtonId : MarketComponentId("MarketAdditionalFiltersButton")
object MarketFilterButtonGroupId : MarketComponentId("MarketFilterButtonGroup")
object MarketFilterGroupSearchBarId : MarketComponentId("MarketFilterGroupSearchBar")
object MarketFilterGroupSearchButtonId : MarketComponentId("MarketFilterGroupSearchButton")
object MarketFilterSettingsButtonId : MarketComponentId("MarketFilterSettingsButton")

/**
 * The prefix nests card fields under one namespace: Pan is named "MarketCardForm.Pan".
 */
sealed class MarketCardFormId(name: String) : MarketComponentId("MarketCardForm.$name") {
  object Pan : MarketCardFormId("Pan")
  object Expiration : MarketCardFormId("Expiration")
  object Cvv : MarketCardFormId("Cvv")
  object ZipCode : MarketCardFormId("ZipCode")
}

/** Open state of a dropdown, readable and settable through semantics. */
interface MarketDropdownSemantics {
  var isOpen: Boolean
}

/**
 * The key carries the MarketDropdownSemantics object itself, so anyone reading it reaches the live
 * isOpen property.
 */
val MarketDropdownSemanticsKey = SemanticsPropertyKey<MarketDropdownSemantics>("MarketDropdown")

/**
 * Meant for a semantics block; it stores the given object under MarketDropdownSemanticsKey.
 */
fun SemanticsPropertyReceiver.setMarketDropdownSemantics(semantics: MarketDropdownSemantics) {
  set(MarketDropdownSemanticsKey, semantics)
}
