/*
 * A setter-filled record with a no-argument constructor, so unset strings read null and unset
 * numbers zero; getDuration before setDuration returns 0.
 */
package cyrilio.com.controlcenter.entity;

/**
 * 一个录屏文件：路径、文件名、字节数、时长（毫秒）。
 */
public class RecordFileEntity {
    private String path;
    private String name;
    private long length;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
