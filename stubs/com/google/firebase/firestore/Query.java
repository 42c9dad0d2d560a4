// Stand-in for Cloud Firestore's Query: equality filters and orderings over one collection's
// documents, and snapshot listeners on the result. As in Firestore, a document without an ordered
// field is left out, and ties (and a query with no ordering) go by document id.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    private static final class Clause {
        final String field;
        final Object value;
        final Direction direction;

        Clause(String field, Object value, Direction direction) {
            this.field = field;
            this.value = value;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Clause> filters;
    private final List<Clause> orders;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore firestore, String path, List<Clause> filters, List<Clause> orders) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Clause> more = new ArrayList<>(filters);
        more.add(new Clause(field, BeanMapper.toValue(value), null));
        return new Query(firestore, path, more, orders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Clause> more = new ArrayList<>(orders);
        more.add(new Clause(field, null, direction));
        return new Query(firestore, path, filters, more);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    /** The documents of the collection (in id order) that match, in the query's order. */
    List<DocumentSnapshot> select(List<DocumentSnapshot> documents) {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            if (matches(document.getData())) {
                result.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = (a, b) -> 0;
        Direction last = Direction.ASCENDING;
        for (Clause clause : orders) {
            Comparator<DocumentSnapshot> byField =
                    (a, b) -> compare(a.getData().get(clause.field), b.getData().get(clause.field));
            order = order.thenComparing(clause.direction == Direction.DESCENDING ? byField.reversed() : byField);
            last = clause.direction;
        }
        Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        result.sort(order.thenComparing(last == Direction.DESCENDING ? byId.reversed() : byId));
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (Clause filter : filters) {
            Object value = data.get(filter.field);
            boolean equal = value instanceof Number && filter.value instanceof Number
                    ? compare(value, filter.value) == 0
                    : Objects.equals(value, filter.value);
            if (!data.containsKey(filter.field) || !equal) {
                return false;
            }
        }
        for (Clause order : orders) {
            if (!data.containsKey(order.field)) {
                return false;
            }
        }
        return true;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, lists, maps. */
    private static int compare(Object a, Object b) {
        int byType = Integer.compare(rank(a), rank(b));
        if (byType != 0) {
            return byType;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number) {
            // NaN sorts after every other number here, as Double.compare has it, while Firestore
            // puts NaN before all other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        // Lists and maps all compare as equal here, so an ordering on such a field falls through
        // to the next ordering or to the id. Firestore compares lists element by element and maps
        // entry by entry.
        return 0;
    }

    private static int rank(Object value) {
        Class<?>[] types = {Boolean.class, Number.class, Timestamp.class, String.class, List.class, Map.class};
        for (int i = 0; i < types.length; i++) {
            if (types[i].isInstance(value)) {
                return i + 1;
            }
        }
        // Any other type, such as a Blob, GeoPoint or DocumentReference, ranks with null here.
        // Firestore gives each of these its own place between strings and lists.
        return 0;
    }
}
