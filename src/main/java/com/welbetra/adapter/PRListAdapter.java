/*
 * Backs a ListView of page-rank lookups, where each PR record becomes a row from
 * R.layout.google_pr_item. The queried URL and a ranking-source code come from the constructor,
 * not from each record. As a result, every row shows the same URL and every button opens the same
 * address; only the rank value differs from record to record.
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

import com.welbetra.bean.PR;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PRListAdapter extends BaseAdapter {
	@SuppressLint("UseSparseArrays")
	private Map<Integer, View> newsItemViews = new HashMap<Integer, View>();

	private Context context;
	private List<PR> pr_list;
	/**
	 * Chooses the rank label; "g" and "s" are the only values getView recognises.
	 */
	private String pr_name;
	private String url;

	public PRListAdapter() {
		super();
	}

	@SuppressLint("UseSparseArrays")
	public PRListAdapter(Context context, List<PR> pr_list, String pr_name,
			String url) {
		super();
		this.context = context;
		this.pr_list = pr_list;
		this.pr_name = pr_name;
		this.url = url;
	}

	@Override
	public int getCount() {
		return pr_list.size();
	}

	@Override
	public Object getItem(int position) {
		return pr_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newsItemViews.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.google_pr_item, null);
			TextView tv_domain = (TextView) view
					.findViewById(R.id.tv_pr_domain);
			TextView tv_google_pr = (TextView) view
					.findViewById(R.id.tv_google_pr);
			final PR pr = (PR) getItem(position);
			tv_domain.setText("您查询的网址为：" + url);
			// equals is called on pr_name, so it must not be null; for any value other than "g" or
			// "s", tv_google_pr keeps whatever text the layout gives it.
			if (pr_name.equals("g")) {
				tv_google_pr.setText("GooglePR值为 : " + pr.getPr());
			} else if (pr_name.equals("s")) {
				tv_google_pr.setText("SoGouPR值为 : " + pr.getPr());
			}
			Button button = (Button) view.findViewById(R.id.bt_openurld);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("http://" + url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}
}
