/*
 * The host's part of the README's start, in place of a device: starts the look-up web API
 * stand-in, points the proxy settings at it, launches LogoActivity under Robolectric, starts each
 * activity the app asks for and prints what that screen shows. -Ddomain=NAME is typed into the home
 * screen's field and -Dcell=N taps grid cell N (from 0); -Dip=ADDRESS is typed into the IP screen's
 * field and submitted. -Dsaved then chooses the saved domains in the main screen's navigation.
 */
package com.welbetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.welbetra.ui.LogoActivity;
import com.welbetra.ui.R;

import java.time.Duration;

import lookupapi.LookupApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		LookupApiServer server = LookupApiServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Activity main = next(screen);
		screen = main;
		String cell = System.getProperty("cell");
		if (cell != null) {
			if (System.getProperty("domain") != null) {
				((EditText) screen.findViewById(R.id.enter_domain)).setText(System.getProperty("domain"));
			}
			AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gridview);
			grid.performItemClick(null, Integer.parseInt(cell), Integer.parseInt(cell));
			screen = next(screen);
			if (System.getProperty("ip") != null) {
				((EditText) screen.findViewById(R.id.et_domain)).setText(System.getProperty("ip"));
				screen.findViewById(R.id.bt_submit).performClick();
				print(screen);
			}
			View progress = screen.findViewById(R.id.pb_alexa);
			for (int i = 0; i < 1000 && progress != null && progress.getVisibility() == View.VISIBLE; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			print(screen);
		}
		if (System.getProperty("saved") != null) {
			((SherlockFragmentActivity) main).getSupportActionBar().setSelectedNavigationItem(1);
			shadowOf(Looper.getMainLooper()).idle();
			print(main);
		}
		server.stop();
	}

	/** Starts the activity that the screen asked for, or stays on the screen. */
	private static Activity next(Activity screen) throws ClassNotFoundException {
		Intent it = shadowOf(screen).getNextStartedActivity();
		if (it == null || it.getComponent() == null) {
			System.out.println(it == null ? "(no screen started)" : "(started " + it + ")");
			return screen;
		}
		Class<? extends Activity> type = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(type, it).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print(started);
		return started;
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(indent + ((TextView) view).getText().toString().replace("\n", "\n" + indent));
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "| ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
