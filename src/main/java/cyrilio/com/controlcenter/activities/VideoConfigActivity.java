/*
 * Edits three screen-recording settings, bitrate, frame rate and I-frame interval, kept as strings
 * in Prefs. Setup loads each option list from a string-array resource and shows each saved value,
 * using 2500, 15 and 1 as defaults. Each show…Selections method reads the saved value and calls
 * createSelectionDialog. That method records which setting is open in selectionType and fills the
 * one shared SelectionAdapter with that setting's options. Tapping a row reaches onItemClick,
 * which uses selectionType to pick the list, label and Prefs key, then saves the choice and closes
 * the dialog.
 */
package cyrilio.com.controlcenter.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

import app.utils.Prefs;
import app.ui.databinding.SelectListBinding;
import app.ui.databinding.VideoConfigBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.adapter.SelectionAdapter;

public class VideoConfigActivity extends BaseActivity<VideoConfigBinding> implements BaseRvHeaderFooterAdapter.ItemClickListener {

    /**
     * The dialog currently open; onItemClick dismisses it, so it is set by each show method before
     * any row can be tapped.
     */
    public AlertDialog dialog;
    /**
     * One adapter serves all three dialogs; its items and checked row are reset each time a dialog
     * is built.
     */
    public SelectionAdapter selectionAdapter;
    public List<String> bitrateOptions = new ArrayList<>();
    public List<String> frameRateOptions = new ArrayList<>();
    public List<String> frameIntervalOptions = new ArrayList<>();
    /**
     * Which setting the open dialog edits: 1 bitrate, 2 frame rate, 3 I-frame interval.
     * onItemClick branches on it.
     */
    public int selectionType;

    @Override
    public void initData(Bundle savedInstanceState) {

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.setVariable(15, this);
        selectionAdapter = new SelectionAdapter(this);
        // Arrays.asList gives fixed-size lists backed by the resource arrays; positions in them
        // match the dialog rows.
        bitrateOptions = Arrays.asList(getResources().getStringArray(R.array.bitrate_list));
        frameRateOptions = Arrays.asList(getResources().getStringArray(R.array.frame_rate_list));
        frameIntervalOptions = Arrays.asList(getResources().getStringArray(R.array.frame_interval_list));
        // These defaults must match those in the show…Selections methods, or the label and the
        // checked row could disagree when nothing is saved yet.
        binding.bitrateResult.setText(Prefs.getString(this, "record_bitrate", "2500"));
        binding.frameRateResult.setText(Prefs.getString(this, "record_frame_rate", "15"));
        binding.frameIntervalResult.setText(Prefs.getString(this, "record_frame_interval", "1"));
    }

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
        return R.layout.activity_video_config;
    }

    @Override
    public void onInitFinished() {
        // Registers this activity as the row click handler, so every dialog's row clicks go to
        // onItemClick.
        selectionAdapter.setClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish() so leaving uses the left-to-right slide instead of the
        // default transition.
        overridePendingTransition(R.anim.in_left_2_right, R.anim.out_left_2_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    public void showBitrateSelections(View view) {
        String selectedBitrate = Prefs.getString(this, "record_bitrate", "2500");
        AlertDialog.Builder builder = createSelectionDialog(R.string.bitrate, bitrateOptions, selectedBitrate, 1);
        dialog = builder.create();
        dialog.show();
    }

    public void showFrameIntervalSelections(View view) {
        String selectedInterval = Prefs.getString(this, "record_frame_interval", "1");
        AlertDialog.Builder builder = createSelectionDialog(R.string.i_frame_interval, frameIntervalOptions, selectedInterval, 3);
        dialog = builder.create();
        dialog.show();
    }

    public void showFrameRateSelections(View view) {
        String selectedRate = Prefs.getString(this, "record_frame_rate", "15");
        AlertDialog.Builder builder = createSelectionDialog(R.string.frame_rate, frameRateOptions, selectedRate, 2);
        dialog = builder.create();
        dialog.show();
    }

    public final AlertDialog.Builder createSelectionDialog(@StringRes int title, List<String> list, String selectedOption, int type) {
        // Set before the dialog is shown, so the next row click knows which list, label and key it
        // belongs to.
        selectionType = type;
        // A fresh view is inflated for each dialog, but the adapter attached to it is the shared
        // one.
        SelectListBinding selectListBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_list_selected, null, false);
        selectListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectListBinding.recyclerView.setAdapter(selectionAdapter);
        selectionAdapter.setItems(list
        );

        // For example, with options "10", "15" and "20" and a saved "15", the index is 1, and that
        // row is checked and scrolled into view.
        int index = indexOfOption(list
                , selectedOption);
        selectionAdapter.setCheckedPosition(index
        );
        selectListBinding.recyclerView.scrollToPosition(index);
        // Not cancelable, so back or an outside tap won't close it. Only Cancel or choosing a row
        // does, and Cancel leaves the saved value as it was.
        return new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setView(selectListBinding.getRoot())
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Linear search with TextUtils.equals, which also treats two nulls as equal. Returns the first
     * match, or -1 when the saved value is not among the options.
     */
    public final int indexOfOption(List<String> list, String selectedOption) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(list.get(i), selectedOption)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(View view, int position) {
        selectionAdapter.setCheckedPosition(position);
        dialog.dismiss();
        // Position indexes the list picked by selectionType, the same list the adapter was filled
        // with, so rows and options line up.
        switch (selectionType) {
            case 1:
                binding.bitrateResult.setText(bitrateOptions.get(position));
                Prefs.putString(this, "record_bitrate", bitrateOptions.get(position));
                break;
            case 2:
                binding.frameRateResult.setText(frameRateOptions.get(position));
                Prefs.putString(this, "record_frame_rate", frameRateOptions.get(position));
                break;
            case 3:
                binding.frameIntervalResult.setText(frameIntervalOptions.get(position));
                Prefs.putString(this, "record_frame_interval", frameIntervalOptions.get(position));
                break;
            // Any other type changes nothing; the show methods only ever set 1 to 3.
            default:
                break;
        }
    }
}
