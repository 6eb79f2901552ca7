/*
 * Builds the device and session headers attached to outgoing requests. Each
 * createMutableHeaderList() call reads its providers and preferences afresh and returns a new list
 * that the caller may modify. That list leaves out any header whose value is null and carries a
 * new trace id from the Speleo generator. The MAC hashes and the encoded SIM string are computed
 * on first use and kept in plain fields for the life of the instance. Helper methods also expose a
 * sanitized operator and device name, a geo-position string and the current cell location.
 */
package com.squareup.http.interceptor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.deviceid.DeviceSerialProvider;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.deviceprofile.v2.DeviceProfileIdProvider;
import com.squareup.drmid.DrmId;
import com.squareup.http.SquareHeaders;
import com.squareup.http.useragent.UserAgent;
import com.squareup.location.LocationProvider;
import com.squareup.protos.common.Header;
import com.squareup.settings.AdId;
import com.squareup.settings.InstallationId;
import com.squareup.settings.OnboardRedirect;
import com.squareup.systempermissions.SystemPermission;
import com.squareup.util.AndroidId;
import com.squareup.util.Clock;
import com.squareup.util.Locales;
import com.squareup.util.Strings;
import com.squareup.util.Times;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

import shadow.com.f2prateek.rx.preferences2.Preference;

public class RealSquareHeaders implements SquareHeaders {
  /**
   * Stands in for each character that the ASCII-letter sanitizer rejects in the operator and
   * device name.
   */
  private static final String UNPRINTABLE_REPLACEMENT = "?";

  /**
   * Header carrying a unique identifier generated for each set of request headers, so that
   * individual requests can be traced.
   */
  static final String SPELEO_HEADER_NAME = "X-Speleo-Trace-Id";

  /**
   * Values behind Provider fields are fetched at each use, so a header list reflects their state
   * when it is built; the plain fields were resolved once, when this object was created.
   */
  private final Provider<String> androidIdProvider;
  private final Provider<String> installationIdProvider;
  private final MacAddressProvider macAddressProvider;
  private final Provider<DeviceNameSettings> persistentDeviceName;
  private final Provider<String> userAgent;
  private final Provider<LocationProvider> locationProviderProvider;
  @NotNull final DeviceProfileIdProvider deviceProfileId;

  final TelephonyManager telephonyManager;
  private final Telephony telephony;
  final Provider<ConnectivityManager> connectivityProvider;
  private final Provider<Locale> localeProvider;
  final DeviceIdProvider deviceId;
  private final DeviceSerialProvider deviceSerial;
  private final Clock clock;
  private final Preference<String> onboardRedirectSettings;
  private final Preference<String> adIdCache;
  private final SpeleoIdGenerator speleoIdGenerator;
  private final DrmId drmId;
  private final Application application;
  private final PackageManager packageManager;

  /**
   * Null means not yet computed. If the MAC address is unavailable, both hashes stay null, their
   * headers are omitted, and the lookup runs again on the next call.
   */
  private String md5Mac;
  private String sha1Mac;
  /**
   * Null until getEncodedSim() first runs; after that the value is reused without reading the
   * telephony manager again.
   */
  @Nullable private String sim;

  @Inject protected RealSquareHeaders( //
      Application application, @AndroidId Provider<String> androidId,
      @InstallationId Provider<String> installationId, //
      MacAddressProvider macAddressProvider, //
      Provider<DeviceNameSettings> persistentDeviceName, //
      @UserAgent Provider<String> userAgent, //
      Provider<LocationProvider> locationProviderProvider, //
      TelephonyManager telephonyManager, Telephony telephony, //
      Provider<ConnectivityManager> connectivityProvider, //
      Provider<Locale> localeProvider, //
      DeviceIdProvider deviceId, //
      DeviceSerialProvider deviceSerial, //
      Clock clock, //
      @OnboardRedirect Preference<String> onboardRedirectSettings, //
      @AdId Preference<String> adIdCache, //
      SpeleoIdGenerator speleoIdGenerator, //
      DrmId drmId,
      @NotNull DeviceProfileIdProvider deviceProfileId) {
    this.application = application;
    this.androidIdProvider = androidId;
    this.installationIdProvider = installationId;
    this.macAddressProvider = macAddressProvider;
    this.persistentDeviceName = persistentDeviceName;
    this.userAgent = userAgent;
    this.locationProviderProvider = locationProviderProvider;
    this.telephonyManager = telephonyManager;
    this.telephony = telephony;
    this.connectivityProvider = connectivityProvider;
    this.localeProvider = localeProvider;
    this.deviceId = deviceId;
    this.deviceSerial = deviceSerial;
    this.clock = clock;
    this.onboardRedirectSettings = onboardRedirectSettings;
    this.adIdCache = adIdCache;
    this.speleoIdGenerator = speleoIdGenerator;
    this.drmId = drmId;
    this.deviceProfileId = deviceProfileId;
    // Looked up once, so getCellLocation() can check for telephony hardware without going through
    // the application each time.
    this.packageManager = application.getPackageManager();
  }

  @Nullable @VisibleForTesting String sanitizeNetworkOperator() {
    return Strings.sanitizeTextToAsciiLetters(telephony.getNetworkOperator(), UNPRINTABLE_REPLACEMENT);
  }

  /**
   * Returns the persisted device name with ASCII control characters removed and sanitized to
   * ASCII letters, using {@link #UNPRINTABLE_REPLACEMENT} as the replacement.
   */
  @Nullable @VisibleForTesting String sanitizeDeviceName() {
    DeviceNameSettings deviceNameSettings = persistentDeviceName.get();
    // Control characters are stripped first, so they vanish instead of each turning into "?"
    // during sanitizing.
    String controlCharsRemoved = Strings.removeAsciiControlCharacters(deviceNameSettings.get());
    return Strings.sanitizeTextToAsciiLetters(controlCharsRemoved, UNPRINTABLE_REPLACEMENT);
  }

