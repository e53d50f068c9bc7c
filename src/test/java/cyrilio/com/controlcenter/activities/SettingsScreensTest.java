/*
 * Drives four settings screens under Robolectric and checks each one against the preferences file
 * "persistence": the floating-bar settings, the recording option dialogs, the list of screen
 * recordings and the choice of music app. Each test puts values in the store and builds the
 * activity through setup(). It then drains the main looper so posted work such as list binding
 * runs. Finally it acts through views or callbacks and asserts both the stored value and what the
 * screen or window manager shows. The preferences, the shadow package manager and the external
 * storage directory are the state the tests share with the code under test.
 */
package cyrilio.com.controlcenter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mera.controlcenter.guonei1.R;

import app.dorvobex.DorvoBexController;
import app.ui.databinding.AppInfoBinding;
import app.ui.databinding.TextItemBinding;
import app.ui.databinding.VideoConfigBindingImpl;
import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.base_class_module.BaseViews.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The Robolectric application, so the package manager, window manager and content resolver
     * used below are the same ones the activities see.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Opened with the same name and mode the screens read and write. commit() is used so the
     * values are written before an activity is built.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("persistence", Context.MODE_PRIVATE);

    /**
     * Runs every task posted to the main looper, such as adapter binding, so the assertions see
     * the settled screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the data binding held by the row at the given adapter position, cast to whatever the
     * caller assigns it to. Only rows already laid out have a holder, so callers idle first.
     */
    private static <T> T row(RecyclerView list, int position) {
        return (T) ((BaseRvHeaderFooterAdapter.BindingHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void floatBarSettingsAreRestoredStoredAndReachTheRebuiltBar() {
        // A stored state to be restored: position 1003, which the screen must show as the top
        // radio, and an alpha of 200.
        prefs.edit().putInt("position", 1003).putInt("color_alpha", 200).putBoolean("show_on_lock", true).commit();
        // Clearing the controller singleton makes the screen build a new float bar from the stored
        // values instead of reusing one from an earlier test.
        DorvoBexController.instance = null;
        FloatingSettingsActivity activity = Robolectric.buildActivity(FloatingSettingsActivity.class).setup().get();
        idle();
        assertTrue(activity.binding.topRadio.isChecked() && activity.binding.topRadio.getId() == R.id.top_radio);
        // The alpha bar shows 255 minus the stored alpha: 200 is shown as 55, and below, progress
        // 100 is stored as 155.
        assertEquals(55, activity.binding.alphaSeekBar.getProgress());
        assertTrue(activity.binding.showOnLockSwitch.isChecked());

        activity.findViewById(R.id.left_radio).performClick();
        SeekBar size = activity.binding.sizeSeekBar, colour = activity.binding.colorSeekBar;
        size.setProgress(10);
        colour.setProgress(40);
        activity.binding.alphaSeekBar.setProgress(100);
        // Only the size bar's stop-tracking callback is fired, yet all four values are checked
        // afterwards, so that one callback stores every control's current value, not only the
        // size.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        // Choosing the left radio stores 1001.
        assertEquals(1001, prefs.getInt("position", 0));
        // The size bar's progress is an offset from minFloatSize, so progress 10 stores
        // minFloatSize + 10.
        assertEquals(activity.minFloatSize + 10, prefs.getInt("float_size", 0));
        // Colour progress 40 is expected to store opaque green, 0xFF00FF00 in ARGB.
        assertEquals(0xFF00FF00, prefs.getInt("color_size", 0));
        assertEquals(155, prefs.getInt("color_alpha", 0));

        // The bar was rebuilt: one float bar, on the left, drawn with the stored values.
        List<View> bars = new ArrayList<>();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Every view added through the window manager is scanned, and only the float bar contains
        // touch_sign. A count of one therefore shows the old bar was removed rather than a second
        // one added.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.touch_sign) != null) {
                bars.add(view);
            }
        }
        assertEquals(1, bars.size());
        // Left placement docks the bar to the start edge, centred vertically.
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, ((WindowManager.LayoutParams) bars.get(0).getLayoutParams()).gravity);
        View sign = bars.get(0).findViewById(R.id.touch_sign);
        assertEquals(activity.minFloatSize + 10, sign.getLayoutParams().height);
        assertEquals(0xFF00FF00, ((ColorDrawable) sign.getBackground()).getColor());
        // The view alpha is the stored alpha as a fraction: 155 / 255 is about 0.608.
        assertEquals(155 / 255f, sign.getAlpha(), 0.001f);
    }

    @Test
    public void recordingSettingsDialogsShowTheStoredOptionAndStoreTheChosenOne() {
        // With 5000 stored, the label shows it and the dialog marks the third option, position 2.
        prefs.edit().putString("record_bitrate", "5000").commit();
        VideoConfigActivity activity = Robolectric.buildActivity(VideoConfigActivity.class).setup().get();
        idle();
        assertEquals("5000", activity.binding.bitrateResult.getText().toString());

        ((VideoConfigBindingImpl) activity.binding).bitrateContainer.performClick();
        idle();
        // The latest dialog tracked by the shadow is the bitrate chooser just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = dialog.findViewById(R.id.select_list);
        assertTrue(((TextItemBinding) row(list, 2)).radioButton.isChecked());
        // Tapping a row both stores its value and dismisses the dialog. The first row is 1000.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1000", prefs.getString("record_bitrate", null));
        assertEquals("1000", activity.binding.bitrateResult.getText().toString());

        ((VideoConfigBindingImpl) activity.binding).frameIntervalContainer.performClick();
        idle();
        list = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.select_list);
        // The fourth frame-interval row stores 10. The frame-rate label is expected to stay at 15,
        // so this choice writes only its own key.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("10", prefs.getString("record_frame_interval", null));
        assertEquals("15", activity.binding.frameRateResult.getText().toString());
    }

    @Test
    public void recordingsListedOnceStorageIsGrantedAndATapOpensThePlayer() throws IOException {
        // Recordings are read from CenterControl/ScreenRecords on external storage. The directory
        // is made here because nothing else in the test creates it.
        File dir = new File(Environment.getExternalStorageDirectory(), "CenterControl/ScreenRecords");
        dir.mkdirs();
        File clip = new File(dir, "clip.mp4"), broken = new File(dir, "BROKEN.MP4");
        // clip.mp4 gets three bytes so the provider's size column can be checked later. BROKEN.MP4
        // stays empty and note.txt is not a video.
        Files.write(clip.toPath(), "mp4".getBytes());
        broken.createNewFile();
        new File(dir, "note.txt").createNewFile();
        // The shadow media player reports 95500 ms for clip.mp4 and throws for the broken file, so
        // only the readable recording can yield a duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(95500, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IOException("unreadable"));

        RecordPlaybackActivity activity = Robolectric.buildActivity(RecordPlaybackActivity.class).setup().get();
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The permission answer is delivered by calling the callback, as the system would after
        // the user grants read access. The list fills only after it.
        activity.onRequestPermissionsResult(BaseActivity.PERMISSION_REQUEST_CODE, read, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        RecyclerView list = activity.binding.recyclerView;
        // Of the three files, only clip.mp4 makes a row.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // 95500 ms is 95 whole seconds, shown as minutes and seconds: 01:35, with the half second
        // dropped.
        assertEquals("01:35", ((TextView) item.findViewById(R.id.playback_duration)).getText().toString());
        item.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        // The player gets a content Uri with a read grant, which the app's provider resolves to
        // the recording.
        assertEquals("content", player.getData().getScheme());
        assertTrue((player.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the Uri through the app's own content resolver reaches its provider. Column 0
        // holds the display name and column 1 the size, three bytes as written above.
        try (Cursor file = app.getContentResolver().query(player.getData(), null, null, null, null)) {
            file.moveToFirst();
            assertEquals("clip.mp4 3", file.getString(0) + " " + file.getLong(1));
        }
        assertEquals("video/mp4", player.getType());

        // A second activity is refused read access: it shows the toast below and finishes instead
        // of listing anything.
        RecordPlaybackActivity refused = Robolectric.buildActivity(RecordPlaybackActivity.class).setup().get();
        refused.onRequestPermissionsResult(BaseActivity.PERMISSION_REQUEST_CODE, read, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("缺少读取权限，无法读取文件列表", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void musicAppChoiceChecksTheStoredAppAndStoresTheTappedOne() {
        // Two installed packages, each with a media-button receiver, give the two rows.
        List<ResolveInfo> receivers = new ArrayList<>();
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            ResolveInfo receiver = new ResolveInfo();
            receiver.activityInfo = new ActivityInfo();
            receiver.activityInfo.packageName = pkg;
            receiver.activityInfo.name = pkg + ".MediaButtonReceiver";
            receivers.add(receiver);
        }
        // A second receiver of a package, and one of a package no longer installed, add no row.
        receivers.add(receivers.get(0));
        ResolveInfo gone = new ResolveInfo();
        gone.activityInfo = new ActivityInfo();
        gone.activityInfo.packageName = "com.example.gone";
        receivers.add(gone);
        // These receivers are what a query for ACTION_MEDIA_BUTTON returns. The chooser must drop
        // the duplicate and the uninstalled package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), receivers);
        // The stored choice is the second package, so row 1 starts checked.
        prefs.edit().putString("music_app_pkg_name", "com.example.two").commit();

        MusicAppChooseActivity activity = Robolectric.buildActivity(MusicAppChooseActivity.class).setup().get();
        idle();
        RecyclerView list = activity.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((AppInfoBinding) row(list, 1)).selectedRadio.isChecked());
        // Tapping row 0 stores its package and moves the check mark. After idling, the rows are
        // re-bound so exactly one radio is checked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("com.example.one", prefs.getString("music_app_pkg_name", null));
        assertTrue(((AppInfoBinding) row(list, 0)).selectedRadio.isChecked());
        assertFalse(((AppInfoBinding) row(list, 1)).selectedRadio.isChecked());
    }
}
