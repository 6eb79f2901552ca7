// Stand-in for the reader's native library (LCR, SWIG/JNI): its opaque pointer types and result enums.
// Pointers are plain objects here; the enums keep the SWIG shape (swigValue/swigToEnum).
package com.squareup.cardreader.lcr

/**
 * One reader in the library; the reader's features ask here to report their startup state once it is ready, and to
 * hear of a firmware version it installed. [ecr] marks the phone's own (embedded) reader.
 */
class SWIGTYPE_p_cr_cardreader_t(internal val ecr: Boolean = false) {
  internal val onReady = mutableListOf<() -> Unit>()
  internal val onInstalled = mutableListOf<(version: String) -> Unit>()

  /** The reader's secure session, once set up: its offline window and PIN entry serve the payment. */
  internal var secureSession: SecureSessionFeatureNativeInterface? = null
}

class SWIGTYPE_p_crs_timer_t

class SWIGTYPE_p_cr_comms_backend_api_t

class CrsSecureSessionCommsApi

enum class CrCardreaderResult {
  CR_CARDREADER_RESULT_SUCCESS, CR_CARDREADER_RESULT_INVALID_PARAMETER, CR_CARDREADER_RESULT_NOT_INITIALIZED,
  CR_CARDREADER_RESULT_ALREADY_INITIALIZED, CR_CARDREADER_RESULT_COMMS_ERROR;

  fun swigValue() = ordinal

  companion object {
    @JvmStatic fun swigToEnum(value: Int) = entries[value]
  }
}

enum class CrCardreaderType {
  CR_CARDREADER_READER_TYPE_UNKNOWN, CR_CARDREADER_READER_TYPE_R4, CR_CARDREADER_READER_TYPE_R6,
  CR_CARDREADER_READER_TYPE_R12, CR_CARDREADER_READER_TYPE_X2, CR_CARDREADER_READER_TYPE_T2,
  CR_CARDREADER_READER_TYPE_T2B, CR_CARDREADER_READER_TYPE_T3A, CR_CARDREADER_READER_TYPE_ECR;

  fun swigValue() = ordinal

  companion object {
    @JvmStatic fun swigToEnum(value: Int) = entries[value]
  }
}

enum class CrCommsVersionResult {
  CR_CARDREADER_COMMS_VERSION_RESULT_OK, CR_CARDREADER_COMMS_VERSION_RESULT_FIRMWARE_UPDATE_REQUIRED,
  CR_CARDREADER_COMMS_VERSION_RESULT_CARDREADER_UPDATE_REQUIRED;

  fun swigValue() = ordinal

  companion object {
    @JvmStatic fun swigToEnum(value: Int) = entries[value]
  }
}

/** Stand-in for the native logging switch. */
open class LogNativeInterface {
  var loggingEnabled = false
    private set

  open fun set_logging_enabled(enabled: Boolean) {
    loggingEnabled = enabled
  }
}
