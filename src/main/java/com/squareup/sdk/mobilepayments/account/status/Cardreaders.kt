/*
 * Holds a fixed set of card reader feature flags as one immutable value.
 */
package com.squareup.sdk.mobilepayments.account.status

/**
 * Every field is a non-null Boolean with no default, so each caller must pass all eleven values to
 * construct it.
 */
data class Cardreaders(
  val can_discover_and_connect_to_usb_r12: Boolean,
  val can_use_ecr: Boolean,
  val can_use_records: Boolean,
  val disable_magstripe_processing: Boolean,
  val disable_relinker_library_loader: Boolean,
  val enable_reader_mode: Boolean,
  val can_use_emv_store_and_forward_r12: Boolean,
  val send_disconnect_notification_to_lcr: Boolean,
  val show_order_reader_status_in_app: Boolean,
  val verbose_cardreader_logs: Boolean,
  val scan_ble_data_during_disconnect: Boolean
)
