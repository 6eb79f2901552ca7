/*
 * Three horizontal size classes; the stylesheet defaults to COMPACT.
 */
package com.squareup.ui.market.designtokens.market

enum class MarketHorizontalSizeClass { COMPACT, REGULAR, WIDE }
