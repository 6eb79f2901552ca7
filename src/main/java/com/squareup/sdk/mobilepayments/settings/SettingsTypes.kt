package com.squareup.sdk.mobilepayments.settings

import android.content.Context
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.ui.Screen
import kotlinx.coroutines.flow.Flow

/** The environment the SDK's application id belongs to. */
enum class Environment { PRODUCTION, SANDBOX }

/** What the settings screen tells about the SDK. */
data class SdkSettings(val sdkEnvironment: Environment, val sdkVersion: String)

/** The host-facing settings entry. */
interface SettingsManager {
  /** Shows the settings screen; the callback hears when it closes, or why it could not open. */
  fun showSettings(callback: Callback<Result<Unit, SettingsErrorCode>>)

  fun getSdkSettings(): SdkSettings
}

/** How a settings run ended. */
sealed class SettingsOutput {
  data object SettingsClosed : SettingsOutput()
}

interface SettingsWorkflow : Workflow<Unit, SettingsOutput, MarketStackScreen<MobileSettingsSdkScreen, *>>

interface SettingsWorkflowRunner {
  val isSettingsWorkflowRunning: Boolean

  fun showSettings(context: Context, onResult: (SettingsOutput) -> Unit)

  val renderings: Flow<MarketStackScreen<MobileSettingsSdkScreen, *>>
}

/** The settings screens. */
sealed class MobileSettingsSdkScreen : Screen {
  sealed class SettingsScreen : MobileSettingsSdkScreen() {
    abstract val onClose: () -> Unit

    data class DevicesScreen(
      val readers: List<ReaderInfo>,
      val onPairReader: () -> Unit,
      val onReaderSelected: (ReaderInfo) -> Unit,
      val onAboutSelected: () -> Unit,
      override val onClose: () -> Unit,
    ) : SettingsScreen()

    data class AboutScreen(
      val sdkVersion: String,
      val environment: Environment,
      val locationId: String?,
      val onDevicesSelected: () -> Unit,
      override val onClose: () -> Unit,
    ) : SettingsScreen()
  }

  data class DeviceDetailsScreen(
    val reader: ReaderInfo,
    val onBlink: () -> Unit,
    val onForget: () -> Unit,
    val onBack: () -> Unit,
  ) : MobileSettingsSdkScreen()
}

/** Sheets shown over the settings screens. */
sealed class MobileSettingsSdkSheet : Screen {
  /** [pairingState] is PAIRING_DEFAULT, PAIRING_SUCCESS or PAIRING_FAILED. */
  data class PairingReaderSheet(
    val pairingState: Int,
    val pairingFailedDescription: String,
    val onClose: () -> Unit,
  ) : MobileSettingsSdkSheet()
}
