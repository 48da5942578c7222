/*
 * Looks up where an IP address is registered, taking the address from an input box instead of an
 * intent. The submit button checks that the trimmed input is not empty. It then shows the
 * waiting state, installs a fresh handler for that request and starts DownJson. The worker thread
 * reads the input again, downloads the JSON and posts SUCCESS or FALSE to handler. The handler
 * fills a single IP row from the "ip", "att", "detailed" and "operators" fields and shows it
 * through IPListAdapter. Unlike the domain screens, nothing is saved to DBUtil.
 */
package com.welbetra.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mobstat.StatService;
import com.welbetra.adapter.IPListAdapter;
import com.welbetra.bean.IP;
import com.welbetra.util.CheckNet;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IP_Activity extends SherlockFragmentActivity {
	private ActionBar actionBar;
	private Button bt_submit, bt_delete;
	private EditText et_domain;
	private ProgressBar pb_alexa;
	private TextView tv_please;
	private ListView lv_ip;
	private IPListAdapter adapter;
	/**
	 * Request URL of the latest lookup, written by the worker thread in DownJson.
	 */
	private String url = null;

	private List<IP> list_ip;
	private Handler handler;
	/**
	 * Message codes from the worker: SUCCESS carries the response text in obj, FALSE signals no
	 * network.
	 */
	private final static int SUCCESS = 1;
	private final static int FALSE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ip_);
		actionBar = getSupportActionBar();
		// 设置为true,则显示返回图标
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("IP地址归属地查询");
		bt_delete = (Button) findViewById(R.id.bt_delete);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		et_domain = (EditText) findViewById(R.id.et_domain);
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		lv_ip = (ListView) findViewById(R.id.lv_ip);
		// 点击对输入框的内容进行清除
		bt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only clears the input; an earlier result or message on screen stays as it is.
				et_domain.setText("");
			}
		});
		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("HandlerLeak")
			public void onClick(View v) {
				// trim means input made only of spaces counts as empty and leads to the toast
				// below.
				String domain_text = et_domain.getText().toString().trim();
				if (domain_text != null && domain_text.length() > 0) {
					tv_please.setText(R.string.wait);

					tv_please.setVisibility(View.VISIBLE);
					lv_ip.setVisibility(View.GONE);
					pb_alexa.setVisibility(View.VISIBLE);

					// A new handler is assigned on every submit. Each click replaces the field,
					// and the worker posts through whatever handler the field holds when it
					// finishes.
					handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
							case FALSE:
								pb_alexa.setVisibility(View.GONE);
								tv_please.setText(R.string.net_null);
								break;
							case SUCCESS:
								String json_domain = (String) msg.obj;
								// A response of exactly "error" is shown as server_busy rather
								// than parsed.
								if (json_domain.equals("error")) {
									pb_alexa.setVisibility(View.GONE);
									tv_please.setText(R.string.server_busy);
								} else {
									try {
										// All four keys must exist under "result". Any one
										// missing, or unparsable text, throws and ends in the
										// catch message about a wrong IP or an unstable network.
										JSONObject jsonObject = new JSONObject(
												json_domain).getJSONObject("result");
										list_ip = new ArrayList<IP>();
										IP ip = new IP();

										if (jsonObject.getString("ip") != null
												|| !jsonObject.getString("ip")
														.equals("")) {
											ip.setIp(jsonObject.getString("ip"));
										}

										if (jsonObject.getString("att") != null
												|| !jsonObject.getString("att")
														.equals("")) {
											ip.setAtt(jsonObject
													.getString("att"));
										}
										if (jsonObject.getString("detailed") != null
												|| !jsonObject.getString("detailed")
														.equals("")) {
											ip.setDetailed(jsonObject
													.getString("detailed"));
										}
										if (jsonObject.getString("operators") != null
												|| !jsonObject.getString("operators")
														.equals("")) {
											ip.setOperators(jsonObject
													.getString("operators"));
										}
										// The list always holds one IP entry, so the ListView
										// shows a single row.
										list_ip.add(ip);

										pb_alexa.setVisibility(View.GONE);
										tv_please.setVisibility(View.GONE);
										lv_ip.setVisibility(View.VISIBLE);
										adapter = new IPListAdapter(
												IP_Activity.this, list_ip);
										lv_ip.setAdapter(adapter);
									} catch (Exception e) {
										e.printStackTrace();
										pb_alexa.setVisibility(View.GONE);
										tv_please
												.setText("没有查询到结果,有可能因以下原因造成：\n 1.输入了不正确的IP地址;\n 2.网络不稳定。");
									}
								}
								break;
							}

						}
					};
					DownJson();
				} else {
					// Shown when the trimmed input is empty; no request is started and the screen
					// keeps its previous state.
					Toast.makeText(IP_Activity.this, "请输入正确的IP地址",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar home arrow finishes this activity.
		case android.R.id.home:
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Starts a thread for the network check and download. The result is delivered only as a
	 * message to handler.
	 */
	private void DownJson() {
		new Thread() {

			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(IP_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// Reads the input at the moment the thread runs and trims it again, since the
					// value checked in onClick is not passed in; it is encoded for the query.
					String domain = et_domain.getText().toString().trim();
					url = "http://api.k780.com:88/?app=ip.get&ip="+Uri.encode(domain)+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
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
	 * StatService onResume and onPause are paired so each visible period of this screen is
	 * recorded.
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
