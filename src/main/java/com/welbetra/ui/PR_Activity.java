/*
 * Looks up one page-rank value for a domain handed in by the calling screen and shows it as a
 * one-row list. onCreate reads the domain, shows the progress bar and wait text, installs a
 * Handler, and then starts DownJson on a background thread. The thread posts either the downloaded
 * text (what = SUCCESS) or a no-network notice (what = FALSE) to that Handler. The Handler runs on
 * the main thread and swaps the progress views for the list or for an error text. A fully parsed
 * result also records the domain through DBUtil when it is not already stored.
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
public class PR_Activity extends SherlockFragmentActivity {

	private ActionBar actionBar;
	private ProgressBar pb_alexa;
	private TextView tv_please;
	private ListView lv_pr;
	private String domain = null;//传递过来的域名
	
	/**
	 * Rebuilt from scratch on every SUCCESS message, so it never holds more than the one PR from
	 * the latest response.
	 */
	private List<PR> list_pr;//用于装载PR值信息的集合
	private PRListAdapter adapter;//PR值信息列表的适配器
	/**
	 * Message.what codes shared by DownJson and handleMessage; SUCCESS only means a download ran,
	 * not that its text parses.
	 */
	private static final int SUCCESS =1;
	private static final int FALSE = 0;
	private Handler handler;//用于更新UI的Handler
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pr_);
		actionBar =getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);//显示ActionBar的返回按钮
		actionBar.setTitle("搜狗PR值查询");//设置标题
		pb_alexa = (ProgressBar) findViewById(R.id.pb_alexa);
		tv_please = (TextView) findViewById(R.id.tv_please);
		lv_pr = (ListView) findViewById(R.id.lv_pr);
		// Spaces anywhere are stripped, e.g. " exa mple.com " becomes "example.com", before the
		// value is appended to the query URL and used as the DBUtil key.
		domain=getIntent().getStringExtra("domain").trim().replace(" ", "");//获取传递过来的域名并去除所有空格
		if(domain != null && !domain.equals("")){
			tv_please.setText(R.string.wait);
			String google_pr_url = "http://api.k780.com:88/?app=pagerank.sogou&url="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
			// Wait text and progress bar show, and the list stays hidden until a result arrives.
			tv_please.setVisibility(View.VISIBLE);
			lv_pr.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);
			
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// Runs on the main thread where the Handler was created, which is why views
					// can be changed here.
					switch (msg.what) {
					case SUCCESS:
						String json_domain = (String) msg.obj;
						// The exact text "error" gets its own busy message instead of reaching the
						// JSON parser.
						if(json_domain.equals("error")){
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText("亲,可能是服务器正忙，请稍候查询。");
						}else{
							try {
								JSONObject jsonObjects=new JSONObject(json_domain);
								// The rank sits inside a nested "result" object; a missing key
								// makes getJSONObject or getString throw into the catch below.
								JSONObject jsonObject = jsonObjects.getJSONObject("result");	
								list_pr = new ArrayList<PR>();
								PR pr = new PR();
									if((!(jsonObject.getString("page_rank")==null)||!jsonObject.getString("page_rank") .equals(""))){
										pr.setPr(jsonObject.getString("page_rank"));	
								}
								list_pr.add(pr);
								pb_alexa.setVisibility(View.GONE);
								tv_please.setVisibility(View.GONE);
								lv_pr.setVisibility(View.VISIBLE);
								adapter = new PRListAdapter(PR_Activity.this, list_pr,"s",domain);
								lv_pr.setAdapter(adapter);
								// Only a fully parsed result gets here, so failed lookups are
								// never recorded; find before add keeps one entry per trimmed
								// domain.
								DBUtil dbutil=new DBUtil(PR_Activity.this);
								if(!dbutil.find(domain.trim())){
									dbutil.add(domain.trim());
								}
							} catch (Exception e) {
								e.printStackTrace();
								pb_alexa.setVisibility(View.GONE);
								tv_please.setText("没有查询到结果,有可能因以下原因造成：\n 1.输入了不正确的域名;\n 2.域名无PR信息; \n 3.网络不稳定。");
							}
						}
						break;
					// Sent when CheckNet reports no connection; no download was attempted.
					case FALSE:
						pb_alexa.setVisibility(View.GONE);
						tv_please.setText(R.string.net_null);
						break;

					default:
						break;
					}
					
				}
			};
			DownJson(google_pr_url);
			}
	}
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			// The action-bar up arrow closes this screen; the call still falls through to the
			// superclass.
			finish();//返回上一页面
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
		
	}

/**
 * Does the network check and download off the main thread and hands the outcome to handler as a
 * Message, never touching views itself.
 */
private void DownJson(final String pr_url){//从网络下载有用的信息
		new Thread(){
			@Override
			public void run() {
				Message msg = new Message();
				if(CheckNet.checkNet(PR_Activity.this)){
					HttpDownload httpDownload=new HttpDownload();
					String json = httpDownload.download(pr_url);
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
// Paired with StatService.onPause so the statistics library sees each period the screen is in
// front.
StatService.onResume(this);
}

@Override
protected void onPause() {
super.onPause();
StatService.onPause(this);
}

}
