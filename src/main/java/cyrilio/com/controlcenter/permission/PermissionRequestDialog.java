/*
 * Shows a dialog the user cannot cancel. It lists permission groups, links to the privacy policy
 * and user agreement, and on confirmation hands every permission name to the hosting activity to
 * request. instance packs the items and the inner flag into the arguments, and onCreateView reads
 * them back. onViewCreated builds the list, link text and click handlers, and onStart sizes the
 * window once it is shown. The caller supplies a PermissionCallback and an optional dismiss
 * listener through the setters. The grant button passes that callback on to
 * BaseActivity.checkPermissions.
 */
package cyrilio.com.controlcenter.permission;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

import app.core.base.PermissionCallback;
import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import cyrilio.com.base_class_module.BaseViews.BaseActivity;

/**
 * 权限请求对话框
 */
public class PermissionRequestDialog extends DialogFragment {

    /**
     * Filled from the arguments in onCreateView; stays null when no arguments were set.
     */
    public List<PermissionItem> permissionItems;

    public TextView dialogTitle;

    public TextView dialogLinks;

    public ImageView closeDialog;

    public TextView grantPermissions;

    public RecyclerView permissionList;

    /**
     * When true, the policy link text is hidden.
     */
    public boolean inner;

    public PermissionDialogDimsissListener dismissListener;

    public PermissionAdapter permissionAdapter;

    public PermissionCallback permissionListener;

    public View mDialogView;

    /**
     * Items and flag go into the argument Bundle, which is kept when the fragment is recreated;
     * plain fields are not. setCancelable(false) keeps the back key from closing the dialog.
     */
    public static PermissionRequestDialog instance(ArrayList<PermissionItem> datas, boolean inner) {

        PermissionRequestDialog dialog = new PermissionRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("permissions", datas);
        bundle.putBoolean("inner", inner);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. startActivity throws
     * ActivityNotFoundException if no app handles the URL.
     */
    private void openUrl(String url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void toPermissionsGrant(@NonNull PermissionCallback listener) {

        // Flattens every item's permission names into one list, in item order, keeping repeats.
        // Example: items [CAMERA] and [READ, WRITE] give [CAMERA, READ, WRITE].
        List<String> permissions = new ArrayList<>();
        if (permissionItems != null && permissionItems.size() > 0) {
            for (PermissionItem item : permissionItems) {
                permissions.addAll(item.getPermissionList());
            }
            // Copied into an array because checkPermissions takes a String array.
            String[] permissionsToHandle = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                permissionsToHandle[i] = permissions.get(i);
            }
            // Outside a BaseActivity nothing is requested, but the dialog still closes below.
            if (requireActivity() instanceof BaseActivity) {
                ((BaseActivity) requireActivity()).checkPermissions(permissionsToHandle, listener);
            }
        }
        // Runs whether or not permissions were requested, including when the item list is null or
        // empty.
        getDialog().dismiss();
    }

    /**
     * The style is set here, before the dialog is created from it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Material alert theme on Lollipop and later, Holo light dialog before that.
        // STYLE_NO_FRAME removes the dialog's own frame, so the inflated layout supplies the whole
        // look.
        int style = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.style.Theme_Material_Dialog_Alert :
                android.R.style.Theme_Holo_Light_Dialog;
        setStyle(DialogFragment.STYLE_NO_FRAME, style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps the back key and touches outside the window from closing the dialog.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature must be called before the dialog's content view is set, which the
            // fragment does after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (getArguments() != null) {
            // Items are rebuilt through PermissionItem.CREATOR.
            permissionItems = getArguments().getParcelableArrayList("permissions");
            inner = getArguments().getBoolean("inner");
        }
        // Kept in mDialogView so onViewCreated can find the child views through it.
        mDialogView = inflater.inflate(R.layout.permission_request_dialog, container, false);
        return mDialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Width is 90% of the screen width in pixels; a 1080-pixel-wide screen gives a
            // 972-pixel dialog. Height follows the content.
            double screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            params.width = (int) (screenWidth * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // The window is already shown, so the changed params are written back to it.
            getDialog().getWindow().setAttributes(params);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter shares the permissionItems list read in onCreateView, which runs before this
        // method.
        permissionAdapter = new PermissionAdapter(permissionItems);
        dialogTitle = mDialogView.findViewById(R.id.dialog_title);
        dialogLinks = mDialogView.findViewById(R.id.dialog_links);
        closeDialog = mDialogView.findViewById(R.id.close_dialog);
        grantPermissions = mDialogView.findViewById(R.id.grant_permissions);
        permissionList = mDialogView.findViewById(R.id.permission_list);
        permissionList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        permissionList.setAdapter(permissionAdapter);
        dialogTitle.setText(requireContext().getResources().getString(R.string.app_name));
        // The link text joins five string parts in order, and parts two and four become links.
        // Each range is taken from the builder's length before and after appending its part, so
        // the spans fit the translated strings in any language. Example: if part one is 10
        // characters and part two is 6, the privacy span covers 10 to 16.
        SpannableStringBuilder linkBuilder = new SpannableStringBuilder();
        //用户隐私协议
        linkBuilder.append(requireContext().getString(R.string.permission_part1));
        int privacyStart = linkBuilder.length();
        linkBuilder.append(requireContext().getString(R.string.permission_part2));
        int privacyEnd = linkBuilder.length();
        //多余字符
        linkBuilder.append(requireContext().getString(R.string.permission_part3));
        //用户服务协议
        int agreementStart = linkBuilder.length();
        linkBuilder.append(requireContext().getString(R.string.permission_part4));
        int agreementEnd = linkBuilder.length();
        //多余字符
        linkBuilder.append(requireContext().getString(R.string.permission_part5));
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl(AppConstants.privacyPolicyUrl);
            }
        };
        // Each range gets its own span objects; setting one span instance on a second range would
        // move it rather than copy it.
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.themeColor));
        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUrl(AppConstants.userAgreementUrl);
            }
        };
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.themeColor));
        // With INCLUSIVE_EXCLUSIVE, text inserted at a range's start joins the span and text
        // inserted at its end does not; the builder is not edited after this.
        linkBuilder.setSpan(privacyLink, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        linkBuilder.setSpan(privacyColor, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        linkBuilder.setSpan(agreementLink, agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        linkBuilder.setSpan(agreementColor, agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dialogLinks.setText(linkBuilder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        dialogLinks.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is still built, only hidden.
        if (inner) {
            dialogLinks.setVisibility(View.GONE);
        }
        grantPermissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // permissionListener is read at click time, so whichever listener was set last
                // before the tap is used.
                toPermissionsGrant(permissionListener);
            }
        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener is told only when the close icon is used, not when the
                // dialog closes after the grant button.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                getDialog().dismiss();
            }
        });
    }

    public void setDismissListener(PermissionDialogDimsissListener dismissListener) {

        this.dismissListener = dismissListener;
    }

    public void setPermissionListener(PermissionCallback permissionListener) {

        this.permissionListener = permissionListener;
    }

    /**
     * Called by the close icon handler just before the dialog is dismissed.
     */
    public interface PermissionDialogDimsissListener {
        void onDismiss();
    }
}
