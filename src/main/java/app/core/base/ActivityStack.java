/*
 * Keeps each activity in a static list until it is removed. remove uses equals and ignores an
 * activity that is not present, so a second remove changes nothing.
 */
package app.core.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. BaseActivity adds itself when created and leaves when
 * destroyed.
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishActivity(Activity activity) {
        remove(activity);
        activity.finish();
    }
}
