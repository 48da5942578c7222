/*
 * Shows the domain registration record for the domain passed in the Intent extra "domain".
 * onCreate inflates its own whois layout, which also holds an input field and two buttons, removes
 * spaces from the domain, puts the screen into a waiting state, creates the Handler and then starts
 * DownJson. The background thread posts SUCCESS with the downloaded JSON, or FALSE when there
 * is no network. On the main thread, the Handler copies twelve fields of the "result" object into
 * one Whois, shows it through WhoisListAdapter and adds the domain to the history database if it
 * is not there yet. Pause and resume are reported to the Baidu statistics service.
 */
package com.welbetra.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mobstat.StatService;
import com.welbetra.adapter.WhoisListAdapter;
import com.welbetra.bean.Whois;
import com.welbetra.util.CheckNet;
import com.welbetra.util.DBUtil;
import com.welbetra.util.HttpDownload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Whois_Activity extends SherlockFragmentActivity {
	private ListView lv_Whois;
	private TextView  tv_domain;
	private TextView  tv_please;
	private ProgressBar pb_alexa;
	private String  url=null;
	/**
	 * Holds the single Whois built from the latest successful response and is recreated on every
	 * SUCCESS message.
	 */
	private List<Whois> list_Whois;
	/**
	 * msg.what codes that connect the DownJson thread to the handler.
	 */
	private static final int SUCCESS = 1;
	private static final int FALSE = 0;
	/**
	 * Created in onCreate only when the domain is non-empty; the worker thread posts its one
	 * result through it.
	 */
	private Handler handler;
	private WhoisListAdapter adapter;
	private String domain = null;// 接收传递过来的域名Http://xxx.xxx
	/**
	 * bt_delete, bt_submit and et_domain are looked up from the whois layout in onCreate.
	 */
	private Button bt_delete;
	private Button bt_submit;
	private ActionBar actionBar;
	private EditText et_domain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whois_);
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("域名注册信息查询");
		
		bt_delete=(Button) findViewById(R.id.bt_delete);
		bt_submit=(Button) findViewById(R.id.bt_submit);
		et_domain=(EditText) findViewById(R.id.et_domain);
		pb_alexa=(ProgressBar) findViewById(R.id.pb_alexa);
		tv_domain=(TextView) findViewById(R.id.tv_domain);
		tv_please=(TextView) findViewById(R.id.tv_please);
		lv_Whois = (ListView) findViewById(R.id.lv_whois);
		// Every space is removed, so "a b.com" is queried and stored as "ab.com".
		domain = getIntent().getStringExtra("domain").trim().replace(" ", "");
		Log.i("Alexa_Activity", domain);
		// An empty domain starts no download and creates no handler, so the layout keeps its
		// initial texts.
		if(domain!=null&&!domain.equals("")){
			tv_domain.setText("查询结果：");
			tv_please.setText(R.string.wait);
			tv_please.setVisibility(View.VISIBLE);
			lv_Whois.setVisibility(View.GONE);
			pb_alexa.setVisibility(View.VISIBLE);		
			/*
			 * 解析获得的数据，并显示在Listview中 。
			 */
			handler = new Handler() {		
				// Runs on the main thread that created the handler, so it can update the views
				// directly.
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SUCCESS:
						String json_domain=(String) msg.obj;
						// A body that is exactly "error" is handled as a failed download: the
						// progress bar stops and the server-busy text shows, while the list stays
						// hidden.
						if(json_domain.equals("error")){
							pb_alexa.setVisibility(View.GONE);
							tv_please.setText(R.string.server_busy);
						}else{
							try {
									// getString throws when a key is absent, so all twelve keys
									// must appear under "result"; one missing key or malformed
									// JSON ends in the catch and shows return_null instead of a
									// partial record.
									JSONObject jsonObject=new JSONObject(json_domain);
									jsonObject=jsonObject.getJSONObject("result");
									list_Whois=new ArrayList<Whois>();
									Whois whois=new Whois();
									// Each key is copied into the Whois setter of the same name,
									// for example "dom_expdate" into setDom_expdate, and
									// WhoisListAdapter displays them from there.
									if (jsonObject.getString("domain") != null
											|| !jsonObject.getString("domain").equals("")) {
										whois.setDomain(jsonObject
												.getString("domain"));
									}														
									if (jsonObject.getString("registrar") != null
											|| !jsonObject.getString("registrar").equals("")) {
										whois.setRegistrar(jsonObject
												.getString("registrar"));
									}															
									if (jsonObject.getString("contact_email") != null
											|| !jsonObject.getString("contact_email").equals("")) {
										whois.setContact_email(jsonObject
												.getString("contact_email"));
									}								
									if (jsonObject.getString("referral_url") != null
											|| !jsonObject.getString("referral_url").equals("")) {
										whois.setReferral_url(jsonObject
												.getString("referral_url"));
									}							
									if (jsonObject.getString("sponsoring_registrar") != null
											|| !jsonObject.getString("sponsoring_registrar").equals("")) {
										whois.setSponsoring_registrar(jsonObject
												.getString("sponsoring_registrar"));
									}								
									if (jsonObject.getString("whois_server") != null
											|| !jsonObject.getString("whois_server").equals("")) {
										whois.setWhois_server(jsonObject
												.getString("whois_server"));
									}								
									if (jsonObject.getString("name_server") != null
											|| !jsonObject.getString("name_server").equals("")) {
										whois.setName_server(jsonObject
												.getString("name_server"));
									}								
									if (jsonObject.getString("dom_status") != null
											|| !jsonObject.getString("dom_status").equals("")) {
										whois.setDom_status(jsonObject
												.getString("dom_status"));
									}								
									// The three dom_ date fields and upddate are stored as the raw
									// strings from the response, without any date parsing.
									if (jsonObject.getString("dom_insdate") != null
											|| !jsonObject.getString("dom_insdate").equals("")) {
										whois.setDom_insdate(jsonObject
												.getString("dom_insdate"));
									}								
									if (jsonObject.getString("dom_upddate") != null
											|| !jsonObject.getString("dom_upddate").equals("")) {
										whois.setDom_upddate(jsonObject
												.getString("dom_upddate"));
									}								
									if (jsonObject.getString("dom_expdate") != null
											|| !jsonObject.getString("dom_expdate").equals("")) {
										whois.setDom_expdate(jsonObject
												.getString("dom_expdate"));
									}								
									if (jsonObject.getString("upddate") != null
											|| !jsonObject.getString("upddate").equals("")) {
										whois.setUpddate(jsonObject
												.getString("upddate"));
									}
									list_Whois.add(whois);
									// The views switch only after every field was read, so the
									// list appears together with a complete record.
									pb_alexa.setVisibility(View.GONE);
									tv_please.setVisibility(View.GONE);
									lv_Whois.setVisibility(View.VISIBLE);
									adapter=new WhoisListAdapter(Whois_Activity.this, list_Whois);
									//setAdapter
									lv_Whois.setAdapter(adapter);	
									//将查询过的域名存入查询历史数据库。
									DBUtil dbutil = new DBUtil(Whois_Activity.this);
									// Only a successful parse reaches this point; find before add
									// keeps each trimmed domain in the history once.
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
					// FALSE is sent when CheckNet saw no connection, and in that case the download
					// was never tried.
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
		// The Up arrow enabled in onCreate finishes this activity.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * HttpDownload.download blocks, so it runs on a new Thread; the result returns only as a
	 * message to handler, one per call.
	 */
	private void DownJson() {
		new Thread() {	
			public void run() {
				Message msg = new Message();
				/** check 检查网络连接 */
				if (CheckNet.checkNet(Whois_Activity.this)) {
					HttpDownload hDownload = new HttpDownload();
					// The domain is passed in the domain parameter, and format=json requests the
					// JSON body that the handler expects.
					url="http://api.k780.com:88/?app=domain.whois&domain="+domain+"&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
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
