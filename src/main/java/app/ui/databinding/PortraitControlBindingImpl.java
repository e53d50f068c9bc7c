/*
 * Connects the portrait control panel layout to a PortraitControlView, so that the next,
 * play/pause and previous buttons call that view's handlers. mapBindings collects the views into a
 * 24-slot array, which is handed to the superclass by position. setPortraitControl or setVariable
 * records the control, sets a dirty bit and asks for a rebind. executeBindings snapshots and
 * clears the bits under the lock, points one reused listener stub per button at the current
 * control and installs them. A null control leaves all three buttons without listeners.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

import app.dorvobex.DorvoBexController;

import cyrilio.com.controlcenter.widget.PortraitControlView;

public class PortraitControlBindingImpl extends PortraitControlBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 4 to 23. Slots 0 to 3 (the root and the three music buttons)
    // are absent here; mapBindings fills them from the binding tags on views that carry
    // expressions.
    sViewsWithIds.put(R.id.portrait_down, 4);
    sViewsWithIds.put(R.id.control_container, 5);
    sViewsWithIds.put(R.id.connection_control, 6);
    sViewsWithIds.put(R.id.airplane_mode, 7);
    sViewsWithIds.put(R.id.flow_control, 8);
    sViewsWithIds.put(R.id.wifi_control, 9);
    sViewsWithIds.put(R.id.bluetooth_control, 10);
    sViewsWithIds.put(R.id.music_control, 11);
    sViewsWithIds.put(R.id.music_app, 12);
    sViewsWithIds.put(R.id.music_icon, 13);
    sViewsWithIds.put(R.id.music_name, 14);
    sViewsWithIds.put(R.id.music_artist, 15);
    sViewsWithIds.put(R.id.rotate_control_container, 16);
    sViewsWithIds.put(R.id.rotate_control, 17);
    sViewsWithIds.put(R.id.silent_control_container, 18);
    sViewsWithIds.put(R.id.silent_control, 19);
    sViewsWithIds.put(R.id.screen_timeout, 20);
    sViewsWithIds.put(R.id.brightness_control, 21);
    sViewsWithIds.put(R.id.voice_control, 22);
    sViewsWithIds.put(R.id.app_manager, 23);
  }

  // listener attribute
  public PortraitControlBindingImpl.PreviousClickListener previousClickListener;
  /**
   * Each stub is created on the first pass that has a control and then reused; later passes only
   * retarget it at the current control.
   */
  public PortraitControlBindingImpl.NextClickListener nextClickListener;
  public PortraitControlBindingImpl.PlayPauseClickListener playPauseClickListener;
  // end listener attribute
  public long mDirtyFlags = -1;
  public PortraitControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the slot count, one past the highest index (23) in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  public void setPortraitControl(@Nullable cyrilio.com.controlcenter.widget.PortraitControlView portraitControl) {
    this.mPortraitControl = portraitControl;
    synchronized(this) {
      // Bit 0x2 marks a control change. It is ORed in so that a pending invalidateAll bit (0x4)
      // survives until the next executeBindings.
      mDirtyFlags |= 0x2L;
    }
    // 12 is the same id that setVariable routes to this setter.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copy and clear the flags under the lock, then work on the copy outside it. A setter that
    // runs meanwhile sets fresh bits and triggers another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener portraitControlPreviousAndroidViewViewOnClickListener = null;
    cyrilio.com.controlcenter.widget.PortraitControlView portraitControl = mPortraitControl;
    android.view.View.OnClickListener portraitControlNextAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener portraitControlPlayPauseAndroidViewViewOnClickListener = null;

    // 0x6 covers both the control bit and the invalidateAll bit. A pass with neither bit set
    // leaves the listeners untouched.
    if ((dirtyFlags & 0x6L) != 0) {



        // Reuse the stub or create it, then point it at the control. Since the control is non-null
        // here, setControl hands back the stub itself.
        if (portraitControl != null) {
          // read portraitControl::previous
          portraitControlPreviousAndroidViewViewOnClickListener = (((previousClickListener == null) ? (previousClickListener = new PortraitControlBindingImpl.PreviousClickListener()) : previousClickListener).setControl(portraitControl));
        }


        if (portraitControl != null) {
          // read portraitControl::next
          portraitControlNextAndroidViewViewOnClickListener = (((nextClickListener == null) ? (nextClickListener = new PortraitControlBindingImpl.NextClickListener()) : nextClickListener).setControl(portraitControl));
        }


        if (portraitControl != null) {
          // read portraitControl::playPause
          portraitControlPlayPauseAndroidViewViewOnClickListener = (((playPauseClickListener == null) ? (playPauseClickListener = new PortraitControlBindingImpl.PlayPauseClickListener()) : playPauseClickListener).setControl(portraitControl));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

      // Example: after setPortraitControl(null) the flags are 0x2, all three locals stay null, and
      // these calls remove the buttons' click listeners.
      this.nextButton.setOnClickListener(portraitControlNextAndroidViewViewOnClickListener);
      this.playPauseButton.setOnClickListener(portraitControlPlayPauseAndroidViewViewOnClickListener);
      this.previousButton.setOnClickListener(portraitControlPreviousAndroidViewViewOnClickListener);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x4 alone is enough because the 0x6 test rebinds everything
      // on it, and it also replaces the initial -1.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 and 12 are the only accepted ids. Any other id returns false so the caller knows it was
    // not applied, and a value of the wrong type fails the cast with ClassCastException.
    if (5 == variableId) {
      setHandler((DorvoBexController) variable);
    }
    else if (12 == variableId) {
      setPortraitControl((cyrilio.com.controlcenter.widget.PortraitControlView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public PortraitControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The icons come in reverse slot order: nextButton is bindings[3] and previousButton
    // is bindings[1].
    super(bindingComponent, root, 0
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
      , (android.support.v7.widget.GridLayout) bindings[23]
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
      , (cyrilio.com.controlcenter.widget.RectProgress) bindings[21]
      , (android.support.v7.widget.GridLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[5]
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.TextView) bindings[15]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.RelativeLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.RelativeLayout) bindings[18]
      , (cyrilio.com.controlcenter.widget.RectProgress) bindings[22]
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
      );
    // Clear the binding tags that mapBindings used to find these four views. Then register this
    // binding on the root view and schedule the first pass.
    this.nextButton.setTag(null);
    this.playPauseButton.setTag(null);
    this.previousButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // The handler variable is accepted but not used by this layout.
  public void setHandler(@Nullable DorvoBexController handler) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no tracked observable fields, there is never a field change to handle.
    return false;
  }

  // Listener Stub Implementations
  public static class PlayPauseClickListener implements android.view.View.OnClickListener{
    /**
     * The control the click forwards to. The stub is attached to a button only while this is
     * non-null, because setControl returns null otherwise.
     */
    public PortraitControlView value;
    public PortraitControlBindingImpl.PlayPauseClickListener setControl(PortraitControlView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.playPause(arg0); 
    }
  }
  /**
   * Same pattern as PlayPauseClickListener, forwarding to next.
   */
  public static class NextClickListener implements android.view.View.OnClickListener{
    public PortraitControlView value;
    public PortraitControlBindingImpl.NextClickListener setControl(PortraitControlView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.next(arg0); 
    }
  }
  /**
   * Same pattern, forwarding to previous.
   */
  public static class PreviousClickListener implements android.view.View.OnClickListener{
    public PortraitControlView value;
    public PortraitControlBindingImpl.PreviousClickListener setControl(PortraitControlView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.previous(arg0); 
    }
  }
}
