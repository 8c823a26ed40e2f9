/*
 * Runs a camera scanner that reads a bare numeric order number and hands it to whatever listens
 * for ScanOrderrEvent. init finds the scanner view and back button and makes this activity the
 * scan delegate, and onStart relies on init having run. The camera starts in onStart, stops in
 * onStop and is released in onDestroy. Each scan vibrates, restarts spotting and skips
 * artwork-detail and lease codes. Only a numeric result posts the event and closes the screen.
 */
package com.seltarix.artist.order;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.order.event.ScanOrderrEvent;
import com.seltarix.artist.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

//条形码
public class ZBarActivity extends BaseActivity implements QRCodeView.Delegate{
	private ZBarView mZBarView;
	private ImageView back;
	/**
	 * Opens the scanner with no extras; results come back only through EventBus, not as an
	 * activity result.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ZBarActivity.class);
		context.startActivity(intent);
	}
	/**
	 * @param newConfig 当前系统配置的屏幕状态
	 * 当横竖屏幕发生变化时会回调这个函数
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//Configuration.ORIENTATION_LANDSCAPE 为当屏幕为横屏时
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.e("tag", "onConfigurationChanged: landscape");
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.e("tag", "onConfigurationChanged: portrait");
		}
	}
	@Override
	protected int provideLayoutId() {
		return R.layout.activity_zbar;

	}

	@Override
	protected void onStart() {
		super.onStart();
		mZBarView.startCamera();
		mZBarView.startSpotAndShowRect();
	}

	@Override
	protected void onStop() {
		mZBarView.stopCamera();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mZBarView.onDestroy();
		super.onDestroy();
	}
	@Override
	protected void init() {
		mZBarView = findViewById(R.id.zbarview);
		back = findViewById(R.id.top_back);
		mZBarView.setDelegate(this);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Vibrates for 200 milliseconds as feedback that a code was read.
		vibrator.vibrate(200);
	}
	@Override
	public void onScanQRCodeSuccess(String result) {
		vibrate();
		// Spotting restarts before any filtering, so ignored or non-numeric codes do not stop the
		// scanner.
		mZBarView.startSpot();
		//忽略作品详情和租赁二维码
		if(result.contains("Cms/Artwork/ArtworkDetail/id"))
			return;
		if(result.contains("Cms/Artwork/LeaseHandle/lease/1/id"))
			return;
		//纯数字视为订单号，通知扫描结果后关闭
		if(UIUtils.isNumeric(result)){
			Log.e("tag", "initResult: " +result);
			ScanOrderrEvent scanOrderrEvent = new ScanOrderrEvent();
			scanOrderrEvent.setOrdernum(result);
			// The event is posted before finish, so listeners get the order number as this screen
			// closes.
			EventBus.getDefault().post(scanOrderrEvent);
			finish();
		}
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		Log.e("tag", "打开相机出错");
	}
}
