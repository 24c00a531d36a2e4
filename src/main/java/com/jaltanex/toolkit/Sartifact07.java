/*
 * Activity that works out how much experience an artifact of a chosen grade still needs to reach a
 * target level, and which places suit its current level. onCreate binds the input fields, a grade
 * spinner and two output views, and hands the button and the target field to listener objects
 * built with this activity. calculate reads the three fields and the spinner and checks them,
 * setting a status code. When the input is valid, it reads one value per level for both levels
 * from a SQLite table and subtracts. It then shows either the remaining experience with a place
 * list, or a toast with both outputs cleared.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Sartifact07 extends Activity {

	/**
	 * Shows the remaining experience, coloured by getExpColor; it is set to "0" when the levels
	 * are equal and emptied after an error.
	 */
	TextView expView;
	/**
	 * Shows one entry of addressAll for the current level, or is emptied after an error.
	 */
	TextView addressView;

	Button button;

	Spinner spinner;

	EditText edCurrentLevel;
	EditText edCurrentExp;
	EditText edTargetLevel;

	// 各级法宝每一等级的升级经验，每行补足19项
	final long upgradeExp[][] = { { 220375, 553000, 1355125, 2884000, 5396875,
			9151000, 14403625, 21412000, 30433376, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 }, { 210268, 472144, 1082236,
			2237152, 4133500, 6967888, 10936924, 16237216, 23065372, 31618000,
			42091708, 54683104, 0, 0, 0, 0, 0, 0, 0 }, { 199452, 385616, 790204, 1544928, 2781500,
			4631632, 7227036, 10699424, 15180508, 20802000, 27695612, 35993056,
			45826044, 57326288, 70625500, 0, 0, 0, 0 }, { 1834389, 2935112, 4348503,
			6220896, 8698625, 11928024, 16055427, 21227168, 27589581, 35289000,
			44471759, 55284192, 67872633, 82383416, 98962875, 117757344,
			138913157, 162576648, 0 } };

	// 地点
	final String addressAll[] = {
			"东海湾、沉船1层 、沉船2层、江南野外、大唐国境、大雁塔1-6层、大唐国境 、大唐境外、长寿郊外",
			"海底迷宫1-4层 、地府迷宫1-4层、盘丝岭 、花果山、魔王寨、普陀山",
			"月宫、狮驼岭、北俱芦洲 、麒麟山、龙窟1-3层、凤巢1-3层、无名鬼城、女娲神迹、小西天、小雷音寺、蓬莱仙岛、碗子山",
			"东海湾、沉船1层 、沉船2层、江南野外、大唐国境、大雁塔1-6层、大唐国境 、大唐境外、长寿郊外",
			"海底迷宫1-4层、地府迷宫1-4层、盘丝岭、花果山、魔王寨、普陀山、北俱芦洲",
			"龙窟1-7层、凤巢1-7层、女娲神迹、无名鬼城、麒麟山、子母河、解阳山、小西天、小雷音寺、蓬莱仙岛、碗子山",
			"东海湾、沉船1层 、沉船2层、江南野外、大唐国境、大雁塔1-6层、大唐国境 、大唐境外、长寿郊外",
			"海底迷宫1-4层、地府迷宫1-4层、盘丝岭、花果山、魔王寨、普陀山、北俱芦洲、麒麟山",
			"龙窟1-7层、凤巢1-7层、女娲神迹、无名鬼城、小西天、小雷音、蓬莱仙岛、墨家禁地、子母河、解阳山、碗子山、波月洞,蟠桃园,比丘国,柳林坡",
	};

	/**
	 * Maps an entered level to a row of addressAll. Level 0 gives 0 for every grade; otherwise
	 * each grade splits its range into three equal bands from its own base. For grade 1, levels
	 * 1-4, 5-8 and 9-12 give 3, 4 and 5. Grades 2 and 3 share base 6 with bands of five and six
	 * levels, so grade 3 level 13 gives 6 + 12/6 = 8. A grade outside 0-3 leaves 0.
	 */
	private int getAddressIndex(int currentLevel, int artifact) {
		int index = 0;
		if (currentLevel == 0)
			return index;

		switch (artifact) {
		case 0:
			index = (currentLevel - 1) / 3;
			break;
		case 1:
			index = 3 + (currentLevel - 1) / 4;
			break;
		case 2:
			index = 6 + (currentLevel - 1) / 5;
			break;
		case 3:
			index = 6 + (currentLevel - 1) / 6;
			break;
		}
		return index;
	}

	/**
	 * Picks a text colour by order of magnitude using strict comparisons, so 250000 gives GREEN
	 * while exactly 100000 falls to the tier below. Zero and negative values get WHITE.
	 */
	private int getExpColor(long d) {
		if (d > 100000000) {
			return Color.YELLOW;
		} else if (d > 10000000) {
			return 0xFFF704D9;
		} else if (d > 1000000) {
			return Color.RED;
		} else if (d > 100000) {
			return Color.GREEN;
		} else if (d > 10000) {
			return 0xFF0000EF;
		} else
			return Color.WHITE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sartifact07);

		edCurrentLevel = (EditText) this.findViewById(R.id.a_edcur);
		edCurrentExp = (EditText) this.findViewById(R.id.a_edcexp);
		edTargetLevel = (EditText) this.findViewById(R.id.a_edtar);
		expView = (TextView) this.findViewById(R.id.a_exp);
		addressView = (TextView) this.findViewById(R.id.a_address);

		button = (Button) this.findViewById(R.id.a_bt);
		spinner = (Spinner) super.findViewById(R.id.a_sp);

		button.setOnClickListener(new ArtifactClickListener(this));

		// keyListener is already set here because field initializers run when the activity is
		// constructed, before onCreate.
		edTargetLevel.setOnKeyListener(keyListener);

		// Each label's position is the grade index used by calculate. This order must therefore
		// match the rows of upgradeExp, the branches of getAddressIndex and the column chosen for
		// the query.
		String grades[] = { "一级法宝", "二级法宝", "三级法宝", "四级法宝" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.mspinner, grades);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setPrompt("请选择法宝等级");
	}

	View.OnKeyListener keyListener = new ArtifactKeyListener(this);

	/**
	 * Status codes: 0 means compute, -1 means current equals target level, 101 and 2xx
	 * are errors shown as a toast and clear both outputs.
	 */
	final void calculate() {
		// ------------- 输入验证
		String sTargetLevel = edTargetLevel.getText().toString();
		String sCurrentLevel = edCurrentLevel.getText().toString();
		String sCExp = edCurrentExp.getText().toString();
		int status = 0;
		int targetLevel = 0;
		int currentLevel = 0;
		long currentExp = 0;
		// Any empty field gives 101 and skips parsing, so the parse calls below only see non-empty
		// text.
		if (sTargetLevel.length() == 0 || sCurrentLevel.length() == 0 || sCExp.length() == 0) {
			status = 101;
		} else {
			currentLevel = Integer.parseInt(sCurrentLevel);
			targetLevel = Integer.parseInt(sTargetLevel);
			currentExp = Long.parseLong(sCExp);
		}
		int artifact = 0;
		if (status == 0) {
			// ArrayAdapter item ids equal positions, so artifact is 0-3 in the order of grades and
			// picks the matching row of upgradeExp.
			artifact = (int) spinner.getSelectedItemId();

			// These checks run in order, so a current level that is both negative and above the
			// target ends as 202, replacing 201.
			if (currentLevel < 0) {
				status = 201;
			}
			if (currentLevel > targetLevel)
				status = 202;
			// 当前等级已是目标等级
			if(currentLevel==targetLevel&&status==0)
				status=-1;
			
			// The equal-level case still goes through the grade limits and the experience check,
			// so it can end as 203-207 instead of showing 0.
			if (status == 0||status==-1) {
				switch (artifact) {
				case 0: // 一级法宝
					if (targetLevel > 9) {
						status = 203;
					}else if (currentExp > upgradeExp[artifact][currentLevel]) {
						status = 207;
					}
					break;
				case 1:
					if (targetLevel > 12) {
						status = 204;
					}else if (currentExp > upgradeExp[artifact][currentLevel]) {
						status = 207;
					}
					break;
				case 2:
					if (targetLevel > 15) {
						status = 205;
					}else if (currentExp > upgradeExp[artifact][currentLevel]) {
						status = 207;
					}
					break;
				case 3:
					if (targetLevel > 18) {
						status = 206;
					}else if (currentExp > upgradeExp[artifact][currentLevel]) {
						status = 207;
					}
					break;
				}
			}

		}
		// ---------------- 经验值查找

		// 打开数据库
		SQLiteDatabase database;
		String path = MultiScreenActivity.dataDir;
		String name = MultiScreenActivity.dbFileName;
		long need = 0;
		long top = 0;
		String sql = "";
		// Only status 0 opens the database; the equal-level and error cases never query it.
		if (status == 0) {
			database = SQLiteDatabase.openOrCreateDatabase(path + "/" + name,
					null);
			switch (artifact) {
			
			case 0: // 1级
				// Table rows are keyed from 1, so level n is stored at _id n+1. From here on
				// currentLevel and targetLevel hold those ids, not the entered levels.
				currentLevel++;
				targetLevel++;
				// The column name differs per grade, so a new grade needs its own branch here as
				// well as in the checks above.
				sql = "select frank from artifact where _id=" + (currentLevel) + " or _id=" + (targetLevel);
				break;
			case 1:
				currentLevel++;
				targetLevel++;
				sql = "select srank from artifact where _id=" + (currentLevel) + " or _id=" + (targetLevel);
				break;
			case 2:
				currentLevel++;
				targetLevel++;
				sql = "select trank from artifact where _id=" + (currentLevel) + " or _id=" + (targetLevel);
				break;
			case 3:
				currentLevel++;
				targetLevel++;
				sql = "select forank from artifact where _id=" + (currentLevel) + " or _id=" + (targetLevel);
				break;
			}
			Cursor cursor = null;

			try {
				cursor = database.rawQuery(sql, null);
				// With no rows, need and top stay 0 and the result becomes the negated current
				// experience. The first row is taken as the current level and the second as the
				// target. If only one row comes back, getLong after moveToNext reads past the end
				// and throws, which the inner catch turns into 208.
				if (cursor.getCount()> 0) {
					try {
						cursor.moveToFirst();
						need = cursor.getLong(0);
						cursor.moveToNext();
						top = cursor.getLong(0);
					} catch (Exception e) {
						e.printStackTrace();
						status = 208;
						top = 0;
					}
				} else {
					need = 0;
					top = 0;
				}

				cursor.close();
				database.close();
			} catch (Exception e) {
				// A failure while querying or reading the count also ends as 208, which the output
				// section reports as a data error.
				status = 208;
				e.printStackTrace();
			}
		} else {
			need = 0;
			top = 0;
		}
		String message;
		if (status == 0) {
			// For example, need 1000, top 5000 and current experience 200 give 3800 left, shown in
			// WHITE since 3800 is not above 10000.
			long exp = top - need - currentExp;
			expView.setTextColor(getExpColor(exp));
			message = exp + "";
			expView.setText(message);

			// currentLevel was incremented above, so one is taken off to use the entered level, as the
			// equal-level path does. For example, entered level 4 of artifact 1 gives 3 + (4-1)/4 = 3.
			int index = getAddressIndex(currentLevel - 1, artifact);
			addressView.setText(addressAll[index] + "(当前等级)");
		} else if (status == -1) {
			expView.setText("0");
			// This path never reached the increments above, so currentLevel is still the entered
			// level.
			int index = getAddressIndex(currentLevel, artifact);
			addressView.setText(addressAll[index] + "(当前等级)");
		} else {
			message = "";
			switch (status) {
			case 101:
				message = "输入空缺";
				break;
			case 201:
				message = "超出法宝等级范围";
				break;
			case 202:
				message = "法宝不能降级";
				break;
			case 203:
				message = "1级法宝等级范围0-9";
				break;
			case 204:
				message = "2级法宝等级范围0-12";
				break;
			case 205:
				message = "3级法宝等级范围0-15";
				break;
			case 206:
				message = "4级法宝等级范围0-18";
				break;
			case 207:
				message = "法宝当前经验不能大于升级经验";
				break;
			case 208:
				message = "数据出错";
				break;
			default:
				break;
			}
			// Each status set above has its own message. Both outputs are then cleared so no
			// earlier result stays on screen.
			Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();

			expView.setText("");
			addressView.setText("");
		}

	}
}
