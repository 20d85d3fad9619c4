/*
 * Quick SDK splash screen that, when the splash ends, checks the phone-state and storage-write
 * permissions on Android 6.0 and later and then opens AOK_Quick. If any permission is missing, a
 * request is made with request code 100 and the game starts from the result callback. On earlier
 * versions, or when every permission is already granted, the game starts at once.
 */
package com.lorvorix.aok.kings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.quicksdk.QuickSdkSplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends QuickSdkSplashActivity
{
    private static final String TAG = "Quick_Java";
	String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	List<String> mPermissionList = new ArrayList<>();
	@Override
    public void onSplashStop()/*必须要重载此方法*/
	{
		Log.d(TAG, "onSplashStop");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        } else {
            init();
        }
	}

	public void init()
	{
		Intent intent = new Intent(this, AOK_Quick.class);
		startActivity(intent);

		// Finishing removes the splash from the back stack, so Back from the game does not return
		// to it.
		finish();
		Log.d(TAG, "onSplashStop init finish");
	}

	// 权限处理
	private void initPermission() {
		Log.d(TAG, "onSplashStop initPermission");
		mPermissionList.clear();//清空没有通过的权限
		//逐个判断你要的权限是否已经通过
		for (int i = 0; i < permissions.length; i++) {
			if (ActivityCompat.checkSelfPermission(SplashActivity.this,
					permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "onSplashStop -->" + permissions[i]);
				mPermissionList.add(permissions[i]);//添加还未授予的权限
			}
		}
		//申请权限
		if (mPermissionList.size() > 0) {//有权限没有通过
			// The whole permissions array is requested, not only mPermissionList; the list only
			// decides whether to ask.
			ActivityCompat.requestPermissions(SplashActivity.this, permissions, 100);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			init();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "---<>onSplashStop onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// requestCode and grantResults are ignored, so the game starts even if the user denies the
		// permissions.
		init();
	}

	@Override
	public int getBackgroundColor(){
		return Color.WHITE; //背景CD自行定义
	}
}
