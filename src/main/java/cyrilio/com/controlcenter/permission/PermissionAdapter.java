/*
 * Shows a list of PermissionItem objects in a RecyclerView, with one inflated row per item holding
 * its title and description. The adapter keeps the list reference it is given and reads it at bind
 * time. setNewPermissions swaps the reference and redraws every row.
 */
package cyrilio.com.controlcenter.permission;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

import java.util.List;

/**
 * 权限列表适配器
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionHolder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never reached with a
     * null list.
     */
    public List<PermissionItem> permissions;

    public PermissionAdapter(List<PermissionItem> permissions) {

        this.permissions = permissions;
    }

    @NonNull
    @Override
    public PermissionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        return new PermissionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_permission_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    public void setNewPermissions(List<PermissionItem> permissions) {

        this.permissions = permissions;
        // Full refresh, since no per-position changes are tracked between the old and new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionHolder holder, int position) {

        // position is always within 0 to getItemCount() - 1, so the list is non-null here.
        PermissionItem item = permissions.get(position);
        holder.permissionTitle.setText(item.getPermissionTitle());
        holder.permissionDesc.setText(item.getPermissionDescription());
    }

    public class PermissionHolder extends RecyclerView.ViewHolder {

        public TextView permissionTitle;

        public TextView permissionDesc;

        public PermissionHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every later bind.
            permissionTitle = itemView.findViewById(R.id.permission_title);
            permissionDesc = itemView.findViewById(R.id.permission_desc);
        }
    }
}
