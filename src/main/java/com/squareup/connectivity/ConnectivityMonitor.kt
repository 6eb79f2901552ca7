package com.squareup.connectivity

import io.reactivex.Observable

/** Whether the device can reach the internet. */
enum class InternetState { CONNECTED, NOT_CONNECTED }

/** The device's internet state as it changes, the current state first. */
interface ConnectivityMonitor {
  fun internetState(): Observable<InternetState>
}
