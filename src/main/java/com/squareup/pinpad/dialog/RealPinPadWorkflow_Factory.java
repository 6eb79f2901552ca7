package com.squareup.pinpad.dialog;

import com.squareup.buyer.language.BuyerLocaleOverride;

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
public final class RealPinPadWorkflow_Factory implements Factory<RealPinPadWorkflow> {
  private final Provider<BuyerLocaleOverride> buyerLocaleOverrideProvider;

  public RealPinPadWorkflow_Factory(Provider<BuyerLocaleOverride> buyerLocaleOverrideProvider) {
    this.buyerLocaleOverrideProvider = buyerLocaleOverrideProvider;
  }

  @Override
  public RealPinPadWorkflow get() {
    return newInstance(buyerLocaleOverrideProvider.get());
  }

  public static RealPinPadWorkflow_Factory create(Provider<BuyerLocaleOverride> buyerLocaleOverrideProvider) {
    return new RealPinPadWorkflow_Factory(buyerLocaleOverrideProvider);
  }

  public static RealPinPadWorkflow newInstance(BuyerLocaleOverride buyerLocaleOverride) {
    return new RealPinPadWorkflow(buyerLocaleOverride);
  }
}
