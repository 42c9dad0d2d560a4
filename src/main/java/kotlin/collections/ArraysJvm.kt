/*
 * Gives Java callers a static asList that delegates to Kotlin's Array.asList.
 */
package kotlin.collections

internal open class ArraysJvm {
   companion object {
      @JvmStatic
      fun <T> asList(array: Array<out T>): List<T> {
         return array.asList();
      }
   }
}
