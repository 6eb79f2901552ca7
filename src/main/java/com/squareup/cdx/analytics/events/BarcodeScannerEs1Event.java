/*
 * Builds EventStream v1 action events that describe barcode scanner activity. Every event carries
 * the device name, connection type, product id and vendor id, plus one extra scannedValue string.
 * The static factories copy these values from a PeripheralAnalytics.BarcodeScannerAnalytics object
 * and choose the RegisterActionName whose value becomes the event's value. The constructor is
 * package-private, so code outside this package can get events only through the factories.
 */
package com.squareup.cdx.analytics.events;

import com.squareup.analytics.RegisterActionName;
import com.squareup.cdx.analytics.PeripheralAnalytics;
import com.squareup.eventstream.v1.EventStream;
import com.squareup.eventstream.v1.EventStreamEvent;

public class BarcodeScannerEs1Event extends EventStreamEvent {

  public final String deviceName;
  public final String connectionType;
  /**
   * Its meaning depends on the factory. It holds the barcode for a successful scan and the
   * modifier for the two modifier events. For connect and disconnect events it is an empty string.
   */
  public final String scannedValue;
  public final String productId;
  public final String vendorId;

  BarcodeScannerEs1Event(
      EventStream.Name name,
      String value,
      String deviceName,
      String connectionType,
      String scannedValue,
      String productId,
      String vendorId) {
    // The superclass receives the stream name and the action string. The five public final fields
    // below are set once and never reassigned.
    super(name, value);
    this.deviceName = deviceName;
    this.connectionType = connectionType;
    this.scannedValue = scannedValue;
    this.productId = productId;
    this.vendorId = vendorId;
  }

  public static BarcodeScannerEs1Event forBarcodeScannerSuccessfulScan(
      PeripheralAnalytics.BarcodeScannerAnalytics barcodeScanner) {
    return new BarcodeScannerEs1Event(
        EventStream.Name.ACTION,
        RegisterActionName.BARCODE_SCAN_SUCCESSFUL.value,
        barcodeScanner.getDeviceName(),
        barcodeScanner.getConnectionType(),
        barcodeScanner.getBarcode(),
        barcodeScanner.getProductId(),
        barcodeScanner.getVendorId());
  }

  /**
   * A connection event has no scanned data. An empty string is passed rather than null, so
   * scannedValue stays non-null for connect and disconnect events.
   */
  public static BarcodeScannerEs1Event forBarcodeScannerConnected(
      PeripheralAnalytics.BarcodeScannerAnalytics barcodeScanner) {
    return new BarcodeScannerEs1Event(
        EventStream.Name.ACTION,
        RegisterActionName.BARCODE_SCANNER_CONNECTED.value,
        barcodeScanner.getDeviceName(),
        barcodeScanner.getConnectionType(),
        "",
        barcodeScanner.getProductId(),
        barcodeScanner.getVendorId());
  }

  public static BarcodeScannerEs1Event forBarcodeScannerDisconnected(
      PeripheralAnalytics.BarcodeScannerAnalytics barcodeScanner) {
    return new BarcodeScannerEs1Event(
        EventStream.Name.ACTION,
        RegisterActionName.BARCODE_SCANNER_DISCONNECTED.value,
        barcodeScanner.getDeviceName(),
        barcodeScanner.getConnectionType(),
        "",
        barcodeScanner.getProductId(),
        barcodeScanner.getVendorId());
  }

  /**
   * Unsupported and unexpected modifier events have the same shape and differ only in the action
   * name.
   */
  public static BarcodeScannerEs1Event forBarcodeScannerUnsupportedModifier(
      PeripheralAnalytics.BarcodeScannerAnalytics barcodeScanner) {
    return new BarcodeScannerEs1Event(
        EventStream.Name.ACTION,
        RegisterActionName.BARCODE_SCANNER_UNSUPPORTED_MODIFIER.value,
        barcodeScanner.getDeviceName(),
        barcodeScanner.getConnectionType(),
        barcodeScanner.getModifier(),
        barcodeScanner.getProductId(),
        barcodeScanner.getVendorId());
  }

  public static BarcodeScannerEs1Event forBarcodeScannerUnexpectedModifier(
      PeripheralAnalytics.BarcodeScannerAnalytics barcodeScanner) {
    return new BarcodeScannerEs1Event(
        EventStream.Name.ACTION,
        RegisterActionName.BARCODE_SCANNER_UNEXPECTED_MODIFIER.value,
        barcodeScanner.getDeviceName(),
        barcodeScanner.getConnectionType(),
        barcodeScanner.getModifier(),
        barcodeScanner.getProductId(),
        barcodeScanner.getVendorId());
  }
}
