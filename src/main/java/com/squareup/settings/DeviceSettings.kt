package com.squareup.settings

import javax.inject.Qualifier

/** The preferences kept per device (not per user). */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class DeviceSettings
