/*
 * Every screen subclass gives a layout id and init hooks. onCreate adds the activity to
 * ActivityStack, applies the optional immersive flags, builds the binding and then runs the hooks
 * in a fixed order, and onDestroy removes the activity again. Permissions need two calls:
 * checkPermissions either answers at once or keeps the callback in permissionCallback.
 * onRequestPermissionsResult later picks that callback up, clears it and reports which permissions
 * were refused.
 */
package cyrilio.com.base_class_module.BaseViews;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.core.base.ActivityStack;
import app.core.base.PermissionCallback;

/**
 * Every screen's base: sets the layout getLayoutId names as a data-binding content view into
 * binding, then calls initData and onInitFinished. It also asks for runtime permissions and
 * reports the answer to a PermissionCallback.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Results that carry any other request code are left to the superclass alone.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Set in onCreate before initData runs, so subclasses can use it from initData on; it is null
     * before that.
     */
    public T binding;
    /**
     * The callback of the request in flight; one request at a time.
     */
    public PermissionCallback permissionCallback;

    public abstract int getLayoutId();

    /**
     * True draws the layout under a transparent status bar.
     */
    public abstract boolean isImmersive();

    /**
     * Declared by every screen; no event bus is in use.
     */
    public abstract boolean isEventBusEnabled();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Runs after initData, where listeners are attached once the views hold their restored state.
     */
    public void onInitFinished() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before any view is built and removed again in onDestroy, so the stack holds this
        // activity for its whole life.
        ActivityStack.add(this);
        // The flags are set before setContentView so the first layout already extends under the
        // status bar; on devices older than Lollipop, isImmersive changes nothing.
        if (isImmersive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initData(savedInstanceState);
        onInitFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    /**
     * Asks for those of the permissions not yet granted. With none missing the callback hears
     * onGranted at once; otherwise onRequestPermissionsResult answers it.
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Stored only when a request actually goes out; a second request made before the first is
        // answered replaces this callback.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Example: CAMERA granted and RECORD_AUDIO refused gives denied = [RECORD_AUDIO], so
        // onDenied receives that list.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Cleared before the callback runs, so a callback that calls checkPermissions again keeps
        // its new callback.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        // An interrupted request comes back with no results, and counts as refused.
        if (denied.isEmpty() && grantResults.length > 0) {
            callback.onGranted();
        } else {
            // For an interrupted request, denied is an empty list.
            callback.onDenied(denied);
        }
    }
}
