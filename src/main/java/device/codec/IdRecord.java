/*
 * Public fields with setters describe one change: key names the provider, oldId and newId give the
 * values before and after, and timestamp gives when it happened.
 */
package device.codec;

/**
 * One id change of the provider named by key.
 */
public class IdRecord {

    public String key;

    public String newId;

    public String oldId;

    public long timestamp;

    public void setKey(String key) {
        this.key = key;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
