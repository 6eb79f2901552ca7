package com.squareup.identifiers.readersdk2

import android.app.Application
import com.squareup.identifiers.AppIdentifiers
import javax.inject.Inject

/** How the Mobile Payments SDK names itself, inside the host [application]. */
class MobilePaymentsSdkAppIdentifiers @Inject constructor(
  application: Application,
) : AppIdentifiers {
  override val userAgentId: String = "Mobile Payments SDK"
}
