// Own missing code: text alignment and font size of the design system.
package com.squareup.ui.market.core.text

enum class MarketTextAlignment { Start, End, Center, Left, Right }
