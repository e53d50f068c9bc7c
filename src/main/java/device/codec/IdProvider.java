/*
 * Tracks one identifier per subclass. refresh asks fetchId for the current value and normalizes
 * it. When the value is present and differs from the stored one, refresh updates the IdState and
 * appends an IdRecord of the old and new values to a history capped at ten entries. load seeds
 * state and history from an IdStore by key, and update simply calls refresh.
 */
package device.codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class IdProvider {

    public final String key;

    public IdState state;

    public List<IdRecord> history;

    public IdProvider(String key) {
        this.key = key;
    }

    public boolean update() {
        return refresh();
    }

    public String getKey() {
        return key;
    }

    public boolean isStale() {
        // True until the ID has changed more than 20 times; count grows by one per accepted
        // change.
        return state == null || state.getCount() <= 20;
    }

    public IdState getRecord() {
        return state;
    }

    public List<IdRecord> getHistory() {
        return history;
    }

    public final boolean refresh() {
        // Mutates the existing IdState in place rather than copying it, so anyone holding the
        // object from getRecord sees the change.
        IdState newState = state;

        String oldId = newState == null ? null : newState.getId();
        int count = newState == null ? 0 : newState.getCount();
        String newId = normalize(fetchId());

        if (newId != null && !newId.equals(oldId)) {
            if (newState == null) {
                newState = new IdState();
            }

            newState.setId(newId);
            newState.setTimestamp(System.currentTimeMillis());
            newState.setCount(count + 1);

            IdRecord rec = new IdRecord();
            rec.setKey(key);
            rec.setNewId(newId);
            rec.setOldId(oldId);
            rec.setTimestamp(newState.getTimestamp());

            if (history == null) {
                history = new ArrayList<IdRecord>(2);
            }

            history.add(rec);

            // Drops one oldest entry per addition, so a longer list passed in through load or
            // setHistory shrinks only gradually.
            if (history.size() > 10) {
                history.remove(0);
            }

            state = newState;
            return true;
        }

        return false;
    }

    public abstract String fetchId();

    public void setHistory(List<IdRecord> history) {
        this.history = history;
    }

    public String normalize(String id) {
        if (id == null) {
            return null;
        }

        id = id.trim();

        if (id.length() == 0) {
            return null;
        }

        // After trimming, blank strings, "0" and "unknown" in any letter case all count as no ID.
        if ("0".equals(id)) {
            return null;
        }

        if ("unknown".equals(id.toLowerCase(Locale.US))) {
            return null;
        }

        return id;
    }

    public void load(IdStore store) {
        state = store.getStateMap().get(key);
        List<IdRecord> records = store.getRecords();

        if (records != null && records.size() > 0) {
            if (history == null) {
                history = new ArrayList<IdRecord>();
            }

            // Appends matching records to any history already held; records for other keys are
            // skipped.
            for (IdRecord rec : records) {
                if (key.equals(rec.key)) {
                    history.add(rec);
                }
            }
        }
    }

}
