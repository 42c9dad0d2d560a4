/*
 * Exposes listOf for a single element, backed by java.util.Collections.singletonList, which gives
 * an immutable list of size one.
 */
package kotlin.collections

import java.util.Collections

internal open class CollectionsJVM {
   companion object {
      @JvmStatic
      fun <T> listOf(element: T): List<T> {
         return Collections.singletonList(element);
      }
   }
}
