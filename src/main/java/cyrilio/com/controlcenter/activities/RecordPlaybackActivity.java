/*
 * Lists screen recordings stored as MP4 files in a fixed folder on external storage, and opens a
 * tapped one in an external video player. Setup creates the list adapter. On Android 6.0 and later
 * it asks for read access before loading; on older versions it loads at once. Loading makes sure
 * the folder exists and probes each MP4 with a MediaPlayer to read its duration. It then hands the
 * resulting entries to the adapter and attaches the adapter to the RecyclerView. A denied
 * permission closes the screen.
 */
package cyrilio.com.controlcenter.activities;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

import app.core.base.PermissionCallback;
import app.utils.ToastUtil;
import app.ui.databinding.ListToolbarBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.adapter.RecordPlaybackAdapter;
import cyrilio.com.controlcenter.entity.RecordFileEntity;

public class RecordPlaybackActivity extends BaseActivity<ListToolbarBinding> {

    /**
     * Entries from the latest scan, replaced on each load and null until the first one.
     */
    public List<RecordFileEntity> recordFiles;
    public RecordPlaybackAdapter adapter;

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_playback;
    }

    @Override
    public void onInitFinished() {
        adapter.setClickListener(new BaseRvHeaderFooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the adapter's own items, which loadRecords filled from the
                // scanned list.
                String filePath = adapter.getItems().get(position).getPath();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The player reads the file through this app's FileProvider, with a read grant.
                Uri uri = FileProvider.getUriForFile(RecordPlaybackActivity.this, getPackageName() + ".fileprovider", new File(filePath));
                intent.setDataAndType(uri, "video/mp4");
                // setFlags comes first because it overwrites all flags; addFlags then adds the
                // read grant without losing NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }

    public final void requestStoragePermission() {
        // Loading runs only from onGranted, so on Android 6.0 and later the folder is read only
        // after access is granted.
        checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                loadRecords();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(RecordPlaybackActivity.this, "缺少读取权限，无法读取文件列表");
                // Closes the screen, since without read access there is no list to show.
                finish();
            }
        });
    }

    public final void loadRecords() {
        // Fixed folder under the external storage root, used for every load.
        File file = new File(Environment.getExternalStorageDirectory() + "/CenterControl/ScreenRecords/");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Creating the folder lets a first run scan an empty directory, where listFiles would
        // return null for a missing one.
        if (!file.exists()) {
            file.mkdirs();
        }
        recordFiles = scanRecordFiles(file.listFiles());
        adapter.updateItems(recordFiles);
        // The adapter is attached only here, after its items are filled, so the list appears once
        // loading has run.
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so all menu events count as handled here.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Made before the permission answer, which may come after onInitFinished sets its listener.
        adapter = new RecordPlaybackAdapter(this);
        // Runtime permission requests exist only from Android 6.0 (API 23); before that the
        // install-time grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermission();
        } else {
            loadRecords();
        }
    }

    public final List<RecordFileEntity> scanRecordFiles(File[] files) {
        List<RecordFileEntity> list = new ArrayList<>();
        // listFiles() yields null when the directory could not be read
        if (files == null) {
            return list;
        }
        for (File file : files) {
            // Lower-casing makes the suffix test case-insensitive, so CLIP.MP4 is kept too.
            String fileName = file.getName().toLowerCase();
            String suffix = ".mp4";
            if (!fileName.endsWith(suffix)) {
                continue;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                // A synchronous prepare reads the file so getDuration can return its length in
                // milliseconds; this runs on the calling thread, once per MP4 file.
                mediaPlayer.prepare();
                RecordFileEntity record = new RecordFileEntity();
                record.setPath(file.getAbsolutePath());
                record.setName(file.getName());
                record.setLength(file.length());
                record.setDuration(mediaPlayer.getDuration());
                list.add(record);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Released whether or not preparing worked, so each probe frees its player before
                // the next file.
                mediaPlayer.release();
            }
        }
        return list;
    }
}
