/*
 * Lists the options of each design-system component as enums grouped in one object per component:
 * rank, variant and size for buttons and icon buttons, size for filter buttons and radial
 * indicators, variants for pills and select fields, and header title layout modes.
 */
package com.squareup.ui.market.core.components.properties

object Button {
  enum class Rank { PRIMARY, SECONDARY, TERTIARY }
  enum class Variant { NORMAL, DESTRUCTIVE }
  enum class Size { SMALL, MEDIUM, LARGE }
}

object IconButton {
  enum class Size { SMALL, MEDIUM, LARGE }
  enum class Rank { PRIMARY, SECONDARY, TERTIARY }
  enum class Variant { NORMAL, DESTRUCTIVE }
}

object FilterButton {
  enum class Size { SMALL, MEDIUM, LARGE }
}

object Pill {
  enum class Variant { NORMAL, INFO, SUCCESS, WARNING, CRITICAL }
}

object RadialActivityIndicator {
  enum class Size { Sm, Md, Lg, Xl }
}

object SelectField {
  enum class Variant { Default, SingleSelect, MultiSelect }
}

object Header {
  enum class TitleLayoutMode { COMPACT, STANDARD }
}
