/*
 * Binds recording entries into rows with a thumbnail loaded by Glide from the file path and a
 * duration label. Durations arrive in milliseconds and are cut to whole seconds. formatDuration
 * then renders them as mm:ss, or as hh:mm:ss from one hour up.
 */
package cyrilio.com.controlcenter.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import com.mera.controlcenter.guonei1.R;

import app.ui.databinding.RecordItemBinding;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.controlcenter.entity.RecordFileEntity;

public class RecordPlaybackAdapter extends BaseRvHeaderFooterAdapter<RecordFileEntity> {

    public RecordPlaybackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.recycler_record_playback_item;
    }

    @Override
    public void bindItem(ViewDataBinding binding, RecordFileEntity item) {
        binding.setVariable(11, item);
        RecordItemBinding recordItemBinding = (RecordItemBinding) binding;
        Glide.with(context)
                .load(item.getPath())
                .into(recordItemBinding.thumbView);
        // Integer division drops the fraction, so 125999 ms shows as 02:05.
        recordItemBinding.durationText.setText(formatDuration(item.getDuration() / 1000L));
    }

    @Override
    public int getDataItemType(int i) {
        return 0;
    }

    /**
     * Takes seconds: 125 gives 02:05; 3725 gives hours 1, minutes 2 and seconds 5, so 01:02:05;
     * zero or negative gives 00:00.
     */
    public final String formatDuration(long duration) {
        if (duration <= 0) {
            return "00:00";
        } else if (duration / 60 < 60) {
            long minutes = duration / 60;
            long seconds = duration % 60;
            return formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
        } else {
            long hours = duration / 60 / 60;
            long minutes = duration / 60 % 60;
            long seconds = duration - hours * 3600 - minutes * 60;
            return formatTwoDigits(hours) + ":" + formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
        }
    }

    public final String formatTwoDigits(long num) {
        // Pads 0 to 9 with one leading zero; larger values print in full, so 100 hours shows as
        // 100.
        return num >= 0 && num < 10 ? "0" + num : num + "";
    }
}
