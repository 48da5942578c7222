/*
 * Backs a ListView of site-profile lookups. Each Alexa record in the supplied list becomes one row
 * from R.layout.alexa_item2, with fourteen labelled text fields and a button that opens the
 * record's domain in a browser. The list view calls getCount and getItem to size and fetch rows,
 * and getView builds a row for a position when newsItemViews has no view for it. The list is held
 * by reference, so changes the caller makes to it show up on the next getCount.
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

import com.welbetra.bean.Alexa;
import com.welbetra.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlexaListAdapter extends BaseAdapter{
	@SuppressLint("UseSparseArrays")
	private Map<Integer,View> newsItemViews = new HashMap<Integer,View>();
	private Context context;
	private List<Alexa> alexa_list;
	/**
	 * Leaves context and the list null, so getCount, getItem and getView then throw
	 * NullPointerException; only the two-argument constructor gives a usable adapter.
	 */
	public AlexaListAdapter() {
		super();
	}
	@SuppressLint("UseSparseArrays")
	public AlexaListAdapter(Context context, List<Alexa> alexa_list) {
		super();
		this.context = context;
		this.alexa_list = alexa_list;
	}

	@Override
	public int getCount() {
		return this.alexa_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Valid positions run from 0 to getCount()-1; any other index makes List.get throw
		// IndexOutOfBoundsException.
		return this.alexa_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with an item when items are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not consulted; the row comes from newsItemViews or is built below.
		View view = newsItemViews.get(position);
		if(view == null){
			view = LayoutInflater.from(this.context).inflate(R.layout.alexa_item2,null);
			final Alexa alexa = (Alexa)getItem(position);
			
			TextView tv_domain = (TextView)view.findViewById(R.id.tv_domain);
			TextView tv_sitenm = (TextView)view.findViewById(R.id.tv_sitenm);
			TextView tv_webmaster = (TextView)view.findViewById(R.id.tv_webmaster);
			TextView tv_email = (TextView)view.findViewById(R.id.tv_email);
			TextView tv_entry_date = (TextView)view.findViewById(R.id.tv_entry_date);
			TextView tv_country = (TextView)view.findViewById(R.id.tv_country);
			TextView tv_lange = (TextView)view.findViewById(R.id.tv_lange);
			TextView tv_accesss_speed = (TextView)view.findViewById(R.id.tv_accesss_speed);
			TextView tv_speed_score = (TextView)view.findViewById(R.id.tv_speed_score);
			TextView tv_backlinks = (TextView)view.findViewById(R.id.tv_backlinks);
			TextView tv_contact_tel = (TextView)view.findViewById(R.id.tv_contact_tel);
			TextView tv_country_rank = (TextView)view.findViewById(R.id.tv_country_rank);
			TextView tv_global_rank = (TextView)view.findViewById(R.id.tv_global_rank);
			TextView tv_trends = (TextView)view.findViewById(R.id.tv_trends);
			
			// Each text is a fixed label plus the getter's value; string concatenation turns a
			// null value into the text "null" instead of failing.
			tv_domain.setText("您查询的域名 : "+alexa.getDomain());
			tv_sitenm.setText("网站名称 : "+alexa.getSitenm());
			tv_webmaster.setText("网站站长 : "+alexa.getWebmaster());
			tv_email.setText("联系邮箱 : "+alexa.getEmail());
			tv_entry_date.setText("收录日期 : "+alexa.getEntry_date());
			tv_country.setText("所属于国家 : "+alexa.getCountry());
			tv_lange.setText("语言 : "+alexa.getLange());
			tv_accesss_speed.setText("访问速度 : "+alexa.getAccesss_speed());
			tv_speed_score.setText("速度评分 : "+alexa.getSpeed_score());
			tv_backlinks.setText("反向链接 : "+alexa.getBacklinks());
			tv_contact_tel.setText("联系电话 : "+alexa.getContact_tel());
			tv_country_rank.setText("国内排名 : "+alexa.getCountry_rank());
			tv_global_rank.setText("全球排名 : "+alexa.getGlobal_rank());
			tv_trends.setText("排名变化趋势 : "+alexa.getTrends());
			Button button = (Button)view.findViewById(R.id.openurlb);
			// The listener captures the final alexa reference, so a tap opens the domain of the
			// record that was bound when this row was built.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("http://"+alexa.getDomain());  
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}
}
