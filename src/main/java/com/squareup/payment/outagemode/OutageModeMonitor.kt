package com.squareup.payment.outagemode

/** Whether the payment server is known to be down, so that payments are taken offline instead. */
interface OutageModeMonitor {
  fun isInOutageMode(): Boolean
}
