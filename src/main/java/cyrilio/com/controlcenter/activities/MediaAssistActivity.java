/*
 * Helper screen that asks for storage and audio permissions and a screen-capture grant, then
 * starts ScreenCaptureService when the "capture_type" extra is 0 or ScreenRecordService when it is
 * 1, and closes itself. initData reads any grant already stored in the application. startCapture
 * reuses that grant or asks the system with request code 1001, and onActivityResult stores a new
 * grant before starting the same service. A permission denial shows a toast and closes the screen.
 */
package cyrilio.com.controlcenter.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.mera.controlcenter.guonei1.R;

import app.core.base.ActivityStack;
import app.core.base.PermissionCallback;
import app.utils.ToastUtil;
import app.ui.databinding.BaseBinding;

import java.util.List;

import cyrilio.com.base_class_module.BaseViews.BaseActivity;
import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.services.ScreenCaptureService;
import cyrilio.com.controlcenter.services.ScreenRecordService;

/**
 * 截图和录屏的辅助Activity，获取权限后启动对应的Service
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaAssistActivity extends BaseActivity<BaseBinding>{

    /**
     * captureType comes from the "capture_type" extra and defaults to 0. Any value other than 0 or
     * 1 starts no service, but startCapture still closes the screen.
     */
    public int captureType, captureResultCode;
    public Intent captureIntent;
    public BaseApplication app;

    public final void startCapture(){
        // Called only after the permissions are granted. If creating the consent intent throws,
        // the error is logged and the screen stays open.
        if (captureIntent == null || captureResultCode == RESULT_CANCELED) {
            try {
                startActivityForResult(app.getMediaProjectionManager().createScreenCaptureIntent(), 1001);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            if (captureType == 0){
                startService(new Intent(this, ScreenCaptureService.class));
            }else if (captureType == 1){
                startService(new Intent(this, ScreenRecordService.class));
            }
            ActivityStack.finishActivity(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_left_2_right, R.anim.out_left_2_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is stored. A refusal leaves the activity open.
        if (resultCode == RESULT_OK && requestCode == 1001){
            if (data != null && resultCode != RESULT_CANCELED){
                // The grant is stored in the application, so the next startCapture can reuse it
                // without asking again.
                app.setProjectionIntent(data);
                app.setResultCode(resultCode);
                if (captureType == 0){
                    startService(new Intent(this, ScreenCaptureService.class));
                }else if (captureType == 1){
                    startService(new Intent(this, ScreenRecordService.class));
                }
                ActivityStack.finishActivity(this);
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_assist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        app = (BaseApplication) getApplication();
        // The grant is read from the application before permissions are checked, so startCapture
        // sees any grant from an earlier run.
        captureType = getIntent().getIntExtra("capture_type", 0);
        captureIntent = app.getProjectionIntent();
        captureResultCode = app.getResultCode();
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};

        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                startCapture();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denial of any requested permission closes the screen without asking for
                // capture.
                ToastUtil.showToast(app, getResources().getString(R.string.required_denied));
                ActivityStack.finishActivity(MediaAssistActivity.this);
            }
        });
    }
}
