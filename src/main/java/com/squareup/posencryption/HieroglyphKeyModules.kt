package com.squareup.posencryption

import android.app.Application
import com.squareup.api.ServiceCreator
import com.squareup.ms.MinesweeperTicket
import com.squareup.user.MerchantToken
import dagger.Module
import dagger.Provides

@Module
object HieroglyphKeyCommonProviderModule {
  @Provides fun provideHieroglyphKeyExpirationCache(application: Application, @MerchantToken merchantToken: String) =
    HieroglyphKeyExpirationCache(application, merchantToken)

  @Provides fun provideHieroglyphService(serviceCreator: ServiceCreator): HieroglyphService =
    serviceCreator.create(HieroglyphService::class.java)

  @Provides fun provideKeyPairGeneratorTestWrapper() = KeyPairGeneratorTestWrapper()

  @Provides fun provideKeyGenAlgorithmParameterSpecTestWrapper() = KeyGenAlgorithmParameterSpecTestWrapper()

  @Provides fun wrappedKeyAlgorithmParameterSpecTestWrapper() = WrappedKeyAlgorithmParameterSpecTestWrapper()
}

@Module
class HieroglyphKeyProviderModule {
  @Provides fun provideHieroglyphKeyProvider(provider: RealHieroglyphKeyProvider): HieroglyphKeyProvider = provider
}

@Module
class HieroglyphKeyEncryptorModule {
  /** Encrypts under the provider's current key; the device's Minesweeper ticket is bound in as associated data. */
  @Provides fun hieroglyphKeyEncryptor(
    keyProvider: HieroglyphKeyProvider,
    operatorFactory: EncryptionOperatorFactory,
    minesweeperTicket: MinesweeperTicket
  ): HieroglyphKeyEncryptor = object : HieroglyphKeyEncryptor {
    override fun encrypt(data: ByteArray): ByteArray? {
      val cipher = operatorFactory.encryptCipher(keyProvider.currentKey() ?: return null)
      minesweeperTicket.get()?.let(cipher::updateAAD)
      return cipher.iv + cipher.doFinal(data)
    }
  }
}
