/*
 * Main settings screen that restores three switches from stored preferences, starts the controller
 * service, attaches the floating control view and asks for each missing system grant (overlay
 * drawing, notification listener, write settings, camera and storage). Each grant dialog opens a
 * system settings screen with its own request code, and onActivityResult checks the grant again on
 * return, showing the same dialog while it is still missing. The background chooser shares
 * backgroundAdapter and the "floating_background" preference between findBackgroundIndex and
 * onItemClick. Picking the blur background needs a screen-capture grant, which is stored in the
 * application object before BackgroundBlurService is started. The app bar height, measured once
 * before the first draw, decides when the floating action button hides during scrolling.
 */
package cyrilio.com.controlcenter.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import com.mera.controlcenter.guonei1.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.base.PermissionCallback;
import app.utils.Prefs;
import app.utils.ToastUtil;
import app.constants.AppConstants;
import app.ui.databinding.MainActivityBinding;
import app.ui.databinding.SelectListBinding;
import app.dorvobex.DorvoBexController;
import app.core.control.utils.PermissionUtils;
import lib.ads.banner.api.BannerListener;
import lib.ads.banner.api.BannerLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;
import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.adapter.SelectionAdapter;
import cyrilio.com.controlcenter.services.BackgroundBlurService;
import cyrilio.com.controlcenter.services.CenterControllerService;
import cyrilio.com.controlcenter.services.ScreenRecordService;

/**
 * Acts as three listeners at once: app bar offset changes, a single pre-draw pass on the app bar,
 * and item clicks from backgroundAdapter, all registered in onInitFinished.
 */
public class MainActivity extends BaseActivity<MainActivityBinding> implements AppBarLayout.OnOffsetChangedListener, ViewTreeObserver.OnPreDrawListener, BaseRvHeaderFooterAdapter.ItemClickListener {

    /**
     * Set once in onPreDraw. Until then it is 0, so onOffsetChanged hides the button for any
     * upward offset above 0.
     */
    public int headerHeight;
    /**
     * RESULT_CANCELED means no screen-capture grant is stored. A nonzero value is used
     * only together with captureIntent.
     */
    public int captureResultCode = RESULT_CANCELED;
    /**
     * Grant data copied from the application in initData; startScreenCapture reuses it only when
     * it is non-null and captureResultCode is not RESULT_CANCELED.
     */
    public Intent captureIntent;
    /**
     * findBackgroundIndex matches the stored label against these entries by text, while
     * onItemClick stores an AppConstants label chosen by position, so a selection is found again
     * only when entry i equals the label stored for index i.
     */
    public List<String> backgroundList, stateList = new ArrayList<>();
    public SelectionAdapter backgroundAdapter;
    /**
     * Dialogs are kept in fields so their own button handlers and onItemClick can dismiss them;
     * each show method replaces the field with a newly built dialog.
     */
    public AlertDialog backgroundDialog, overlayDialog, writeSettingsDialog,notificationDialog;
    /**
     * The methods that use this fetch it again through getInstance before calling it.
     */
    public DorvoBexController controlHelper;
    /**
     * Holds the delayed overlay re-check started in onActivityResult; disposed in onDestroy.
     */
    public Disposable timerDisposable;
    public Disposable observerDisposable;
    /**
     * Assigned in initData only on API 21 and above. startScreenCapture and onActivityResult store
     * the capture result code and intent here before starting BackgroundBlurService.
     */
    public BaseApplication app;

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Each navigation handler takes the clicked View and pairs startActivity with a right-to-left
     * slide; finish plays the mirrored slide when leaving.
     */
    public void floatingSettings(View view) {
        startActivity(new Intent(this, FloatingSettingsActivity.class));
        overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
    }

