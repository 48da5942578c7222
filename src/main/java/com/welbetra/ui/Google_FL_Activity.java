/*
 * Fetches backlink figures for one website given in the launching Intent and shows them as a
 * one-row list. onCreate prepares the waiting view, installs a Handler and then starts the worker
 * thread in DownJson. The thread posts the HTTP reply under SUCCESS, or FALSE when the network
 * check fails. handleMessage, on the main thread, parses "result" into an Fl, shows it through
 * FLAdapter and records the site with DBUtil.
 */
package com.welbetra.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mobstat.StatService;
import com.welbetra.adapter.FLAdapter;
import com.welbetra.bean.Fl;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Google_FL_Activity extends SherlockFragmentActivity {
	private ActionBar actionBar;
	private ProgressBar pb_alexa;
	/**
	 * Codes the handler switches on. DownJson sends the plain numbers 1 and 0, so these constants
	 * must keep those values.
	 */
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	private Handler handler;
	private ListView lv_alexa;
	private FLAdapter adapter;
	private TextView tv_domain, tv_please;
	private List<Fl> fl_list;
	private String url = null;
	private String domain = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the alexa-named layout. Progress bar, texts and list are all found by ids from it.
		setContentView(R.layout.activity_alexa_);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("谷歌反链查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// Trims the value and strips inner spaces, so "ex ample.com " becomes "example.com". A
		// missing extra is null, and trim then throws.
		domain = getIntent().getStringExtra("domain").trim().replace(" ", "");
		if (domain != null && !domain.equals("")) {
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			tv_please.setVisibility(View.VISIBLE);
			lv_alexa.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);
			// Bound to the main thread, so results from the worker reach the views safely only
			// through this handler.
			handler = new Handler() {
				@Override
				@SuppressLint("HandlerLeak")
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// The literal reply "error" shows server_busy. Any other text is parsed.
						if (json_domain.equals("error")) {
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						} else {
							try {
								JSONObject jsonObject = new JSONObject(
										json_domain).getJSONObject("result");
								fl_list = new ArrayList<Fl>();
								Fl fl = new Fl();
								// website, backlink and update must all exist in "result". A
								// missing one throws and return_null is shown instead of the row.
								if (jsonObject.getString("website") != null
										|| !jsonObject.getString("website")
												.equals("")) {
									fl.setWebsite(jsonObject
											.getString("website"));
								}
								if (jsonObject.getString("backlink") != null
										|| !jsonObject.getString("backlink")
												.equals("")) {
									fl.setBacklink(jsonObject
											.getString("backlink"));
								}
								if (jsonObject.getString("update") != null
										|| !jsonObject.getString("update")
												.equals("")) {
									fl.setUpdate(jsonObject.getString("update"));
								}
								// A single Fl is the whole list given to the adapter.
								fl_list.add(fl);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_alexa.setVisibility(View.VISIBLE);
								adapter = new FLAdapter(Google_FL_Activity.this,
										fl_list);
								lv_alexa.setAdapter(adapter);
								// 把查询记录写入数据库
								DBUtil dbutil = new DBUtil(Google_FL_Activity.this);
								// The site is recorded only when find says it is absent, so repeat
								// queries add nothing.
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
					// Posted only after a failed network check, so no request was sent.
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;
					}
				}
			};
			DownJson();// 下载数据
		}
	}

	/**
	 * Up closes the screen, and the item is also passed to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void DownJson() {
		// 开启线程下载json文件
		new Thread() {
			// Runs off the main thread and reports back by sending one message to handler.
			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(Google_FL_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// For "example.com" the query is app=backlink.google&website=example.com with
					// a fixed appkey and sign.
					url = "http://api.k780.com:88/?app=backlink.google&website="
							+ domain
							+ "&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
					String json = httpDownload.download(url);
					msg.obj = json;
					msg.what = SUCCESS;
					handler.sendMessage(msg);
					return;
				} else {
					msg.what = FALSE;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * StatService is told of each resume here and of each pause below.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
