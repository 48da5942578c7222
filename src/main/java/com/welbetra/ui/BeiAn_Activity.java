/*
 * Looks up the filing record for one domain passed in the launching Intent and shows it as a
 * one-row list. onCreate sets up the waiting view, installs a Handler and then starts the worker
 * thread in DownJson. The thread downloads the JSON reply and posts it with a what code.
 * handleMessage runs on the main thread and picks its branch from that code. A good reply fills one
 * BeiAn, is bound through BeiAnListAdapter, and the domain is recorded with DBUtil. StatService is
 * told of every resume and pause.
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
import com.welbetra.adapter.BeiAnListAdapter;
import com.welbetra.bean.BeiAn;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class BeiAn_Activity extends SherlockFragmentActivity {
	private ActionBar actionBar;
	private ProgressBar pb_alexa;
	/**
	 * Message codes shared by the worker thread and the handler. DownJson posts the literals 1 and
	 * 0, so these constants must keep those values.
	 */
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	private Handler handler;
	private ListView lv_beian;
	private BeiAnListAdapter adapter;
	private TextView tv_domain, tv_please;
	private List<BeiAn> list_beian;
	private String url = null;
	private String domain = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beian_);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("域名备案查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		tv_please = (TextView) findViewById(R.id.tv_please);
		// The list view is bound to the id lv_alexa from the layout, not to an id named after this
		// screen.
		lv_beian = (ListView) findViewById(R.id.lv_alexa);
		// Trims the value and then removes every inner space, so " exam ple.com " becomes
		// "example.com". getStringExtra returns null when the extra is absent, and trim would then
		// throw.
		domain = getIntent().getStringExtra("domain").trim().replace(" ", "");
		Log.i("Alexa_Activity", domain);
		if (domain != null && !domain.equals("")) {
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			tv_please.setVisibility(View.VISIBLE);
			lv_beian.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);
			// Created on the main thread, so handleMessage runs there and may touch the views the
			// worker thread must not.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// The string "error" returned by the download counts as a server failure.
						// Any other text is parsed as JSON.
						if (json_domain.equals("error")) {
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						} else {
							try {
								// Only the "result" object is read. A reply without it, or text
								// that is not JSON, throws and lands in the catch below.
								JSONObject jsonObject = new JSONObject(
										json_domain).getJSONObject("result");
								list_beian = new ArrayList<BeiAn>();
								BeiAn beian = new BeiAn();
								// getString throws when a key is absent. If any of the seven
								// fields is missing, the whole row is dropped and return_null is
								// shown; no partial record is displayed.
								if (jsonObject.getString("domain") != null
										|| !jsonObject.getString("domain")
												.equals("")) {
									beian.setDomain(jsonObject
											.getString("domain"));
								}
								if (jsonObject.getString("icpno") != null
										|| !jsonObject.getString("icpno")
												.equals("")) {
									beian.setIcpno(jsonObject
											.getString("icpno"));
								}
								if (jsonObject.getString("sitenm") != null
										|| !jsonObject.getString("sitenm")
												.equals("")) {
									beian.setSitenm(jsonObject
											.getString("sitenm"));
								}
								if (jsonObject.getString("webhome") != null
										|| !jsonObject.getString("webhome")
												.equals("")) {
									beian.setWebhome(jsonObject
											.getString("webhome"));
								}
								if (jsonObject.getString("organizers") != null
										|| !jsonObject.getString("organizers")
												.equals("")) {
									beian.setOrganizers(jsonObject
											.getString("organizers"));
								}
								if (jsonObject.getString("organizers_type") != null
										|| !jsonObject.getString(
												"organizers_type").equals("")) {
									beian.setOrganizers_type(jsonObject
											.getString("organizers_type"));
								}
								if (jsonObject.getString("exadate") != null
										|| !jsonObject.getString("exadate")
												.equals("")) {
									beian.setExadate(jsonObject
											.getString("exadate"));
								}
								// The list always holds exactly one entry: the record for the
								// queried domain.
								list_beian.add(beian);

								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_beian.setVisibility(View.VISIBLE);
								adapter = new BeiAnListAdapter(
										BeiAn_Activity.this, list_beian);
								lv_beian.setAdapter(adapter);
								// 把查询记录写入数据库
								DBUtil dbutil = new DBUtil(BeiAn_Activity.this);
								// The domain is added only when find reports it absent, so each
								// domain is stored once. It is written only after the row has been
								// shown.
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
					// Posted when the network check fails, so no request was made.
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;
					}
				}
			};
			DownJson();
		}
	}

	/**
	 * The Up arrow closes the screen. The item is still passed to the superclass, and its return
	 * value is returned.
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
			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(BeiAn_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// For "example.com" the query carries app=domain.beian&domain=example.com. The
					// appkey and sign values are fixed in the string.
					url = "http://api.k780.com:88/?app=domain.beian&domain="
							+ domain
							+ "&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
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
	 * Each resume is reported to StatService and paired with the pause report below.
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
