// Stand-in for the shaded navigation-history library (not served): written from this project's
// callers. An immutable stack of screen keys, top first.
package shadow.flow

class History private constructor(private val frames: List<Any>) : Iterable<Any> {
  val size: Int get() = frames.size

  /** The newest key. */
  fun <T : Any> top(): T = @Suppress("UNCHECKED_CAST") (frames.last() as T)

  /** Keys from the top (newest) down. */
  override fun iterator(): Iterator<Any> = frames.asReversed().iterator()

  fun buildUpon(): Builder = Builder(frames)

  override fun equals(other: Any?) = other is History && other.frames == frames
  override fun hashCode() = frames.hashCode()
  override fun toString() = frames.toString()

  class Builder internal constructor(frames: List<Any>) {
    private val stack = frames.toMutableList()

    fun push(key: Any): Builder = apply { stack += key }

    fun pop(): Any = stack.removeAt(stack.lastIndex)

    fun isEmpty(): Boolean = stack.isEmpty()

    fun build(): History {
      check(stack.isNotEmpty()) { "History may not be empty" }
      return History(stack.toList())
    }
  }

  companion object {
    @JvmStatic fun emptyBuilder(): Builder = Builder(emptyList())

    @JvmStatic fun single(key: Any): History = History(listOf(key))
  }
}
