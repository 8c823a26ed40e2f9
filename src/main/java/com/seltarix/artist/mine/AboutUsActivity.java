/*
 * Shows the About Us screen, titled through the base activity, and fills its version label with
 * the installed package's version name prefixed by V. When the package lookup fails, it hides the
 * label.
 */
package com.seltarix.artist.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        setModuleTitle("关于我们");
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 asks for no extra package details, and only versionName is read, so a
            // version name of 1.2.0 shows as V1.2.0.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            mTvVersion.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            mTvVersion.setVisibility(View.GONE);
        }
    }
}
