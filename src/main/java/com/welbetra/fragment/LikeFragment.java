/*
 * Lists saved domains that come from DBUtil and lets the user act on each one through a long-press
 * context menu. onCreateView binds the views and the DBUtil. onResume then reloads list_domain
 * from findAll, sets a new DomainListAdapter on it, and switches between the list and the
 * empty-state text. The position of the pressed row indexes list_domain to get a URL. That URL
 * either opens in a browser, is passed as the "domain" extra to a query activity, or is deleted,
 * after which onResume runs again to refresh the screen.
 */
package com.welbetra.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbetra.adapter.DomainListAdapter;
import com.welbetra.bean.Domain;
import com.welbetra.ui.Alexa_Activity;
import com.welbetra.ui.Baidu_FL_Activity;
import com.welbetra.ui.Baidu_sl_Activity;
import com.welbetra.ui.BeiAn_Activity;
import com.welbetra.ui.FL_360_Activity;
import com.welbetra.ui.Google_FL_Activity;
import com.welbetra.ui.Google_PR_Activity;
import com.welbetra.ui.Google_sl_Activity;
import com.welbetra.ui.PR_Activity;
import com.welbetra.ui.Qihu_sl_Activity;
import com.welbetra.ui.R;
import com.welbetra.ui.Sog_FL_Activity;
import com.welbetra.ui.Sogou_sl_Activity;
import com.welbetra.ui.Whois_Activity;
import com.welbetra.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends Fragment {

	/**
	 * Views and dbutil are set in onCreateView, and onResume relies on them having been set there
	 * first.
	 */
	private ListView lv_like;
	private TextView tv_nolike;
	private TextView tv_xiaotishi;
	/**
	 * Filled from dbutil.findAll and shared with the adapter, so a row position maps directly to
	 * an index here.
	 */
	private List<Domain> list_domain;
	private DBUtil dbutil;
	private DomainListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.like, null);

		lv_like = (ListView) view.findViewById(R.id.lv_like);
		tv_nolike = (TextView) view.findViewById(R.id.tv_nolike);
		tv_xiaotishi = (TextView) view.findViewById(R.id.xiaotishi);
		list_domain = new ArrayList<Domain>();

		dbutil = new DBUtil(getActivity());
		list_domain.clear();
		if (list_domain != null && list_domain.size() > 0) {
			System.out.println(list_domain.toString()+"1");
			list_domain.addAll(dbutil.findAll());
			adapter = new DomainListAdapter(getActivity(), list_domain, this);
			lv_like.setAdapter(adapter);
			System.out.println(list_domain.toString()+"2");
		}

		// A fresh menu is built on every long press on a row.
		lv_like.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				
				// The item ids here are the keys matched by the switch in onContextItemSelected,
				// and the group and order arguments are all 0. Id 15 appears second in the menu
				// but is handled last in the switch.
				menu.add(0, 1, 0, "用浏览器打开");
				menu.add(0, 2, 0, "百度收录查询");
				menu.add(0, 15, 0, "谷歌收录查询");
				menu.add(0, 3, 0, "搜狗收录查询");
				menu.add(0, 4, 0, "360收录查询");
				menu.add(0, 5, 0, "谷歌PR查询");
				menu.add(0, 6, 0, "搜狗PR查询");
				menu.add(0, 7, 0, "百度反链查询");
				menu.add(0, 8, 0, "谷歌反链查询");
				menu.add(0, 9, 0, "360反链查询");
				menu.add(0, 10, 0, "搜狗反链查询");
				menu.add(0, 11, 0, "Alexa查询");
				menu.add(0, 12, 0, "域名信息查询");
				menu.add(0, 13, 0, "域名备案查询");
				menu.add(0, 14, 0, "删除此条记录");
				
				
			}
		});

		return view;
	}

	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// The cast works because the menu comes from a ListView, which supplies
		// AdapterContextMenuInfo whose position is the pressed row.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// One Intent is reused by cases 2 to 13 and 15, each setting its own target class and the
		// "domain" extra.
		Intent it = new Intent();
		
		switch (item.getItemId()) {
		case 1:
			/**
			 * 打开浏览器
			 */
				Uri uri = Uri.parse("http://"+list_domain.get(info.position).getUrl());
			
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				
			break;
		case 2:
			//百度收录查询
			
			it.setClass(getActivity(), Baidu_sl_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 3:
			//搜狗收录查询
			
			it.setClass(getActivity(), Sogou_sl_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 4:
			//360收录查询
			
			it.setClass(getActivity(), Qihu_sl_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 5:
			//谷歌PR查询
			
			it.setClass(getActivity(), Google_PR_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 6:
			//搜狗PR查询
			
			it.setClass(getActivity(), PR_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 7:
			//百度反链查询
			
			it.setClass(getActivity(), Baidu_FL_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 8:
			//谷歌反链查询
			
			it.setClass(getActivity(), Google_FL_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 9:
			//360反链查询
			
			it.setClass(getActivity(), FL_360_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;	
		case 10:
			//搜狗反链查询
			
			it.setClass(getActivity(), Sog_FL_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 11:
			//Alexa查询
			
			it.setClass(getActivity(), Alexa_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 12:
			//whois信息查询
			
			it.setClass(getActivity(), Whois_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 13:
			//域名备案查询
			
			it.setClass(getActivity(), BeiAn_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;
		case 14:
			// Rows are deleted by URL string rather than by id. Calling onResume directly
			// afterwards reloads list_domain and the visibility of the views.
			dbutil.delete(list_domain.get(info.position).getUrl());
			onResume();
			break;
		case 15:
			/**
			 * 谷歌收录查询
			 */
			it.setClass(getActivity(), Google_sl_Activity.class);
			it.putExtra("domain", list_domain.get(info.position)
					.getUrl());
			startActivity(it);
			
			break;	
		}

		// The superclass result is returned even when a case above has handled the item.
		return super.onContextItemSelected(item);
	}
	
	/**
	 * Performs the same delete-and-reload as menu item 14, but takes the position from the caller.
	 * That position must be a valid index into list_domain.
	 */
	public void delete_Data(int position){
		dbutil.delete(list_domain.get(position).getUrl());
		onResume();
	}
	
	@Override
	public void onResume() {
		
		System.out.println("onResume");
		// When no rows are stored, the empty-state text replaces the list.
		if(dbutil.findAll().size()<=0){
			lv_like.setVisibility(View.GONE);
			tv_nolike.setVisibility(View.VISIBLE);
		}
		
		// findAll is called again for each check and for the reload.
		if(dbutil.findAll()!= null && dbutil.findAll().size() >0)
		{
			// The existing list is refilled in place rather than replaced, because
			// onContextItemSelected and delete_Data index this same field.
			list_domain.clear();
			list_domain.addAll(dbutil.findAll());
			adapter = new DomainListAdapter(getActivity(), list_domain,this);
			if(adapter == null){
				System.out.println("asljfd;ljsadf;l");
			}
			// The list stays hidden while the new adapter is attached and reappears after the hint
			// text is shown.
			lv_like.setVisibility(View.GONE);
			lv_like.setAdapter(adapter);
			System.out.println("onResume");
			tv_nolike.setVisibility(View.GONE);
			tv_xiaotishi.setVisibility(View.VISIBLE);
			lv_like.setVisibility(View.VISIBLE);
		}
		
		// The superclass onResume runs last, after the views have been refreshed.
		super.onResume();
	}
	
	
	/**
	 * Provides a factory that creates the fragment with no arguments.
	 */
	public static LikeFragment newInstance() {
		return new LikeFragment();
	}
	

}
