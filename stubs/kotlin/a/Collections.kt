// Stand-in for the Kotlin standard library's collection internals, under the short names that the
// first commit's kotlin/a files extend and call: the base classes, the shared empty list, and the
// list builders for arrays and single elements.
package kotlin.a

internal open class c_2

internal open class x

internal object s {
    @JvmField
    val a: List<Any?> = emptyList()
}

internal object f {
    @JvmStatic
    fun <T> a(array: Array<out T>): List<T> = array.asList()
}

internal object a_2 {
    @JvmStatic
    fun <T> a(array: Array<out T>): List<T> = array.asList()
}

internal object g {
    @JvmStatic
    fun <T> a(): List<T> = emptyList()

    @JvmStatic
    fun <T> a(element: T): List<T> = listOf(element)
}
