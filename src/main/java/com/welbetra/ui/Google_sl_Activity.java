/*
 * Queries how many pages of a domain are indexed and shows the returned website and entry count as
 * one row through BaiduSlListAdapter. onCreate reads and strips the domain from the launching
 * intent, then calls DownJson. DownJson builds the request URL on a worker thread from the domain
 * field, stores it in url, downloads it and posts the text to handler. The handler, running on the
 * main thread, switches the screen from waiting to either an error message or the result list.
 * Each successful lookup also saves the domain through DBUtil.
 */
package com.welbetra.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mobstat.StatService;
import com.welbetra.adapter.BaiduSlListAdapter;
import com.welbetra.bean.Baidu_Sl;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Google_sl_Activity extends SherlockFragmentActivity {

	private ActionBar actionBar;
	private ProgressBar pb_alexa;
	private TextView tv_please;
	private ListView lv_alexa;
	private TextView tv_domain;
	private String url = null;
	private BaiduSlListAdapter adapter;
	private String domain = null;
	private List<Baidu_Sl> list_baidu_sl;
	private Handler handler;
	/**
	 * Message codes between the worker and handler: SUCCESS with the text in obj, FALSE with no
	 * payload.
	 */
	private final static int SUCCESS = 1;
	private final static int FALSE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alexa_);
		actionBar = getSupportActionBar();
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("谷歌收录查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// A missing "domain" extra makes trim() throw. replace then drops all inner spaces, so "x
		// .com" becomes "x.com".
		domain = getIntent().getStringExtra("domain").trim()
				.replace(" ", "");
		// Logs the cleaned domain under the tag "Alexa_Activity".
		Log.i("Alexa_Activity", domain);
		if (domain != null && !domain.equals("")) {
			// Fixed heading above the result list; the domain itself is shown by the adapter row.
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);

			// Waiting state until handler receives a message: progress and message visible, list
			// hidden.
			tv_please.setVisibility(View.VISIBLE);
			lv_alexa.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);

			handler = new Handler() {
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// Appends "NULL" to the logged text, so a null obj logs as "nullNULL". The
						// equals call below would then throw a NullPointerException.
						Log.i("JSON", json_domain + "NULL");
						// A response of exactly "error" is reported through the server_busy string
						// instead of being parsed.
						if (json_domain.equals("error")) {
							pb_alexa.setVisibility(View.GONE);

							tv_please.setText(R.string.server_busy);
						} else {
							try {
								// Requires a "result" object containing both "website" and
								// "entry". Either key missing, or non-JSON text, throws and ends
								// in the return_null message.
								JSONObject jsonObject = new JSONObject(
										json_domain).getJSONObject("result");
								list_baidu_sl = new ArrayList<Baidu_Sl>();
								Baidu_Sl baidu_sl = new Baidu_Sl();
								if (jsonObject.getString("website") != null
										|| !jsonObject.getString("website")
												.equals("")) {
									baidu_sl.setDomain(jsonObject
											.getString("website"));
								}
								if (jsonObject.getString("entry") != null
										|| !jsonObject.getString("entry")
												.equals("")) {
									baidu_sl.setSl(jsonObject.getString("entry"));
								}								
								// Always exactly one Baidu_Sl row, holding the domain as the
								// server echoed it and the indexed count.
								list_baidu_sl.add(baidu_sl);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_alexa.setVisibility(View.VISIBLE);
								adapter = new BaiduSlListAdapter(
										Google_sl_Activity.this, list_baidu_sl);
								lv_alexa.setAdapter(adapter);
								// The domain is added to DBUtil only if find reports it absent,
								// which keeps one row per domain.
								DBUtil dbutil = new DBUtil(Google_sl_Activity.this);
								if (!dbutil.find(domain.trim())) {
									dbutil.add(domain.trim());
								}
							} catch (Exception e) {
								e.printStackTrace();
								pb_alexa.setVisibility(View.GONE);

								tv_please.setText(R.string.return_null);
							}
						}
						break;
					}

				}
			};
			DownJson();
		}
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow in the action bar finishes this activity.
		case android.R.id.home:
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs the network check and download on a separate thread. The result reaches the UI only as
	 * a message to handler, SUCCESS or FALSE.
	 */
	private void DownJson() {
		new Thread() {

			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(Google_sl_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// Built here rather than in onCreate; it reads the domain field set there
					// before this thread was started.
					url = "http://api.k780.com:88/?app=entry.google&domain="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
					String json = httpDownload.download(url);
					msg.obj = json;
					msg.what = SUCCESS;
					handler.sendMessage(msg);
				} else {
					msg.what = FALSE;
					handler.sendMessage(msg);
				}
			}

		}.start();
	}
	
	/**
	 * Pairs StatService.onResume with onPause so each visible period of this screen is recorded.
	 */
	protected void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
	protected void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}

}
