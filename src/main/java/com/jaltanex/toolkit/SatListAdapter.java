/*
 * Shows each map in Osat_1.results as a row inflated from mylistview. Each row displays its
 * mquestion value, and even-indexed rows are tinted with blue_bg.
 */
package com.jaltanex.toolkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class SatListAdapter extends BaseAdapter{
	private Osat_1 activity;
	private LayoutInflater inflater;
	
	public SatListAdapter(Osat_1 act, Context context){
		this.activity   = act;
		this.inflater   = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount(){
		// The count reads results on every call, so it follows changes SatSearchTextWatcher makes
		// to that list.
		return activity.results.size(); 
    }
	
	@Override
	public Object getItem(int pos){
		return null;
	}
	
	@Override
	public long getItemId(int pos){
		return 0L;		
	}
	
	@Override
	public View getView(int pos,View v,ViewGroup parent){
		// A fresh row is inflated on every call instead of reusing v. Each row therefore starts
		// with the layout's own background, and only even rows need a colour set.
		SatViewHolder holder = new SatViewHolder(activity);
		View convertedView = inflater.inflate(R.layout.mylistview,null);
		holder.text  = (TextView)convertedView.findViewById(R.id.mylisttext);
		holder.row   = (LinearLayout)convertedView.findViewById(R.id.mylist);
		
		holder.text.setText((String)((Map)activity.results.get(pos)).get("mquestion"));
		
		if(pos%2 == 0){
			holder.row.setBackgroundColor(activity.getResources().getColor(R.color.blue_bg));
		}
		return convertedView;
	}
}
