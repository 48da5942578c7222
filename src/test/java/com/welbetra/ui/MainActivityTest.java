package com.welbetra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welbetra.fragment.LikeFragment;
import com.welbetra.fragment.MainFragment;
import com.welbetra.util.DBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private static MainActivity show(MainActivity main, int entry) {
		main.getSupportActionBar().setSelectedNavigationItem(entry);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Taps the grid cell and returns the screen it started, or null. */
	private static Intent tap(MainActivity main, String domain, int cell) {
		((EditText) main.findViewById(R.id.enter_domain)).setText(domain);
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		grid.performItemClick(null, cell, cell);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void navigationSwitchesBetweenHomeToolsAndSavedDomains() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof MainFragment);
		assertTrue(show(main, 1).findViewById(R.id.tv_nolike).isShown());
		assertTrue(shown(main) instanceof LikeFragment);
		assertTrue(show(main, 0).findViewById(R.id.gridview).isShown());
		assertTrue(shown(main) instanceof MainFragment);
	}

	@Test
	public void gridCellsStoreTheDomainAndOpenTheirTool() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();

		Intent baidu = tap(main, "example.com", 0);
		assertEquals(Baidu_sl_Activity.class.getName(), baidu.getComponent().getClassName());
		assertEquals("example.com", baidu.getStringExtra("domain"));
		assertEquals("example.com", app.getSharedPreferences("url", 0).getString("url", ""));

		Intent qz = tap(main, "example.org", 14);
		assertEquals(QZ_Activity.class.getName(), qz.getComponent().getClassName());
		assertEquals("example.org", qz.getStringExtra("domain"));

		assertNull(tap(main, "", 11));
		assertEquals("请输入正确的域名", ShadowToast.getTextOfLatestToast());

		Intent ip = tap(main, "", 13);
		assertEquals(IP_Activity.class.getName(), ip.getComponent().getClassName());

		// Coming back to the home tools fills the field from the stored "url".
		show(show(main, 1), 0);
		assertEquals("example.org", ((EditText) main.findViewById(R.id.enter_domain)).getText().toString());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(tap(main, "example.net", 4));
		assertEquals("没有可用的网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals("example.org", app.getSharedPreferences("url", 0).getString("url", ""));
	}

	private static ListView savedList(MainActivity main) {
		ListView lv = (ListView) main.findViewById(R.id.lv_like);
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 800);
		return lv;
	}

	/** Long-presses the row and chooses the context menu item with that title. */
	private static void choose(MainActivity main, int row, String title) {
		ListView lv = savedList(main);
		lv.getChildAt(row).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (String.valueOf(items.getItem(i)).equals(title)) {
				shadowOf(menu).clickOnItem(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	private static String rowText(ListView lv, int row) {
		return ((TextView) lv.getChildAt(row).findViewById(R.id.tv_like_domain)).getText().toString();
	}

	@Test
	public void savedDomainsListOpenAndDelete() {
		DBUtil db = new DBUtil(app);
		db.add("example.com");
		db.add("example.org");
		db.add("example.net");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = show(controller.get(), 1);
		ListView lv = savedList(main);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("example.org", rowText(lv, 1));

		choose(main, 1, "谷歌反链查询");
		Intent lookUp = shadowOf(main).getNextStartedActivity();
		assertEquals(Google_FL_Activity.class.getName(), lookUp.getComponent().getClassName());
		assertEquals("example.org", lookUp.getStringExtra("domain"));

		choose(main, 2, "用浏览器打开");
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://example.net", browse.getDataString());

		choose(main, 0, "删除此条记录");
		lv = savedList(main);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("example.org", rowText(lv, 0));
		assertEquals(2, db.findAll().size());

		lv.getChildAt(1).findViewById(R.id.iv_delete).performClick();
		savedList(main).getChildAt(0).findViewById(R.id.iv_delete).performClick();
		assertEquals(0, db.findAll().size());
		assertEquals(View.GONE, main.findViewById(R.id.lv_like).getVisibility());
		assertTrue(main.findViewById(R.id.tv_nolike).isShown());

		// A look-up stores a domain while the screen is away; coming back lists it.
		db.add("example.cn");
		controller.pause().resume();
		assertEquals("example.cn", rowText(savedList(main), 0));
	}
}