  String getEncodedSim() {
    if (sim != null) return sim;
    // Produces three URI-encoded parts joined by "; ": country ISO, operator code and operator
    // name. The name keeps spaces literal because " " is passed as allowed, so an operator named
    // "My Net" stays "My Net" rather than becoming "My%20Net".
    sim = Uri.encode(telephonyManager.getSimCountryIso()) //
        + "; " + Uri.encode(telephonyManager.getSimOperator()) //
        + "; " + Uri.encode(telephonyManager.getSimOperatorName(), " ");
    return sim;
  }

  private void checkMacAddress() {
    // Only md5Mac is checked because both hashes are always assigned together.
    if (md5Mac != null) return;
    String mac = macAddressProvider.getMacAddress();
    if (mac != null) {
      md5Mac = Strings.badCreateMD5Hash(mac);
      sha1Mac = Strings.badCreateSHA1Hash(mac);
    }
  }

  private static void addIfNotNull(List<Header> into, String key, String value) {
    // Only null is filtered; an empty string still yields a header with an empty value.
    if (value != null) {
      into.add(new Header.Builder().name(key).value(value).build());
    }
  }

  @Override
  public List<Header> createMutableHeaderList() {
    // Uri.encode returns null for null input, so a missing installation id fails here instead of
    // silently dropping both installation-id headers.
    String installationId = Uri.encode(installationIdProvider.get());
    if (installationId == null) throw new AssertionError("null installationId");
    // Must run before the headers are assembled, so the cached hashes are filled on the very first
    // call.
    checkMacAddress();

    List<Header> ret = new ArrayList<>();
    addIfNotNull(ret, "X-DRM-ID", drmId.getDrmId());
    addIfNotNull(ret, "User-Agent", userAgent.get());
    addIfNotNull(ret, "Accept-Language", Locales.getAcceptLanguage(localeProvider.get()));
    addIfNotNull(ret, "Time-Zone", Times.asTimeZoneString(clock));
    addIfNotNull(ret, "X-Android-ID", androidIdProvider.get());
    // The same encoded installation id is sent under two header names.
    addIfNotNull(ret, "X-Device-Installation-ID", installationId);
    addIfNotNull(ret, "X-Device-Vendor-ID", installationId);
    addIfNotNull(ret, "X-Device-Hash-MAC", md5Mac);
    addIfNotNull(ret, "X-Device-Hash-SHA1-MAC", sha1Mac);
    addIfNotNull(ret, "X-Android-Serial", deviceSerial.getDeviceSerial());
    addIfNotNull(ret, "Geo-Position", getHeaderString(getLocation()));
    addIfNotNull(ret, "X-Anonymized-User-Token", onboardRedirectSettings.get());
    addIfNotNull(ret, "X-Device-Advertising-ID", adIdCache.get());
    // Each list gets a new trace id, so requests that reuse one list share the same id.
    addIfNotNull(ret, SPELEO_HEADER_NAME, speleoIdGenerator.next());

    return ret;
  }

  @Nullable private Location getLocation() {
    return locationProviderProvider.get().getLocation();
  }

  /**
   * Example: latitude 37.5, longitude -122.25, altitude 10.0, accuracy 4.7, bearing 90.9, speed
   * 0.6 and time 1000 give "37.5;-122.25;10.0 epu=4 hdn=90 spd=0 utc=1000", because the int casts
   * truncate the fractions.
   */
  @Nullable static String getHeaderString(@Nullable Location location) {
    if (location == null) return null;
    // lat;lng;alt epu=[accuracy] hdn=[bearing] spd=[speed] utc=[time]
    return new StringBuilder() //
        .append(location.getLatitude()) //
        .append(';') //
        .append(location.getLongitude()) //
        .append(';') //
        .append(location.getAltitude()) //
        .append(" epu=") //
        .append((int) location.getAccuracy()) //
        .append(" hdn=") //
        .append((int) location.getBearing()) //
        .append(" spd=") //
        .append((int) location.getSpeed()) //
        .append(" utc=") //
        .append(location.getTime()) //
        .toString();
  }

  @SuppressLint("MissingPermission")
  @Nullable public String getCellLocation() {
    // Can't get cell location without the location permission
    if (!SystemPermission.LOCATION.hasPermission(application)) return null;
    // Devices without telephony hardware report no cell location.
    if (!packageManager.hasSystemFeature("android.hardware.telephony")) return null;

    // A null result, or any subclass other than GSM or CDMA, falls through to the final null.
    CellLocation cellLocation = telephonyManager.getCellLocation();
    if (cellLocation instanceof GsmCellLocation) {
      GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
      // For lac 12 and cid 345 this yields "GSM; lac=12, cid=345".
      return "GSM; lac=" + gsmCellLocation.getLac() + ", cid=" + gsmCellLocation.getCid();
    } else if (cellLocation instanceof CdmaCellLocation) {
      CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
      // Fields are comma-separated in a fixed order with no labels: base station id, latitude,
      // longitude, system id, network id.
      return "CDMA; "
          + cdmaCellLocation.getBaseStationId()
          + ", "
          + cdmaCellLocation.getBaseStationLatitude()
          + ", "
          + cdmaCellLocation.getBaseStationLongitude()
          + ", "
          + cdmaCellLocation.getSystemId()
          + ", "
          + cdmaCellLocation.getNetworkId();
    }

    return null;
  }
}
