package com.squareup.cardreader

/** Messages exchanged with a card reader: inputs sent to it and outputs it answers with. */
sealed interface ReaderMessage {
  sealed interface ReaderInput : ReaderMessage

  sealed interface ReaderOutput : ReaderMessage {
    /** The input was handled. */
    data class Success(val message: ReaderInput) : ReaderOutput

    /** The input could not be handled (e.g. the features were torn down). */
    data class Failure(val message: ReaderInput) : ReaderOutput
  }
}

/** Lifecycle inputs: create the reader's features, clean them up, or note an SPE restart. */
sealed class Lifecycle : ReaderMessage.ReaderInput {
  object CleanupFeatures : Lifecycle()
  object SpeRestarted : Lifecycle()

  sealed class CreateFeatures : Lifecycle() {
    data class CreateRemoteFeatures(val internalFeatures: CreateInternalFeatures) : CreateFeatures()

    sealed class CreateInternalFeatures : CreateFeatures() {
      object Default : CreateInternalFeatures()
    }
  }
}
