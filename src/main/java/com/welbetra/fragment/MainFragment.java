/*
 * Shows a grid of fifteen query tiles under a domain entry field, and fills the field with the
 * last domain that was submitted from this screen. A tapped tile's position selects one activity
 * to start. Fourteen of the tiles share the same checks: CheckNet must report a network, and the
 * field must be non-empty; the domain is then saved to the shared preferences and passed to the
 * activity as the "domain" extra. Tile 13 skips all of this and starts its activity directly. The
 * title array, the image array and the switch cases all line up by index.
 */
package com.welbetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.welbetra.ui.Alexa_Activity;
import com.welbetra.ui.Baidu_FL_Activity;
import com.welbetra.ui.Baidu_sl_Activity;
import com.welbetra.ui.BeiAn_Activity;
import com.welbetra.ui.FL_360_Activity;
import com.welbetra.ui.Google_FL_Activity;
import com.welbetra.ui.Google_PR_Activity;
import com.welbetra.ui.Google_sl_Activity;
import com.welbetra.ui.IP_Activity;
import com.welbetra.ui.PR_Activity;
import com.welbetra.ui.Qihu_sl_Activity;
import com.welbetra.ui.QZ_Activity;
import com.welbetra.ui.R;
import com.welbetra.ui.Sog_FL_Activity;
import com.welbetra.ui.Sogou_sl_Activity;
import com.welbetra.ui.Whois_Activity;
import com.welbetra.util.CheckNet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment holding the entry field and tile grid; the preference handles are created in
 * onCreateView and reused by every click.
 */
public class MainFragment extends Fragment {
	
	/**
	 * Source of the domain for every click; its text is read fresh on each tap, so edits made
	 * after the restore are used.
	 */
	private EditText et_enter;
	private GridView gv;
	private SharedPreferences sharedPreferences;
	/**
	 * Editor created once and shared by all click branches; each branch calls commit, which writes
	 * synchronously before the activity starts.
	 */
	private SharedPreferences.Editor editor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the layout's own root layout_* attributes are not
		// resolved against the container; the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fenlei, null);
		et_enter = (EditText) view.findViewById(R.id.enter_domain);
		gv = (GridView) view.findViewById(R.id.gridview);
		// The last domain entered on this screen is stored under "url" in the "url" preferences
		// file.
		sharedPreferences = getActivity().getSharedPreferences("url", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// getString with a non-null default returns "" when no key is stored, so on first launch
		// the field is set to an empty string.
		if (sharedPreferences.getString("url", "") != null) {
			Log.i("sharedpreferences", sharedPreferences.getString("url", ""));
			et_enter.setText(sharedPreferences.getString("url", ""));
		} 
		// The index of each title is its grid position and its switch case, and it must line up
		// with the same index in the image array. For example, position 10 shows the "Alexa" title
		// with img_alexa and opens Alexa_Activity.
		String[] title = { "百度收录", "谷歌收录", "搜狗收录", "360收录", "谷歌PR", "搜狗PR","百度反链",
				"谷歌反链","360反链","搜狗反链","Alexa","域名信息","域名备案","IP归属地","综合查询" };
		// Must hold at least as many entries as title, since the loop below indexes both arrays up
		// to title.length.
		int[] image = { R.drawable.img_baidu, R.drawable.img_google,R.drawable.img_sogou,
				R.drawable.so,R.drawable.google_pr,R.drawable.sogou_pr,
				R.drawable.baidufl,R.drawable.googlefl,R.drawable.qihufl,
				R.drawable.sougoufl,R.drawable.img_alexa,R.drawable.img_domain,
				R.drawable.img_beian,R.drawable.img_ip,R.drawable.qz};
		// Each map holds one tile: an Integer drawable id under "image" and a String under
		// "title".
		ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < title.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", image[i]);
			map.put("title", title[i]);
			arrayList.add(map);
		}
		// The from and to arrays pair by position, so "image" binds to R.id.iv and "title" to
		// R.id.tv. Because the image value is an Integer, SimpleAdapter treats it as a drawable
		// resource id for the ImageView.
		SimpleAdapter sa = new SimpleAdapter(getActivity(), arrayList,
				R.layout.gridview_item, new String[] { "image", "title" },
				new int[] { R.id.iv, R.id.tv });
		gv.setAdapter(sa);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Only positions 0 to 14 exist in the grid, so every tap reaches exactly one case; any
			// other value would fall through the switch and do nothing.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A fresh Intent is built on each tap, and its target class is set inside the
				// chosen case.
				Intent it = new Intent();
				// The text is used as typed, with no trimming or format check. A field holding
				// only spaces therefore counts as non-empty and is saved and sent on.
				String domain=et_enter.getText().toString();
				switch (position) {
				case 0:
					// With no network, only a toast is shown; the domain is not saved and no
					// activity starts.
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							// An empty field yields the "enter a valid domain" toast. Otherwise
							// the domain is committed under "url" before the launch, so the next
							// onCreateView restores it even if the target activity fails.
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Baidu_sl_Activity.class);
								// Target activities receive the domain under the "domain" extra
								// key, which every querying branch uses.
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}
						}
					}
					break;
				case 1:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Google_sl_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 2:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Sogou_sl_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 3:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Qihu_sl_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				// Cases 4 through 12 repeat the pattern of case 0 and differ only in the activity
				// class. Adding a tile means adding a title, an image and a case at the same
				// index.
				case 4:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Google_PR_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 5:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), PR_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 6:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Baidu_FL_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 7:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Google_FL_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 8:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), FL_360_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 9:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Sog_FL_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 10:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Alexa_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 11:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), Whois_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 12:
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else{
						if(CheckNet.checkNet(getActivity())){
							if(domain!=null&&domain.length()>0){
								editor.putString("url", domain);
								editor.commit();
								it.setClass(getActivity(), BeiAn_Activity.class);
								it.putExtra("domain", domain);
								startActivity(it);
							}else{
								Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
							}}
					}
					break;
				case 13:
					// The IP tile needs neither a network check nor a domain: it sends no extra
					// and leaves the saved preference unchanged.
					it.setClass(getActivity(), IP_Activity.class);
					startActivity(it);
					break;
				case 14:
					// Same rules as the other query tiles, written as one if/else-if chain: no
					// network gives the network toast, an empty field gives the domain toast, and
					// otherwise the domain is saved and QZ_Activity is started.
					if(!CheckNet.checkNet(getActivity())){
						Toast.makeText(getActivity(),"没有可用的网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}else if(domain!=null&&domain.length()>0){
						editor.putString("url", domain);
						editor.commit();
						it.setClass(getActivity(), QZ_Activity.class);
						it.putExtra("domain", domain);
						startActivity(it);
					}else{
						Toast.makeText(getActivity(),"请输入正确的域名", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
		});
		// The returned view already has its adapter and click listener attached, so the grid
		// responds as soon as it is shown.
		return view;
	}

	/**
	 * Creates the fragment with no arguments Bundle. All of its state is built in onCreateView
	 * from the layout and the "url" preferences.
	 */
	public static MainFragment newInstance() {
		return new MainFragment();
	}

}
