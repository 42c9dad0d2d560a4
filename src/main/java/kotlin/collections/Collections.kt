package kotlin.collections

internal open class Collections : CollectionsJVM() {
   companion object {
      @JvmStatic
      fun <T> emptyList(): List<T> {
         // The shared empty list, for any element type.
         return kotlin.collections.emptyList();
      }

      @JvmStatic
      fun <T> listOf(vararg elements: T): List<T> {
         // An empty vararg array goes to emptyList() instead of being wrapped.
         return if (elements.size > 0) elements.asList() else emptyList();
      }

      // Empty and single-element lists are replaced by their compact forms
      @JvmStatic
      fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
         val size: Int = list.size;
         var result: List<T>;
         // Two or more elements return the same list, not a copy.
         when (size) {
            0 -> result = emptyList();
            1 -> result = kotlin.collections.listOf(list.get(0));
            else -> result = list;
         }

         return result;
      }
   }
}
