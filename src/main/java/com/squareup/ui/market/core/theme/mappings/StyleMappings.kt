/*
 * Two extension accessors return MarketStylesheet's phone number field and filter group styles
 * unchanged, as the same instances the stylesheet built.
 */
package com.squareup.ui.market.core.theme.mappings

import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketFilterGroupStyle
import com.squareup.ui.market.core.theme.styles.MarketPhoneNumberFieldStyle

fun MarketStylesheet.phoneNumberFieldStyle(): MarketPhoneNumberFieldStyle = standardPhoneNumberFieldStyle

fun MarketStylesheet.mapFilterGroupStyle(): MarketFilterGroupStyle = standardFilterGroupStyle
