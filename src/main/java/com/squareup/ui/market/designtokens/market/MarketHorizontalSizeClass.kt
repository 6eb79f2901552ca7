// Own missing code: the width class a Market stylesheet is built for.
package com.squareup.ui.market.designtokens.market

enum class MarketHorizontalSizeClass { COMPACT, REGULAR, WIDE }
