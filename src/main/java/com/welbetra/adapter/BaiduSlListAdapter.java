/*
 * Backs a ListView of indexed-page counts. Each Baidu_Sl record becomes a row from
 * R.layout.alexa_item that shows its domain and count, plus a button that opens the domain in a
 * browser. getView builds a row only when newsItemViews holds none for the position, and binds the
 * record fetched through getItem.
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

import com.welbetra.bean.Baidu_Sl;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduSlListAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();
	private Context context;
	private List<Baidu_Sl> baidu_sl_list;

	/**
	 * With this constructor the context and list stay null, so the adapter cannot count or build
	 * rows.
	 */
	public BaiduSlListAdapter() {
		super();
	}

	@SuppressLint("UseSparseArrays")
	public BaiduSlListAdapter(Context context, List<Baidu_Sl> baidu_sl_list) {
		super();
		this.context = context;
		this.baidu_sl_list = baidu_sl_list;
	}

	@Override
	public int getCount() {
		return baidu_sl_list.size();
	}

	@Override
	public Object getItem(int position) {
		return baidu_sl_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position and is not tied to the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.alexa_item,
					null);
			final Baidu_Sl baidu_sl = (Baidu_Sl) getItem(position);

			TextView tv_domain = (TextView) view.findViewById(R.id.tv_domain);
			TextView tv_sitenm = (TextView) view.findViewById(R.id.tv_sitenm);

			// 显示信息
			tv_domain.setText("您查询的域名 : " + baidu_sl.getDomain());
			// Only tv_domain and tv_sitenm are set here, and tv_sitenm carries the count between a
			// label and a unit suffix; a null count prints as "null".
			tv_sitenm.setText("收录数量: " + baidu_sl.getSl() + "篇");

			Button button = (Button) view.findViewById(R.id.openurlb);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("http://" + baidu_sl.getDomain());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}
}
