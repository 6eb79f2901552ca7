/*
 * The five text alignment options of the design system.
 */
package com.squareup.ui.market.core.text

enum class MarketTextAlignment { Start, End, Center, Left, Right }
