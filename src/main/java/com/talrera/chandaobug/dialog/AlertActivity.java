/*
 * Activity that logs into the bug tracker or files a bug. It keeps the account in the disk cache
 * and uses its presence, together with the url extra, to pick the visible panel in refresh().
 * login() and submit() call BaseOkhttp with callbacks that hide the loading indicator on every
 * path. It posts a show message on create and a matching hide on destroy.
 */
package com.talrera.chandaobug.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talrera.chandaobug.databinding.ActAlertBinding;
import com.talrera.chandaobug.databinding.ItemNormalBinding;
import com.talrera.chandaobug.databinding.ItemPriorityBinding;
import com.talrera.chandaobug.databinding.ItemSeverityBinding;
import com.talrera.chandaobug.floats.ChandaoBugManager;
import com.talrera.chandaobug.net.BaseCallback;
import com.talrera.chandaobug.net.BaseOkhttp;
import com.talrera.chandaobug.utils.Const;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 禅道弹框：没有登录时先登录禅道；带着截图地址（url）时填写并提交 bug
 */
public class AlertActivity extends AppCompatActivity {

    /**
     * BUG_TYPES and BUG_TYPE_NAMES are parallel: the spinner shows a name and submit sends the
     * code at the same index, so both arrays must change together; BUILDS and BUILD_NAMES follow
     * the same rule.
     */
    private static final String[] BUG_TYPES = {"codeerror", "config", "install", "security", "performance",
            "standard", "automation", "designdefect", "others"};
    private static final String[] BUG_TYPE_NAMES = {"代码错误", "配置相关", "安装部署", "安全相关", "性能问题",
            "标准规范", "测试脚本", "设计缺陷", "其他"};
    private static final String[] BUILDS = {"trunk"};
    private static final String[] BUILD_NAMES = {"主干"};
    /**
     * LEVELS is both the text shown and the value sent for priority and severity.
     */
    private static final String[] LEVELS = {"1", "2", "3", "4"};

    private ActAlertBinding binding;
    private String url;
    /**
     * True while createBug is in flight; it is set just before the request and cleared in both
     * callbacks, so a double tap files one bug.
     */
    private boolean submitting = false;

