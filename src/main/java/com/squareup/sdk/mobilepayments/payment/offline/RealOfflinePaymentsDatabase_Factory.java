/*
 * Produces RealOfflinePaymentsDatabase instances for Dagger, each wrapping an
 * OfflinePaymentsSqliteDriver taken from a provider. get() resolves the driver and passes it to
 * newInstance, which calls the database constructor.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealOfflinePaymentsDatabase_Factory implements Factory<RealOfflinePaymentsDatabase> {
  private final Provider<OfflinePaymentsSqliteDriver> sqliteDriverProvider;

  public RealOfflinePaymentsDatabase_Factory(
      Provider<OfflinePaymentsSqliteDriver> sqliteDriverProvider) {
    this.sqliteDriverProvider = sqliteDriverProvider;
  }

  @Override
  public RealOfflinePaymentsDatabase get() {
    // The driver is fetched on each call. Whether several databases share one driver therefore
    // depends on the provider passed in, not on this factory.
    return newInstance(sqliteDriverProvider.get());
  }

  public static RealOfflinePaymentsDatabase_Factory create(
      Provider<OfflinePaymentsSqliteDriver> sqliteDriverProvider) {
    return new RealOfflinePaymentsDatabase_Factory(sqliteDriverProvider);
  }

  public static RealOfflinePaymentsDatabase newInstance(OfflinePaymentsSqliteDriver sqliteDriver) {
    return new RealOfflinePaymentsDatabase(sqliteDriver);
  }
}
