/*
 * Both getters return the live final collections, not copies, so callers add states and records
 * directly; a new store starts empty.
 */
package device.codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored id states by provider key, and the stored change records of all providers.
 */
public class IdStore {

    private final Map<String, IdState> stateMap = new HashMap<String, IdState>();

    private final List<IdRecord> records = new ArrayList<IdRecord>();

    public Map<String, IdState> getStateMap() {
        return stateMap;
    }

    public List<IdRecord> getRecords() {
        return records;
    }

}
