package com.squareup.http

/** A server the SDK's HTTP clients talk to, by its base [url] (ending in "/"). */
data class Server(val url: String)
