/*
 * Exposes its three fields through getters alone; the class itself never assigns them.
 */
package cyrilio.com.controlcenter.ads.bean;

/**
 * One ad row as AdItemBinding shows it: icon URL, title and text.
 */
public class AdBean {
    private String icon;
    private String title;
    private String content;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
