/*
 * Shows how many pages Sogou has indexed for the domain passed in the Intent extra "domain".
 * onCreate removes spaces from the domain, puts the screen into a waiting state, creates the
 * Handler and then starts DownJson. The background thread downloads the JSON and posts SUCCESS with
 * the text, or posts FALSE when there is no network. On the main thread, the Handler maps
 * "website" and "entry" from the "result" object into one Baidu_Sl row, shows it through
 * BaiduSlListAdapter and saves the domain to the history database once. Pause and resume are
 * reported to the Baidu statistics service.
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

public class Sogou_sl_Activity extends SherlockFragmentActivity {
	private ListView lv_alexa;
	private TextView  tv_domain;
	private TextView  tv_please;
	private ProgressBar pb_alexa;
	private String  url=null;
	/**
	 * Holds exactly one Baidu_Sl after each successful parse and is replaced on every SUCCESS
	 * message.
	 */
	private List<Baidu_Sl> list_baidu_sl;
	/**
	 * msg.what codes that the DownJson thread sends and the handler switches on.
	 */
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	/**
	 * Set in onCreate only for a non-empty domain; the worker thread sends through this field.
	 */
	private Handler handler;
	private BaiduSlListAdapter adapter;
	private String domain = null;// 接收传递过来的域名Http://xxx.xxx
	private ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alexa_);
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("搜狗收录查询");
		pb_alexa=(ProgressBar) findViewById(R.id.pb_alexa);
		tv_please=(TextView) findViewById(R.id.tv_please);
		tv_domain=(TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);
		// All spaces are stripped, so "a b.com" becomes "ab.com" in both the query and the history
		// record.
		domain = getIntent().getStringExtra("domain").trim().replace(" ", "");
		Log.i("Alexa_Activity", domain);
		// An empty domain skips both the download and the handler, and the layout stays as
		// inflated.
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
				// Runs on the main thread that created the handler, so it can update the views
				// directly.
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SUCCESS:
						String json_domain=(String) msg.obj;
						// The literal body "error" is handled as a failed download: the progress
						// bar hides and the server-busy text replaces the waiting text.
						if(json_domain.equals("error")){
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						}else{
							try {
									// A parse failure or a missing "result", "website" or "entry"
									// key throws JSONException, which the catch turns into the
									// return_null message.
									JSONObject jsonObject=new JSONObject(json_domain);
									jsonObject=jsonObject.getJSONObject("result");
									list_baidu_sl=new ArrayList<Baidu_Sl>();
									Baidu_Sl baidu_sl=new Baidu_Sl();
									if (jsonObject.getString("website") != null
											|| !jsonObject.getString("website").equals("")) {
										// The Sogou response names the field "website", but
										// Baidu_Sl stores it through setDomain, and the indexed
										// count from "entry" goes into setSl.
										baidu_sl.setDomain(jsonObject
												.getString("website"));
									}														
									if (jsonObject.getString("entry") != null
											|| !jsonObject.getString("entry").equals("")) {
										baidu_sl.setSl(jsonObject
												.getString("entry"));
									}		
									list_baidu_sl.add(baidu_sl);
									// The row appears only after both fields were read; until then
									// the progress bar and the waiting text stay visible.
									pb_alexa.setVisibility(View.GONE);
									tv_please.setVisibility(View.GONE);
									lv_alexa.setVisibility(View.VISIBLE);
									adapter=new BaiduSlListAdapter(Sogou_sl_Activity.this, list_baidu_sl);
									//setAdapter
									lv_alexa.setAdapter(adapter);	
									//将查询过的域名存入查询历史数据库。
									DBUtil dbutil = new DBUtil(Sogou_sl_Activity.this);
									// The history record is written only after a successful parse,
									// and find before add prevents a duplicate entry.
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
					// FALSE means CheckNet found no connection, so no request was sent.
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
		// The Up arrow enabled in onCreate closes this activity.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * The blocking download runs on a new Thread and reports back only through handler; each call
	 * sends one message.
	 */
	private void DownJson() {
		new Thread() {	
			public void run() {
				Message msg = new Message();
				/** check 检查网络连接 */
				if (CheckNet.checkNet(Sogou_sl_Activity.this)) {
					HttpDownload hDownload = new HttpDownload();
					// Here the domain goes in the domain parameter, and format=json selects the
					// body that the handler parses.
					url="http://api.k780.com:88/?app=entry.sogou&domain="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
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
		// Paired with StatService.onPause so the statistics service records this screen's visible
		// time.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
