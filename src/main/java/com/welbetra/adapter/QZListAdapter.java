/*
 * Displays a list of QZ records as list-view rows. Each row labels one record's Alexa rank, Google
 * and Baidu index counts, Baidu weight and PR value, along with the domain that was queried.
 * getView looks up a row for the position in a map and inflates the qz_item layout when none is
 * found. It then fills the row's text views from the record at that position and wires a button
 * that opens the queried domain in a browser. Every row shows the single domain string passed to
 * the constructor.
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

import com.welbetra.bean.QZ;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QZListAdapter extends BaseAdapter {
	
	/**
	 * Used both to inflate rows and to start the browser activity when a row's button is clicked.
	 */
	private Context context; 
	
	/**
	 * Keyed by list position; the annotation silences the lint hint to use SparseArray for Integer
	 * keys.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();

	private List<QZ> qz_list;
	
	/**
	 * Shown in every row and used for the URL the button opens; it does not come from the QZ
	 * records.
	 */
	private String domain;
	
	/**
	 * Leaves every field null, so getCount and getView only have a list and context to read when
	 * the three-argument constructor is used.
	 */
	public QZListAdapter(){
	}

	@SuppressLint("UseSparseArrays")
	public QZListAdapter(Context context, List<QZ> qz_list,
			String domain) {
		super();
		this.context = context;
		this.qz_list = qz_list;
		this.domain = domain;

	}

	@Override
	public int getCount() {

		return this.qz_list.size();
	}

	@Override
	public Object getItem(int position) {

		return this.qz_list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids only match items while the list stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null result means the row must be built here; the passed convertView is not consulted.
		View view = newsItemViews.get(position);
		
		if (view == null) {
			
			view = LayoutInflater.from(context).inflate(R.layout.qz_item, null);

			QZ qz = (QZ) getItem(position);
			

			TextView tv_google = (TextView) view.findViewById(R.id.tv_google);
			TextView tv_baidu = (TextView) view.findViewById(R.id.tv_baidu);
			TextView tv_qz = (TextView) view.findViewById(R.id.tv_qz);
			TextView tv_pr = (TextView) view.findViewById(R.id.tv_pr);
			TextView tv_domain = (TextView) view.findViewById(R.id.tv_domain);
			TextView tv_alexa = (TextView) view.findViewById(R.id.tv_alexa);
			
			// Each label is a fixed prefix joined to the raw getter value, so a null field shows
			// as the text null.
			tv_domain.setText("您查询的域名 ："+this.domain);
			tv_alexa.setText("世界排名:"+qz.getAlexa());
			tv_google.setText("Google收录 : "+qz.getGoogle());
			tv_baidu.setText("百度收录 : "+qz.getBaidu());
			tv_qz.setText("百度权重 : "+qz.getQz());
			tv_pr.setText("GooglePR值 : "+qz.getPr());
			
			Button button = (Button) view.findViewById(R.id.openurlb);
			
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						Uri uri = Uri.parse("http://"+domain);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
						System.out.println(uri.toString());
						// The context must be able to start activities; Android requires
						// FLAG_ACTIVITY_NEW_TASK for a non-Activity context, and that flag is not
						// set here.
						context.startActivity(intent);
				}
			});
		}
		
		return view;
	}

}
