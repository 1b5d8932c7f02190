/*
 * Stand-in for Realm's query results (see Realm.java in this folder). Iteration runs over a
 * snapshot, so a loop goes on after deleteAllFromRealm, as with Realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    /**
     * A fixed list; Realm's results update live.
     */
    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(items).iterator();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = realm.objects.removeAll(items);
        items.clear();
        return deleted;
    }
}
