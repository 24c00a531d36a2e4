/*
 * Computes the exp and money needed to go from a current count to a target count by reading both
 * counts' rows from the qyd table and subtracting. It shows the two differences color-coded by
 * size, plus the rank with a maximum count. A click listener on the submit button and a key
 * listener on the target field, both built around this activity, trigger the work. Invalid input
 * or a database failure clears the outputs and shows a toast.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Selixir08 extends Activity {
	View.OnKeyListener enterKeyListener = new ElixirKeyListener(this);
	Button submitButton;
	EditText cNumberInput, targetNumberInput;
	TextView expText, monText, rankText;

	/**
	 * Validation checks run in order and later ones overwrite earlier codes: current 70 and target
	 * 65 first sets 201, then 203 wins. Passing them all means 0 <= current <= target <= 60.
	 */
	final void calculateExperience() {
		long exp = 0, mon = 0, rank = 0;
		int error = 0;
		int currentNumber = 0, targetNumber = 0;
		String cNumberText = cNumberInput.getText().toString();
		String tNumberText = targetNumberInput.getText().toString();
		if (cNumberText.length() == 0 || tNumberText.length() == 0) {
			error = 101;
		} else {
			currentNumber = Integer.parseInt(cNumberText);
			targetNumber = Integer.parseInt(tNumberText);
			if (currentNumber > targetNumber) {
				error = 201;
			}
			if (currentNumber < 0) {
				error = 202;
			}
			if (targetNumber > 60) {
				error = 203;
			}
		}
		String dataDir = MultiScreenActivity.dataDir;
		String dbFileName = MultiScreenActivity.dbFileName;
		if (error == 0) {
			Cursor cursor;
			SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dataDir + "/" + dbFileName, null);
			String query = "select qydexp,qydmon,nrank from qyd where qyd=" + currentNumber + " or qyd=" + targetNumber;
			try {
				cursor = database.rawQuery(query, null);
				if (cursor.getCount() > 0) {
					// The first row supplies the current values and the second, if any, the target
					// values; with no matching row all three results stay 0 and are still shown.
					cursor.moveToFirst();
					long cExp = cursor.getLong(0);
					long cMon = cursor.getLong(1);
					// Equal counts match one row, which then stands for both.
					if (!cursor.moveToNext())
						cursor.moveToFirst();
					long tExp = cursor.getLong(0);
					long tMon = cursor.getLong(1);
					exp = tExp - cExp;
					mon = tMon - cMon;
					// Rank comes from whichever row the cursor rests on: the second row, or the
					// single one.
					rank = cursor.getLong(2);
				}
				cursor.close();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
				error = 204;
			}
		}
		if (error == 0) {
			expText.setTextColor(getColorForValue(exp));
			monText.setTextColor(getColorForValue(mon));
			expText.setText(Long.toString(exp));
			monText.setText(Long.toString(mon));
			rankText.setText(formatMaxCount(rank));
		} else {
			String errorTips = "";
			switch (error) {
				case 101 :
					errorTips = "输入空缺";
					break;
				case 201 :
					errorTips = "当前数量大于目标数量";
					break;
				case 202 :
				case 203 :
					errorTips = "乾元丹数量范围0-60";
					break;
				case 204 :
					errorTips = "数据出错";
					break;
			}
			Toast toast = Toast.makeText(getBaseContext(), errorTips, Toast.LENGTH_SHORT);
			toast.show();
			expText.setText("");
			monText.setText("");
			rankText.setText("");
		}
	}

	/**
	 * Thresholds are tested from the top down, so 250000 fails the higher tests and gets green;
	 * 10000 or less, including zero and negatives, stays white.
	 */
	private int getColorForValue(long value) {
		return value > 100000000 ? Color.YELLOW : value > 10000000 ? 0xFFF704D9
				: value > 1000000 ? Color.RED : value > 100000 ? Color.GREEN : value > 10000 ? 0xFF0000EF : Color.WHITE;
	}

	/**
	 * Ranks 69, 89, 109 and 129 have fixed counts; any other rank uses 26 + 2 * (rank - 154), so
	 * rank 159 gives 36 and rank 154 gives 26.
	 */
	private String formatMaxCount(long rank) {
		String rankStr = "" + rank;
		switch ((int) rank) {
			case 69 :
				rankStr += "(最多7颗)";
				break;
			case 89 :
				rankStr += "(最多11颗)";
				break;
			case 109 :
				rankStr += "(最多17颗)";
				break;
			case 129 :
				rankStr += "(最多26颗)";
				break;
			default :
				rankStr += "(最多" + ((26 + 2 * ((int) rank - 154))) + "颗)";
				break;
		}
		return rankStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selixir08);
		cNumberInput = (EditText) findViewById(R.id.se_cnumber);
		targetNumberInput = (EditText) findViewById(R.id.se_tnumber);
		expText = (TextView) findViewById(R.id.se_exp);
		monText = (TextView) findViewById(R.id.se_mon);
		rankText = (TextView) findViewById(R.id.se_rank);
		submitButton = (Button) findViewById(R.id.se_bt);
		submitButton.setOnClickListener(new ElixirClickListener(this));
		targetNumberInput.setOnKeyListener(enterKeyListener);
	}
}
