/*
 * Looks up ranking data for one domain. onCreate takes the domain from the launching intent,
 * strips its spaces, shows a waiting state and calls DownJson. DownJson's worker thread checks the
 * network, downloads the JSON reply and posts it to handler. On the main thread, handler turns the
 * reply's "result" object into one Alexa record, shows it through AlexaListAdapter and stores the
 * domain with DBUtil. Every failure (a reply of "error", a reply that won't parse, or no network)
 * ends with the progress bar hidden and a message in tv_please.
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
import com.welbetra.adapter.AlexaListAdapter;
import com.welbetra.bean.Alexa;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * alexa查询
 */
public class Alexa_Activity extends SherlockFragmentActivity {
	private ProgressBar pb_alexa;// 进度条
	private TextView tv_please;// 进度条旁边的文字
	private TextView tv_domain;// 显示查询结果的文字
	private ListView lv_alexa;// ListView列表
	/**
	 * Created in onCreate on the main thread; the worker thread in DownJson posts its result
	 * through it, so the result views are changed on the main thread.
	 */
	private Handler handler;// Handler对象
	private List<Alexa> list_alexa;// Alexa数据集合
	private ActionBar actionBar;// ActionBar
	/**
	 * Values of msg.what: SUCCESS carries the downloaded text in msg.obj, while FALSE carries
	 * nothing and means no network was found.
	 */
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	private AlexaListAdapter adapter;
	private String url = null;//网址
	/**
	 * Cleaned in onCreate, then read by the worker thread to build url and by handleMessage to
	 * save the history entry.
	 */
	private String domain = null;//域名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alexa_);
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);//为ActionBar加上返回键
		actionBar.setTitle("域名Alexa查询");
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// The caller must put a "domain" extra in the intent, since it is trimmed straight away.
		domain = getIntent().getStringExtra("domain");//获取输入的域名
		/**
		 * 去除域名中所有空格
		 */
		domain = domain.trim();
		// Removes inner spaces as well as outer ones, so " exa mple.com " becomes "example.com".
		domain = domain.replace(" ", "");
		Log.i("Alexa_Activity", domain);
		if (domain != null&&!domain.equals("")) {
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			// Waiting state: text and progress bar shown, list hidden until a result arrives.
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
						// A reply that is exactly "error" is shown as server busy and is never
						// parsed.
						if (json_domain.equals("error")) {//若服务器返回"error"
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						} else {
							try {
								// Expects a top-level object holding a "result" object; org.json
								// getString throws when a key is missing, which falls through to
								// the catch below.
								JSONObject jsonOBJ = new JSONObject(json_domain);
								JSONObject json = jsonOBJ.getJSONObject("result");
								// A fresh list on each reply, holding only the single record built
								// below.
								list_alexa = new ArrayList<Alexa>();
								// 初始化Alexa对象
								Alexa _alexa = new Alexa();
								if (json.getString("domain") != null
										|| !json.getString("domain").equals("")) {//如domain不为空，将domain赋值
									_alexa.setDomain(json.getString("domain"));
								}
								if (json.getString("sitenm") != null
										|| !json.getString("sitenm").equals("")) {//如sitenm不为空，将sitenm赋值
									_alexa.setSitenm(json.getString("sitenm"));
								}
								if (json.getString("webmaster") != null
										|| !json.getString("webmaster")
												.equals("")) {//如webmaster不为空，将webmaster赋值
									_alexa.setWebmaster(json
											.getString("webmaster"));
								}
								if (json.getString("email") != null
										|| !json.getString("email").equals("")) {//如email不为空，将email赋值
									_alexa.setEmail(json.getString("email"));
								}
								if (json.getString("entry_date") != null
										|| !json.getString("entry_date").equals(
												"")) {//如entry_date不为空，将entry_date赋值
									_alexa.setEntry_date(json
											.getString("entry_date"));
								}
								if (json.getString("country") != null
										|| !json.getString("country").equals("")) {//如country不为空，将country赋值
									_alexa.setCountry(json.getString("country"));

								}
								if (json.getString("lange") != null
										|| !json.getString("lange").equals("")) {//如lange不为空，将lange赋值
									_alexa.setLange(json.getString("lange"));
								}
								if (json.getString("access_speed") != null
										|| !json.getString("access_speed")
												.equals("")) {//如access_speed不为空，将access_speed赋值
									_alexa.setAccesss_speed(json
											.getString("access_speed"));
								}
								if (json.getString("speed_score") != null
										|| !json.getString("speed_score")
												.equals("")) {//如speed_score不为空，将speed_score赋值
									_alexa.setSpeed_score(json
											.getString("speed_score"));
								}
								if (json.getString("backlinks") != null
										|| !json.getString("backlinks")
												.equals("")) {//如backlinks不为空，将backlinks赋值
									_alexa.setBacklinks(json
											.getString("backlinks"));
								}
								if (json.getString("contact_tel") != null
										|| !json.getString("contact_tel")
												.equals("")) {//如contact_tel不为空，将contact_tel赋值
									_alexa.setContact_tel(json
											.getString("contact_tel"));
								}
								if (json.getString("country_rank") != null
										|| !json.getString("country_rank")
												.equals("")) {//如country_rank不为空，将country_rank赋值
									_alexa.setCountry_rank(json
											.getString("country_rank"));
								}
								if (json.getString("global_rank") != null
										|| !json.getString("global_rank")
												.equals("")) {//如global_rank不为空，将global_rank赋值
									_alexa.setGlobal_rank(json
											.getString("global_rank"));
								}
								if (json.getString("trends") != null
										|| !json.getString("trends").equals("")) {//如trends不为空，将trends赋值
									_alexa.setTrends(json.getString("trends"));
								}
								// The list replaces the waiting views only after every field has
								// been read without an exception.
								list_alexa.add(_alexa);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_alexa.setVisibility(View.VISIBLE);
								adapter = new AlexaListAdapter(Alexa_Activity.this, list_alexa);
								lv_alexa.setAdapter(adapter);
								// The domain is stored only after a reply parsed; the find check
								// keeps the same domain from being added twice.
								DBUtil dbUtil = new DBUtil(Alexa_Activity.this);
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
					// Sent by DownJson when no connection was found, so there is no reply to read.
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
		// The up arrow enabled in onCreate closes this screen; the item is still passed on to the
		// superclass.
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
		// The download blocks, so it runs on a new thread and hands its result back only through
		// handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				if (CheckNet.checkNet(Alexa_Activity.this)) {
					HttpDownload httpDownload = new HttpDownload();
					// The cleaned domain is joined into the query as it stands, with format=json
					// as the last parameter.
					url = "http://api.k780.com:88/?app=domain.alexa&domain="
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
		// Paired with StatService.onPause below so the stats library sees when this page is shown
		// and left.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
