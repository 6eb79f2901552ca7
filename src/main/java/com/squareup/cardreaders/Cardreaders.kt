package com.squareup.cardreaders

import com.squareup.btscan.BtOperationResult
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import io.reactivex.Observable

/** All the app's card readers: their states, and pairing/forgetting Bluetooth readers. */
interface Cardreaders {
  /** The current state first, then every change. */
  val cardreadersState: Observable<CardreadersState>

  /** Searches for Bluetooth readers for up to [timeoutMillis]; emits each batch found. */
  fun discoverBleCardreaders(timeoutMillis: Int): BtOperationResult<Observable<List<BleCardreaderIdentifier>>>

  fun cancelBleDiscovery()

  /** Pairs with and connects to [identifier]; emits the pairing progress. */
  fun connect(identifier: BleCardreaderIdentifier): BtOperationResult<Observable<PairingState>>

  /** Disconnects [identifier] and forgets it, so it is not reconnected. */
  fun forget(identifier: BleCardreaderIdentifier)

  /** Asks the readers whose secure session failed to set it up again. */
  fun requestSecureSession()

  /** All readers, and what changed to make this state. */
  data class CardreadersState(
    val allCardreaders: Collection<Cardreader>,
    val updateReason: StateUpdateReason,
  ) {
    fun findReader(identifier: CardreaderIdentifier): Cardreader? =
      allCardreaders.firstOrNull { it.identifier == identifier }

    sealed class StateUpdateReason {
      data class CardreaderAdded(val addedCardreader: Cardreader) : StateUpdateReason()
      data class CardreaderRemoved(val removedCardreader: Cardreader) : StateUpdateReason()
      data class CardreaderUpdated(val previousState: Cardreader, val newState: Cardreader) : StateUpdateReason()
      object NoChange : StateUpdateReason()
    }
  }
}

/** Progress of pairing with a Bluetooth reader. */
sealed class PairingState {
  data class Connecting(val identifier: BleCardreaderIdentifier) : PairingState()
  object Connected : PairingState()
  data class Error(val message: String) : PairingState()
}
