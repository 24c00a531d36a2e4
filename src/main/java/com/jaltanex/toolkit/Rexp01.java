/*
 * Turns a starting and a target character level into three figures, each coloured by its size: the
 * experience still needed, the experience per monster at the starting level, and a death-penalty
 * figure. onCreate binds the two inputs, the three result views and the button, and gives this
 * activity to the click and key listeners. calculate either fills all three results or shows an
 * error toast and blanks them. It reads the bound view fields, so it can only work after onCreate.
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

public class Rexp01 extends Activity {
	EditText startLevelInput; // 原始等级输入框
	EditText targetLevelInput; // 目标等级输入框
	TextView monsterExpView; // 单只怪物经验显示
	TextView deathPenaltyView; // 死亡损失经验显示
	TextView expGapView; // 所需经验差值显示
	Button calcButton; // 计算按钮

	// 经验计算监听器：
	View.OnKeyListener keyListener = new ExpEnterKeyListener(this);

	/**
	 * 计算数量多少颜色
	 */
	private int colorForValue(long value) {
		// Checks go from the largest band down using strict greater-than, so a value exactly on a
		// boundary falls to the band below: 100000 gets 0xFF0000EF rather than green, and anything
		// up to 10000, including 0, is white.
		if (value > 100000000L)
			return Color.YELLOW;
		if (value > 10000000L)
			return 0xFFF704D9;
		if (value > 1000000L)
			return Color.RED;
		if (value > 100000L)
			return Color.GREEN;
		if (value > 10000L)
			return 0xFF0000EF;
		return Color.WHITE;
	};

	// 人物等级经验表，按等级索引
	final long expTable[] = {
			0L, 40L, 150L, 387L, 837L, 1616L, 2868L, 4766L, 7511L, 11333L,
			16429L, 23276L, 32002L, 43015L, 56689L, 73428L, 93664L, 117878L, 146499L, 180105L,
			219224L, 264432L, 316334L, 375563L, 442781L, 518680L, 603980L, 699430L, 805870L, 923917L,
			1054596L, 1198708L, 1357146L, 1530831L, 1720713L, 1927772L, 2153016L, 2397482L, 2662235L, 2948369L,
			3257008L, 3589304L, 3946438L, 4329619L, 4740085L, 5179104L, 5647972L, 6148014L, 6680583L, 7247061L,
			7848860L, 8487420L, 9164210L, 9880727L, 10638497L, 11439076L, 12284048L, 13175026L, 14113651L, 15101593L,
			16140552L, 17232256L, 18378462L, 19580955L, 20841549L, 22162088L, 23544444L, 24990518L, 26502239L, 28081565L,
			29730484L, 31451012L, 33245194L, 35115103L, 37062841L, 39090540L, 41200360L, 43394490L, 45675147L, 48044578L,
			50505057L, 53058889L, 55708407L, 58455972L, 61303975L, 64254834L, 67310998L, 70474944L, 73749177L, 77136232L,
			80638671L, 84259087L, 88000101L, 91864362L, 95854549L, 99973368L, 104223556L, 108607878L, 113129127L, 117790126L,
			122593725L, 127592296L, 132792715L, 138197975L, 143817188L, 149655585L, 155719518L, 162015459L, 168550003L, 175329870L,
			182361905L, 189653077L, 197210484L, 205041353L, 213153039L, 221553029L, 230248941L, 239248527L, 248559672L, 258190398L,
			268148861L, 278443357L, 289082321L, 300074326L, 311428087L, 323152461L, 335256449L, 347749197L, 360639996L, 373938283L,
			387653645L, 401795817L, 416374684L, 431400284L, 446882806L, 462832594L, 479260146L, 513591318L, 531516720L, 549963452L,
			568942806L, 588466234L, 608545350L, 629191934L, 650417932L, 694052976L, 738895624L, 784970772L, 832303658L, 880919858L,
			955808006L, 955808006L, 1032699407L, 1111633988L, 1192652207L, 1275795042L, 1361104010L, 1448621169L, 1538389113L, 1630450985L,
			1724850473L, 1853892256L, 1986169571L, 2121742884L, 2260673417L, 2403023141L, 2621770597L, 2845836173L, 3075316253L, 3310308390L,
			3550911294L, 4084590656L, 4903997756L, 6022167703L, 7452474367L, 9208635592L };

	/**
	 * The toast is built up front, but it is shown only on bad input.
	 */
	final void calculate() {
		String sCurLevel = startLevelInput.getText().toString();
		String sTarLevel = targetLevelInput.getText().toString();
		long expNeed = 0;
		long monExp = 0;
		long gameExp = 0;
		String toMonText = "";
		String needText = "";
		String gameText = "";
		Toast toastInfo = Toast.makeText(getBaseContext(), "输入错误",
				Toast.LENGTH_SHORT);
		boolean goodInput = true;

		// An empty field on either side skips parsing and counts as bad input.
		if (sCurLevel.length() == 0 || sTarLevel.length() == 0)
			goodInput = false;
		else {
			int curLevel = Integer.parseInt(sCurLevel);
			int tarLevel = Integer.parseInt(sTarLevel);
			// Since curLevel is at least 0 and tarLevel is at least curLevel, both indices stay
			// inside the 176-entry table (0 to 175). Equal levels pass and give a gap of 0.
			if (curLevel >= 0 && tarLevel <= 175 && tarLevel >= curLevel) {
				// Entries are cumulative, so the difference is the gap: for levels 10 to 20 it is
				// 219224 minus 16429, which is 202795.
				expNeed = expTable[tarLevel] - expTable[curLevel]; // 计算所需经验
				// This is int arithmetic; at level 175, the most accepted, it reaches 61,260,000,
				// still in int range. Level 10 gives 210000.
				long k = curLevel * curLevel * 2000 + 10000;
				// The cap starts at level 123, where the formula gives 30,268,000; level 122 gives
				// 29,778,000 and stays uncapped.
				monExp = k > 30000000L ? 30000000L : k;// 单个怪物经验
				// Below level 15 the figure is 0; from 15 up it is level cubed times 1.5 plus 500,
				// truncated, so level 20 gives 12500.
				gameExp = curLevel >= 15 ? (long) (curLevel * curLevel * curLevel * 1.5 + 500.0)
						: 0;
				// The raw input string is echoed here, so a typed "010" shows as typed while the
				// arithmetic used 10.
				toMonText = monExp + "(" + sCurLevel + "级)";
				needText = String.valueOf(expNeed);
				gameText = gameExp + "(" + sCurLevel + "级)";// 计算打一只怪死亡损失经验
			} else
				goodInput = false;
		}

		if (goodInput) {
			monsterExpView.setTextColor(colorForValue(monExp));
			deathPenaltyView.setTextColor(colorForValue(gameExp));
			expGapView.setTextColor(colorForValue(expNeed));

			monsterExpView.setText(toMonText);
			deathPenaltyView.setText(gameText);
			expGapView.setText(needText);
		} else {
			toastInfo.show();
			clearResults();
		}
	}

	/**
	 * 清空结果区数据
	 */
	private void clearResults() {
		monsterExpView.setText("");
		deathPenaltyView.setText("");
		expGapView.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.rexp01);
		
		// 获得屏幕实例对象
		calcButton = (Button) findViewById(R.id.e_btnexp);
		startLevelInput = (EditText) findViewById(R.id.e_edcur);
		targetLevelInput = (EditText) findViewById(R.id.e_edtar);
		
		monsterExpView = (TextView) findViewById(R.id.e_txmon_o);
		deathPenaltyView = (TextView) findViewById(R.id.e_txdie_o);
		expGapView = (TextView) findViewById(R.id.e_txgap_o);
		
		calcButton.setOnClickListener(new ExpClickListener(this));
		targetLevelInput.setOnKeyListener(keyListener);
		
	}

}
