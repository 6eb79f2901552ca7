/*
 * Sets all four paddings at once, in left, top, right, bottom order.
 */
package com.squareup.ui.internal.utils.dimens

import android.view.View

fun View.updatePadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)
