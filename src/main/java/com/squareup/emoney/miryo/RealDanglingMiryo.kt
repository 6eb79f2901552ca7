/*
 * Persists one dangling e-money payment in three values: a flag plus the connection and
 * transaction ids that name the payment.
 */
package com.squareup.emoney.miryo

import com.squareup.persistent.AtomicSyncedValue
import javax.inject.Inject

/** Keeps the dangling e-money payment in files, so it survives the app being killed. */
class RealDanglingMiryo @Inject constructor(
  private val dangling: AtomicSyncedValue<Boolean>,
  private val connectionId: AtomicSyncedValue<String>,
  private val transactionId: AtomicSyncedValue<String>
) : DanglingMiryoV2 {
  /**
   * Any value other than a stored true reads as not dangling.
   */
  override val hasDanglingMiryo: Boolean get() = dangling.get() == true

  /**
   * The ids are stored before the flag is raised, so the flag never turns true ahead of its ids.
   */
  override fun markDangling(connectionId: String, transactionId: String) {
    this.connectionId.set(connectionId)
    this.transactionId.set(transactionId)
    dangling.set(true)
  }

  /**
   * This runs in the reverse order: the flag drops first, so it never stands true after its ids
   * are gone.
   */
  override fun clear() {
    dangling.set(false)
    connectionId.clear()
    transactionId.clear()
  }
}
