// Stand-in for the SQL query runtime, 1.x API (not served): written from this project's callers.
package com.squareup.sqldelight.internal

import java.util.concurrent.CopyOnWriteArrayList

fun <T> copyOnWriteList(): MutableList<T> = CopyOnWriteArrayList()
