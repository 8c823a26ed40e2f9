/*
 * Runs the app's main screen: three bottom radio buttons switch between three tab fragments that
 * share one frame, and a version check runs once at start. The fragments and buttons are kept in
 * two parallel lists (0 home, 1 message, 2 mine); a checked button sets index, and changeFragment
 * hides the tab at currentTabIndex and shows the one at index. The version check posts device
 * details, compares the returned version with the installed one and may show an update dialog.
 * Accepting starts the download service, first routing through the install-permission settings
 * screen on Android 8.0 and later, whose result comes back through onActivityResult.
 */
package com.seltarix.artist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;

import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.dialog.UpdataDialog;
import com.seltarix.artist.home.fragment.HomeFragment;
import com.seltarix.artist.manager.UpdataService;
import com.seltarix.artist.message.fragment.MessageFragment;
import com.seltarix.artist.mine.fragment.MineFragment;
import com.seltarix.artist.net.BaseRequestObject;
import com.seltarix.artist.net.GetDataCallback;
import com.seltarix.artist.net.GetVersionResponse;
import com.seltarix.artist.net.OKNetUtils;
import com.seltarix.artist.utils.StatusBarHelper;
import com.seltarix.artist.utils.StatusBarUtil;
import com.seltarix.artist.utils.Utils;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : home;
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rb_nav_home)
    RadioButton mRbNavHome;
    @BindView(R.id.rb_nav_message)
    RadioButton mRbNavMessage;
    @BindView(R.id.iv_message_show)
    ImageView mIvMessageShow;
    @BindView(R.id.rb_nav_mine)
    RadioButton mRbNavMine;

    //两天时间毫秒数;
    public static final long versionTime = (1000 * 60 * 60 * 24 * 2L);// 2天
    /**
     * Tab fragments in tab order, the same order as radioButtons, so one position picks both a
     * button and its fragment.
     */
    private List<Fragment> fragments;
    private List<RadioButton> radioButtons;
    /**
     * index is the tab picked by the latest check event, and currentTabIndex is the tab now shown;
     * both start at 0, which matches the home tab being the only visible one after init.
     */
    private int index;
    private int currentTabIndex;

    /**
     * The latest version response is kept so that onActivityResult can start the download after
     * the user returns from the install-permission settings screen.
     */
    private GetVersionResponse mGetVersionResponse;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        hideHeadView();
        // Only starts the asynchronous request; any update dialog appears later, from its
        // callback.
        getReleaseVersion();

        // Must run before the add transaction below, because the isAdded check has to see the
        // restored instances, not fresh ones.
        initFragment();
        initRadioButton();
        // All three tabs are added up front, tagged with their class names, and Message and Mine
        // are hidden, so the home tab is the only one showing. After a recreation the manager has
        // restored them already.
        if (!fragments.get(0).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragments.get(0), fragments.get(0).getClass().getName())
                    .add(R.id.frame_layout, fragments.get(1), fragments.get(1).getClass().getName())
                    .add(R.id.frame_layout, fragments.get(2), fragments.get(2).getClass().getName())
                    .hide(fragments.get(1)).hide(fragments.get(2)).commit();
        }
    }

    @Override
    public void initStautsBar() {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Builds the tab list from the getInstance factories and then swaps in any fragment the
     * manager already holds.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(MessageFragment.getInstance());
        fragments.add(MineFragment.getInstance());
        // After a recreation the manager holds the tabs under their tags: those are used.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragments.get(i).getClass().getName());
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
    }

    /**
     * Registers one shared-style listener per button; the view id, not the loop position, decides
     * which tab index is chosen.
     */
    private void initRadioButton() {
        radioButtons = new ArrayList<>();
        radioButtons.add(mRbNavHome);
        radioButtons.add(mRbNavMessage);
        radioButtons.add(mRbNavMine);

        for (int i = 0; i < radioButtons.size(); i++) {
            final RadioButton radioButton = radioButtons.get(i);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unchecking also fires this listener with false; those events are ignored, so
                    // only the newly checked button drives a switch.
                    if (b) {
                        switch (compoundButton.getId()) {
                            case R.id.rb_nav_home:
                                index = 0;
                                break;
                            case R.id.rb_nav_message:
                                index = 1;
                                break;
                            case R.id.rb_nav_mine:
                                index = 2;
                                break;
                        }
                        // Clears the other buttons, because they are not joined in a group that
                        // would do it; setting the already checked one again fires no new event.
                        setCheckedByPosition(index);
                        changeFragment();
                    }
                }
            });
        }
    }

    /**
     * Checking the message button fires its listener, which switches to tab 1; the message
     * fragment is then told to select its system item.
     */
    public void toSystemMsg() {
        radioButtons.get(1).setChecked(true);
        if (fragments.get(1) instanceof MessageFragment) {
            ((MessageFragment) fragments.get(1)).setSysItem();
        }
    }


    /**
     * Checks only position i and unchecks the rest, e.g. i = 2 leaves home and message unchecked.
     */
    private void setCheckedByPosition(int i) {
        for (int j = 0; j < radioButtons.size(); j++) {
            if (j == i) {
                radioButtons.get(j).setChecked(true);
            } else {
                radioButtons.get(j).setChecked(false);
            }
        }
    }

    /**
     * 切换显示的Fragment
     */
    private void changeFragment() {

        // The message tab gets a solid white status bar, using the form with a 0 argument when
        // light mode could be set and the two-argument form otherwise. Every other tab goes back
        // to transparent.
        if (index == 1)//消息Fragment 改变状态栏
        {
            if (StatusBarHelper.setStatusBarLightMode(this)) {
                StatusBarUtil.setColor(this, Color.WHITE, 0);
            } else {
                StatusBarUtil.setColor(this, Color.WHITE);//修改状态栏颜色
            }
        } else {
            StatusBarUtil.setTransparentForImageView(this, null);
        }
        // Reselecting the shown tab skips the transaction but still updates the status bar above.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            getFragmentManager().executePendingTransactions();
            Fragment fragment = fragments.get(index);
            // A fragment that is not yet attached is added untagged, so it would not be found by
            // tag after a recreation.
            if (!fragment.isAdded()) {
                trx.add(R.id.frame_layout, fragments.get(index));
            }
            // commitAllowingStateLoss lets the switch commit even after state has been saved, at
            // the cost of the change possibly being lost on restore.
            trx.hide(fragments.get(currentTabIndex));
            trx.show(fragment).commitAllowingStateLoss();
        }
        // Recorded even when no switch happened, so the next call hides the right fragment.
        currentTabIndex = index;
    }

    /**
     * 获取版本号;
     */
    private void getReleaseVersion() {
        try {
            String deviceId = "";
            // The identifier stays empty unless phone-state permission is already granted; the
            // permission is not requested here.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
            BaseRequestObject baseRequestObject = new BaseRequestObject();
            baseRequestObject.put("type", "5");
            baseRequestObject.put("oldversion", Utils.getVersionName(getApplicationContext()));
            baseRequestObject.put("identifier", deviceId);
            baseRequestObject.put("phonemodel", Build.MODEL);
            baseRequestObject.put("systemversion", Build.VERSION.RELEASE);
            // Only onSuccess acts; a non-200 code or a network error leaves the new-version flag
            // and the dialog untouched.
            OKNetUtils.doPost(this, "shop/version/index", baseRequestObject, new GetDataCallback<GetVersionResponse>() {
                @Override
                public void onSuccess(GetVersionResponse getVersionResponse) {
                    mGetVersionResponse = getVersionResponse;
                    try {
                        // The first character of newversion is dropped before comparing, so
                        // "v1.2.0" is compared as "1.2.0", component by component as numbers.
                        String version = getVersionResponse.getData().getNewversion().substring(1);
                        // A result of 0 or less means the server version is the same or older,
                        // e.g. "1.2" against "1.2.0" gives 0.
                        if (compareVersion(version, Utils.getVersionName(getApplicationContext())) <= 0) {
                            Commons.setIsNewVersion(false);
                        } else {
                            Commons.setIsNewVersion(true);
                            // After a non-forced decline, the dialog stays hidden until
                            // versionTime has passed since the stored time; a forced update
                            // is always shown.
                            if ("1".equals(getVersionResponse.getData().getVersioncode())
                                    || (System.currentTimeMillis() - Commons.getCurrentTimeMillis()) >= versionTime) {
                                // The dialog shows the full server string, including the first
                                // character dropped for the comparison.
                                final UpdataDialog dialog = new UpdataDialog(MainActivity.this);
                                dialog.setNewVersionsName(getVersionResponse.getData().getNewversion());
                                dialog.setOnClickUpdataNowListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // From Android 8.0 the app must be allowed to install
                                        // packages; without that the user is sent to the settings
                                        // screen, and onActivityResult then starts the download.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O//Android 8.0开始
                                                && !getApplicationContext().getPackageManager().canRequestPackageInstalls()) {
                                            Toast.makeText(MainActivity.this, "请您手动允许安装未知应用", Toast.LENGTH_SHORT).show();
                                            startInstallPermissionSettingActivity(MainActivity.this);
                                        } else {
                                            startDownLoad(getVersionResponse);
                                        }
                                    }
                                });
                                dialog.setOnClickUpdataNotListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //versioncode 更新标志(1=强制更新,0=非强制)
                                        if ("1".equals(getVersionResponse.getData().getVersioncode())) {
                                            // A versioncode of "1" marks a forced update, so
                                            // declining ends the process.
                                            System.exit(0);
                                        } else {
                                            // This stamp hides the dialog for versionTime, 2 ×
                                            // 86,400,000 = 172,800,000 ms.
                                            Commons.setCurrentTimeMillis(System.currentTimeMillis());
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a non-numeric version part throwing in
                        // parseInt, ends the check with no dialog and no change to the flag.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCodeNot200(String errorMessage) {

                }

                @Override
                public void onError(Response response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares dotted versions such as "1.10.0" and "1.9.0" component by component as numbers; a
     * missing component counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // Example: "1.10.0" and "1.9" compare 1 with 1, then 10 with 9, and return a positive
        // value at the second part.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // parseInt throws on a non-numeric part such as "0-beta", so callers must be ready for
            // that exception.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Request code used only for the install-permission settings screen.
     */
    private static final int REQUEST_CODE_UNKNOWN = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download starts on any return from that screen, whatever resultCode says;
        // startDownLoad guards against a missing response.
        if (requestCode == REQUEST_CODE_UNKNOWN) {
            startDownLoad(mGetVersionResponse);
        }
        // Every result is passed on to the share SDK as well, so that its share callbacks are
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动更新服务
     */
    private void startDownLoad(GetVersionResponse getVersionResponse) {
        // This can be null when no version response has arrived, e.g. after the activity was
        // recreated.
        if (getVersionResponse == null) {
            return;
        }
        // The download URL and version name go to the service as bundle extras under these two
        // keys.
        Intent updataIntent = new Intent(this, UpdataService.class);
        Bundle b = new Bundle();
        b.putString("updataUrl", getVersionResponse.getData().getUrl());
        b.putString("versionName", getVersionResponse.getData().getNewversion());
        updataIntent.putExtras(b);
        startService(updataIntent);
    }

    /**
     * Only called from the branch that has already checked for SDK 26 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE_UNKNOWN);
    }


}
