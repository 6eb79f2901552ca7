package com.squareup.persistent

import android.util.AtomicFile
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type

/**
 * A value kept as JSON in [file], read and written synchronously; a write replaces the whole file at
 * once, so a crash leaves the old value or the new one, never part of either. Calls are serialised.
 */
class AtomicSyncedValue<T>(
  file: File,
  private val gson: Gson,
  private val type: Type,
) {
  private val atomicFile = AtomicFile(file)

  /** The stored value, or null when none is stored (or the file can't be read as one). */
  @Synchronized fun get(): T? {
    if (!atomicFile.baseFile.exists()) return null
    return try {
      gson.fromJson<T>(atomicFile.readFully().toString(Charsets.UTF_8), type)
    } catch (e: Exception) {
      null
    }
  }

  @Synchronized fun set(value: T) {
    atomicFile.baseFile.parentFile?.mkdirs()
    val out = atomicFile.startWrite()
    try {
      out.write(gson.toJson(value, type).toByteArray(Charsets.UTF_8))
      atomicFile.finishWrite(out)
    } catch (e: Exception) {
      atomicFile.failWrite(out)
      throw e
    }
  }

  @Synchronized fun clear() = atomicFile.delete()
}