    /**
     * @param url 已上传截图的地址，为空时只登录
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("url", url);
        // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the flag is
        // added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = getIntent().getStringExtra("url");
        // 弹框期间悬浮球不再响应点击
        EventBus.getDefault().post(new MessageEvent(Const.CODE_ACTIVITY_NOTI, "show", ""));

        binding.spinnerBugType.setAdapter(new ItemAdapter(0, BUG_TYPE_NAMES));
        binding.spinnerOpenedBuild.setAdapter(new ItemAdapter(0, BUILD_NAMES));
        binding.spinnerPri.setAdapter(new ItemAdapter(1, LEVELS));
        binding.spinnerSeverity.setAdapter(new ItemAdapter(2, LEVELS));
        // Position 2 of LEVELS is "3", so priority and severity both start at level 3.
        binding.spinnerPri.setSelection(2);
        binding.spinnerSeverity.setSelection(2);

        binding.chandaoLgoin.setOnClickListener(v -> login());
        binding.tvReply.setOnClickListener(v -> submit());
        binding.tvCancel.setOnClickListener(v -> finish());
        // Runs once here and again after a login when a url is present, to pick the visible panel.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the show message posted in onCreate.
        EventBus.getDefault().post(new MessageEvent(Const.CODE_ACTIVITY_NOTI, "hide", ""));
        super.onDestroy();
    }

    private String account() {
        return CacheDiskUtils.getInstance().getString(Const.CHANDAO_ACCOUNT, "");
    }

    private void refresh() {
        String account = account();
        boolean loggedIn = !TextUtils.isEmpty(account);
        binding.loginStatus.setText(loggedIn ? "禅道账号：" + account : "未登录禅道");
        binding.consLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // The form appears only when an account is cached and url is non-empty; with an account
        // but no url, neither panel shows.
        binding.consRoot.setVisibility(loggedIn && !TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        // The assignee spinner lists only the logged-in account, or nothing; when it lists
        // nothing, submit sends an empty assignedTo.
        binding.spinner.setAdapter(new ItemAdapter(0, loggedIn ? new String[]{account} : new String[0]));
    }

    private void login() {
        // The account is trimmed but the password is sent exactly as typed.
        final String account = binding.editUser.getText().toString().trim();
        String password = binding.editPwd.getText().toString();
        ChandaoBugManager.showloadding();
        BaseOkhttp.getInstance().login(account, password, new BaseCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                ChandaoBugManager.hideloadding();
                binding.loginStatus.setText("登录失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(int viewType, String data, boolean breaks) {
                ChandaoBugManager.hideloadding();
                JSONObject result = parse(data);
                // Only a JSON body with status "success" counts; the account is then cached, while
                // the password is never stored.
                if (result != null && TextUtils.equals(result.getString("status"), "success")) {
                    CacheDiskUtils.getInstance().put(Const.CHANDAO_ACCOUNT, account);
                    ToastUtils.showShort("禅道登录成功");
                    // Without a url there is nothing to file, so the activity closes; otherwise
                    // refresh() swaps the login panel for the form.
                    if (TextUtils.isEmpty(url)) {
                        finish();
                    } else {
                        refresh();
                    }
                } else {
                    // A body that is not JSON is shown raw; otherwise the reason field is shown.
                    binding.loginStatus.setText("登录失败：" + (result == null ? data : result.getString("reason")));
                }
            }

            @Override
            public void onSuccessResponse(int viewType, Response e) {
            }
        });
    }

    private void submit() {
        if (submitting) {
            return;
        }
        ChandaoBugManager.AppInfo info = ChandaoBugManager.mAppInfo;
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("product", String.valueOf(info.getProductId()));
        fields.put("module", info.getModule());
        fields.put("project", info.getProject());
        // Each spinner position indexes the parallel code array, and selected() turns a missing
        // selection into 0.
        fields.put("openedBuild[]", BUILDS[selected(binding.spinnerOpenedBuild)]);
        fields.put("title", binding.editBugTitle.getText().toString().trim());
        fields.put("type", BUG_TYPES[selected(binding.spinnerBugType)]);
        fields.put("pri", LEVELS[selected(binding.spinnerPri)]);
        fields.put("severity", LEVELS[selected(binding.spinnerSeverity)]);
        fields.put("assignedTo", binding.spinner.getSelectedItem() == null ? "" : binding.spinner.getSelectedItem().toString());
        // The steps field is HTML: the typed description, the app name with userId, and an image
        // tag pointing at the uploaded screenshot url.
        fields.put("steps", "<p>" + binding.editBugDes.getText().toString() + "</p><p>" + info.getAppName()
                + " userId:" + info.userId + "</p><p><img src=\"" + url + "\" alt=\"\" /></p>");
        submitting = true;
        ChandaoBugManager.showloadding();
        BaseOkhttp.getInstance().createBug(fields, new BaseCallback() {
            @Override
            public void onFailure(Call call, Exception e) {
                submitting = false;
                ChandaoBugManager.hideloadding();
                ToastUtils.showShort("提交失败：" + e.getMessage());
            }

            @Override
            public void onSuccess(int viewType, String data, boolean breaks) {
                submitting = false;
                ChandaoBugManager.hideloadding();
                JSONObject result = parse(data);
                // Success needs result "success"; the returned id is shown and the activity
                // closes. Anything else shows the message, or the raw body when it is not JSON,
                // and keeps the form open for another try.
                if (result != null && TextUtils.equals(result.getString("result"), "success")) {
                    ToastUtils.showShort("bug提交成功，ID：" + result.getString("id"));
                    finish();
                } else {
                    ToastUtils.showShort(result == null ? data : result.getString("message"));
                }
            }

            @Override
            public void onSuccessResponse(int viewType, Response e) {
            }
        });
    }

    private static int selected(Spinner spinner) {
        // getSelectedItemPosition returns -1 when nothing is selected; clamping to 0 keeps the
        // array index valid.
        return Math.max(0, spinner.getSelectedItemPosition());
    }

    private static JSONObject parse(String data) {
        try {
            // Malformed JSON yields null instead of an exception; callers treat null as failure
            // and show the raw data.
            return JSON.parseObject(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 下拉项：0 普通（类型、版本、指派），1 优先级，2 严重程度
     */
    private static class ItemAdapter extends BaseAdapter {
        private final int kind;
        private final String[] items;

        ItemAdapter(int kind, String[] items) {
            this.kind = kind;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, its layout picked by kind; any kind other than
            // 1 or 2 uses the plain row.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View root;
            TextView text;
            if (kind == 1) {
                ItemPriorityBinding b = ItemPriorityBinding.inflate(inflater, parent, false);
                root = b.getRoot();
                text = b.tvText;
            } else if (kind == 2) {
                ItemSeverityBinding b = ItemSeverityBinding.inflate(inflater, parent, false);
                root = b.getRoot();
                text = b.tvText;
            } else {
                ItemNormalBinding b = ItemNormalBinding.inflate(inflater, parent, false);
                root = b.getRoot();
                text = b.tvText;
            }
            text.setText(items[position]);
            return root;
        }
    }
}
