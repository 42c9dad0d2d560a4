/*
 * Turns a map into a list of key-value Pairs in the map's entry iteration order. No entries give
 * emptyList, one entry gives a single-pair list, and two or more give an ArrayList presized to
 * map.size.
 */
package kotlin.collections

internal open class Maps {
   companion object {
      @JvmStatic
      fun <K, V> toList(map: Map<out K, V>): List<Pair<K, V>> {
         var result: List<Pair<K, V>>;
         if (map.size == 0) {
            result = emptyList();
         } else {
            val it: Iterator<Map.Entry<K, V>> = map.entries.iterator();
            if (!it.hasNext()) {
               result = emptyList();
            } else {
               val first: Map.Entry<K, V> = it.next();
               // Checking hasNext after taking the first entry picks the compact one-pair list
               // without allocating an ArrayList.
               if (!it.hasNext()) {
                  result = listOf(Pair(first.key, first.value));
               } else {
                  val pairs: ArrayList<Pair<K, V>> = ArrayList(map.size);
                  pairs.add(Pair(first.key, first.value));

                  do {
                     val entry: Map.Entry<K, V> = it.next();
                     pairs.add(Pair(entry.key, entry.value));
                  } while (it.hasNext());

                  result = pairs;
               }
            }
         }

         return result;
      }
   }
}
