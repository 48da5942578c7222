/*
 * Backs a ListView of category entries. Each Column supplies an icon drawable, a title and a
 * summary for one row from R.layout.fenlei_item. getView builds and fills the row when
 * newsItemViews has none stored for the position.
 */
package com.welbetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetra.bean.Column;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyListAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();
	private Context context;
	private List<Column> column_list;

	public MyListAdapter() {
		super();
	}

	/**
	 * Keeps the list by reference; the adapter reads it but never copies or changes it.
	 */
	public MyListAdapter(Context context, List<Column> column_list) {
		super();
		this.context = context;
		this.column_list = column_list;
	}

	@Override
	public int getCount() {
		return column_list.size();
	}

	@Override
	public Object getItem(int position) {
		return column_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fenlei_item,
					null);
			Column column = (Column) getItem(position);
			ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			// The Column's Drawable object itself is set on the view, not a resource id; a null
			// drawable leaves the icon empty.
			iv_icon.setImageDrawable(column.getIv_icon());
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			// Title and summary are set without labels; TextView.setText shows nothing for a null
			// value.
			tv_title.setText(column.getTitle());
			TextView tv_summary = (TextView) view
					.findViewById(R.id.tv_summary);
			tv_summary.setText(column.getSummar());
		}
		return view;
	}

}
