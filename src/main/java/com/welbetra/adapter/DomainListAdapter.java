/*
 * Backs the saved-domains list. Each Domain becomes a row from R.layout.like_item that shows its
 * URL next to a delete icon. A tap on the icon goes through ItemListener, which hands the row's
 * position back to the owning LikeFragment through delete_Data; the adapter itself never changes
 * its list. The list is held by reference, so removals made to it change getCount.
 */
package com.welbetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetra.bean.Domain;
import com.welbetra.fragment.LikeFragment;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomainListAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();
	private Context context;
	private List<Domain> domain_list;
	private LikeFragment likeFragment;

	/**
	 * The three-argument constructor is required; with this one, the list, context and fragment
	 * stay null, and getCount, getView and the delete tap throw NullPointerException.
	 */
	public DomainListAdapter() {
		super();
	}

	@SuppressLint("UseSparseArrays")
	public DomainListAdapter(Context context, List<Domain> domain_list,
			LikeFragment likeFragment) {
		super();
		this.context = context;
		this.domain_list = domain_list;
		this.likeFragment = likeFragment;
	}

	@Override
	public int getCount() {
		return domain_list.size();
	}

	@Override
	public Object getItem(int position) {
		return domain_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(
					R.layout.like_item, null);
			final Domain domain = (Domain) getItem(position);

			TextView tv_like_domain = (TextView) view
					.findViewById(R.id.tv_like_domain);
			// Shows the URL on its own, with no label prefix.
			tv_like_domain.setText(domain.getUrl());
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			// The row's position is captured when the row is built. If the list changes without
			// rebuilding rows, a tap passes an outdated index to delete_Data.
			ItemListener itemListener = new ItemListener(position);
			iv_delete.setOnClickListener(itemListener);
		}
		return view;
	}

	// 事件对象
	class ItemListener implements View.OnClickListener {
		private int m_position;// 用于保存当前行数

		public ItemListener(int pos) {
			m_position = pos;
		}

		@Override
		public void onClick(View v) {
			// Logs the captured index and whatever tag the tapped icon carries, which is null when
			// none was set.
			Log.v("MyListView-click", "line:" + m_position + ":" + v.getTag());
			likeFragment.delete_Data(m_position);
		}
	}
}
