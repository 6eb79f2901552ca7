package com.squareup.pcicompliance

/** Whether this device may take card payments under the PCI rules the app enforces. */
interface PciComplianceChecker {
  fun isPciCompliant(): Boolean
}

/** Enforces nothing: every device counts as compliant. */
object NoOpPciComplianceChecker : PciComplianceChecker {
  override fun isPciCompliant(): Boolean = true
}
