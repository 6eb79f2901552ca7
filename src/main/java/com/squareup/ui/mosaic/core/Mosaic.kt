package com.squareup.ui.mosaic.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.DrawableProvider

/** Values handed down a model tree (like composition locals). */
class MosaicLocals(val values: Map<Any, Any?> = emptyMap())

/** Describes one view: its layout [params] and the [ViewRef] that builds and binds it. */
abstract class UiModel<P> {
  abstract val params: P
  var locals: MosaicLocals = MosaicLocals()
  abstract fun createViewRef(context: Context): ViewRef<*, *>
}

/** Attaches [locals] to [model]. */
fun <M : UiModel<*>> locals(model: M, locals: MosaicLocals): M = model.also { it.locals = locals }

/** Builds and updates the view of a model of type [M]. */
abstract class ViewRef<M : UiModel<*>, V : View>(val context: Context) {
  abstract val androidView: V
  abstract val children: Sequence<ViewRef<*, *>>
  abstract fun bind(model: M)

  open fun canUpdateTo(currentModel: M, newModel: M): Boolean = currentModel::class == newModel::class

  @Suppress("UNCHECKED_CAST")
  internal fun bindModel(model: UiModel<*>) = bind(model as M)
}

/** A ref owning one view made by [createView] and updated by [doBind]. */
abstract class StandardViewRef<M : UiModel<*>, V : View>(context: Context) : ViewRef<M, V>(context) {
  private var view: V? = null
  private var model: M? = null
  override val androidView: V get() = checkNotNull(view) { "bind() first" }

  abstract fun createView(context: Context, model: M): V

  open fun doBind(oldModel: M?, newModel: M) = Unit

  override fun bind(model: M) {
    if (view == null) view = createView(context, model)
    doBind(this.model, model)
    this.model = model
  }
}

/** Runs [onNew] when [new] differs from [old] (or is the first value), [onRemoved] when it went away. */
inline fun <T> ifChangedOrNew(old: T?, new: T?, onRemoved: () -> Unit = {}, onNew: (T) -> Unit) {
  if (new == null) {
    if (old != null) onRemoved()
  } else if (new != old) {
    onNew(new)
  }
}

/** Collects the child models a composition generates. */
class UiModelContext<P>(val context: Context, val locals: MosaicLocals, private val paramsFactory: () -> P) {
  internal val models = mutableListOf<UiModel<*>>()
  fun createParams(): P = paramsFactory()
  fun add(model: UiModel<*>) {
    models += model
  }

  /** An image view showing the drawing [block] makes. */
  fun image(block: DrawableModelContext.() -> Unit) {
    val drawing = DrawableModelContext(context).apply(block)
    add(ImageModel(createParams(), com.squareup.ui.mosaic.drawables.ShapesDrawable(drawing.shapes.toList(), drawing.width, drawing.height)))
  }
}

/** A model whose view is made of the models [CompositionViewRef.generate] produces. */
abstract class CompositionUiModel<P> : UiModel<P>()

/** Shows the generated child models stacked in a frame, reusing child refs that can update. */
abstract class CompositionViewRef<M : UiModel<*>>(context: Context) : ViewRef<M, FrameLayout>(context) {
  override val androidView = FrameLayout(context)
  private val refs = mutableListOf<Pair<UiModel<*>, ViewRef<*, *>>>()
  override val children: Sequence<ViewRef<*, *>> get() = refs.asSequence().map { it.second }

  abstract fun UiModelContext<*>.generate(model: M)

  override fun bind(model: M) {
    val ctx = UiModelContext(context, model.locals) { Unit }
    ctx.generate(model)
    val old = refs.toList()
    refs.clear()
    androidView.removeAllViews()
    ctx.models.forEachIndexed { i, child ->
      val reuse = old.getOrNull(i)?.takeIf { it.first::class == child::class }?.second
      val ref = reuse ?: child.createViewRef(context)
      ref.bindModel(child)
      refs += child to ref
      androidView.addView(ref.androidView)
    }
  }
}

/** Context of an [image] drawing: shapes placed in layers. */
class DrawableModelContext internal constructor(val context: Context) {
  internal val shapes = mutableListOf<com.squareup.ui.mosaic.drawables.Shape>()
  var width = 0
    internal set
  var height = 0
    internal set
  internal var originX = 0
  internal var originY = 0

  /** Places what [block] draws with its top-left corner at ([x], [y]). */
  fun leftTop(x: DimenModel, y: DimenModel, block: DrawableModelContext.() -> Unit) {
    val (ox, oy) = originX to originY
    originX += x.toOffset(context)
    originY += y.toOffset(context)
    block()
    originX = ox
    originY = oy
  }
}

internal class ImageModel<P>(override val params: P, val drawable: DrawableProvider) : UiModel<P>() {
  override fun createViewRef(context: Context): ViewRef<*, *> = object : StandardViewRef<ImageModel<*>, ImageView>(context) {
    override val children = emptySequence<ViewRef<*, *>>()
    override fun createView(context: Context, model: ImageModel<*>) = ImageView(context)
    override fun doBind(oldModel: ImageModel<*>?, newModel: ImageModel<*>) =
      androidView.setImageDrawable(newModel.drawable.toDrawable(context))
  }
}
