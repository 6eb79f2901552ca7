package com.squareup.fullscreen

import javax.inject.Inject

/** The SDK's dialogs keep the host's window mode: nothing switches to full screen. */
class NoopFullScreenManager @Inject constructor() : FullScreenManager
