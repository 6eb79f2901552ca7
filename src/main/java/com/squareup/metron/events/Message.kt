package com.squareup.metron.events

/**
 * The root interface for all Metron message types.
 */
sealed interface Message
