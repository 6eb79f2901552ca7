/*
 * Dagger factory that builds a RealQrCodeGenerator from five providers, one per constructor
 * argument. get asks every provider for a value on each call and passes the values to newInstance.
 * create only wraps the providers, and newInstance only calls the constructor. The two Scheduler
 * providers are told apart by position alone: the third feeds ioScheduler and the fourth
 * computationScheduler. Swapping them would run the server call and the decode on each other's
 * schedulers.
 */
package com.squareup.qrcodegenerator;

import com.squareup.qrcodegenerator.service.SquareQrCodeService;
import com.squareup.util.bitmap.BitmapConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealQrCodeGenerator_Factory implements Factory<RealQrCodeGenerator> {
  private final Provider<SquareQrCodeService> serviceProvider;

  private final Provider<BitmapConverter> bitmapConverterProvider;

  // Must supply the IO scheduler; it has the same type as the next field, so the compiler cannot
  // catch a mix-up.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<MemoryQrCodeCache> cacheProvider;

  public RealQrCodeGenerator_Factory(Provider<SquareQrCodeService> serviceProvider, Provider<BitmapConverter> bitmapConverterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider, Provider<MemoryQrCodeCache> cacheProvider) {
    this.serviceProvider = serviceProvider;
    this.bitmapConverterProvider = bitmapConverterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RealQrCodeGenerator get() {
    // Order matches the constructor: service, converter, IO scheduler, computation scheduler,
    // cache.
    return newInstance(serviceProvider.get(), bitmapConverterProvider.get(), ioSchedulerProvider.get(), computationSchedulerProvider.get(), cacheProvider.get());
  }

  public static RealQrCodeGenerator_Factory create(Provider<SquareQrCodeService> serviceProvider, Provider<BitmapConverter> bitmapConverterProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider, Provider<MemoryQrCodeCache> cacheProvider) {
    return new RealQrCodeGenerator_Factory(serviceProvider, bitmapConverterProvider, ioSchedulerProvider, computationSchedulerProvider, cacheProvider);
  }

  public static RealQrCodeGenerator newInstance(SquareQrCodeService service, BitmapConverter bitmapConverter, Scheduler ioScheduler, Scheduler computationScheduler, MemoryQrCodeCache cache) {
    return new RealQrCodeGenerator(service, bitmapConverter, ioScheduler, computationScheduler, cache);
  }
}
