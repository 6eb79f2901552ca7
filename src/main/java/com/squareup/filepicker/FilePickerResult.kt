package com.squareup.filepicker

import android.net.Uri

/** What came of one launch of the [FilePicker]: the files the user picked, or nothing. */
sealed class FilePickerResult {
  data class Picked(val uris: List<Uri>) : FilePickerResult()

  object Cancelled : FilePickerResult()
}
