/*
 * Activity that works out, from a current level, the experience held within it and a target level,
 * how much experience the range needs and how many elixirs would cover it. onCreate loads the
 * layout and bindViews wires the button and the target-level key listener to the screen. Both lead
 * to calculate, which turns the input into an error code, walks the cumulative expTable and then
 * either fills the two result views or shows a toast and clears them. stepExp gives the gain of
 * one elixir at each point of that walk, and colorForExp tints the needed total by its size.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Ssummon11 extends Activity {
	/**
	 * Input fields, read as strings by calculate; an empty one gives error 101.
	 */
	EditText currentLevelInput;
	EditText currentExpInput;
	EditText targetLevelInput;
	/**
	 * Result views, written by calculate on success and blanked on any error.
	 */
	TextView needExpView;
	TextView expPropsView;
	Button   calcButton;
 
	/**
	 * One instance made at construction; bindViews attaches it only to the target-level field.
	 */
	View.OnKeyListener keyListener = new SsummonEnterKeyListener(this);
	
	// Total experience needed to reach each level (index = level)
	final long[] expTable = new long[181];
	{
		// Index 0 keeps the array default of 0, so level 0 starts from no experience. Values rise
		// strictly with the index, which stepExp's forward scan and the level-step check in
		// calculate rely on. Length 181 covers levels 0 to 180, matching the 203 limit.
		expTable[1] = 50;
		expTable[2] = 250;
		expTable[3] = 700;
		expTable[4] = 1500;
		expTable[5] = 2750;
		expTable[6] = 4550;
		expTable[7] = 7000;
		expTable[8] = 10200;
		expTable[9] = 14250;
		expTable[10] = 19250;
		expTable[11] = 25300;
		expTable[12] = 32500;
		expTable[13] = 40950;
		expTable[14] = 50750;
		expTable[15] = 62000;
		expTable[16] = 74800;
		expTable[17] = 89250;
		expTable[18] = 105450;
		expTable[19] = 123500;
		expTable[20] = 143500;
		expTable[21] = 165550;
		expTable[22] = 189750;
		expTable[23] = 216200;
		expTable[24] = 245000;
		expTable[25] = 276250;
		expTable[26] = 310050;
		expTable[27] = 346500;
		expTable[28] = 385700;
		expTable[29] = 427750;
		expTable[30] = 472750;
		expTable[31] = 520800;
		expTable[32] = 572000;
		expTable[33] = 626450;
		expTable[34] = 684250;
		expTable[35] = 745500;
		expTable[36] = 810300;
		expTable[37] = 878750;
		expTable[38] = 950950;
		expTable[39] = 1027000;
		expTable[40] = 1107000;
		expTable[41] = 1191050;
		expTable[42] = 1279250;
		expTable[43] = 1371700;
		expTable[44] = 1468500;
		expTable[45] = 1569750;
		expTable[46] = 1675550;
		expTable[47] = 1786000;
		expTable[48] = 1901200;
		expTable[49] = 2021250;
		expTable[50] = 2146250;
		expTable[51] = 2276300;
		expTable[52] = 2411500;
		expTable[53] = 2551950;
		expTable[54] = 2697750;
		expTable[55] = 2849000;
		expTable[56] = 3005800;
		expTable[57] = 3168250;
		expTable[58] = 3336450;
		expTable[59] = 3510500;
		expTable[60] = 3690500;
		expTable[61] = 3876550;
		expTable[62] = 4068750;
		expTable[63] = 4267200;
		expTable[64] = 4472000;
		expTable[65] = 4683250;
		expTable[66] = 4901050;
		expTable[67] = 5125500;
		expTable[68] = 5356700;
		expTable[69] = 5594750;
		expTable[70] = 5839750;
		expTable[71] = 6091800;
		expTable[72] = 6351000;
		expTable[73] = 6617450;
		expTable[74] = 6891250;
		expTable[75] = 7172500;
		expTable[76] = 7461300;
		expTable[77] = 7757750;
		expTable[78] = 8061950;
		expTable[79] = 8374000;
		expTable[80] = 8694000;
		expTable[81] = 9022050;
		expTable[82] = 9358250;
		expTable[83] = 9702700;
		expTable[84] = 10055500;
		expTable[85] = 10416750;
		expTable[86] = 10786550;
		expTable[87] = 11165000;
		expTable[88] = 11552200;
		expTable[89] = 11948250;
		expTable[90] = 12353250;
		expTable[91] = 12767300;
		expTable[92] = 13190500;
		expTable[93] = 13622950;
		expTable[94] = 14064750;
		expTable[95] = 14516000;
		expTable[96] = 14976800;
		expTable[97] = 15447250;
		expTable[98] = 15927450;
		expTable[99] = 16417500;
		expTable[100] = 16917500;
		expTable[101] = 17427550;
		expTable[102] = 17947750;
		expTable[103] = 18478200;
		expTable[104] = 19019000;
		expTable[105] = 19570250;
		expTable[106] = 20132050;
		expTable[107] = 20704500;
		expTable[108] = 21287700;
		expTable[109] = 21881750;
		expTable[110] = 22486750;
		expTable[111] = 23102800;
		expTable[112] = 23730000;
		expTable[113] = 24368450;
		expTable[114] = 25018250;
		expTable[115] = 25679500;
		expTable[116] = 26352300;
		expTable[117] = 27036750;
		expTable[118] = 27732950;
		expTable[119] = 28441000;
		expTable[120] = 29161000;
		expTable[121] = 29893050;
		expTable[122] = 30637250;
		expTable[123] = 31393700;
		expTable[124] = 32162500;
		expTable[125] = 32943750;
		expTable[126] = 33737550;
		expTable[127] = 34544000;
		expTable[128] = 35363200;
		expTable[129] = 36195250;
		expTable[130] = 37040250;
		expTable[131] = 37898300;
		expTable[132] = 38769500;
		expTable[133] = 39653950;
		expTable[134] = 40551750;
		expTable[135] = 41463000;
		expTable[136] = 42387800;
		expTable[137] = 43326250;
		expTable[138] = 44278450;
		expTable[139] = 45244500;
		expTable[140] = 46224500;
		expTable[141] = 47218550;
		expTable[142] = 48226750;
		expTable[143] = 49249200;
		expTable[144] = 50286000;
		expTable[145] = 51337250;
		expTable[146] = 52403050;
		expTable[147] = 53483500;
		expTable[148] = 54578700;
		expTable[149] = 55688750;
		expTable[150] = 56813750;
		expTable[151] = 59093850;
		expTable[152] = 61404250;
		expTable[153] = 63745150;
		expTable[154] = 66116750;
		expTable[155] = 68519250;
		expTable[156] = 72169650;
		expTable[157] = 75867000;
		expTable[158] = 79611600;
		expTable[159] = 83403750;
		expTable[160] = 87243750;
		expTable[161] = 91131900;
		expTable[162] = 95068500;
		expTable[163] = 99053850;
		expTable[164] = 103088250;
		expTable[165] = 107172000;
		expTable[166] = 111305400;
		expTable[167] = 115488750;
		expTable[168] = 119722350;
		expTable[169] = 124006500;
		expTable[170] = 128341500;
		expTable[171] = 132727650;
		expTable[172] = 137165250;
		expTable[173] = 141654600;
		expTable[174] = 146196000;
		expTable[175] = 150789750;
		expTable[176] = 155436150;
		expTable[177] = 160135500;
		expTable[178] = 164888100;
		expTable[179] = 169694250;
		expTable[180] = 174554250;
	}
	
	// Experience gained from one elixir at the level reached with the given total experience
	private long stepExp(long exp) {
		// Scans up from index 0 to the first threshold above exp. One step back is the highest
		// level whose threshold exp has reached, and the gain is that level times 1000. Example:
		// exp 250 passes 0, 50 and 250, stops at 700 with cur 3, steps back to 2 and returns 2000.
		// At level 0 the gain is 0.
		int cur = 0;
		while (exp >= expTable[cur]) {
			cur++;
		}
		
		cur--;
		
		return cur * 2 * 500;
	}
	
	/**
	 * Looks up views in the layout set in onCreate, so it must run after setContentView; only the
	 * target-level field gets the Enter key listener.
	 */
	private void bindViews() {
		currentLevelInput = (EditText)findViewById(R.id.ss_crank);
		currentExpInput   = (EditText)findViewById(R.id.ss_cexp);
		targetLevelInput  = (EditText)findViewById(R.id.ss_trank);
		needExpView       = (TextView)findViewById(R.id.ss_nexp);
		expPropsView      = (TextView)findViewById(R.id.ss_expprops);
		calcButton        = (Button)findViewById(R.id.ss_bt);
		
		calcButton.setOnClickListener(new SsummonClickListener(this));
		
		targetLevelInput.setOnKeyListener(keyListener);
	}
	
	/**
	 * Grades the needed total by order of magnitude: above ten million, a million, 100000 and
	 * 10000 each get their own color, and anything else is white. Bounds are exclusive, so exactly
	 * 10000 stays white, and the example total of 650 is white too.
	 */
	private int colorForExp(long exp) {
		if (exp > 10000000) {
			return 0xFFF704D9;
		} else if (exp > 1000000) {
			return Color.RED;
		} else if (exp > 100000) {
			return Color.GREEN;
		} else if (exp > 10000) {
			return 0xFF0000EF;
		} else {
			return Color.WHITE;
		}
	}

	/**
	 * Validates the three fields into one error code, then shows either the needed total and
	 * elixir count or a toast with blank results.
	 */
	final void calculate() {
		final String cLevelStr = currentLevelInput.getText().toString();
		final String cExpStr   = currentExpInput.getText().toString();
		final String tLevelStr = targetLevelInput.getText().toString();
		
		// 0 means valid. 101 is an empty field, 201 a current level above the target, 202 a
		// negative current level, 203 a target above 180 and 204 entered experience beyond the
		// step to the next level.
		int errorCode = 0;
		
		if (cLevelStr.length() == 0 || tLevelStr.length() == 0 || cExpStr.length() == 0) {
			errorCode = 101;
		}
		
		int cLevel = 0;
		int tLevel = 0;
		long cExp = 0;
		
		// Parsing is skipped when a field is empty. The numbers then stay 0, which passes every
		// later check, so 101 is what gets reported.
		if (errorCode == 0) {
			cLevel = Integer.parseInt(cLevelStr);
			tLevel = Integer.parseInt(tLevelStr);
			cExp   = Long.parseLong(cExpStr);
		}
		
		// Only the first of these three that applies is kept, and the 204 check below can still
		// overwrite it.
		if (cLevel > tLevel) {
			errorCode = 201;
		} else if (cLevel < 0) {
			errorCode = 202;
		} else if (tLevel > 180) {
			errorCode = 203;
		}
		
		// The bounds test keeps an out-of-range level from indexing past the table. The other
		// checks already report that case; level 180, the last, has no next step to check.
		if (cLevel >= 0 && cLevel + 1 < expTable.length && cExp > expTable[cLevel + 1] - expTable[cLevel]) {
			// Example: at level 2 the step is 700 - 250 = 450, so entering 451 gives 204.
			errorCode = 204;
		}
		
		long nExp = 0;
		int  eCount = 0;
		
		if (errorCode == 0) {
			// cExp is counted on top of the current level's threshold and may not exceed the step
			// to the next level (204).
			long tExp = cExp + expTable[cLevel];
			
			// The needed total is just the gap between the two thresholds and ignores experience
			// already held. Example: level 1 to 3 gives 700 - 50 = 650.
			nExp = expTable[tLevel] - expTable[cLevel];
			
			// Adds one elixir at a time, each worth stepExp of the running total, until the target
			// threshold is reached. The level-0 guard matters because stepExp returns 0 there, so
			// the total would never grow. Example: level 1, 0 experience, target 3 starts tExp at
			// 50, gains 1000 to reach 1050, which passes 700, so eCount is 1.
			while (tExp < expTable[tLevel] && cLevel != 0) {
				eCount++;
				tExp += stepExp(tExp);
			}
		}
		
		
		// The count label is built even on error, but it is shown only when errorCode is 0.
		String propsStr = "\u5171\u9700\u8981" + eCount + "\u4e2a500\u54c1\u6708\u534e\u9732";
		
		// At level 0 the loop never runs, and a fixed message replaces the count.
		if (cLevel == 0) {
			propsStr = "0\u7ea7BB\u4f7f\u7528\u6708\u534e\u9732\u7ecf\u9a8c\u4e3a0";
		}
		
		if (errorCode == 0) {
			needExpView.setTextColor(colorForExp(nExp));
			needExpView.setText(String.valueOf(nExp));
			expPropsView.setText(propsStr);
		} else {
			// Fallback text for any code that has no case below.
			String errorText = "\u5176\u4ed6\u9519\u8bef";
			
			switch (errorCode) {
			case 101 :
				errorText = "\u8f93\u5165\u7a7a\u7f3a";
				break;
			case 201 :
				errorText = "\u5f53\u524d\u7b49\u7ea7\u4e0d\u80fd\u5927\u4e8e\u76ee\u6807\u7b49\u7ea7";
				break;
			case 202 :
				errorText = "\u5f53\u524d\u7b49\u7ea7\u4e0d\u80fd\u5c0f\u4e8e0";
				break;
			case 203 :
				errorText = "\u76ee\u6807\u7b49\u7ea7\u4e0d\u80fd\u5927\u4e8e180";
				break;
			case 204 :
				errorText = "\u5f53\u524d\u7ecf\u9a8c\u5927\u4e8e\u5347\u7ea7\u7ecf\u9a8c";
				break;
			}
			
			Toast.makeText(getBaseContext(), errorText, Toast.LENGTH_SHORT).show();
			
			// Both results are blanked so an earlier answer is not left showing next to the error.
			needExpView.setText("");
			expPropsView.setText("");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before bindViews, because its findViewById lookups search this
		// content.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssummon11);
		
		bindViews();
	}

}
