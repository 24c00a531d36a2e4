/*
 * Computes the money cost of raising a practice level from a current to a target level, given the
 * experience already held at the current level. calculate validates three fields, takes a rate
 * from the spinner, reads xlexp for both levels from the xl table in the database at
 * MultiScreenActivity.dataDir and dbFileName, and writes the cost and a contribution hint.
 * colorFor tints the cost by size, and onCreate binds the views that calculate reads.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/*辅助-人物-修炼*/
public class Rpractice03 extends Activity {
	
	EditText curLevelEdit; // 当前修炼等级
	EditText targetLevelEdit;// 目标修炼等级
	EditText expEdit; // 当前玩家经验
	Button calcButton; // 计算事件
	TextView resultText; // 结果-金钱
	TextView hintText; // 所需帮贡
	Spinner skillSpinner;// 选择技能-下拉菜单

	// 目标修炼等级输入的按键事件处理
	View.OnKeyListener targetKeyListener = new PracticeKeyListener(this);

	/* 设置多结果颜色 */
	private int colorFor(long result) {
		// Maps a result to a text colour in bands: white up to 10000, then 0xff0000ef, green, red,
		// 0xfff704d9, and yellow above 100000000. Each bound is exclusive, so exactly 10000 stays
		// white.
		int color = Color.WHITE;
		if (result > 100000000l) {
			color = Color.YELLOW;
		} else if (result > 10000000l) {
			color = 0xfff704d9;
		} else if (result > 1000000l) {
			color = Color.RED;
		} else if (result > 100000l) {
			color = Color.GREEN;
		} else if (result > 10000l) {
			color = 0xff0000ef;
		}
		return color;
	}
	

	
	/* 计算方法 */
	final void calculate() {
		// 结果变量
		int cost = 0;
		int rate = 0;
		String curLSt = curLevelEdit.getText().toString();
		String targetLst = targetLevelEdit.getText().toString();
		String currentET = expEdit.getText().toString();
		// 1.输入判断

		String result = "";
		String hint = "";
		// 警告
		Toast toast = Toast.makeText(this.getBaseContext(), "输入错误",
				Toast.LENGTH_SHORT);

		// 防止空落
		if (curLSt.length() == 0 || currentET.length() == 0
				|| targetLst.length() == 0) {
			toast.show();
		} else {
			int curLnum = Integer.parseInt(curLSt);
			int curETnum = Integer.parseInt(currentET);
			int tarLnum = Integer.parseInt(targetLst);
			boolean valid = true;

			// The experience must stay below ((c+1)^2 + 3(c+1) + 11) * 10 for current level c. For
			// c = 2 that is (9 + 9 + 11) * 10 = 290, so 290 or more is rejected. Levels must also
			// satisfy 0 <= current < target <= 25.
			if (curETnum >= ((curLnum + 1) * (curLnum + 1) + (curLnum + 1) * 3 + 11) * 10
					|| (curLnum < 0 || tarLnum > 25 || curLnum >= tarLnum)) {
				valid = false;
			}

			// Every spinner item builds the same query, and only the rate differs: 3 for items 0
			// and 2, 2 for item 1. Invalid input or any other item leaves sql empty.
			String sql = "";

			// 查询判断
			if (skillSpinner.getSelectedItemId() == 0 && valid == true) {
				sql = "select xlexp from xl where xlrank='" + curLSt + "' or xlrank='"
						+ targetLst + "'";
				rate = 3;
			} else if (skillSpinner.getSelectedItemId() == 1 && valid == true) {
				sql = "select xlexp from xl where xlrank='" + curLSt + "' or xlrank='"
						+ targetLst + "'";
				rate = 2;
			} else if (skillSpinner.getSelectedItemId() == 2 && valid == true) {
				sql = "select xlexp from xl where xlrank='" + curLSt + "' or xlrank='"
						+ targetLst + "'";
				rate = 3;
			} else {
				sql = "";
			}

			// The hint is the target level times 300, so target 10 gives 3000.
			if (!"".equals(sql)) {

				// 所需帮贡
				hint = "需要帮贡 " + tarLnum * 300;

				final String dir = MultiScreenActivity.dataDir;
				final String dbName = MultiScreenActivity.dbFileName;
				String dbPath = dir + '/' + dbName;
				SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
						dbPath, null);
				Cursor cursor;
				try {
					// 指针
					cursor = database.rawQuery(sql, null);
					if (cursor.getCount() > 0) {
						try {
							cursor.moveToFirst();
							// The first row is read as the current level and the second as the
							// target. Division truncates before scaling: with 100, 600 and 50
							// experience, (600 - 100 - 50) / 10 = 45, and 45 * 3 * 10000 =
							// 1350000, which shows red.
							int relx1 = cursor.getInt(0);
							cursor.moveToNext();
							int relx2 = cursor.getInt(0);
							cost = (relx2 - relx1 - curETnum) / 10
									* rate * 10000;
							result = cost + "";

						} catch (Exception e) {
							// A failed read is only logged. The result stays empty and the cost
							// stays 0, so the text turns white.
							e.printStackTrace();
						}
					}

					cursor.close();
					database.close();

				} catch (final Exception e) {
					e.printStackTrace();

				}
				resultText.setTextColor(colorFor(cost));

			} else {
				// Equal levels fail validation above, yet they land here and show 0 in white
				// instead of a toast.
				if (tarLnum == curLnum) {
					result = 0 + "";
					resultText.setTextColor(Color.WHITE);
				} else {
					hint = "";
					toast.show();
				}

			}
		}

		// Both views are always overwritten, so an empty-input toast also blanks the previous
		// result and hint.
		resultText.setText(result);
		hintText.setText(hint);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rpractice03);

		calcButton = (Button) this.findViewById(R.id.p_bt);

		curLevelEdit = (EditText) this.findViewById(R.id.p_edcur);

		targetLevelEdit = (EditText) this.findViewById(R.id.p_edtar);
		expEdit = (EditText) this.findViewById(R.id.p_edexp);
		resultText = (TextView) this.findViewById(R.id.p_txmonos);

		hintText = (TextView) this.findViewById(R.id.p_cso);
		skillSpinner = (Spinner) this.findViewById(R.id.p_sp);
		calcButton.setOnClickListener(new PracticeClickListener(this));

		// 简单ArrayAdapter
		String[] skills = { "攻击 法术", "物抗 法抗", "猎术" };
		ArrayAdapter<String> skillAdapter = new ArrayAdapter<String>(this,
				R.layout.mspinner, skills);
		skillAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		skillSpinner.setAdapter(skillAdapter);
		skillSpinner.setPrompt("请选择技能");

		targetLevelEdit.setOnKeyListener(targetKeyListener);
	}
}
