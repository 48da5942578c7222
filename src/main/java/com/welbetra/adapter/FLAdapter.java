/*
 * Backs a ListView of backlink results. Each Fl record becomes a row from R.layout.fl_item showing
 * its website, backlink count and update time, plus a button that opens the website. getView
 * fetches the record by position and builds the row when newsItemViews has none for it.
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

import com.welbetra.bean.Fl;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();
	private Context context;
	private List<Fl> fl;

	public FLAdapter() {
		super();
	}

	@SuppressLint("UseSparseArrays")
	public FLAdapter(Context context, List<Fl> fl) {
		super();
		this.context = context;
		this.fl = fl;
	}

	@Override
	public int getCount() {
		return fl.size();
	}

	@Override
	public Object getItem(int position) {
		return fl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(context)
					.inflate(R.layout.fl_item, null);
			// This local fl shadows the list field of the same name, so inside getView and the
			// click listener fl means the single record, not the list.
			final Fl fl = (Fl) getItem(position);

			TextView tv_domain = (TextView) view.findViewById(R.id.tv_domain);
			TextView tv_sitenm = (TextView) view.findViewById(R.id.tv_sitenm);
			TextView tv_webmaster = (TextView) view
					.findViewById(R.id.tv_webmaster);

			// 显示信息
			tv_domain.setText("您查询的域名 : " + fl.getWebsite());
			// tv_sitenm and tv_webmaster are reused for the backlink count and the update time;
			// null values print as "null".
			tv_sitenm.setText("反向链接数: " + fl.getBacklink());
			tv_webmaster.setText("更新时间: " + fl.getUpdate());

			Button button = (Button) view.findViewById(R.id.openurlb);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("http://" + fl.getWebsite());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}
}
