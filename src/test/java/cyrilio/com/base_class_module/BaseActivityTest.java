package cyrilio.com.base_class_module;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.base.PermissionCallback;
import cyrilio.com.base_class_module.BaseViews.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity<ViewDataBinding> {
        @Override public int getLayoutId() { return 0; }
        @Override public boolean isImmersive() { return false; }
        @Override public boolean isEventBusEnabled() { return false; }
        @Override public void initData(Bundle savedInstanceState) {}
    }

    @Test
    public void callbackHearsGrantOrTheRefusedPermissions() {
        // Not created: the permission requests need no layout. One request per activity, as the
        // system answers a second one at once while the first is open.
        Screen screen = Robolectric.buildActivity(Screen.class).get();
        Screen other = Robolectric.buildActivity(Screen.class).get();
        final List<Object> answers = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(List<String> permissions) {
                answers.add(permissions);
            }
        };
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;

        screen.checkPermissions(permissions, callback);
        assertEquals(0, answers.size());
        screen.onRequestPermissionsResult(BaseActivity.PERMISSION_REQUEST_CODE, permissions, new int[]{granted, granted});
        other.checkPermissions(permissions, callback);
        other.onRequestPermissionsResult(BaseActivity.PERMISSION_REQUEST_CODE, permissions, new int[]{granted, denied});
        assertEquals(Arrays.<Object>asList("granted", Arrays.asList(Manifest.permission.RECORD_AUDIO)), answers);
    }
}
