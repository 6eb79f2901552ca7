package com.squareup.settings

import javax.inject.Qualifier

/** The app installation's random id. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class InstallationId

/** The cached advertising id preference. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AdId

/** The anonymized user token kept from an onboarding redirect. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class OnboardRedirect
