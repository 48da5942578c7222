/*
 * Displays a list of Whois records as list-view rows, one qz-style card per record. Each row
 * carries twelve labelled fields and a button that opens that record's own domain. getView checks
 * a position-keyed map for a row, inflates whois_item when none is found, then looks up the text
 * views and button. It attaches the click listener and copies each getter value into its view.
 * Unlike QZListAdapter, the link target comes from each record rather than from a shared domain
 * string.
 */
package com.welbetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welbetra.bean.Whois;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhoisListAdapter extends BaseAdapter {
	
	/**
	 * Inflates rows and starts the browser activity from each row's button.
	 */
	private Context context; 
	
	/**
	 * Keyed by list position; the annotation silences the lint hint to use SparseArray for Integer
	 * keys.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();

	private List<Whois> whois_list;
	
	/**
	 * Leaves the list and context null; only the two-argument constructor supplies what getCount
	 * and getView read.
	 */
	public WhoisListAdapter(){
	}

	@SuppressLint("UseSparseArrays")
	public WhoisListAdapter(Context context, List<Whois> whois_list) {
		super();
		this.context = context;
		this.whois_list = whois_list;

	}

	@Override
	public int getCount() {
		return this.whois_list.size();
	}

	@Override
	public Object getItem(int position) {

		return this.whois_list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids only match items while the list stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null result means the row is built below; the passed convertView is not consulted.
		View view = newsItemViews.get(position);
		if (view == null) {
			
			view = LayoutInflater.from(context).inflate(R.layout.whois_item, null);

			// The click listener below captures this local, so it must stay effectively final.
			Whois whois = (Whois) getItem(position);
			
			// Each id must exist in whois_item, because findViewById returns null for a missing id
			// and the setText calls would then throw NullPointerException.
			TextView tv_domain = (TextView) view.findViewById(R.id.tv_domain);
			TextView tv_registrar = (TextView) view.findViewById(R.id.tv_registrar);
			TextView tv_contact_email = (TextView) view.findViewById(R.id.tv_contact_email);
			TextView tv_referral_url = (TextView) view.findViewById(R.id.tv_referral_url);
			TextView tv_sponsoring_registrar = (TextView) view.findViewById(R.id.tv_sponsoring_registrar);
			TextView tv_whois_server = (TextView) view.findViewById(R.id.tv_whois_server);
			
			
			TextView tv_name_server = (TextView) view.findViewById(R.id.tv_name_server);
			TextView tv_dom_status = (TextView) view.findViewById(R.id.tv_dom_status);
			TextView tv_dom_insdate = (TextView) view.findViewById(R.id.tv_dom_insdate);
			TextView tv_dom_upddate = (TextView) view.findViewById(R.id.tv_dom_upddate);
	        TextView tv_dom_expdate = (TextView) view.findViewById(R.id.tv_dom_expdate);
	        TextView tv_upddate = (TextView) view.findViewById(R.id.tv_upddate);
	        
	        Button button = (Button) view.findViewById(R.id.openurla);
			
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						Uri uri = Uri.parse("http://"+whois.getDomain());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
						context.startActivity(intent);
				}
			});
	        
	        
	        // Each label is a fixed prefix joined to the raw getter value, so a null field shows
	        // as the text null.
	        tv_domain.setText("您查询的域名 : "+whois.getDomain());
	        tv_registrar.setText("域名注册人 : "+whois.getRegistrar());
	        tv_contact_email.setText("注册邮箱 : "+whois.getContact_email());
	        tv_referral_url.setText("参考网址 : "+whois.getReferral_url());
	        tv_sponsoring_registrar.setText("域名注册商 : "+whois.getSponsoring_registrar());
	        tv_whois_server.setText("Whois服务器地址 : "+whois.getWhois_server());
	        tv_name_server.setText("NS服务器地址 : "+whois.getName_server());
	        tv_dom_status.setText("域名状态 : "+whois.getDom_status());
	        // Dates are shown exactly as stored strings; no parsing or formatting happens here.
	        tv_dom_insdate.setText("域名注册时间 : "+whois.getDom_insdate());
	        tv_dom_upddate.setText("域名最后更新时间 : "+whois.getDom_upddate());
	        tv_dom_expdate.setText("域名过期时间 : "+whois.getDom_expdate());
	        // This is the cache time, kept separate from dom_upddate, which is labelled as the
	        // domain's last update time.
	        tv_upddate.setText("域名最近缓存时间 : "+whois.getUpddate());
	        
		}
		
		return view;
	}

}
