// Stand-in for kotlinx-coroutines-play-services (needs Google's Task, not served): awaits a Task.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T = getResult()
