// Stand-in for the mortar scoping library (not served): written from this project's callers.
package mortar;

import android.content.Context;
import android.content.ContextWrapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named scope in a tree: it holds services by name (looked up through its parents too), tells the
 * {@link Scoped} objects registered with it when they enter it, and on {@link #destroy()} destroys
 * its children and then tells its registered objects that they exit.
 */
public class MortarScope {
  public static final String DIVIDER = ">>>";
  private static final String SCOPE_SERVICE = MortarScope.class.getName();

  private final String name;
  private final MortarScope parent;
  private final Map<String, Object> services;
  private final Map<String, MortarScope> children = new LinkedHashMap<>();
  private final List<Scoped> registered = new ArrayList<>();
  private boolean destroyed;

  private MortarScope(String name, MortarScope parent, Map<String, Object> services) {
    this.name = name;
    this.parent = parent;
    this.services = services;
  }

  public static Builder buildRootScope() {
    return new Builder(null);
  }

  /** The scope that {@link #createContext} attached to this context or one it wraps. */
  public static MortarScope getScope(Context context) {
    Object scope = context.getSystemService(SCOPE_SERVICE);
    if (scope == null) throw new IllegalArgumentException("No MortarScope in context " + context);
    return (MortarScope) scope;
  }

  public Builder buildChild() {
    assertNotDestroyed();
    return new Builder(this);
  }

  public MortarScope findChild(String childName) {
    assertNotDestroyed();
    return children.get(childName);
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return parent == null ? name : parent.getPath() + DIVIDER + name;
  }

  public boolean hasService(String serviceName) {
    if (SCOPE_SERVICE.equals(serviceName)) return true;
    for (MortarScope s = this; s != null; s = s.parent) {
      if (s.services.containsKey(serviceName)) return true;
    }
    return false;
  }

  /** The service of this name held by this scope or the nearest parent that has one. */
  @SuppressWarnings("unchecked")
  public <T> T getService(String serviceName) {
    assertNotDestroyed();
    if (SCOPE_SERVICE.equals(serviceName)) return (T) this;
    for (MortarScope s = this; s != null; s = s.parent) {
      if (s.services.containsKey(serviceName)) return (T) s.services.get(serviceName);
    }
    throw new IllegalArgumentException("No service " + serviceName + " in scope " + getPath());
  }

  /** Registers {@code scoped} once and calls its {@link Scoped#onEnterScope} right away. */
  public void register(Scoped scoped) {
    assertNotDestroyed();
    for (Scoped s : registered) {
      if (s == scoped) return;
    }
    registered.add(scoped);
    scoped.onEnterScope(this);
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  /** Destroys the children (newest first), then tells the registered objects (newest first). */
  public void destroy() {
    if (destroyed) return;
    List<MortarScope> kids = new ArrayList<>(children.values());
    for (int i = kids.size() - 1; i >= 0; i--) kids.get(i).destroy();
    destroyed = true;
    List<Scoped> toExit = new ArrayList<>(registered);
    registered.clear();
    for (int i = toExit.size() - 1; i >= 0; i--) toExit.get(i).onExitScope();
    if (parent != null) parent.children.remove(name);
  }

  /** A context whose system services include this scope's services and the scope itself. */
  public Context createContext(Context base) {
    return new ContextWrapper(base) {
      @Override public Object getSystemService(String serviceName) {
        if (!destroyed && hasService(serviceName)) return getService(serviceName);
        return super.getSystemService(serviceName);
      }
    };
  }

  @Override public String toString() {
    return "MortarScope@" + getPath();
  }

  private void assertNotDestroyed() {
    if (destroyed) throw new IllegalStateException("Scope " + getPath() + " was destroyed");
  }

  public static final class Builder {
    private final MortarScope parent;
    private final Map<String, Object> services = new LinkedHashMap<>();

    private Builder(MortarScope parent) {
      this.parent = parent;
    }

    public Builder withService(String serviceName, Object service) {
      if (services.containsKey(serviceName)) {
        throw new IllegalArgumentException("Service " + serviceName + " already added");
      }
      services.put(serviceName, service);
      return this;
    }

    /** Builds the scope; services that are {@link Scoped} are registered with it. */
    public MortarScope build(String name) {
      if (name.contains(DIVIDER)) throw new IllegalArgumentException("Name may not contain " + DIVIDER);
      if (parent != null) {
        parent.assertNotDestroyed();
        if (parent.children.containsKey(name)) {
          throw new IllegalStateException("Scope " + parent.getPath() + " already has child " + name);
        }
      }
      MortarScope scope = new MortarScope(name, parent, new LinkedHashMap<>(services));
      if (parent != null) parent.children.put(name, scope);
      for (Object service : services.values()) {
        if (service instanceof Scoped) scope.register((Scoped) service);
      }
      return scope;
    }
  }
}
