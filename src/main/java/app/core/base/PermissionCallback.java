/*
 * onGranted gets no list; onDenied receives only the refused permission names.
 */
package app.core.base;

import java.util.List;

/**
 * The answer to a runtime permission request: all granted, or the permissions that were refused.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> permissions);
}
