package com.squareup.nfcutils

import android.app.Application
import javax.inject.Inject

/** Seam over the platform NFC adapter. */
interface NfcAdapterShim

/** [NfcAdapterShim] over the device's NFC adapter. */
class RealNfcAdapterShim @Inject constructor(
  private val application: Application,
) : NfcAdapterShim

/** Follows NFC being switched on and off. */
class NfcStateReceiver @Inject constructor(
  private val context: Application,
  private val nfcAdapterShim: NfcAdapterShim,
)
