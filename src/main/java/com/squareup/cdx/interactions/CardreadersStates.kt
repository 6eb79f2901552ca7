package com.squareup.cdx.interactions

import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Cardreaders.CardreadersState

/** The readers' state right now (cardreadersState starts with the current state). */
fun Cardreaders.state(): CardreadersState = cardreadersState.blockingFirst()
