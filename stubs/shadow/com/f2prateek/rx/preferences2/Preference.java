// Stand-in for the shaded reactive SharedPreferences library (not served): written from this
// project's callers. Values live in android.content.SharedPreferences.
package shadow.com.f2prateek.rx.preferences2;

import io.reactivex.Observable;

/** One typed value of a SharedPreferences file. */
public interface Preference<T> {
  /** The stored value, or the default when nothing is stored. */
  T get();

  /** Stores a non-null value. */
  void set(T value);

  /** Removes the stored value, so {@link #get()} returns the default again. */
  void delete();

  /** Emits the current value on subscription and again each time the key is written or removed. */
  Observable<T> asObservable();

  /** Turns a value into the String stored for it and back. */
  interface Converter<T> {
    T deserialize(String serialized);

    String serialize(T value);
  }
}
