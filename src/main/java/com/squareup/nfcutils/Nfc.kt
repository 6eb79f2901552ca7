package com.squareup.nfcutils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mortar.MortarScope
import mortar.Scoped

/** Seam over the platform NFC adapter. */
interface NfcAdapterShim {
  /** False also when the device has no NFC. */
  fun isEnabled(): Boolean
}

/** [NfcAdapterShim] over the device's NFC adapter. */
class RealNfcAdapterShim @Inject constructor(
  private val application: Application,
) : NfcAdapterShim {
  override fun isEnabled() = NfcAdapter.getDefaultAdapter(application)?.isEnabled ?: false
}

/** Follows NFC being switched on and off while the app scope lives. */
class NfcStateReceiver @Inject constructor(
  private val context: Application,
  private val nfcAdapterShim: NfcAdapterShim,
) : Scoped {
  private val enabled = MutableStateFlow(false)
  val nfcEnabled: StateFlow<Boolean> get() = enabled

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      enabled.value = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF) == NfcAdapter.STATE_ON
    }
  }

  override fun onEnterScope(scope: MortarScope) {
    enabled.value = nfcAdapterShim.isEnabled()
    ContextCompat.registerReceiver(
      context, receiver, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED
    )
  }

  override fun onExitScope() = context.unregisterReceiver(receiver)
}
