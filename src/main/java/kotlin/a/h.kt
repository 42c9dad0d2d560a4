package kotlin.a

import java.util.Collections

internal open class h {
   companion object {
      @JvmStatic
      fun <T> a(element: T): List<T> {
         // The returned list cannot be changed, so add or remove throws
         // UnsupportedOperationException.
         return Collections.singletonList(element);
      }
   }
}
