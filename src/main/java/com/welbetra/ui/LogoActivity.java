/*
 * Splash screen that fades the logo from 0.8 to full opacity over 1000 ms, then opens MainActivity
 * and finishes itself. On first launch it broadcasts a request to install a home-screen shortcut
 * that opens this activity. It then stores "1" under "kuaijie" in the "config" preferences, so the
 * broadcast is not sent again.
 */
package com.welbetra.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class LogoActivity extends Activity {
	private SharedPreferences sh;
	private SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo1);
		sh = getSharedPreferences("config", Activity.MODE_PRIVATE);
        editor = sh.edit();

        String shortcut = sh.getString("kuaijie","");
        // Any stored value other than "1", including the default "" on first run, leads to
        // creating the shortcut.
        if (!shortcut.equals("1")) {
                createShortCut();
                editor.putString("kuaijie","1");
                // commit writes the flag synchronously, so it is saved before the animation
                // starts.
                editor.commit();
        }
		logoShow();
	}
	public void logoShow() {
		final ImageView logo = (ImageView) findViewById(R.id.logo);
		AlphaAnimation aa = new AlphaAnimation(0.8f, 1.0f);
		aa.setDuration(1000);
		logo.startAnimation(aa);
		// The listener is attached after startAnimation, but onAnimationEnd is still called when
		// the 1000 ms fade ends.
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent it = new Intent(LogoActivity.this, MainActivity.class); 
				startActivity(it);
				// finish removes the splash from the back stack, so pressing back in MainActivity
				// does not return here.
				finish();
			}
		});
	}
	
	public void createShortCut()
    {
                // Broadcasts the launcher's install-shortcut action. The shortcut uses the app
                // name and site_icon, and opens LogoActivity when tapped.
                Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                // 不允许重复创建
                shortcutintent.putExtra("duplicate", false);
                // 需要显示的名称
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
                // 快捷图片
                Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.site_icon);
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
                // 点击快捷图片，运行的程序主入口
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,new Intent(getApplicationContext(),LogoActivity.class));
                // 发送广播
                sendBroadcast(shortcutintent);
    }
}
