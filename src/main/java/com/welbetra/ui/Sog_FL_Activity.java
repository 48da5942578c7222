/*
 * Shows the Sogou backlink result for the one domain passed in the launching Intent under
 * "domain". onCreate removes spaces from that extra, puts the screen into a waiting state, creates
 * the Handler that the thread posts to and then starts DownJson on a background thread. The
 * worker thread sends either SUCCESS with the downloaded text or FALSE when there is no network.
 * On the main thread, the Handler parses the "result" object into a single Fl row, shows it in the
 * list and records the domain in the history database. onResume and onPause report this screen to
 * the Baidu statistics service.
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

public class Sog_FL_Activity extends SherlockFragmentActivity {
	private ListView lv_alexa;
	private TextView  tv_domain;
	private TextView  tv_please;
	private ProgressBar pb_alexa;
	private String  url=null;
	/**
	 * Rebuilt on every SUCCESS message and always holds exactly one Fl, because the response
	 * carries one result object.
	 */
	private List<Fl> fl_list;
	/**
	 * SUCCESS and FALSE are the msg.what codes shared by the worker thread in DownJson and the
	 * handler.
	 */
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	/**
	 * Assigned in onCreate only when the domain is non-empty; the DownJson thread reads this field
	 * when it sends its message.
	 */
	private Handler handler;
	private FLAdapter adapter;
	private String domain = null;// 接收传递过来的域名Http://xxx.xxx
	private ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alexa_);
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("搜狗反链查询");
		pb_alexa=(ProgressBar) findViewById(R.id.pb_alexa);
		tv_please=(TextView) findViewById(R.id.tv_please);
		tv_domain=(TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// Every space is removed, not only the outer ones, so "a b.com" becomes "ab.com" in both
		// the query and the history.
		domain = getIntent().getStringExtra("domain").trim().replace(" ", "");
		// With an empty domain nothing is downloaded and no handler is created, so the layout
		// keeps its initial texts.
		if(domain!=null&&!domain.equals("")){
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			tv_please.setVisibility(View.VISIBLE);
			lv_alexa.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);		
			/*
			 * 解析获得的数据，并显示在Listview中 。
			 */
			handler = new Handler() {
				// Runs on the main thread that built the handler in onCreate, so it can change
				// views directly.
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SUCCESS:
						String json_domain=(String) msg.obj;
						// A body equal to the literal "error" counts as a failed download: the
						// progress bar stops, the server-busy text shows, and the list stays
						// hidden.
						if(json_domain.equals("error")){
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						}else{
							try {
									// JSONObject.getString throws when a key is absent, so a
									// malformed body or a missing field ends in the catch below,
									// which shows return_null.
									JSONObject jsonObject=new JSONObject(json_domain);
									jsonObject=jsonObject.getJSONObject("result");
									fl_list=new ArrayList<Fl>();
									Fl fl=new Fl();
									if (jsonObject.getString("website") != null
											|| !jsonObject.getString("website").equals("")) {
										fl.setWebsite(jsonObject
												.getString("website"));
									}
									
									if (jsonObject.getString("backlink") != null
											|| !jsonObject.getString("backlink").equals("")) {
										fl.setBacklink(jsonObject
												.getString("backlink"));
									}
									
									if (jsonObject.getString("update") != null
											|| !jsonObject.getString("update").equals("")) {
										fl.setUpdate(jsonObject
												.getString("update"));
									}		
										fl_list.add(fl);
									// The views switch only after all three fields were read, so a
									// partly filled Fl is never shown.
									pb_alexa.setVisibility(View.GONE);
									tv_please.setVisibility(View.GONE);
									lv_alexa.setVisibility(View.VISIBLE);
									adapter=new FLAdapter(Sog_FL_Activity.this, fl_list);
									//setAdapter
									lv_alexa.setAdapter(adapter);	
									//将查询过的域名存入查询历史数据库。
									DBUtil dbutil = new DBUtil(Sog_FL_Activity.this);
									// Only parses that succeed reach this point; calling find
									// before add keeps each trimmed domain in the history once.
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
					// DownJson sends FALSE when CheckNet reports no connection, and in that case
					// no request was made.
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;

					default:
						break;
					}
				}

			};// handler end
			DownJson();
		}

	}
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The Up arrow turned on in onCreate simply closes this screen.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * The download blocks, so it runs on a new Thread; its result returns only as a message
	 * through handler, and each call sends one message.
	 */
	private void DownJson() {
		new Thread() {	
			public void run() {
				Message msg = new Message();
				/** check 检查网络连接 */
				if (CheckNet.checkNet(Sog_FL_Activity.this)) {
					HttpDownload hDownload = new HttpDownload();
					// The domain is passed as the website parameter, and format=json requests the
					// JSON body that the handler parses.
					url="http://api.k780.com:88/?app=backlink.sogou&website="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
					String json = hDownload.download(url);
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
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause so the statistics service records the time this screen
		// is visible.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
