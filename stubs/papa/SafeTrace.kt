// Stand-in for the papa tracing library (not served): written from this project's callers.
// Sections go to android.os.Trace.
package papa

import android.os.Build
import android.os.Trace

object SafeTrace {
  /** True when a system trace is being recorded. */
  fun isTraceable(): Boolean = Build.VERSION.SDK_INT >= 29 && Trace.isEnabled()

  fun beginSection(name: String) { if (isTraceable()) Trace.beginSection(name.take(127)) }

  fun endSection() { if (isTraceable()) Trace.endSection() }
}
