package com.squareup.filepicker

import kotlinx.coroutines.flow.Flow

/**
 * A service that lets the user pick one or more files.
 */
interface FilePicker {
  /**
   * Launches the picker for the given MIME types.
   */
  fun launch(vararg mimeTypes: String)

  /**
   * A [Flow] that emits [FilePickerResult]s based on the user's picking activity.
   */
  fun results(): Flow<FilePickerResult>

  /**
   * Returns `true` if the file picker feature is available.
   */
  fun isAvailable(): Boolean
}
