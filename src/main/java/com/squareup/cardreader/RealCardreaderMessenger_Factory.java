/*
 * Builds RealCardreaderMessenger instances for Dagger from six providers. get() calls each
 * provider every time and passes the values in constructor order through newInstance, so the
 * factory keeps no messenger of its own. The constructor and create only store the providers. The
 * three Handler providers share a type and are told apart only by position, so they must keep the
 * lcr, pos, tmn order in every method here.
 */
package com.squareup.cardreader;

import android.os.Handler;

import com.squareup.cardreaders.logging.RealReaderMessageLogger;
import com.squareup.features.buyer.impl.PosSharedBuyerFeatures;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealCardreaderMessenger_Factory implements Factory<RealCardreaderMessenger> {
  // The three Handler providers come first everywhere, in the order lcr, pos, tmn. Swapping two of
  // them would still compile but would run reader work or POS delivery on the wrong thread.
  private final Provider<Handler> lcrHandlerProvider;

  private final Provider<Handler> posHandlerProvider;

  private final Provider<Handler> tmnHandlerProvider;

  private final Provider<FeatureHolderFactory> featureHolderFactoryProvider;

  private final Provider<RealReaderMessageLogger> readerMessageLoggerProvider;

  private final Provider<PosSharedBuyerFeatures> featuresProvider;

  public RealCardreaderMessenger_Factory(Provider<Handler> lcrHandlerProvider, Provider<Handler> posHandlerProvider, Provider<Handler> tmnHandlerProvider, Provider<FeatureHolderFactory> featureHolderFactoryProvider, Provider<RealReaderMessageLogger> readerMessageLoggerProvider, Provider<PosSharedBuyerFeatures> featuresProvider) {
    this.lcrHandlerProvider = lcrHandlerProvider;
    this.posHandlerProvider = posHandlerProvider;
    this.tmnHandlerProvider = tmnHandlerProvider;
    this.featureHolderFactoryProvider = featureHolderFactoryProvider;
    this.readerMessageLoggerProvider = readerMessageLoggerProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public RealCardreaderMessenger get() {
    // Provider order must match newInstance's parameters; for example, the fourth provider feeds
    // featureHolderFactory.
    return newInstance(lcrHandlerProvider.get(), posHandlerProvider.get(), tmnHandlerProvider.get(), featureHolderFactoryProvider.get(), readerMessageLoggerProvider.get(), featuresProvider.get());
  }

  public static RealCardreaderMessenger_Factory create(Provider<Handler> lcrHandlerProvider, Provider<Handler> posHandlerProvider, Provider<Handler> tmnHandlerProvider, Provider<FeatureHolderFactory> featureHolderFactoryProvider, Provider<RealReaderMessageLogger> readerMessageLoggerProvider, Provider<PosSharedBuyerFeatures> featuresProvider) {
    return new RealCardreaderMessenger_Factory(lcrHandlerProvider, posHandlerProvider, tmnHandlerProvider, featureHolderFactoryProvider, readerMessageLoggerProvider, featuresProvider);
  }

  // Public and static, so a messenger can be built from plain values without any provider.
  public static RealCardreaderMessenger newInstance(Handler lcrHandler, Handler posHandler, Handler tmnHandler, FeatureHolderFactory featureHolderFactory, RealReaderMessageLogger readerMessageLogger, PosSharedBuyerFeatures features) {
    return new RealCardreaderMessenger(lcrHandler, posHandler, tmnHandler, featureHolderFactory, readerMessageLogger, features);
  }
}
