package com.squareup.consent.status

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the user consents to analytics being sent, as it changes. */
interface StatefulConsentStatus {
  val isGranted: StateFlow<Boolean>
}

/** The SDK asks no consent of its own: its host has it, so analytics are always allowed. */
class AlwaysGrantedConsentStatus @Inject constructor() : StatefulConsentStatus {
  override val isGranted: StateFlow<Boolean> = MutableStateFlow(true)
}
