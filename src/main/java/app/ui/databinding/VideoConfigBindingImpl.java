/*
 * Connects the video settings layout to a VideoConfigActivity, so that tapping the bitrate, frame
 * rate or frame interval row opens the matching selection on the activity. mapBindings fills 14
 * slots: the root and the three row containers come from binding tags (slots 0 to 3), the rest
 * from the id table (slots 4 to 13). setVideoConfig or setVariable records the activity, sets bit
 * 0x1 and asks for a rebind. executeBindings then retargets one reused stub per row and installs
 * it, clearing the rows' listeners when the activity is null.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

import cyrilio.com.controlcenter.activities.VideoConfigActivity;

public class VideoConfigBindingImpl extends VideoConfigBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 13 come by id. Slots 0 to 3 are left to binding tags, which is why the
    // constructor clears the tags on exactly those four views.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.bitrate_im, 5);
    sViewsWithIds.put(R.id.bitrate_text, 6);
    sViewsWithIds.put(R.id.bitrate_result, 7);
    sViewsWithIds.put(R.id.frame_rate_im, 8);
    sViewsWithIds.put(R.id.frame_rate_text, 9);
    sViewsWithIds.put(R.id.frame_rate_result, 10);
    sViewsWithIds.put(R.id.frame_interval_im, 11);
    sViewsWithIds.put(R.id.frame_interval_text, 12);
    sViewsWithIds.put(R.id.frame_interval_result, 13);
  }

  // view attribute
  public final android.widget.LinearLayout rootLayout;
  /**
   * Row containers taken from slots 1 to 3, whose click listeners executeBindings sets.
   */
  public final android.widget.RelativeLayout bitrateContainer;
  public final android.widget.RelativeLayout frameRateContainer;
  public final android.widget.RelativeLayout frameIntervalContainer;
  // end view attribute

  // listener attribute
  public VideoConfigBindingImpl.BitrateClickListener bitrateContainerAndroidViewViewOnClickListener;
  /**
   * Each stub is created on the first pass that has an activity and is reused afterward; only its
   * target changes.
   */
  public VideoConfigBindingImpl.FrameRateClickListener frameRateContainerAndroidViewViewOnClickListener;
  public VideoConfigBindingImpl.FrameIntervalClickListener frameIntervalContainerAndroidViewViewOnClickListener;
  // end listener attribute
  public long mDirtyFlags = -1;
  public VideoConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots cover indices 0 to 13, the highest being frame_interval_result at 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public VideoConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes views by position, and the frame interval views (slots 11 to 13) come
    // before the frame rate views (slots 8 to 10) here. Reordering by slot number would bind the
    // wrong TextView to a result field.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[12]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.support.v7.widget.Toolbar) bindings[4]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bitrateContainer = (android.widget.RelativeLayout) bindings[1];
    this.bitrateContainer.setTag(null);
    this.frameRateContainer = (android.widget.RelativeLayout) bindings[2];
    this.frameRateContainer.setTag(null);
    this.frameIntervalContainer = (android.widget.RelativeLayout) bindings[3];
    this.frameIntervalContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit. Together with the activity bit 0x1 it forms the 0x3 mask
      // that executeBindings tests.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the only accepted id. Anything else returns false, and a value that is not a
    // VideoConfigActivity fails the cast.
    if (15 == variableId) {
      setVideoConfig((VideoConfigActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVideoConfig(@Nullable VideoConfigActivity videoConfig) {
    this.mVideoConfig = videoConfig;
    synchronized(this) {
      // ORed in so that a pending invalidation bit is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A change made while the listeners are being set raises
    // new bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cyrilio.com.controlcenter.activities.VideoConfigActivity videoConfig = mVideoConfig;
    android.view.View.OnClickListener videoConfigShowFrameRateSelectionsAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener videoConfigShowFrameIntervalSelectionsAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener videoConfigShowBitrateSelectionsAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // Create or reuse the stub and point it at the activity. setVideoConfig returns the stub
        // itself for a non-null activity.
        if (videoConfig != null) {
          // read videoConfig::showFrameRateSelections
          videoConfigShowFrameRateSelectionsAndroidViewViewOnClickListener = (((frameRateContainerAndroidViewViewOnClickListener == null) ? (frameRateContainerAndroidViewViewOnClickListener = new VideoConfigBindingImpl.FrameRateClickListener()) : frameRateContainerAndroidViewViewOnClickListener).setVideoConfig(videoConfig));
        }


        if (videoConfig != null) {
          // read videoConfig::showFrameIntervalSelections
          videoConfigShowFrameIntervalSelectionsAndroidViewViewOnClickListener = (((frameIntervalContainerAndroidViewViewOnClickListener == null) ? (frameIntervalContainerAndroidViewViewOnClickListener = new VideoConfigBindingImpl.FrameIntervalClickListener()) : frameIntervalContainerAndroidViewViewOnClickListener).setVideoConfig(videoConfig));
        }


        if (videoConfig != null) {
          // read videoConfig::showBitrateSelections
          videoConfigShowBitrateSelectionsAndroidViewViewOnClickListener = (((bitrateContainerAndroidViewViewOnClickListener == null) ? (bitrateContainerAndroidViewViewOnClickListener = new VideoConfigBindingImpl.BitrateClickListener()) : bitrateContainerAndroidViewViewOnClickListener).setVideoConfig(videoConfig));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setVideoConfig(null) yields flags 0x1, all three locals stay null, and the rows
      // stop responding to clicks.
      this.bitrateContainer.setOnClickListener(videoConfigShowBitrateSelectionsAndroidViewViewOnClickListener);
      this.frameRateContainer.setOnClickListener(videoConfigShowFrameRateSelectionsAndroidViewViewOnClickListener);
      this.frameIntervalContainer.setOnClickListener(videoConfigShowFrameIntervalSelectionsAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class BitrateClickListener implements android.view.View.OnClickListener{
    /**
     * Forwarding target. The stub is installed only while this is non-null, since the setter
     * returns null otherwise.
     */
    public VideoConfigActivity value;
    public VideoConfigBindingImpl.BitrateClickListener setVideoConfig(VideoConfigActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.showBitrateSelections(arg0); 
    }
  }
  /**
   * Same pattern, forwarding to showFrameRateSelections.
   */
  public static class FrameRateClickListener implements android.view.View.OnClickListener{
    public VideoConfigActivity value;
    public VideoConfigBindingImpl.FrameRateClickListener setVideoConfig(VideoConfigActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.showFrameRateSelections(arg0); 
    }
  }
  /**
   * Same pattern, forwarding to showFrameIntervalSelections.
   */
  public static class FrameIntervalClickListener implements android.view.View.OnClickListener{
    public VideoConfigActivity value;
    public VideoConfigBindingImpl.FrameIntervalClickListener setVideoConfig(VideoConfigActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.showFrameIntervalSelections(arg0); 
    }
  }
}
