/*
 * Backs a ListView of IP lookup results. Each IP record becomes a row from R.layout.ip_item with
 * four labelled text fields. Unlike the site adapters, these rows have no button and start no
 * activity. getView fetches the record by position and builds a row when newsItemViews holds none
 * for it.
 */
package com.welbetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbetra.bean.IP;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPListAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();
	private Context context;
	private List<IP> ip_list;

	/**
	 * Leaves context and ip_list null, so the adapter needs the two-argument constructor before it
	 * can count or build rows.
	 */
	public IPListAdapter() {
		super();
	}

	@SuppressLint("UseSparseArrays")
	public IPListAdapter(Context context, List<IP> ip_list) {
		super();
		this.context = context;
		this.ip_list = ip_list;
	}

	@Override
	public int getCount() {
		return this.ip_list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.ip_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself and changes if earlier items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.ip_item,
					null);
			final IP ip = (IP) getItem(position);

			TextView tv_ip = (TextView) view.findViewById(R.id.tv_ip);
			TextView tv_att = (TextView) view.findViewById(R.id.tv_att);
			TextView tv_detailed = (TextView) view
					.findViewById(R.id.tv_detailed);
			TextView tv_operators = (TextView) view
					.findViewById(R.id.tv_operators);

			// Each text is a label plus the getter's value; a null value prints as "null".
			tv_ip.setText("您查询的IP地址 : " + ip.getIp());
			tv_att.setText("IP地址归属地 : " + ip.getAtt());
			tv_detailed.setText("归属地详请 : " + ip.getDetailed());
			tv_operators.setText("所在运营商 : " + ip.getOperators());
		}
		return view;
	}

}
