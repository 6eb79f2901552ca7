package com.squareup.container

/** The layers of the legacy layered container, bottom to top. */
enum class PosLayering { BODY, SHEET, CARD, OUTER_CARD, DIALOG }
