package kotlin.a

internal open class i : h() {
   companion object {
      @JvmStatic
      fun <T> a(): List<T> {
         // Unchecked cast of the shared s.a to any element type.
         return s.a as List<T>;
      }

      @JvmStatic
      fun <T> a(vararg elements: T): List<T> {
         // An empty vararg array goes to g.a() instead of being wrapped.
         return if (elements.size > 0) a_2.a(elements) else g.a();
      }

      // Empty and single-element lists are replaced by their compact forms
      @JvmStatic
      fun <T> a(list: List<T>): List<T> {
         val size: Int = list.size;
         var result: List<T>;
         // Two or more elements return the same list, not a copy.
         when (size) {
            0 -> result = g.a();
            1 -> result = g.a(list.get(0));
            else -> result = list;
         }

         return result;
      }
   }
}