    public void recordSettings(View view) {
        startActivity(new Intent(this, VideoConfigActivity.class));
        overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void startScreenCapture() {
        // A stored grant is published to the application again and BackgroundBlurService starts at
        // once. Without one, the system consent screen is requested with code 1004, and
        // onActivityResult stores the answer. An exception from creating the consent intent is
        // only logged.
        if (captureResultCode != RESULT_CANCELED && captureIntent != null) {
            app.setResultCode(captureResultCode);
            app.setProjectionIntent(captureIntent);
            startService(new Intent(this, BackgroundBlurService.class));
        } else {
            try {
                startActivityForResult(app.getMediaProjectionManager().createScreenCaptureIntent(), 1004);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void recordPlayback(View view) {
        startActivity(new Intent(this, RecordPlaybackActivity.class));
        overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
    }

    /**
     * Opens a mail client addressed to AppConstants.feedbackEmail. If no app handles mailto, the
     * click is only logged.
     */
    public void feedback(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
            intent.setData(Uri.parse("mailto:" + AppConstants.feedbackEmail));
            intent.putExtra(Intent.EXTRA_SUBJECT, "[Center Control]");
            startActivity(intent);
            overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void shareApp(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "CenterControl Share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "CenterControl: " + AppConstants.playStoreUrl);
        // Wrapped in a chooser, so the user picks the receiving app every time.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_title)));
        overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
    }

    public void rating(View view) {
        // The market scheme needs a store app; without one, the catch shows the no_market toast
        // instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
            overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast(BaseApplication.getAppContext(), getResources().getString(R.string.no_market));
        }
    }

    public void backgroundSettings(View view) {
        // The dialog view is inflated again on every open, but it reuses the single
        // backgroundAdapter, so the selection state persists between opens.
        SelectListBinding dialogSelectBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_list_selected, null, false);
        dialogSelectBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dialogSelectBinding.recyclerView.setAdapter(backgroundAdapter);
        // Marks the stored background; -1 is passed when no entry matches the stored label.
        backgroundAdapter.setSelectedPosition(findBackgroundIndex());
        // Not cancelable, so it closes only through the cancel button or through onItemClick,
        // which dismisses it through this field.
        backgroundDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.background)
                .setView(dialogSelectBinding.getRoot())
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        backgroundDialog.show();
    }

    public void privacySettings(View view) {
        Uri uri = Uri.parse(AppConstants.privacyPolicyUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void favouriteSettings(View view) {
        startActivity(new Intent(this, CustomizeControlsActivity.class));
        overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
    }

    public void musicSettings(View view) {
        startActivity(new Intent(this, MusicAppChooseActivity.class));
        overridePendingTransition(R.anim.in_right_2_left, R.anim.out_right_2_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Reverse slide, matching the forward animation used when opening the sub-screens.
        overridePendingTransition(R.anim.in_left_2_right, R.anim.out_left_2_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending overlay re-check from running checkOverlayPermission after
        // the activity is destroyed.
        if (timerDisposable != null){
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (observerDisposable != null){
            observerDisposable.dispose();
            observerDisposable = null;
        }
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first so the height is read only once, on the first pre-draw
        // after layout. Returning true lets that draw go ahead.
        binding.appBar.getViewTreeObserver().removeOnPreDrawListener(this);
        headerHeight = binding.appBar.getHeight();
        return true;
    }

    public void onCenterControlChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is stored before the view changes, so initData restores the same switch
        // position next time.
        Prefs.putBoolean(this, "center_control_state", isChecked);
        controlHelper = DorvoBexController.getInstance();
        if (!isChecked) {
            controlHelper.removeFloatView();
        } else {
            controlHelper.attachFloatView();
        }
    }

    @SuppressLint("ServiceCast")
    public void onVibrationChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            // Uses the Service constant for the system service name, hence the lint suppression.
            // The 100 ms pulse is feedback only when the switch is turned on; the preference is
            // written in both cases.
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
        Prefs.putBoolean(this, "vibration", isChecked);
    }

    public void onNotificationChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean(this, "notification", isChecked);
        // The service is stopped if it is running and then always started again, so each toggle
        // recreates it.
        if (CenterControllerService.running) {
            stopService(new Intent(this, CenterControllerService.class));
        }
        startService(new Intent(this, CenterControllerService.class));
        Snackbar.make(binding.mainCoordinator, R.string.foreground_hint, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Grant data is read first because the blur check further down may call
        // startScreenCapture, which relies on these fields and on app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            app = (BaseApplication) getApplication();
            captureResultCode = app.getResultCode();
            captureIntent = app.getProjectionIntent();
        }
        binding.setVariable(9, this);
        backgroundList = Arrays.asList(getResources().getStringArray(R.array.background_list));
        backgroundAdapter = new SelectionAdapter(this, backgroundList);
        controlHelper = DorvoBexController.getInstance();
        // All three switches default to on when no value is stored.
        binding.mainSwitch.setChecked(Prefs.getBoolean(this, "center_control_state", true));
        binding.vibrationSwitch.setChecked(Prefs.getBoolean(this, "vibration", true));
        binding.notificationSwitch.setChecked(Prefs.getBoolean(this, "notification", true));
        // The float view is attached only when the switch is on and overlay drawing is already
        // allowed; otherwise the overlay dialog below handles it.
        if (binding.mainSwitch.isChecked() && PermissionUtils.canDrawOverlays(this)) {
            controlHelper.attachFloatView();
        }
        if (!CenterControllerService.running) {
            // From API 26 the service must be started with startForegroundService; older levels
            // use startService.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startService(new Intent(this, CenterControllerService.class));
            } else {
                startForegroundService(new Intent(this, CenterControllerService.class));
            }
        }
        // Each missing grant shows its own dialog, so up to three non-cancelable dialogs can be
        // open at once.
        if (!PermissionUtils.canDrawOverlays(MainActivity.this)) {
            showOverlayDialog();
        }
        // A blur background saved in an earlier session needs the capture grant again, so it is
        // requested at startup.
        if (TextUtils.equals(Prefs.getString(MainActivity.this, "floating_background", AppConstants.defaultBgLabel), AppConstants.blurBgLabel)) {
            startScreenCapture();
        }
        if (!PermissionUtils.isNotificationListenerEnabled(MainActivity.this)) {
            showNotificationDialog();
        }
        if (!PermissionUtils.canWriteSettings(MainActivity.this)) {
            showWriteSettingsDialog();
        }
        // Runtime permissions exist from API 23. A denial only shows a toast; onGranted does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            checkPermissions(permissions, new PermissionCallback() {

                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showToast(BaseApplication.getAppContext(), getResources().getString(R.string.camera_denied));
                }
            });
        }
        // The banner is loaded into gdtBanner with a listener that overrides nothing.
        BannerLoader.loadBanner(this, binding.gdtBanner, "banner_position", new BannerListener() {
        });
    }

    @Override
    public void onInitFinished() {
        // Relies on backgroundAdapter, which initData creates.
        binding.appBar.addOnOffsetChangedListener(this);
        binding.appBar.getViewTreeObserver().addOnPreDrawListener(this);
        backgroundAdapter.setOnItemClickListener(this);
    }

    public final int findBackgroundIndex() {
        int listSize = backgroundList.size();
        String savedBackground = Prefs.getString(this, "floating_background", AppConstants.defaultBgLabel);
        int index = -1;
        // Linear search that returns the first matching position. Example: if the stored label
        // equals entry 2, the result is 2; with no match it stays -1.
        for (int i = 0; i < listSize; ++i) {
            String selectedBg = backgroundList.get(i);
            if (TextUtils.equals(selectedBg, savedBackground)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onItemClick(View itemView, int index) {
        // Indices 0 to 2 pick a fixed label. Any index above 3 keeps defaultBgLabel but still
        // selects that index.
        String background = AppConstants.defaultBgLabel;
        switch (index) {
            case 0:
                background = AppConstants.transBgLabel;
                break;
            case 1:
                background = AppConstants.wallpaperBgLabel;
                break;
            case 2: {
                background = AppConstants.defaultBgLabel;
                break;
            }
            case 3: {
                // Blur needs API 21 and is refused while ScreenRecordService.isRecording is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!ScreenRecordService.isRecording) {
                        // Confirmation dialog. Confirming stores the blur label and requests the
                        // capture grant; declining resets to the default label and position 2.
                        // Closing it with back changes nothing, because it stays cancelable.
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(R.string.blur_title)
                                .setMessage(R.string.blur_message)
                                .setView(LayoutInflater.from(MainActivity.this).inflate(R.layout.blur_dialog_view, null, false))
                                .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Prefs.putString(MainActivity.this, "floating_background", AppConstants.blurBgLabel);
                                        Prefs.putBoolean(MainActivity.this, "is_blur_mode", true);
                                        backgroundAdapter.setSelectedPosition(3);
                                        startScreenCapture();
                                    }
                                })
                                .setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Prefs.putString(MainActivity.this, "floating_background", AppConstants.defaultBgLabel);
                                        Prefs.putBoolean(MainActivity.this, "is_blur_mode", false);
                                        backgroundAdapter.setSelectedPosition(2);
                                    }
                                })
                                .show();
                    } else {
                        ToastUtil.showToast(BaseApplication.getAppContext(), getResources().getString(R.string.record_in_refuse_blur));
                    }
                } else {
                    // Below API 21 the choice falls back to the default background at position 2.
                    ToastUtil.showToast(BaseApplication.getAppContext(), getResources().getString(R.string.lollipop_require));
                    Prefs.putString(this, "floating_background", AppConstants.defaultBgLabel);
                    Prefs.putBoolean(this, "is_blur_mode", false);
                    backgroundAdapter.setSelectedPosition(2);
                }
                // The branches above store the choice themselves, or keep the stored one.
                backgroundDialog.dismiss();
                return;
            }
        }
        // Shared path for the plain backgrounds: the blur flag is always cleared.
        Prefs.putString(this, "floating_background", background);
        Prefs.putBoolean(this, "is_blur_mode", false);
        backgroundAdapter.setSelectedPosition(index);
        backgroundDialog.dismiss();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Hides the button once the bar has scrolled more than a third of its height. Example:
        // with headerHeight 300, an offset of -101 gives 101 > 100 and hides it, while -100 shows
        // it.
        if (-verticalOffset > headerHeight / 3) {
            binding.floatingActionsButton.hide();
        } else {
            binding.floatingActionsButton.show();
        }
    }

    // 需要overlay权限弹出的ｄialog
    public final void showOverlayDialog() {
        // Not cancelable. Below API 23 the positive button only dismisses it, because no settings
        // screen is opened.
        overlayDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.overlay_ask_title)
                .setMessage(R.string.overlay_ask_message)
                .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            // Request 1001 brings control back to onActivityResult, which checks
                            // the grant again.
                            startActivityForResult(intent, 1001);
                        }
                        overlayDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        overlayDialog.show();
    }

    /**
     * Runs after returning from settings. A missing grant shows the dialog again, so the user is
     * asked until the grant is given; a grant attaches the float bar if centre control is on.
     */
    public final void checkOverlayPermission() {
        controlHelper = DorvoBexController.getInstance();
        if (!PermissionUtils.canDrawOverlays(MainActivity.this)) {
            showOverlayDialog();
        } else if (binding.mainSwitch.isChecked()) {
            controlHelper.attachFloatView();
        }
    }

    public final void showWriteSettingsDialog() {
        // Same pattern as the overlay dialog, using request 1002; below API 23 it only dismisses.
        writeSettingsDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.write_settings_title)
                .setMessage(R.string.write_settings_message)
                .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 1002);
                        }
                        writeSettingsDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        writeSettingsDialog.show();
    }

    public final void showNotificationDialog() {
        // Opens the notification listener settings at every API level, using request 1003.
        notificationDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notification_ask_title)
                .setMessage(R.string.notification_ask_message)
                .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            startActivityForResult(intent, 1003);
                        notificationDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        notificationDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // On API 26 exactly, the check waits 1200 ms before running on the main thread;
                // every other level checks at once.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                    checkOverlayPermission();
                } else {
                    timerDisposable = Observable.timer(1200, TimeUnit.MILLISECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    checkOverlayPermission();
                                }
                            });
                }
                break;
            case 1002:
                // Repeats the dialog until the write-settings grant is given.
                if (!PermissionUtils.canWriteSettings(this)) {
                    showWriteSettingsDialog();
                }
                break;
            case 1003:
                    if (!PermissionUtils.isNotificationListenerEnabled(this)) {
                        showNotificationDialog();
                    }
                break;
            case 1004:
                // Only a non-cancelled result with data is stored in the application before the
                // blur service starts.
                if (resultCode != RESULT_CANCELED && data != null) {
                    app.setResultCode(resultCode);
                    app.setProjectionIntent(data);
                    startService(new Intent(this, BackgroundBlurService.class));
                }
                break;
            default:
                break;
        }
    }
}
