/*
 * Stand-in for Realm (io.realm), whose core is an Android-only native library that also needs
 * Gradle's bytecode transform. Holds the objects in memory for the life of the process and answers
 * queries from them; only the members this app calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    private static final Realm defaultInstance = new Realm();

    final List<RealmObject> objects = new ArrayList<>();
    private boolean inTransaction;

    /**
     * Does nothing; real Realm throws from getDefaultInstance without it.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
