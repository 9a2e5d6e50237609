/*
 * A non-cancelable dialog offers an app update described by a Version passed in its arguments. The
 * APK's location is derived from the version name inside the external "compose" files directory.
 * "Update now" asks for storage permission, then either installs a file already at that path or
 * downloads it and installs it on success. Installing needs the install-packages permission and
 * opens the system package installer. A receiver registered in onCreate and removed in onDestroy
 * closes the dialog once the app's own package is replaced.
 */
package com.dorsavik.mnshop.moudle.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.bean.Version;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.view.ShapeText;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateDialog extends ExposedDialogFragment implements View.OnClickListener {
    private Version version;
    private Context context;

    /**
     * The system broadcast sent to an app after a new version of it has been installed over the
     * old one.
     */
    private String packageReplacedAction = "android.intent.action.MY_PACKAGE_REPLACED";
    private MyBroadCastReceiver receiver;

    private class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered with the "package" data scheme, so the data's
            // scheme-specific part is a package name. Only a match with this app's own name counts
            // as a finished upgrade, which clears the "versionDot" flag and closes the dialog.
            if (TextUtils.equals(intent.getAction(), packageReplacedAction)) {
                if(TextUtils.equals(intent.getData().getSchemeSpecificPart(),UpdateDialog.this.context.getPackageName())){
                    //升级完成了

                    MMKV.defaultMMKV().encode("versionDot", false);

                    dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The same path is used to detect an existing download, to label the button and to install.
     * The name is newestVersion, or "a/a/a" when no Version was supplied.
     */
    private File getDownloadedFile() {
        String name = version != null ? version.newestVersion : "a/a/a";

        return new File(context.getExternalFilesDir("compose").getAbsolutePath(), name);
    }

    // 打开安装
    private void installApk(File apkFilePath) {
        // Installation happens only if a regular file exists at the path. Otherwise nothing is
        // requested or shown.
        if (!apkFilePath.isFile()) return;
        XXPermissions.with(context)
                .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Records the version being installed before the installer is launched.
                        MMKV.defaultMMKV().encode("latest_ver", version.newestVersion);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        //判断是否是AndroidN以及更高的版本
                        Uri contentUri;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (AppUtils.sdk(Build.VERSION_CODES.N)) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            contentUri = FileProvider.getUriForFile(context,
                                    "com.dorsavik.mnshop.fileprovider", apkFilePath);
                        } else {
                            contentUri = Uri.fromFile(apkFilePath);
                        }
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show("请到设置-允许安装未知来源处允许安装本应用才可升级");
                    }
                });
    }

    public static UpdateDialog newInstance(Version bean) {
        Bundle args = new Bundle();
        // A null bean leaves "data" absent, so onCreate reads a null version.
        if (bean != null) {
            args.putSerializable("data", bean);
        }
        UpdateDialog fragment = new UpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.positive:  //立即更新
                // Clearing "pass_update" here undoes any earlier skip, while the negative button
                // stores the skipped version name.
                MMKV.defaultMMKV().encode("pass_update", "");
                // Captured now because the dialog is dismissed at the end of onClick, before the
                // permission callback runs. After that, getActivity() would return null.
                final FragmentActivity activity = getActivity();

                XXPermissions.with(context)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                File apkFile = getDownloadedFile();
                                if (apkFile.isFile()) {  // 如果已经下载好了
                                    installApk(apkFile);
                                    return;
                                }

                                if (context.getExternalCacheDir() == null) return;
                                String[] downloadAddArray = version.downloadAddr.split("#");
                                String downloadAdd = downloadAddArray[0];
                                if (TextUtils.isEmpty(downloadAdd) || !downloadAdd.startsWith("http")) {
                                    ToastUtil.show("请配置正确的下载更新链接");
                                    return;
                                }

                                ComposeManager.download(activity, downloadAdd, version.newestVersion, new HttpDownloadAdapter() {
                                    @Override
                                    public void onDownloadFail(@Nullable File response, @Nullable Throwable e) {
                                        super.onDownloadFail(response, e);
                                        ToastUtil.show("下载失败");
                                    }

                                    @Override
                                    public void onDownloadStart(@Nullable File response) {
                                        super.onDownloadStart(response);
                                        ToastUtil.show("后台下载中...");
                                    }

                                    @Override
                                    public void onDownloadSuccess(@Nullable File response) {
                                        super.onDownloadSuccess(response);
                                        ToastUtil.show("下载完成");
                                        // Ignores the file handed to the callback and rebuilds the
                                        // path, so installation happens only if the download
                                        // landed under the newestVersion name.
                                        installApk(getDownloadedFile());
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });

                break;
            case R.id.negative:
                MMKV.defaultMMKV().encode("pass_update", version.newestVersion);

                break;
            default:
                break;
        }

        // The click is reported and the dialog dismissed for every button. The positive path goes
        // on in its asynchronous callbacks, using the stored context.
        Map<String, Object> map = new HashMap<>();
        map.put("advertise_name","版本升级弹框");
        map.put("advertise_type","其他");
        map.put("advertise_id","");
        map.put("target_url","");
        AppUtils.eventPoint("PlanPopupClick",map);
        dismissAllowingStateLoss();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // May be null, as newInstance omits "data" for a null bean. getDownloadedFile and
        // onViewCreated allow for that.
        version = (Version) arguments.getSerializable("data");
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog);
        context = getContext();
        // Back and outside taps do nothing, so only the buttons or a finished upgrade close the
        // dialog.
        setCancelable(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(packageReplacedAction);
        filter.addDataScheme("package");

        this.receiver = new MyBroadCastReceiver();
        // Paired with the unregister call in onDestroy. Both use the same context field.
        context.registerReceiver(receiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> map = new HashMap<>();
        map.put("sf_msg_title","版本升级弹框");
        map.put("advertise_type","其他");
        AppUtils.eventPoint("PlanPopupDisplay",map);
        TextView negative = (ShapeText) view.findViewById(R.id.negative);
        // With no version there is no text to show, and the method returns before the buttons get
        // click listeners.
        if (version == null) return;
        // A mustUpdate value of 2 hides the skip button, which leaves "update" as the only way
        // out.
        if (version.mustUpdate == 2) { // 强制更新
            negative.setVisibility(View.GONE);
        }
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        // This local TextView shadows the version field, which is why the lines below use
        // this.version.
        TextView version = (TextView) view.findViewById(R.id.tv_version);
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (this.version != null) {
            tvMsg.setText(this.version.verIntro);
            version.setText(this.version.newestVersion);

        }

        view.findViewById(R.id.negative).setOnClickListener(this);
        view.findViewById(R.id.positive).setOnClickListener(this);

        TextView positive = (TextView) view.findViewById(R.id.positive);
        File apkFile = getDownloadedFile();
        // When the APK is already present, the button reads as install rather than update. The
        // onClick path likewise installs instead of downloading.
        if (apkFile.isFile()) { // 如果已经下载好了
            positive.setText("立即安装");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }
}
