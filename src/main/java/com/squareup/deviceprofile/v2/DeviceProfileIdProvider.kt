package com.squareup.deviceprofile.v2

/** Gives the device profile this device belongs to. */
interface DeviceProfileIdProvider
