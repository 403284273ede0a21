// Stand-in for Realm Java (io.realm): its engine is native Android code that can't run on the JVM; keeps objects in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

/**
 * Conditions on the stored objects of one class, read from their fields. Conditions join with AND; or() starts another
 * AND group, so AND binds tighter than OR. Each sort call orders first by its fields, then by those of earlier calls.
 */
public class RealmQuery<E> {

    final Class<E> modelClass;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> modelClass) {
        this.modelClass = modelClass;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, stored -> Objects.equals(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, stored -> Objects.equals(stored, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, stored -> !Objects.equals(stored, value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::startsWith);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, String::contains);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING, null, null);
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        Comparator<Object> byFields = by(fieldName1, sortOrder1);
        if (fieldName2 != null) {
            byFields = byFields.thenComparing(by(fieldName2, sortOrder2));
        }
        order = order == null ? byFields : byFields.thenComparing(order);
        return this;
    }

    /** The matching objects, kept up to date with later writes. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        for (Object row : Realm.rows(modelClass)) {
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(test -> test.test(row))) {
                    found.add(modelClass.cast(row));
                    break;
                }
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(modelClass, fieldName);
        groups.get(groups.size() - 1).add(row -> test.test(Realm.read(row, field)));
        return this;
    }

    private RealmQuery<E> text(String fieldName, String value, Case casing, BiPredicate<String, String> test) {
        return condition(fieldName, stored -> {
            if (stored == null || value == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return test.test(stored.toString().toLowerCase(Locale.ROOT), value.toLowerCase(Locale.ROOT));
            }
            return test.test(stored.toString(), value);
        });
    }

    /** Nulls come before any value in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<Object> by(String fieldName, Sort sortOrder) {
        Field field = Realm.field(modelClass, fieldName);
        Comparator<Object> ascending = Comparator.comparing(row -> (Comparable) Realm.read(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }
}
