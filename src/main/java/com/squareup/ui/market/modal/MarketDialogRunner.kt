package com.squareup.ui.market.modal

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.core.theme.styles.ModalsBladeStyle

/**
 * Shows a view in a dialog window placed by [gravity] (END for a blade, BOTTOM for a sheet),
 * [widthPx] wide (or the full width when 0), over the style's dimmed overlay.
 */
class MarketDialogRunner internal constructor(
  val context: Context,
  private val gravity: Int,
  private val widthPx: Int,
  private val style: ModalsBladeStyle,
) {
  private var dialog: ComponentDialog? = null
  var onDismiss: () -> Unit = {}

  fun show(view: View) {
    val d = dialog ?: ComponentDialog(context).also { dialog = it }
    d.setContentView(view)
    d.setOnCancelListener { onDismiss() }
    d.window?.apply {
      setGravity(gravity)
      setLayout(if (widthPx > 0) widthPx else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT.takeIf { gravity != Gravity.BOTTOM } ?: ViewGroup.LayoutParams.WRAP_CONTENT)
      setBackgroundDrawable(ColorDrawable(style.modalStyle.background.backgroundColor.normal.argb))
      addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      setDimAmount(((style.modalStyle.overlayColor.argb ushr 24) and 0xFF) / 255f)
    }
    if (!d.isShowing) d.show()
  }

  fun dismiss() {
    dialog?.dismiss()
    dialog = null
  }
}

/** A runner showing content as a blade at the end side, in [styleTransform]'s blade style. */
fun runnerForBlade(
  context: Context,
  styleTransform: (ModalsBladeStyle) -> ModalsBladeStyle = { it },
): MarketDialogRunner {
  val style = styleTransform(context.stylesheet<MarketStylesheet>().modalsBladeStyle)
  return MarketDialogRunner(context, Gravity.END, style.width.toSize(context), style)
}

internal fun runnerForSheet(context: Context): MarketDialogRunner =
  MarketDialogRunner(context, Gravity.BOTTOM, 0, context.stylesheet<MarketStylesheet>().modalsBladeStyle)
