package com.squareup.gson;

import com.google.gson.Gson;
import com.squareup.wire.WireTypeAdapterFactory;

import okio.ByteString;

/** Provides the Gson instance used for Wire protocol buffers. */
public class WireGsonProvider {
  /** The Gson instance to be used for protocol buffers. */
  public static Gson gson() {
    return Holder.gson;
  }

  private static class Holder {
    /**
     * Starts from GsonProvider.gsonBuilder(), so the date, file, percentage and URI adapters still
     * apply alongside Wire messages and ByteString.
     */
    static final Gson gson = //
        GsonProvider.gsonBuilder() //
            .registerTypeAdapterFactory(new WireTypeAdapterFactory()) //
            .registerTypeAdapter(ByteString.class, ByteStringTypeAdapter.INSTANCE) //
            .create();
  }
}
