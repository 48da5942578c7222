/*
 * Looks up Baidu indexing data for one domain, with the same flow, layout and view ids as the
 * other lookup screens. onCreate strips spaces from the "domain" intent extra and starts DownJson,
 * whose worker thread downloads the JSON reply and posts it to handler. handleMessage reads the
 * "website" and "entry" fields of the reply's "result" object into one Baidu_Sl record through
 * setDomain and setSl, shows it with BaiduSlListAdapter and records the domain with DBUtil. A
 * reply of "error", a parse failure or no network each hide the progress bar and show a message.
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
import com.welbetra.adapter.BaiduSlListAdapter;
import com.welbetra.bean.Baidu_Sl;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 百度收录查询
 */
public class Baidu_sl_Activity extends SherlockFragmentActivity {
	private ProgressBar pb_alexa;// 进度条
	private TextView tv_please;// 进度条旁边的文字
	private TextView tv_domain;// 显示查询结果的文字
	private ListView lv_alexa;// ListView列表
	/**
	 * Made in onCreate on the main thread; the download thread delivers SUCCESS or FALSE to it.
	 */
	private Handler handler;// Handler对象
	private List<Baidu_Sl> list_baidu_sl;// 收录数据集合
	private ActionBar actionBar;// ActionBar
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	private BaiduSlListAdapter adapter;
	private String url = null;//网址
	/**
	 * Cleaned in onCreate, then used for the query and for the history entry.
	 */
	private String domain = null;//域名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alexa_);
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);//为ActionBar加上返回键
		actionBar.setTitle("百度收录查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// The intent must carry a "domain" extra, since it is trimmed immediately.
		domain = getIntent().getStringExtra("domain");//获取输入的域名
		/**
		 * 去除域名中所有空格
		 */
		domain = domain.trim();
		// Inner spaces go too: "my site.com" becomes "mysite.com".
		domain = domain.replace(" ", "");
		if (domain != null&&!domain.equals("")) {
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			// The screen shows waiting text and progress while the list stays hidden.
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
						// A reply of exactly "error" is reported as server busy without parsing.
						if (json_domain.equals("error")) {//若服务器返回"error"
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						} else {
							try {
								JSONObject jsonOBJ = new JSONObject(json_domain);
								// A missing "result" object or field makes getString throw, which
								// lands in the catch below.
								JSONObject json = jsonOBJ.getJSONObject("result");
								list_baidu_sl = new ArrayList<Baidu_Sl>();
								// 初始化Baidu_Sl对象
								Baidu_Sl _baidu_sl = new Baidu_Sl();
								if (json.getString("website") != null
										|| !json.getString("website").equals("")) {//如website不为空，将website赋值
									// The reply's "website" value is stored with setDomain, and
									// "entry" below with setSl.
									_baidu_sl.setDomain(json.getString("website"));
								}
								if (json.getString("entry") != null
										|| !json.getString("entry").equals("")) {//如entry不为空，将entry赋值
									_baidu_sl.setSl(json.getString("entry"));
								}
								// Single record per reply; the waiting views are swapped for the
								// list only after both fields are read.
								list_baidu_sl.add(_baidu_sl);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_alexa.setVisibility(View.VISIBLE);
								adapter = new BaiduSlListAdapter(Baidu_sl_Activity.this, list_baidu_sl);
								lv_alexa.setAdapter(adapter);
								// History gets the domain only after a parsed reply, and find
								// keeps it from being stored twice.
								DBUtil dbUtil = new DBUtil(Baidu_sl_Activity.this);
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
					// No connection was found, so only the network message appears.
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
		// The download blocks, so it runs on its own thread and reports back only through handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(Baidu_sl_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// The cleaned domain goes into the query unchanged, in the domain parameter.
					url = "http://api.k780.com:88/?app=entry.baidu&domain="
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
		// Matched by StatService.onPause below so the stats library can tell when this page is
		// shown and left.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
