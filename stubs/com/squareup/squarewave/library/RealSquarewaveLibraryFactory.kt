// Stand-in for the maker's audio-jack reader library (squarewave) factory.
package com.squareup.squarewave.library

import com.squareup.wavpool.swipe.SquarewaveDeps
import javax.inject.Inject

class RealSquarewaveLibraryFactory @Inject constructor(private val deps: SquarewaveDeps)
