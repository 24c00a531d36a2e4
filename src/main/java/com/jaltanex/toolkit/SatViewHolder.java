/*
 * Holds the text view and row layout that SatListAdapter looks up for one list row.
 */
package com.jaltanex.toolkit;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SatViewHolder{
	private Osat_1 activity;
	public TextView text;
	public LinearLayout row;
	
	public SatViewHolder(Osat_1 act){
		this.activity = act;
	}
}
