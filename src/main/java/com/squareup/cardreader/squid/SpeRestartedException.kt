package com.squareup.cardreader.squid

/** The reader's secure processor restarted; its features must be set up again. */
object SpeRestartedException : Throwable("SPE restarted")
