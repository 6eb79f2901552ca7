package com.squareup.util

import android.content.res.Resources
import androidx.annotation.StringRes

/** The app's resources, injectable; a buyer-facing copy may carry another locale. */
interface Res {
  val resources: Resources

  fun getString(@StringRes id: Int): String = resources.getString(id)
}

/** [Res] over the given [resources]. */
class ResourcesRes(override val resources: Resources) : Res
