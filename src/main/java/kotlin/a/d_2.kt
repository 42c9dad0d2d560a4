package kotlin.a

internal open class d_2 {
   companion object {
      @JvmStatic
      fun <T> a(array: Array<out T>): List<T> {
         return array.asList();
      }
   }
}
