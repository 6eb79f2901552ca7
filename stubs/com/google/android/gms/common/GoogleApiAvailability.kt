// Stand-in for Google Play services' availability check (play-services-base, a device service): answers the
// status its caller set, SUCCESS unless told otherwise.
package com.google.android.gms.common

import android.content.Context

object ConnectionResult {
  const val SUCCESS = 0
  const val SERVICE_MISSING = 1
}

class GoogleApiAvailability {
  var status = ConnectionResult.SUCCESS

  fun isGooglePlayServicesAvailable(context: Context): Int = status

  companion object {
    private val instance = GoogleApiAvailability()

    @JvmStatic fun getInstance() = instance
  }
}
