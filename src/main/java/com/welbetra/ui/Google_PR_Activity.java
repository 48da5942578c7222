/*
 * Looks up a PageRank value for a domain passed in the launching intent and shows it as a one-row
 * list. onCreate cleans the domain, puts the screen into its waiting state, installs the handler
 * and then starts DownJson on a worker thread. The worker posts either a SUCCESS message carrying
 * the downloaded text or a FALSE message when the network check fails. The main-thread handler then
 * shows an error text, or builds a PRListAdapter row and records the domain once in DBUtil. The
 * handler field is shared: the main thread assigns it and the worker posts through it.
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
import com.welbetra.adapter.PRListAdapter;
import com.welbetra.bean.PR;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Google_PR_Activity extends SherlockFragmentActivity {

	private ActionBar actionBar;
	private ProgressBar pb_alexa;
	private TextView tv_please;
	private ListView lv_pr;
	private PRListAdapter adapter;
	private String domain = null;
	private List<PR> list_pr;
	private Handler handler;
	/**
	 * Message codes from the worker to handler: SUCCESS carries the response text in obj, FALSE
	 * carries nothing.
	 */
	private final static int SUCCESS = 1;
	private final static int FALSE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pr_);
		actionBar = getSupportActionBar();
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("谷歌PR值查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		lv_pr = (ListView) findViewById(R.id.lv_pr);
		// The launching intent must carry a "domain" extra, or trim() throws a
		// NullPointerException. trim plus replace removes every space, so " a b.com " becomes
		// "ab.com".
		domain = getIntent().getStringExtra("domain").trim()
				.replace(" ", "");
		if (domain != null && !domain.equals("")) {
			tv_please.setText(R.string.wait);
			// The cleaned domain is appended as the url query parameter, and the response is
			// requested as JSON.
			String google_pr_url = "http://api.k780.com:88/?app=pagerank.google&url="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";

			// Waiting state: the progress bar and message are visible and the list stays hidden
			// until a message arrives.
			tv_please.setVisibility(View.VISIBLE);
			lv_pr.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);

			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Created on the main thread, so this runs there and may touch the views
					// directly.
					switch (msg.what) {
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// A response of exactly "error" is shown as a busy message rather than
						// parsed.
						if (json_domain.equals("error")) {
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText("亲,可能是服务器正忙，请稍候查询。");
						} else {
							try {
								// Expects a top-level object whose "result" object holds
								// "page_rank". Non-JSON text or a missing key throws
								// JSONException, which the catch below turns into the no-result
								// message.
								JSONObject jsonObject = new JSONObject(
										json_domain).getJSONObject("result");
								list_pr = new ArrayList<PR>();
								PR pr = new PR();
								if (jsonObject.getString("page_rank") != null
										|| !jsonObject.getString("page_rank")
												.equals("")) {
									pr.setPr(jsonObject.getString("page_rank"));
								}								
								// The list always holds exactly one PR, so the ListView shows a
								// single row.
								list_pr.add(pr);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_pr.setVisibility(View.VISIBLE);
								adapter = new PRListAdapter(
										Google_PR_Activity.this, list_pr, "g", domain);
								lv_pr.setAdapter(adapter);
								// find is checked before add, so repeated lookups of one domain
								// store it only once.
								DBUtil dbutil = new DBUtil(Google_PR_Activity.this);
								if (!dbutil.find(domain.trim())) {
									dbutil.add(domain.trim());
								}
							} catch (Exception e) {
								e.printStackTrace();
								pb_alexa.setVisibility(View.GONE);
								tv_please
										.setText("没有查询到结果,有可能因以下原因造成：\n 1.输入了不正确的域名;\n 2.域名无PR信息; \n 3.网络不稳定。");
							}
						}
						break;
					}

				}
			};
			DownJson(google_pr_url);
		}
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The action-bar up arrow closes this screen and returns to the previous one.
		case android.R.id.home:
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The network check and the download run off the main thread. The outcome returns only through
	 * handler, as SUCCESS with the text or FALSE when checkNet reports no connection.
	 */
	private void DownJson(final String pr_url) {
		new Thread() {

			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(Google_PR_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					String json = httpDownload.download(pr_url);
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
