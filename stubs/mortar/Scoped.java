// Stand-in for the mortar scoping library (not served): written from this project's callers.
package mortar;

/** An object registered with a {@link MortarScope}, told when it enters the scope and when the scope is destroyed. */
public interface Scoped {
  void onEnterScope(MortarScope scope);

  void onExitScope();
}
