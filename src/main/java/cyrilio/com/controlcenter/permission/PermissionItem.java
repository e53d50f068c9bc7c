/*
 * Holds one group of permissions for the request dialog: a title, a description and the permission
 * names asked for together. It implements Parcelable so a list of items can travel in a fragment's
 * argument Bundle. The Parcel constructor reads the three fields in the same order writeToParcel
 * writes them, so adding or reordering a field means changing both.
 */
package cyrilio.com.controlcenter.permission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 视图实体类
 */
public class PermissionItem implements Parcelable {

    /**
     * Used when a Bundle rebuilds the items, as getParcelableArrayList does in the dialog.
     */
    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };

    //标题名
    public String permissionTitle;
    //权限描述
    public String permissionDescription;
    //详细权限
    public List<String> permissionList;

    public PermissionItem() {
    }

    public PermissionItem(Parcel in) {

        permissionTitle = in.readString();
        permissionDescription = in.readString();
        // If a null list was written, createStringArrayList returns null, so permissionList can be
        // null after a round trip.
        permissionList = in.createStringArrayList();
    }

    public PermissionItem(String permissionTitle, String permissionDescription, List<String> permissionList) {

        this.permissionTitle = permissionTitle;
        this.permissionDescription = permissionDescription;
        this.permissionList = permissionList;
    }

    public String getPermissionDescription() {

        return permissionDescription;
    }

    public List<String> getPermissionList() {

        return permissionList;
    }

    public String getPermissionTitle() {

        return permissionTitle;
    }

    public void setPermissionDescription(String permissionDescription) {

        this.permissionDescription = permissionDescription;
    }

    public void setPermissionList(List<String> permissionList) {

        this.permissionList = permissionList;
    }

    public void setPermissionTitle(String permissionTitle) {

        this.permissionTitle = permissionTitle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order must match the Parcel constructor: title, then description, then the permission
        // list.
        dest.writeString(permissionTitle);
        dest.writeString(permissionDescription);
        dest.writeStringList(permissionList);
    }
}
