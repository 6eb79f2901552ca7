/*
 * Configures the JSON handling shared across the app. gsonBuilder() returns a fresh builder on
 * each call, with null-safe adapters for Date, File, Percentage and Uri and with HTML escaping
 * disabled. gson() returns one Gson built from that builder on first use, through the Holder
 * class. Other providers, such as the Wire one, start from gsonBuilder() and register more
 * adapters on top.
 */
package com.squareup.gson;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.squareup.util.Percentage;
import com.squareup.util.Times;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * Provides a shared Gson instance and builder with type adapters for dates, files,
 * percentages and URIs.
 */
public class GsonProvider {

  /**
   * Returns a shared Gson instance built from {@link #gsonBuilder()}.
   */
  public static Gson gson() {
    // Holder is initialized only on first access, so the Gson is built once and lazily, and class
    // initialization makes that one-time build thread-safe.
    return Holder.GSON;
  }

  /**
   * The Gson builder used to build {@link #gson()}.
   */
  public static GsonBuilder gsonBuilder() {
    // nullSafe() wraps each adapter, so JSON null reads as Java null and a null field writes null;
    // the adapters below never receive null.
    return new GsonBuilder() //
        // ...serialized as ISO8601, but can be parsed in multiple formats
        .registerTypeAdapter(Date.class, new Iso8601DateTypeAdapter().nullSafe())
        .registerTypeAdapter(File.class, new FileAdapter().nullSafe())
        .registerTypeAdapter(Percentage.class, new PercentageTypeAdapter().nullSafe())
        .registerTypeAdapter(Uri.class, new UriAdapter().nullSafe())
        .disableHtmlEscaping();
  }

  private static class Holder {
    static final Gson GSON = gsonBuilder().create();
  }

  /**
   * The time zone is fixed at construction. The no-arg constructor captures the default zone when
   * gsonBuilder() runs, so the shared instance keeps that zone even if the default changes later.
   */
  private static class Iso8601DateTypeAdapter extends TypeAdapter<Date> {
    private final TimeZone timeZone;

    Iso8601DateTypeAdapter() {
      this(TimeZone.getDefault());
    }

    Iso8601DateTypeAdapter(TimeZone timeZone) {
      this.timeZone = timeZone;
    }

    @Override public Date read(JsonReader in) throws IOException {
      String str = in.nextString();
      // A ParseException is rethrown as the unchecked IllegalStateException, so it escapes callers
      // that catch only IOException.
      try {
        // Dates containing a space or a comma are parsed in the default format,
        // anything else as ISO 8601
        if (str.contains(" ") ||
            str.contains(",")) {
          return Times.parseDefaultDate(str);
        } else {
          return Times.parseIso8601Date(str);
        }
      } catch (ParseException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override public void write(JsonWriter out, Date value) throws IOException {
      out.value(Times.asIso8601(value, timeZone));
    }
  }

  private static class FileAdapter extends TypeAdapter<File> {
    /**
     * Files are objects with a "path" field rather than bare strings. Other fields are skipped, a
     * repeated "path" keeps the last value, and a missing one fails only after the whole object
     * has been consumed.
     */
    @Override public File read(JsonReader reader) throws IOException {
      reader.beginObject();
      File result = null;
      while (reader.hasNext()) {
        String name = reader.nextName();
        if ("path".equals(name)) {
          result = new File(reader.nextString());
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();
      if (result == null) throw new IOException("Expected a \"path\" string value");
      return result;
    }

    @Override public void write(JsonWriter writer, File value) throws IOException {
      writer.beginObject().name("path").value(value.getPath()).endObject();
    }
  }

  private static class PercentageTypeAdapter extends TypeAdapter<Percentage> {
    @Override public void write(JsonWriter out, Percentage value) throws IOException {
      out.value(value.doubleValue());
    }

    @Override public Percentage read(JsonReader in) throws IOException {
      return Percentage.fromDouble(in.nextDouble());
    }
  }

  private static class UriAdapter extends TypeAdapter<Uri> {
    @Override public void write(JsonWriter out, Uri value) throws IOException {
      out.value(value.toString());
    }

    @Override public Uri read(JsonReader in) throws IOException {
      return Uri.parse(in.nextString());
    }
  }
}
