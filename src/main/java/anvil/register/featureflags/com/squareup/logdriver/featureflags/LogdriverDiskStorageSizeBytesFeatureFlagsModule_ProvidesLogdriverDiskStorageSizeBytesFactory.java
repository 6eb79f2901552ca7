/*
 * Factory for the LogdriverDiskStorageSizeBytes element of the Set<FeatureFlag>. create hands out
 * one shared instance from InstanceHolder, and get calls the static provides method. That method
 * reaches the Kotlin module object through its INSTANCE field and rejects a null result with
 * checkNotNullFromProvides.
 */
package anvil.register.featureflags.com.squareup.logdriver.featureflags;

import com.squareup.featureflags.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogdriverDiskStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverDiskStorageSizeBytesFactory implements Factory<FeatureFlag> {
  @Override
  public FeatureFlag get() {
    return providesLogdriverDiskStorageSizeBytes();
  }

  public static LogdriverDiskStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverDiskStorageSizeBytesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlag providesLogdriverDiskStorageSizeBytes() {
    return Preconditions.checkNotNullFromProvides(LogdriverDiskStorageSizeBytesFeatureFlagsModule.INSTANCE.providesLogdriverDiskStorageSizeBytes());
  }

  // The holder class is initialized on the first create call, and the JVM runs that initialization
  // once, so every call returns the same factory.
  private static final class InstanceHolder {
    private static final LogdriverDiskStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverDiskStorageSizeBytesFactory INSTANCE = new LogdriverDiskStorageSizeBytesFeatureFlagsModule_ProvidesLogdriverDiskStorageSizeBytesFactory();
  }
}
