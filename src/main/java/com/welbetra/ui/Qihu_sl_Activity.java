/*
 * Fetches how many pages of a domain a search engine has indexed and shows it, with the site name,
 * as a one-row list. It reuses the activity_alexa_ layout, BaiduSlListAdapter and the Baidu_Sl
 * bean. onCreate reads the domain, installs a Handler, and then starts DownJson on a background
 * thread. The thread posts the downloaded text (SUCCESS) or a no-network notice (FALSE) to the
 * Handler. On the main thread, the Handler parses the nested "result" object into one Baidu_Sl,
 * shows it, and records the domain through DBUtil when new; on any failure it shows a message text
 * instead.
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

public class Qihu_sl_Activity extends SherlockFragmentActivity {
	
	private ActionBar actionBar;
	private TextView tv_domain;
	private ProgressBar pb_alexa;
	private TextView tv_please;
	/**
	 * Named after the reused Alexa layout; here it lists the indexed-page count.
	 */
	private ListView lv_alexa;
	private BaiduSlListAdapter adapter;
	private String url = null;
	private String domain = null;
	/**
	 * Rebuilt on each SUCCESS message and always holds one Baidu_Sl.
	 */
	private List<Baidu_Sl> list_baidu_sl;
	private static final int SUCCESS =1;
	private static final int FALSE = 0;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view ids below come from the shared Alexa layout, so renaming them there affects
		// this screen too.
		setContentView(R.layout.activity_alexa_);
		actionBar =getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);//显示ActionBar的返回按钮
		actionBar.setTitle("360收录查询");//设置标题
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		tv_domain = (TextView) findViewById(R.id.tv_domain);
		lv_alexa = (ListView) findViewById(R.id.lv_alexa);//获取填充具体信息的列表
		domain=getIntent().getStringExtra("domain").trim().replace(" ", "");//获取传递过来的域名并去除所有空格
		// Logged under the tag "Alexa_Activity", not this class name.
		Log.i("Alexa_Activity",domain);
		if(domain != null && !domain.equals("")){
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			// Progress and wait text show while the list is hidden.
			tv_please.setVisibility(View.VISIBLE);
			lv_alexa.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);
			
			handler = new Handler(){
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					// Runs on the main thread, where the Handler was created, so it may update
					// views.
					switch (msg.what) {
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// The exact text "error" is shown as a busy server instead of being
						// parsed.
						if(json_domain.equals("error")){
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						}else{
							try{
								JSONObject jsonObjects=new JSONObject(json_domain);
								// Both fields live in a nested "result" object; a missing key
								// throws into the catch below.
								JSONObject jsonObject = jsonObjects.getJSONObject("result");
								list_baidu_sl = new ArrayList<Baidu_Sl>();
								Baidu_Sl baidu_sl = new Baidu_Sl();
								// The site name comes from the response's "website" field, not
								// from the domain that was typed in.
								if((!(jsonObject.getString("website")==null)||!jsonObject.getString("website") .equals(""))){
									baidu_sl.setDomain(jsonObject.getString("website"));
								}
								// "entry" holds the indexed-page count and is stored through
								// setSl.
								if((!(jsonObject.getString("entry")==null)||!jsonObject.getString("entry") .equals(""))){
									baidu_sl.setSl(jsonObject.getString("entry"));
								}
								list_baidu_sl.add(baidu_sl);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_alexa.setVisibility(View.VISIBLE);
								// Unlike the other query screens, this adapter receives only the
								// list, not the domain.
								adapter = new BaiduSlListAdapter(Qihu_sl_Activity.this, list_baidu_sl);
								lv_alexa.setAdapter(adapter);
								// Only a fully parsed answer is recorded, and find before add
								// stops duplicate entries.
								DBUtil dbutil=new DBUtil(Qihu_sl_Activity.this);
								if(!dbutil.find(domain.trim())){//如果找不到这条记录
									dbutil.add(domain.trim());
								}
							}catch(Exception e){
								e.printStackTrace();
								pb_alexa.setVisibility(View.GONE);
								tv_please.setText(R.string.return_null);
							}
						}
						break;
					// Sent by DownJson when CheckNet reports no connection.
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
			// The up arrow closes this screen; the superclass still handles the item afterwards.
			finish();//返回上一页面
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
		
	}
	//联网下载json格式的数据
	private void DownJson(){
		new Thread(){
			@Override
			public void run() {
				Message msg = new Message();
				// The network check and download run off the main thread; results reach the views
				// only through handler.
				if(CheckNet.checkNet(Qihu_sl_Activity.this)){
					HttpDownload httpDownload=new HttpDownload();
					// This service takes the site in a "domain" parameter; the cleaned domain is
					// appended as is.
					url = "http://api.k780.com:88/?app=entry.qihu&domain="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
					String json = httpDownload.download(url);
					msg.obj = json;
					msg.what = SUCCESS;
					// The downloaded text goes to the Handler as msg.obj, which casts it back to
					// String.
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
// Paired with StatService.onPause so the statistics library sees when this screen is in front.
StatService.onResume(this);
}

@Override
protected void onPause() {
super.onPause();
StatService.onPause(this);
}

}
