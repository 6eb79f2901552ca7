// Stand-in for the shaded reactive SharedPreferences library (not served): written from this
// project's callers. Values live in android.content.SharedPreferences.
package shadow.com.f2prateek.rx.preferences2;

import android.content.SharedPreferences;
import io.reactivex.Observable;

/** Makes typed {@link Preference}s over one SharedPreferences file. */
public final class RxSharedPreferences {
  /** Emitted when the whole file is cleared (the framework then reports a null key). */
  private static final String CLEARED = new String("<cleared>");

  private final SharedPreferences prefs;
  private final Observable<String> keyChanges;

  private RxSharedPreferences(SharedPreferences prefs) {
    this.prefs = prefs;
    // The framework keeps its listeners weakly: the subscription's cancellable holds this one.
    this.keyChanges = Observable.<String>create(emitter -> {
      SharedPreferences.OnSharedPreferenceChangeListener listener =
          (p, key) -> emitter.onNext(key == null ? CLEARED : key);
      prefs.registerOnSharedPreferenceChangeListener(listener);
      emitter.setCancellable(() -> prefs.unregisterOnSharedPreferenceChangeListener(listener));
    }).share();
  }

  /**
   * Unlike the library's create, which rejects a null SharedPreferences at once, this stub accepts
   * null and fails only when a preference is later read, written or observed.
   */
  public static RxSharedPreferences create(SharedPreferences preferences) {
    return new RxSharedPreferences(preferences);
  }

  /** A String preference that reads as "" when unset. */
  public Preference<String> getString(String key) {
    return getString(key, "");
  }

  public Preference<String> getString(String key, String defaultValue) {
    return new Pref<>(key, defaultValue, new Adapter<String>() {
      @Override public String get(String k) { return prefs.getString(k, defaultValue); }
      @Override public void put(String k, String v, SharedPreferences.Editor e) { e.putString(k, v); }
    });
  }

  public Preference<Boolean> getBoolean(String key, Boolean defaultValue) {
    return new Pref<>(key, defaultValue, new Adapter<Boolean>() {
      @Override public Boolean get(String k) { return prefs.getBoolean(k, defaultValue); }
      @Override public void put(String k, Boolean v, SharedPreferences.Editor e) { e.putBoolean(k, v); }
    });
  }

  /** Stored by constant name; an unknown name reads as the default. */
  public <T extends Enum<T>> Preference<T> getEnum(String key, T defaultValue, Class<T> enumClass) {
    return getObject(key, defaultValue, new Preference.Converter<T>() {
      @Override public T deserialize(String serialized) {
        try {
          return Enum.valueOf(enumClass, serialized);
        } catch (IllegalArgumentException e) {
          return defaultValue;
        }
      }

      @Override public String serialize(T value) { return value.name(); }
    });
  }

  public <T> Preference<T> getObject(String key, T defaultValue, Preference.Converter<T> converter) {
    return new Pref<>(key, defaultValue, new Adapter<T>() {
      @Override public T get(String k) {
        String s = prefs.getString(k, null);
        return s == null ? defaultValue : converter.deserialize(s);
      }

      @Override public void put(String k, T v, SharedPreferences.Editor e) {
        e.putString(k, converter.serialize(v));
      }
    });
  }

  private interface Adapter<T> {
    T get(String key);

    void put(String key, T value, SharedPreferences.Editor editor);
  }

  private final class Pref<T> implements Preference<T> {
    private final String key;
    private final T defaultValue;
    private final Adapter<T> adapter;

    /**
     * Only the key is checked here, so a null default is kept and get() returns it for an unset
     * key; the library's getters reject a null default up front.
     */
    Pref(String key, T defaultValue, Adapter<T> adapter) {
      if (key == null) throw new NullPointerException("key == null");
      this.key = key;
      this.defaultValue = defaultValue;
      this.adapter = adapter;
    }

    @Override public T get() {
      return prefs.contains(key) ? adapter.get(key) : defaultValue;
    }

    @Override public void set(T value) {
      if (value == null) throw new NullPointerException("value == null; use delete()");
      SharedPreferences.Editor editor = prefs.edit();
      adapter.put(key, value, editor);
      editor.apply();
    }

    @Override public void delete() {
      prefs.edit().remove(key).apply();
    }

    @Override public Observable<T> asObservable() {
      return keyChanges
          .filter(k -> key.equals(k) || k == CLEARED)
          .startWith(key)
          .map(k -> get());
    }
  }
}
