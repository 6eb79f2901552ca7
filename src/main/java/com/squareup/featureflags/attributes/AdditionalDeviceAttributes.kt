/*
 * Models named, typed device attributes and merges them from several sources. Each source
 * implements AdditionalDeviceAttributes. AllAdditionalDeviceAttributes, built by its factory,
 * joins the core source with every contributed source into one set each time additionalAttributes
 * is read. The qualifiers let the injector tell the core binding apart from the merged one.
 */
package com.squareup.featureflags.attributes

import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Qualifier

/** Device attributes sent along with flag requests, for targeting rules. */
interface AdditionalDeviceAttributes {
  val additionalAttributes: Set<AdditionalFeatureAttribute<*>>
}

/**
 * T ties each value type to its subclass, so a BooleanAttribute can only hold a Boolean; as data
 * classes, two attributes are equal only when both the name and the value match.
 */
sealed class AdditionalFeatureAttribute<T> {
  abstract val attributeName: AttributeName
  abstract val attributeValue: T

  data class BooleanAttribute(override val attributeName: AttributeName, override val attributeValue: Boolean) :
    AdditionalFeatureAttribute<Boolean>()

  data class IntAttribute(override val attributeName: AttributeName, override val attributeValue: Int) :
    AdditionalFeatureAttribute<Int>()

  data class StringAttribute(override val attributeName: AttributeName, override val attributeValue: String) :
    AdditionalFeatureAttribute<String>()
}

/** The core device attributes merged with every other contributed set. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AllAttributes

/** The attributes every device reports ([CoreDeviceFeatureFlagsAttributes]). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreDeviceAttributes

/** Merges the core attributes with the contributed ones; read afresh on each access. */
class AllAdditionalDeviceAttributes @Inject constructor(
  @CoreDeviceAttributes private val coreAttributes: AdditionalDeviceAttributes,
  private val otherAttributes: Set<@JvmSuppressWildcards AdditionalDeviceAttributes>,
) : AdditionalDeviceAttributes {
  override val additionalAttributes: Set<AdditionalFeatureAttribute<*>>
    get() = coreAttributes.additionalAttributes + otherAttributes.flatMap { it.additionalAttributes }
}

/**
 * Each get resolves both providers and builds a new merger; nothing is cached.
 */
class AllAdditionalDeviceAttributes_Factory(
  private val coreAttributes: Provider<AdditionalDeviceAttributes>,
  private val otherAttributes: Provider<Set<AdditionalDeviceAttributes>>,
) : Factory<AllAdditionalDeviceAttributes> {
  override fun `get`(): AllAdditionalDeviceAttributes = newInstance(coreAttributes.get(), otherAttributes.get())

  companion object {
    @JvmStatic
    fun create(
      coreAttributes: Provider<AdditionalDeviceAttributes>,
      otherAttributes: Provider<Set<AdditionalDeviceAttributes>>,
    ): AllAdditionalDeviceAttributes_Factory = AllAdditionalDeviceAttributes_Factory(coreAttributes, otherAttributes)

    @JvmStatic
    fun newInstance(
      coreAttributes: AdditionalDeviceAttributes,
      otherAttributes: Set<AdditionalDeviceAttributes>,
    ): AllAdditionalDeviceAttributes = AllAdditionalDeviceAttributes(coreAttributes, otherAttributes)
  }
}
