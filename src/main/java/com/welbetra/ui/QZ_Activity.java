/*
 * Fetches a combined set of rankings for one domain and shows them as a one-row list. It reads the
 * alexa, google, baidu, qz and pr fields from a single JSON object. onCreate reads the domain,
 * installs a Handler, and then starts DownJson on a background thread. The thread builds the query
 * URL, downloads it, and posts the text (SUCCESS) or a no-network notice (FALSE) to the Handler. On
 * the main thread, the Handler parses the text into one QZ, fills the list, and stores the domain
 * through DBUtil if it is new; on any failure it shows a message text instead.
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
import com.welbetra.adapter.QZListAdapter;
import com.welbetra.bean.QZ;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class QZ_Activity extends SherlockFragmentActivity {
	
	private ActionBar actionBar;
	private TextView tv_domain;
	private ProgressBar pb_alexa;
	private TextView tv_please;
	private ListView lv_qz;
	private QZListAdapter adapter;
	/**
	 * Written by the download thread in DownJson and read only there.
	 */
	private String url = null;
	private String domain = null;
	private List<QZ> list_qz;
	private static final int SUCCESS =1;
	private static final int FALSE = 0;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qz_);
		actionBar =getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);//显示ActionBar的返回按钮
		actionBar.setTitle("综合查询");//设置标题
		// The view with id shuoming; once a query starts it shows the results label.
		tv_domain = (TextView) findViewById(R.id.shuoming);
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		lv_qz = (ListView) findViewById(R.id.lv_qz);
		// All spaces are removed, so the value appended to the query URL and stored by DBUtil
		// contains none.
		domain=getIntent().getStringExtra("domain").trim().replace(" ", "");//获取传递过来的域名并去除所有空格
		if(domain != null && !domain.equals("")){
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			// Progress and wait text show, and the list stays hidden until the Handler answers.
			tv_please.setVisibility(View.VISIBLE);
			lv_qz.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);
			
			handler = new Handler(){
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					// Executes on the main thread, so the view updates below are permitted.
					switch (msg.what) {
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// The raw response is logged before any check, which helps when the parse
						// below fails.
						Log.i("JSON", json_domain);
						// The exact text "error" is treated as a busy server and never reaches the
						// JSON parser.
						if(json_domain.equals("error")){
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						}else{
							try {
								// Unlike the page-rank screen, fields are read from the top-level
								// object; getString throws on any absent key, so one missing field
								// discards the whole row.
								JSONObject jsonObject=new JSONObject(json_domain);
								list_qz = new ArrayList<QZ>();
								QZ qz = new QZ();
								if((!(jsonObject.getString("alexa")==null)||!jsonObject.getString("alexa") .equals(""))){
									qz.setAlexa(jsonObject.getString("alexa"));	
								}
								if((!(jsonObject.getString("google")==null)||!jsonObject.getString("google") .equals(""))){
									qz.setGoogle(jsonObject.getString("google"));	
								}
								if((!(jsonObject.getString("baidu")==null)||!jsonObject.getString("baidu") .equals(""))){
									qz.setBaidu(jsonObject.getString("baidu"));	
								}
								if((!(jsonObject.getString("qz")==null)||!jsonObject.getString("qz") .equals(""))){
									qz.setQz(jsonObject.getString("qz"));	
								}
								if((!(jsonObject.getString("pr")==null)||!jsonObject.getString("pr") .equals(""))){
									qz.setPr(jsonObject.getString("pr"));	
								}
								// The list always holds exactly one QZ, which is what the adapter
								// displays.
								list_qz.add(qz);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_qz.setVisibility(View.VISIBLE);
								// The adapter receives the trimmed domain alongside the single-row
								// list.
								adapter = new QZListAdapter(QZ_Activity.this, list_qz,domain.trim());
								lv_qz.setAdapter(adapter);
								// Reached only after every field parsed; find before add keeps the
								// stored domains free of duplicates.
								DBUtil dbutil=new DBUtil(QZ_Activity.this);
								if(!dbutil.find(domain.trim())){//如果找不到这条记录
									dbutil.add(domain.trim());
								}
							} catch (Exception e) {
								e.printStackTrace();
								pb_alexa.setVisibility(View.GONE);
								tv_please.setText(R.string.return_null);
							}

						}
						break;
					// Sent by DownJson when CheckNet finds no connection.
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;

					default:
						break;
					}
				}
			};
			DownJson();
			}
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			// The up arrow finishes this screen; the superclass call still runs afterwards.
			finish();//返回上一页面
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
		
	}

	/**
	 * Reads the domain field at run time, so onCreate must set it before the thread starts, which
	 * it does.
	 */
	private void DownJson(){
		new Thread(){
			@Override
			public void run() {
				Message msg = new Message();
				if(CheckNet.checkNet(QZ_Activity.this)){
					HttpDownload httpDownload=new HttpDownload();
					// The query is built from the cleaned domain with a fixed index=1 parameter.
					url = "http://www.rankapi.example/api/pr/?url="+domain+"&index=1";
					String json = httpDownload.download(url);
					// Printed to standard output as well as being logged by the Handler.
					System.out.println(json);
					msg.obj = json;
					msg.what = SUCCESS;
					handler.sendMessage(msg);
				}else{
					msg.what = FALSE;
					handler.sendMessage(msg);
				}
			}			
		}.start();
		
	}
	

@Override
protected void onResume() {
super.onResume();
// Paired with StatService.onPause so each foreground period is reported to the statistics library.
StatService.onResume(this);
}

@Override
protected void onPause() {
super.onPause();
StatService.onPause(this);
}

}
