package com.squareup.deviceprofile.v2

import javax.inject.Inject

/** The SDK's devices belong to no device profile. */
class RealDeviceProfileIdProvider @Inject constructor() : DeviceProfileIdProvider
