/*
 * Setter-filled state for one provider key, stored as a value in IdStore's state map; count starts
 * at zero and changes only through setCount.
 */
package device.codec;

/**
 * The current id of one provider, when it last changed and how many changes were seen.
 */
public class IdState {

    private String id;

    private long timestamp;

    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
