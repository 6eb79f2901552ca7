package com.squareup.shared.installationid

import kotlinx.coroutines.flow.StateFlow

/** The installation id shared between the maker's apps on this device. */
interface SharedInstallationIdProvider {
  fun latestSharedInstallationId(): StateFlow<SharedInstallationId>
}

/** [id] is null until one is known. */
data class SharedInstallationId(val id: String?)
