package com.squareup.fullscreen

/** Switches the activity window in and out of full-screen (immersive) mode for dialogs that ask for it. */
interface FullScreenManager
