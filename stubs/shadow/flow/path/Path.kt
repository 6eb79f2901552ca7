// Stand-in for the shaded navigation library's screen key base type (not served): written from this
// project's callers. Keys are compared by class and fields in their subclasses.
package shadow.flow.path

abstract class Path
