package com.squareup.posencryption;

import com.squareup.ms.MinesweeperTicket;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class HieroglyphKeyEncryptorModule_HieroglyphKeyEncryptorFactory implements Factory<HieroglyphKeyEncryptor> {
  private final HieroglyphKeyEncryptorModule module;

  private final Provider<HieroglyphKeyProvider> keyProviderProvider;

  private final Provider<EncryptionOperatorFactory> operatorFactoryProvider;

  private final Provider<MinesweeperTicket> minesweeperTicketProvider;

  public HieroglyphKeyEncryptorModule_HieroglyphKeyEncryptorFactory(HieroglyphKeyEncryptorModule module, Provider<HieroglyphKeyProvider> keyProviderProvider, Provider<EncryptionOperatorFactory> operatorFactoryProvider, Provider<MinesweeperTicket> minesweeperTicketProvider) {
    this.module = module;
    this.keyProviderProvider = keyProviderProvider;
    this.operatorFactoryProvider = operatorFactoryProvider;
    this.minesweeperTicketProvider = minesweeperTicketProvider;
  }

  @Override
  public HieroglyphKeyEncryptor get() {
    return hieroglyphKeyEncryptor(module, keyProviderProvider.get(), operatorFactoryProvider.get(), minesweeperTicketProvider.get());
  }

  public static HieroglyphKeyEncryptorModule_HieroglyphKeyEncryptorFactory create(HieroglyphKeyEncryptorModule module, Provider<HieroglyphKeyProvider> keyProviderProvider, Provider<EncryptionOperatorFactory> operatorFactoryProvider, Provider<MinesweeperTicket> minesweeperTicketProvider) {
    return new HieroglyphKeyEncryptorModule_HieroglyphKeyEncryptorFactory(module, keyProviderProvider, operatorFactoryProvider, minesweeperTicketProvider);
  }

  public static HieroglyphKeyEncryptor hieroglyphKeyEncryptor(HieroglyphKeyEncryptorModule instance, HieroglyphKeyProvider keyProvider, EncryptionOperatorFactory operatorFactory, MinesweeperTicket minesweeperTicket) {
    return Preconditions.checkNotNullFromProvides(instance.hieroglyphKeyEncryptor(keyProvider, operatorFactory, minesweeperTicket));
  }
}
