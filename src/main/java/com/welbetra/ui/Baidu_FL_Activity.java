/*
 * Looks up backlink data for one domain, following the same path as Alexa_Activity and reusing its
 * layout and view ids. onCreate cleans the "domain" intent extra and starts DownJson, whose worker
 * thread downloads the JSON reply and posts it to handler. handleMessage turns the "website",
 * "backlink" and "update" fields of the reply's "result" object into one Fl record, shows it with
 * FLAdapter and saves the domain through DBUtil. A reply of "error", a parse failure or no network
 * each hide the progress bar and leave a message instead.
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

/**
 * 百度反链查询
 */
public class Baidu_FL_Activity extends SherlockFragmentActivity {
	private ProgressBar pb_alexa;// 进度条
	private TextView tv_please;// 进度条旁边的文字
	private TextView tv_domain;// 显示查询结果的文字
	private ListView lv_alexa;// ListView列表
	/**
	 * Built in onCreate on the main thread; the download thread sends its SUCCESS or FALSE message
	 * here.
	 */
	private Handler handler;// Handler对象
	private List<Fl> fl_list;// 反链数据集合
	private ActionBar actionBar;// ActionBar
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	private FLAdapter adapter;
	private String url = null;//网址
	/**
	 * Cleaned in onCreate and shared by the download thread and the history save.
	 */
	private String domain = null;//域名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alexa_);
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);//为ActionBar加上返回键
		actionBar.setTitle("百度反链查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// A "domain" extra must be present, because it is trimmed at once.
		domain = getIntent().getStringExtra("domain");//获取输入的域名
		/**
		 * 去除域名中所有空格
		 */
		domain = domain.trim();
		// Strips inner spaces too, e.g. "a b.com" becomes "ab.com".
		domain = domain.replace(" ", "");
		if (domain != null&&!domain.equals("")) {
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			// The screen waits with text and progress bar shown and the list hidden.
			tv_please.setVisibility(View.VISIBLE);
			lv_alexa.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);
			handler = new Handler() {
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SUCCESS://若网络数据请求成功
						String json_domain = (String) msg.obj;
						// A reply of exactly "error" means server busy and skips parsing.
						if (json_domain.equals("error")) {//若服务器返回"error"
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						} else {
							try {
								JSONObject jsonOBJ = new JSONObject(json_domain);
								// getString throws when "result" or a field is missing, sending
								// control to the catch below.
								JSONObject json = jsonOBJ.getJSONObject("result");
								fl_list = new ArrayList<Fl>();
								// 初始化Fl对象
								Fl _fl = new Fl();
								if (json.getString("website") != null
										|| !json.getString("website").equals("")) {//如website不为空，将website赋值
									_fl.setWebsite(json.getString("website"));
								}
								if (json.getString("backlink") != null
										|| !json.getString("backlink").equals("")) {//如backlink不为空，将backlink赋值
									_fl.setBacklink(json.getString("backlink"));
								}
								if (json.getString("update") != null
										|| !json.getString("update")
												.equals("")) {//如update不为空，将update赋值
									_fl.setUpdate(json
											.getString("update"));
								}
								// One record per reply; the list replaces the waiting views only
								// after all three fields are read.
								fl_list.add(_fl);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_alexa.setVisibility(View.VISIBLE);
								adapter = new FLAdapter(Baidu_FL_Activity.this, fl_list);
								lv_alexa.setAdapter(adapter);
								// Saves the domain to history only on a parsed reply, and only if
								// find reports it absent.
								DBUtil dbUtil = new DBUtil(Baidu_FL_Activity.this);
								if (!dbUtil.find(domain.trim())) {
									dbUtil.add(domain.trim());
								}
							}  catch (Exception e) {
								e.printStackTrace();
								pb_alexa.setVisibility(View.GONE);
								tv_please.setText(R.string.return_null);
							}
						}
						break;
					// No connection was found, so only the network message is shown.
					case FALSE://若网络数据请求错误
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;
					}
				}
			};
			DownJson();//下载Json数据
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: // actionBar返回键
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 下载json数据
	 */
	private void DownJson() {
		// The blocking download runs off the main thread; its result returns only through handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(Baidu_FL_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// This query passes the domain in the website parameter instead of domain.
					url = "http://api.k780.com:88/?app=backlink.baidu&website="
							+ domain
							+ "&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
					String json_domain = httpDownload.download(url);
					msg.obj = json_domain;
					msg.what = SUCCESS;
					handler.sendMessage(msg);
				} else {
					msg.what = FALSE;
					handler.sendMessage(msg);
				}

			}

		}.start();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Matched by StatService.onPause below, marking this page as shown and left for the stats
		// library.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
