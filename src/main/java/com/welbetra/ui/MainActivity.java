/*
 * Main screen. The action bar's list navigation switches between the home tools (MainFragment)
 * and the saved domains (LikeFragment); the chosen one replaces whatever the container holds.
 */
package com.welbetra.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.welbetra.adapter.MyListAdapter;
import com.welbetra.bean.Column;
import com.welbetra.fragment.LikeFragment;
import com.welbetra.fragment.MainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SherlockFragmentActivity {
	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		List<Column> column_list = new ArrayList<Column>();
		column_list.add(new Column("常用工具", "域名查询工具", getResources()
				.getDrawable(R.drawable.site_icon)));
		column_list.add(new Column("查询记录", "查询过的域名", getResources()
				.getDrawable(R.drawable.img_domain)));
		// The first entry is selected when the bar is laid out, which shows the home tools.
		actionBar.setListNavigationCallbacks(new MyListAdapter(this, column_list),
				new ActionBar.OnNavigationListener() {
					@Override
					public boolean onNavigationItemSelected(int itemPosition, long itemId) {
						Fragment fragment = itemPosition == 0 ? MainFragment.newInstance()
								: LikeFragment.newInstance();
						getSupportFragmentManager().beginTransaction()
								.replace(R.id.container, fragment).commit();
						return true;
					}
				});
	}
}
