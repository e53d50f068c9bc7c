/*
 * Connects a timeout-choice layout to a TimeoutChooseView. A tap on any of the six time options
 * calls setScreenTimeOut with the tapped view, and a tap on the root layout calls onCancel. All
 * seven views carry binding tags, so mapBindings fills the whole seven-slot array without an id
 * table. Setting the view sets bit 0x1 and requests a rebind. executeBindings then retargets two
 * reused listener stubs and installs them, or clears every listener when the view is null.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cyrilio.com.controlcenter.widget.TimeoutChooseView;

public class TimeoutChooseBindingImpl extends TimeoutChooseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // view attribute
  public final android.widget.RelativeLayout rootLayout;
  // end view attribute

  // listener attribute
  public TimeoutChooseBindingImpl.CancelClickListener cancelClickListener;
  public TimeoutChooseBindingImpl.ScreenTimeoutClickListener screenTimeoutClickListener;
  // end listener attribute
  public long mDirtyFlags = -1;
  public TimeoutChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root layout at 0 and the six option views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public TimeoutChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[2]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clear the binding tags that mapBindings used to locate each bound view.
    this.time15S.setTag(null);
    this.time30S.setTag(null);
    this.time1M.setTag(null);
    this.time2M.setTag(null);
    this.time10M.setTag(null);
    this.time30M.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full invalidation. executeBindings tests 0x3, so either this bit or
      // the view bit 0x1 rebinds every listener.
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
    // 14 is the only accepted id. Other ids return false, and a value that is not a
    // TimeoutChooseView fails the cast.
    if (14 == variableId) {
      setTimeoutChooseView((TimeoutChooseView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTimeoutChooseView(@Nullable TimeoutChooseView timeoutChooseView) {
    this.mTimeoutChooseView = timeoutChooseView;
    synchronized(this) {
      // ORed in so that a pending 0x2 from invalidateAll survives until executeBindings consumes
      // both bits.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cyrilio.com.controlcenter.widget.TimeoutChooseView timeoutChooseView = mTimeoutChooseView;
    // Declared as the concrete stub type because this one object is installed on all six option
    // views.
    TimeoutChooseBindingImpl.ScreenTimeoutClickListener timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener timeoutChooseViewOnCancelAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // Reuse or create the stub and point it at the current view. With a non-null view the
        // setter returns the stub; otherwise both locals stay null.
        if (timeoutChooseView != null) {
          // read timeoutChooseView::setScreenTimeOut
          timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener = (((screenTimeoutClickListener == null) ? (screenTimeoutClickListener = new TimeoutChooseBindingImpl.ScreenTimeoutClickListener()) : screenTimeoutClickListener).setTimeoutChooseView(timeoutChooseView));
        }


        if (timeoutChooseView != null) {
          // read timeoutChooseView::onCancel
          timeoutChooseViewOnCancelAndroidViewViewOnClickListener = (((cancelClickListener == null) ? (cancelClickListener = new TimeoutChooseBindingImpl.CancelClickListener()) : cancelClickListener).setTimeoutChooseView(timeoutChooseView));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setTimeoutChooseView(null) gives flags 0x1, both locals stay null, and all seven
      // views lose their click listeners. With a view set, one shared stub serves all six options,
      // and only the clicked view argument tells them apart.
      this.rootLayout.setOnClickListener(timeoutChooseViewOnCancelAndroidViewViewOnClickListener);
      this.time15S.setOnClickListener(timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener);
      this.time30S.setOnClickListener(timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener);
      this.time1M.setOnClickListener(timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener);
      this.time2M.setOnClickListener(timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener);
      this.time10M.setOnClickListener(timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener);
      this.time30M.setOnClickListener(timeoutChooseViewSetScreenTimeOutAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class ScreenTimeoutClickListener implements android.view.View.OnClickListener{
    /**
     * Target of the forwarded click. The stub is installed only while this is non-null, because
     * the setter returns null for a null view.
     */
    public TimeoutChooseView value;
    public TimeoutChooseBindingImpl.ScreenTimeoutClickListener setTimeoutChooseView(TimeoutChooseView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.setScreenTimeOut(arg0); 
    }
  }
  public static class CancelClickListener implements android.view.View.OnClickListener{
    /**
     * Same pattern, forwarding a root-layout tap to onCancel.
     */
    public TimeoutChooseView value;
    public TimeoutChooseBindingImpl.CancelClickListener setTimeoutChooseView(TimeoutChooseView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCancel(arg0); 
    }
  }
}
