package com.welbetra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welbetra.util.DBUtil;

import java.net.ServerSocket;
import java.util.Arrays;

import lookupapi.LookupApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The look-up screens against the stand-in of the look-up web API, reached through the proxy
 * settings as the app's own URLs are.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupScreensTest {
	private LookupApiServer server;

	@Before
	public void startApi() throws Exception {
		server = LookupApiServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopApi() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Opens the screen with the "domain" extra and waits until its progress bar is gone. */
	private static Activity lookUp(Class<? extends Activity> screen, String domain) throws InterruptedException {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("domain", domain);
		return awaitResult(Robolectric.buildActivity(screen, it).setup().get());
	}

	private static Activity awaitResult(Activity screen) throws InterruptedException {
		View progress = screen.findViewById(R.id.pb_alexa);
		for (int i = 0; i < 1000 && progress.getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen;
	}

	/** The texts of the first row of the screen's result list. */
	private static String row(Activity screen, int list) {
		ListView lv = (ListView) screen.findViewById(list);
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(1, lv.getAdapter().getCount());
		return texts(lv.getAdapter().getView(0, null, lv));
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	private static String message(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tv_please)).getText().toString();
	}

	private void assertRow(Class<? extends Activity> screen, String domain, int list, String... lines)
			throws InterruptedException {
		String row = row(lookUp(screen, domain), list);
		for (String line : lines) {
			assertTrue(screen.getSimpleName() + " shows " + row, row.contains(line + "\n"));
		}
	}

	@Test
	public void indexedPagesShowTheRecordAndStoreTheDomainOnce() throws Exception {
		assertRow(Baidu_sl_Activity.class, " exam ple.com ", R.id.lv_alexa, "您查询的域名 : example.com",
				"收录数量: 12800篇");
		assertRow(Google_sl_Activity.class, "example.com", R.id.lv_alexa, "收录数量: 45100篇");
		assertRow(Sogou_sl_Activity.class, "example.com", R.id.lv_alexa, "收录数量: 2210篇");
		assertRow(Qihu_sl_Activity.class, "example.com", R.id.lv_alexa, "收录数量: 9730篇");
		assertEquals(1, new DBUtil(RuntimeEnvironment.getApplication()).findAll().size());
		assertEquals("example.com", new DBUtil(RuntimeEnvironment.getApplication()).findAll().get(0).getUrl());
	}

	@Test
	public void pageRankScreensShowTheirRank() throws Exception {
		assertRow(Google_PR_Activity.class, "example.com", R.id.lv_pr, "您查询的网址为：example.com",
				"GooglePR值为 : 7");
		assertRow(PR_Activity.class, "example.com", R.id.lv_pr, "SoGouPR值为 : 5");
		assertTrue(new DBUtil(RuntimeEnvironment.getApplication()).find("example.com"));
	}

	@Test
	public void backlinkScreensShowCountAndUpdate() throws Exception {
		assertRow(Baidu_FL_Activity.class, "example.com", R.id.lv_alexa, "您查询的域名 : example.com",
				"反向链接数: 3120", "更新时间: 2026-12-01");
		assertRow(Google_FL_Activity.class, "example.com", R.id.lv_alexa, "反向链接数: 18200");
		assertRow(FL_360_Activity.class, "example.com", R.id.lv_alexa, "反向链接数: 640");
		assertRow(Sog_FL_Activity.class, "example.com", R.id.lv_alexa, "反向链接数: 905");
		assertTrue(new DBUtil(RuntimeEnvironment.getApplication()).find("example.com"));
	}

	@Test
	public void alexaWhoisAndBeiAnShowTheirFields() throws Exception {
		assertRow(Alexa_Activity.class, "example.com", R.id.lv_alexa, "网站名称 : Example Domain",
				"访问速度 : 320ms", "全球排名 : 4120", "排名变化趋势 : up");
		assertRow(Whois_Activity.class, "example.com", R.id.lv_whois,
				"域名注册人 : Internet Assigned Numbers Authority", "域名过期时间 : 2027-08-13");
		assertRow(BeiAn_Activity.class, "example.cn", R.id.lv_alexa, "工信部备案号 : 京ICP备00000001号",
				"主办单位性质 : 企业");
		DBUtil db = new DBUtil(RuntimeEnvironment.getApplication());
		assertTrue(db.find("example.com") && db.find("example.cn"));
	}

	@Test
	public void combinedQueryShowsTheTopLevelFields() throws Exception {
		assertRow(QZ_Activity.class, "example.com", R.id.lv_qz, "您查询的域名 ：example.com",
				"世界排名:4120", "百度权重 : 6", "GooglePR值 : 7");
		assertTrue(new DBUtil(RuntimeEnvironment.getApplication()).find("example.com"));
	}

	@Test
	public void ipScreenLooksUpItsFieldAndStoresNothing() throws Exception {
		IP_Activity screen = Robolectric.setupActivity(IP_Activity.class);
		EditText field = (EditText) screen.findViewById(R.id.et_domain);

		screen.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入正确的IP地址", ShadowToast.getTextOfLatestToast());

		field.setText("to be cleared");
		screen.findViewById(R.id.bt_delete).performClick();
		assertEquals("", field.getText().toString());

		field.setText(" 203.0.113.7 ");
		screen.findViewById(R.id.bt_submit).performClick();
		String row = row(awaitResult(screen), R.id.lv_ip);
		assertTrue(row, row.contains("您查询的IP地址 : 203.0.113.7\n"));
		assertTrue(row, row.contains("IP地址归属地 : 测试网络 3\n"));
		assertTrue(row, row.contains("所在运营商 : 示例电信\n"));
		assertEquals(0, new DBUtil(screen).findAll().size());
	}

	@Test
	public void failuresShowTheirMessages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// No record for the key: the reply has no "result".
		assertEquals(app.getString(R.string.return_null), message(lookUp(Baidu_FL_Activity.class, "unknown.example")));
		assertTrue(message(lookUp(Google_PR_Activity.class, "unknown.example")).startsWith("没有查询到结果"));
		assertEquals(app.getString(R.string.return_null), message(lookUp(QZ_Activity.class, "unknown.example")));
		assertEquals(0, new DBUtil(app).findAll().size());

		// The download fails: the proxy points at a closed port.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		assertEquals(app.getString(R.string.server_busy), message(lookUp(Alexa_Activity.class, "example.com")));

		// No network: the worker answers at once, through the handler each screen has set by then.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		for (Class<? extends Activity> screen : Arrays.asList(Baidu_sl_Activity.class, Google_sl_Activity.class,
				Sogou_sl_Activity.class, Qihu_sl_Activity.class, Google_PR_Activity.class, PR_Activity.class,
				Baidu_FL_Activity.class, Google_FL_Activity.class, FL_360_Activity.class, Sog_FL_Activity.class,
				Alexa_Activity.class, Whois_Activity.class, BeiAn_Activity.class, QZ_Activity.class)) {
			assertEquals(screen.getSimpleName(), app.getString(R.string.net_null), message(lookUp(screen, "example.com")));
		}
		Activity ip = Robolectric.setupActivity(IP_Activity.class);
		((EditText) ip.findViewById(R.id.et_domain)).setText("203.0.113.7");
		ip.findViewById(R.id.bt_submit).performClick();
		assertEquals(app.getString(R.string.net_null), message(awaitResult(ip)));
	}

	@Test
	public void openButtonViewsTheDomain() throws Exception {
		Activity screen = lookUp(Sogou_sl_Activity.class, "example.com");
		ListView lv = (ListView) screen.findViewById(R.id.lv_alexa);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.openurlb).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com", view.getDataString());
	}
}
