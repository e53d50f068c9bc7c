/*
 * Binds the main screen to a MainActivity. The constructor maps 23 view slots, clears their layout
 * tags and builds three checked-change listeners. executeBindings then routes twelve clickable
 * views to ten forwarding listener classes. Dirty bits are 0x1 from setActivity and 0x2 from
 * invalidateAll, and both are cleared at the start of each pass. Click listeners are allocated on
 * the first bind with a non-null activity and are retargeted rather than recreated afterwards. The
 * switch listeners are fixed, read the activity when an event fires, and are attached only on a
 * full invalidation.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.mera.controlcenter.guonei1.R;

import app.ui.listener.CheckedChangeListener;

/**
 * Implements the checked callback itself, so each switch listener calls back into onButtonChecked
 * with its own id.
 */
public class MainActivityBindingImpl extends MainActivityBinding implements CheckedChangeListener.CheckedCallback {

    // views
    @NonNull public final android.widget.RelativeLayout rootLayout;
    /**
     * Text rows in slots 10, 11 and 2 to 7, all located by layout tag. Each gets a click listener
     * in executeBindings.
     */
    @NonNull public final android.widget.TextView privacyPolicyText;
    @NonNull public final android.widget.TextView ratingText;
    @NonNull public final android.widget.TextView floatingSettingsText;
    @NonNull public final android.widget.TextView backgroundText;
    @NonNull public final android.widget.TextView favouriteText;
    @NonNull public final android.widget.TextView musicText;
    @NonNull public final android.widget.TextView recordSettingsText;
    @NonNull public final android.widget.TextView recordPlaybackText;

    // listeners
    @Nullable public RatingClickListener ratingListener;
    /**
     * These click listener fields stay null until the first pass with a non-null activity. Each
     * then keeps one instance that withActivity retargets on later passes.
     */
    @Nullable public PrivacyClickListener privacyListener;
    @Nullable public FloatingSettingsClickListener floatingListener;
    @Nullable public BackgroundClickListener backgroundListener;
    @Nullable public FavouriteClickListener favouriteListener;
    @Nullable public MusicSettingsClickListener musicListener;
    @Nullable public RecordSettingsClickListener recordSettingsListener;
    @Nullable public PlaybackClickListener playbackListener;
    @Nullable public FeedbackClickListener feedbackListener;
    @Nullable public ShareClickListener shareListener;
    @Nullable public final CompoundButton.OnCheckedChangeListener checkedListenerOne;
    @Nullable public final CompoundButton.OnCheckedChangeListener checkedListenerTwo;
    @Nullable public final CompoundButton.OnCheckedChangeListener checkedListenerThree;

