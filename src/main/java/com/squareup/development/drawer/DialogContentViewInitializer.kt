package com.squareup.development.drawer

/** Sets the content view of dialog windows; release builds use the plain [ContentViewInitializer] behaviour. */
interface DialogContentViewInitializer : ContentViewInitializer
