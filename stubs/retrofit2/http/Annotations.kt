// Stand-in for the retrofit2 library's HTTP annotations (not served): written from this project's callers.
package retrofit2.http

/** A GET request to the relative or absolute URL [value]. */
@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class GET(val value: String = "")

/** A POST request to the relative or absolute URL [value]. */
@Target(AnnotationTarget.FUNCTION) @Retention(AnnotationRetention.RUNTIME)
annotation class POST(val value: String = "")

/** Replaces `{value}` in the URL with the argument's string form, URL-encoded. */
@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Path(val value: String)

/** The argument, converted by the converter factories, is the request body. */
@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Body

/** The argument's string form is sent as header [value]; a null argument sends none. */
@Target(AnnotationTarget.VALUE_PARAMETER) @Retention(AnnotationRetention.RUNTIME)
annotation class Header(val value: String)