    @Nullable public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 16 to 22 are found by id. Slots 0 to 15 carry layout tags, and the constructor clears
     * every one of them.
     */
    @Nullable public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gdt_banner, 16);
        viewsWithIds.put(R.id.main_coordinator, 17);
        viewsWithIds.put(R.id.app_bar, 18);
        viewsWithIds.put(R.id.collapsing, 19);
        viewsWithIds.put(R.id.nested_scroll, 20);
        viewsWithIds.put(R.id.ad_container, 21);
        viewsWithIds.put(R.id.ad_banner, 22);
    }

    /**
     * Every bit stays set until invalidateAll in the constructor sets the value to 0x2.
     */
    public long dirtyFlags = -1L;

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 23 slots, indexes 0 to 22. The highest, 22, is ad_banner.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the superclass constructor by position: for example, mainSwitch is slot
        // 1, notificationSwitch slot 8 and vibrationSwitch slot 9. The Switch and ImageView
        // parameters share types, so a misordered slot would still compile and bind the wrong
        // view.
        super(bindingComponent, root, 0, (android.support.v7.widget.RecyclerView) bindings[22]
                , (android.support.v7.widget.CardView) bindings[21]
                , (android.support.design.widget.AppBarLayout) bindings[18]
                , (android.widget.Switch) bindings[1]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[19]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.ImageView) bindings[15]
                , (android.support.design.widget.CoordinatorLayout) bindings[17]
                , (android.support.v4.widget.NestedScrollView) bindings[20]
                , (android.widget.Switch) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.support.design.widget.FloatingActionButton) bindings[12]
                , (android.widget.Switch) bindings[9]);
        // Clears the binding tag on each tagged view once mapping is done. Together these calls
        // cover every slot from 0 to 15.
        this.mainSwitch.setTag(null);
        this.headerImage.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyPolicyText = (android.widget.TextView) bindings[10];
        this.privacyPolicyText.setTag(null);
        this.ratingText = (android.widget.TextView) bindings[11];
        this.ratingText.setTag(null);
        this.floatingSettingsText = (android.widget.TextView) bindings[2];
        this.floatingSettingsText.setTag(null);
        this.backgroundText = (android.widget.TextView) bindings[3];
        this.backgroundText.setTag(null);
        this.favouriteText = (android.widget.TextView) bindings[4];
        this.favouriteText.setTag(null);
        this.musicText = (android.widget.TextView) bindings[5];
        this.musicText.setTag(null);
        this.recordSettingsText = (android.widget.TextView) bindings[6];
        this.recordSettingsText.setTag(null);
        this.recordPlaybackText = (android.widget.TextView) bindings[7];
        this.recordPlaybackText.setTag(null);
        this.notificationSwitch.setTag(null);
        this.shareButton.setTag(null);
        this.floatingActionsButton.setTag(null);
        this.vibrationSwitch.setTag(null);
        // Stores this binding on the root view's tag.
        setRootTag(root);

        // listeners
        this.checkedListenerOne = new CheckedChangeListener(this, 1);
        this.checkedListenerTwo = new CheckedChangeListener(this, 2);
        this.checkedListenerThree = new CheckedChangeListener(this, 3);

        // Called last, after the final listener fields exist, so the pass it requests can attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1. 0x2 alone still passes both the 0x2 and the 0x3 checks, so
            // a full pass does all the work.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after each
                // setActivity or invalidateAll until the next pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id this class treats as activity, matching notifyPropertyChanged below. Any
        // other id is rejected with false.
        if (9 == variableId) {
            setActivity((cyrilio.com.controlcenter.activities.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so field changes never request a
        // rebind.
        return false;
    }

    public void setActivity(@Nullable cyrilio.com.controlcenter.activities.MainActivity activity) {

        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 reruns the click-listener blocks in executeBindings but not the switch
            // block.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setActivity during the pass sets a
            // new bit and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // activity
        cyrilio.com.controlcenter.activities.MainActivity activity = this.activity;
        // All locals start null and stay null unless the block below runs with a non-null
        // activity. Null values then become the views' click listeners at the end.
        RatingClickListener ratingListener2 = null;
        RatingClickListener ratingAndroidViewViewOnClickListener = null;
        FeedbackClickListener feedbackAndroidViewViewOnClickListener = null;
        ShareClickListener shareAndroidViewViewOnClickListener = null;
        FloatingSettingsClickListener floatingSettingsAndroidViewViewOnClickListener = null;
        FavouriteClickListener favouriteSettingsAndroidViewViewOnClickListener = null;
        MusicSettingsClickListener musicSettingsAndroidViewViewOnClickListener = null;
        PlaybackClickListener recordPlaybackAndroidViewViewOnClickListener = null;
        RecordSettingsClickListener recordSettingsAndroidViewViewOnClickListener = null;
        BackgroundClickListener backgroundSettingsAndroidViewViewOnClickListener = null;
        PrivacyClickListener privacySettingsAndroidViewViewOnClickListener = null;

        // Example: the constructor leaves 0x2, and 0x2 & 0x3 is non-zero, so the first pass builds
        // listeners if an activity is already set. A later setActivity gives 0x1, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                // With a null activity every click local stays null, and the last block sets null
                // listeners on all twelve views.
                if (activityJavaLangObjectNull) {


                    // Creates the listener once and keeps it in the field. Later passes reuse that
                    // object.
                    if (ratingListener == null) {
                        ratingListener2 = new RatingClickListener();
                        this.ratingListener = ratingListener2;
                    }
                    else {
                        ratingListener2 = this.ratingListener;
                    }

                    // withActivity stores the activity and returns the same instance, so no object
                    // is made per rebind. This one result is shared by logoImage, ratingText and
                    // floatingActionsButton.
                    ratingAndroidViewViewOnClickListener = ratingListener2.withActivity(activity);


                    FeedbackClickListener feedbackListener2;
                    if (feedbackListener == null) {
                        feedbackListener2 = new FeedbackClickListener();
                        this.feedbackListener = feedbackListener2;
                    }
                    else {
                        feedbackListener2 = this.feedbackListener;
                    }

                    // The feedback listener goes only to headerImage.
                    feedbackAndroidViewViewOnClickListener = feedbackListener2.withActivity(activity);


                    ShareClickListener shareListener2;
                    if (shareListener == null) {
                        shareListener2 = new ShareClickListener();
                        this.shareListener = shareListener2;
                    }
                    else {
                        shareListener2 = this.shareListener;
                    }

                    // The share listener goes only to shareButton.
                    shareAndroidViewViewOnClickListener = shareListener2.withActivity(activity);


                    FloatingSettingsClickListener floatingListener2;
                    if (floatingListener == null) {
                        floatingListener2 = new FloatingSettingsClickListener();
                        this.floatingListener = floatingListener2;
                    }
                    else {
                        floatingListener2 = this.floatingListener;
                    }

                    // This listener and the following ones use the same create-once,
                    // retarget-each-pass pattern, and each serves a single text row.
                    floatingSettingsAndroidViewViewOnClickListener = floatingListener2.withActivity(activity);


                    FavouriteClickListener favouriteListener2;
                    if (favouriteListener == null) {
                        favouriteListener2 = new FavouriteClickListener();
                        this.favouriteListener = favouriteListener2;
                    }
                    else {
                        favouriteListener2 = this.favouriteListener;
                    }

                    favouriteSettingsAndroidViewViewOnClickListener = favouriteListener2.withActivity(activity);


                    MusicSettingsClickListener musicListener2;
                    if (musicListener == null) {
                        musicListener2 = new MusicSettingsClickListener();
                        this.musicListener = musicListener2;
                    }
                    else {
                        musicListener2 = this.musicListener;
                    }

                    musicSettingsAndroidViewViewOnClickListener = musicListener2.withActivity(activity);


                    PlaybackClickListener playbackListener2;
                    if (playbackListener == null) {
                        playbackListener2 = new PlaybackClickListener();
                        this.playbackListener = playbackListener2;
                    }
                    else {
                        playbackListener2 = this.playbackListener;
                    }

                    recordPlaybackAndroidViewViewOnClickListener = playbackListener2.withActivity(activity);


                    RecordSettingsClickListener recordSettingsListener2;
                    if (recordSettingsListener == null) {
                        recordSettingsListener2 = new RecordSettingsClickListener();
                        this.recordSettingsListener = recordSettingsListener2;
                    }
                    else {
                        recordSettingsListener2 = this.recordSettingsListener;
                    }

                    recordSettingsAndroidViewViewOnClickListener = recordSettingsListener2.withActivity(activity);


                    BackgroundClickListener backgroundListener2;
                    if (backgroundListener == null) {
                        backgroundListener2 = new BackgroundClickListener();
                        this.backgroundListener = backgroundListener2;
                    }
                    else {
                        backgroundListener2 = this.backgroundListener;
                    }

                    backgroundSettingsAndroidViewViewOnClickListener = backgroundListener2.withActivity(activity);


                    PrivacyClickListener privacyListener2;
                    if (privacyListener == null) {
                        privacyListener2 = new PrivacyClickListener();
                        this.privacyListener = privacyListener2;
                    }
                    else {
                        privacyListener2 = this.privacyListener;
                    }

                    privacySettingsAndroidViewViewOnClickListener = privacyListener2.withActivity(activity);
                }
        }
        // Switch listeners are attached only on a full invalidation. They are fixed objects that
        // read this.activity at event time, so a new activity does not require reattaching them.
        if ((dirtyFlags & 0x2L) != 0) {

            // The last argument is null, so there is no inverse-binding listener and the switch
            // state is not written back to any variable.
            CompoundButtonBindingAdapter.setListeners(this.mainSwitch, this.checkedListenerOne, null);
            CompoundButtonBindingAdapter.setListeners(this.notificationSwitch, this.checkedListenerTwo, null);
            CompoundButtonBindingAdapter.setListeners(this.vibrationSwitch, this.checkedListenerThree, null);
        }
        // Uses the same 0x3 mask as the listener block, so the views always receive the locals
        // computed in this pass, whether null or not.
        if ((dirtyFlags & 0x3L) != 0) {

            // Twelve views share ten listeners: headerImage uses feedback, and logoImage,
            // ratingText and floatingActionsButton all use rating.
            this.headerImage.setOnClickListener(feedbackAndroidViewViewOnClickListener);
            this.logoImage.setOnClickListener(ratingAndroidViewViewOnClickListener);
            this.privacyPolicyText.setOnClickListener(privacySettingsAndroidViewViewOnClickListener);
            this.ratingText.setOnClickListener(ratingAndroidViewViewOnClickListener);
            this.floatingSettingsText.setOnClickListener(floatingSettingsAndroidViewViewOnClickListener);
            this.backgroundText.setOnClickListener(backgroundSettingsAndroidViewViewOnClickListener);
            this.favouriteText.setOnClickListener(favouriteSettingsAndroidViewViewOnClickListener);
            this.musicText.setOnClickListener(musicSettingsAndroidViewViewOnClickListener);
            this.recordSettingsText.setOnClickListener(recordSettingsAndroidViewViewOnClickListener);
            this.recordPlaybackText.setOnClickListener(recordPlaybackAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(shareAndroidViewViewOnClickListener);
            this.floatingActionsButton.setOnClickListener(ratingAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RatingClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        /**
         * Returns null for a null activity so the result can be handed straight to
         * setOnClickListener.
         */
        public RatingClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked view to the activity. This listener is attached only after
            // withActivity received a non-null activity.
            this.value.rating(arg0);
        }
    }
    /**
     * Forwards clicks on privacyPolicyText and follows the same withActivity contract as
     * RatingClickListener.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public PrivacyClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.privacySettings(arg0);
        }
    }
    /**
     * Forwards clicks on floatingSettingsText and returns null from withActivity for a null
     * activity.
     */
    public static class FloatingSettingsClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public FloatingSettingsClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.floatingSettings(arg0);
        }
    }
    /**
     * Forwards clicks on backgroundText and returns null from withActivity for a null activity.
     */
    public static class BackgroundClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public BackgroundClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backgroundSettings(arg0);
        }
    }
    /**
     * Forwards clicks on favouriteText and returns null from withActivity for a null activity.
     */
    public static class FavouriteClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public FavouriteClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.favouriteSettings(arg0);
        }
    }
    /**
     * Forwards clicks on musicText and returns null from withActivity for a null activity.
     */
    public static class MusicSettingsClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public MusicSettingsClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.musicSettings(arg0);
        }
    }
    /**
     * Forwards clicks on recordSettingsText and returns null from withActivity for a null
     * activity.
     */
    public static class RecordSettingsClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public RecordSettingsClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.recordSettings(arg0);
        }
    }
    /**
     * Forwards clicks on recordPlaybackText and returns null from withActivity for a null
     * activity.
     */
    public static class PlaybackClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public PlaybackClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.recordPlayback(arg0);
        }
    }
    /**
     * Forwards clicks on headerImage and returns null from withActivity for a null activity.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public FeedbackClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.feedback(arg0);
        }
    }
    /**
     * Forwards clicks on shareButton and returns null from withActivity for a null activity.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public cyrilio.com.controlcenter.activities.MainActivity value;
        public ShareClickListener withActivity(cyrilio.com.controlcenter.activities.MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareApp(arg0);
        }
    }
    @Override
    public final void onButtonChecked(final int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is the id the listener was created with: 1 for mainSwitch, 2 for
        // notificationSwitch and 3 for vibrationSwitch. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // activity
                cyrilio.com.controlcenter.activities.MainActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The activity is read once into a local. With no activity the toggle is not
                // forwarded, though the switch itself has already changed state.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // The boolean is the switch's new checked state, and the CompoundButton lets
                    // the activity tell the switches apart.
                    activity.onCenterControlChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {
                // activity
                cyrilio.com.controlcenter.activities.MainActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Same null rule as case 1: a toggle while no activity is set is dropped.
                    activity.onNotificationChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 3: {
                // activity
                cyrilio.com.controlcenter.activities.MainActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Same null rule: vibration toggles are only forwarded while an activity is
                    // set.
                    activity.onVibrationChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
}
