/*
 * Backs a ListView of site registration lookups. Each BeiAn record becomes a row from
 * R.layout.beian_item with seven labelled fields and a button that opens the record's domain.
 * getView fetches the record by position and builds the row only when newsItemViews has none
 * stored for that position. The adapter reads the caller's list directly, so its size is read
 * again on each getCount.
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

import com.welbetra.bean.BeiAn;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeiAnListAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();
	private Context context;
	private List<BeiAn> beian_list;

	/**
	 * Leaves context and beian_list null; getCount, getItem and getView need the two-argument
	 * constructor.
	 */
	public BeiAnListAdapter() {
		super();
	}

	@SuppressLint("UseSparseArrays")
	public BeiAnListAdapter(Context context, List<BeiAn> beian_list) {
		super();
		this.context = context;
		this.beian_list = beian_list;
	}

	@Override
	public int getCount() {
		return beian_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions outside 0 to getCount()-1 make List.get throw IndexOutOfBoundsException.
		return beian_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.beian_item,
					null);
			final BeiAn beian = (BeiAn) getItem(position);

			TextView tv_domain = (TextView) view.findViewById(R.id.tv_domain);
			TextView tv_icpno = (TextView) view.findViewById(R.id.tv_icpno);
			TextView tv_sitenm = (TextView) view.findViewById(R.id.tv_sitenm);
			TextView tv_webhome = (TextView) view.findViewById(R.id.tv_webhome);
			TextView tv_organizers = (TextView) view
					.findViewById(R.id.tv_organizers);
			TextView tv_organizers_type = (TextView) view
					.findViewById(R.id.tv_organizers_type);
			TextView tv_exadate = (TextView) view.findViewById(R.id.tv_exadate);

			// Every field is a fixed label followed by the getter's value, and a null value is
			// shown as the text "null".
			tv_domain.setText("您查询的域名 : " + beian.getDomain());
			tv_icpno.setText("工信部备案号 : " + beian.getIcpno());
			tv_sitenm.setText("网站名称 : " + beian.getSitenm());
			tv_webhome.setText("首页地址 : " + beian.getWebhome());
			tv_organizers.setText("主办单位 : " + beian.getOrganizers());
			tv_organizers_type.setText("主办单位性质 : " + beian.getOrganizers_type());
			tv_exadate.setText("审核时间 : " + beian.getExadate());

			// This button's id is openurlc, not the openurlb that the other lookup rows use, so it
			// has to match the id in beian_item.
			Button button = (Button) view.findViewById(R.id.openurlc);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the queried domain, not the home page address shown in tv_webhome.
					Uri uri = Uri.parse("http://" + beian.getDomain());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}
}
