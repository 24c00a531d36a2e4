/*
 * Looks up task rewards for one character level (0 to 175). calculate validates the level and
 * takes a factor of 10, 8 or 5 from the first checked radio button. It then reads smexp, smmon and
 * rwl for that rank from the rw table. Experience and money are shown as read, while rwl is scaled
 * by the factor over 10. Errors toast a message and blank all three outputs. onCreate binds the
 * views and attaches listener objects that receive this activity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

/** 辅助-人物-任务 */
public class Rtask04 extends Activity {

	EditText curEdit;       //当前等级
	RadioButton option1Radio;
	RadioButton option2Radio;
	RadioButton option3Radio;
	RadioGroup optionGroup;
	TextView expText;
	TextView monText;
	TextView rexpText;
	Button calcButton;

	//选择监听器设置
	RadioGroup.OnCheckedChangeListener checkListener = new TaskRadioListener(this);

	//输入监听器设置
	View.OnKeyListener keyListener = new TaskKeyListener(this);

	//控制输出文字颜色
	private int colorFor(long result) { //结果颜色

		int color = Color.WHITE;

		if (result > 100000000L) {
			color = Color.YELLOW;
		} else if (result > 10000000L) {
			color = 0xfff704d9;
		} else if (result > 1000000L) {
			color = Color.RED;
		} else if (result > 100000L) {
			color = Color.GREEN;
		} else if (result > 10000L) {
			color = 0xff0000ef;
		}
		return color;
	}

    //计算方法
	final void calculate() {
		int errCode = 0;
		int curLevel = 0;
		int exp = 0;
		int mon = 0;
		int rexp = 0;
		int bet = 0;

		//输入判断
		String curLevelSt = curEdit.getText().toString();
		if (curLevelSt.length() == 0) {
			errCode = 101;
		} else { //判断范围
			curLevel = Integer.parseInt(curLevelSt);
			// The range is checked only after a non-empty parse, so 176 gives 201.
			if (curLevel < 0 || curLevel > 175) {
				errCode = 201;
			}
		}

        //任务经验比例-10-8-5
		if (0 == errCode) { //无输入错误时
			// Buttons are tested in order, so the first checked one sets the factor. If none is
			// checked, the code is 202.
			if (option1Radio.isChecked()) { //比例10
				bet = 10;
			} else if (option2Radio.isChecked()) { //比例8
				bet = 8;
			} else if (option3Radio.isChecked()) { //比例5
				bet = 5;
			} else { //未选任何
				errCode = 202;
			}
		}

        //输出结果
		if (0 == errCode) { //无错误--输入判断和选择已经完成

			//准备数据库查询
			String dir = MultiScreenActivity.dataDir;
			String dbName = MultiScreenActivity.dbFileName;

			// The level is an int, so it is appended unquoted as a numeric rank.
			String sql = "select smexp,smmon,rwl from rw where rank="
					+ curLevel;

			String dbPath = dir + '/' + dbName;
			SQLiteDatabase roleData = SQLiteDatabase.openOrCreateDatabase(
					dbPath, null);

			Cursor cursor;
			try {
				// 传递sql语句
				cursor = roleData.rawQuery(sql, null);

				// 判断是否查询出记录
				if (cursor.getCount() > 0) {
					// Only the first row is read. With no row, all values stay 0 and the code
					// stays 0, so the screen shows 0 three times without a toast.
					try {
						cursor.moveToFirst();
						exp = cursor.getInt(0);
						mon = cursor.getInt(1);
						rexp = cursor.getInt(2);
					} catch (Exception e) {
						e.printStackTrace();
						errCode = 203;
					}
				}

				cursor.close();
				roleData.close();

			} catch (final Exception e) {
				e.printStackTrace();
				// Query failures use 204 and read failures use 203. Both show the same message.
				errCode = 204;
			}
		}

        //标色并输出
		if (0 == errCode) { //输出结果

			expText.setTextColor(colorFor(exp));
			monText.setTextColor(colorFor(mon));
			// The product is taken before dividing, so truncation happens once: rwl 12345 with
			// factor 8 gives 98760 / 10 = 9876.
			rexpText.setTextColor(colorFor(rexp * bet / 10));

			String expResultSt = exp + "";
			String monResultSt = mon + "";
			String rexpResultSt = rexp * bet / 10 + "";

			expText.setText(expResultSt);
			monText.setText(monResultSt);

			rexpText.setText(rexpResultSt);
		} else {//出现错误
			String errMsg = "";
			// Every code that can reach this branch has a case, so errMsg is set before the toast.
			switch (errCode) {
				case 101:
					errMsg = "输入空缺";
					break;
				case 201:
					errMsg = "等级范围0-175";
					break;
				case 202:
					errMsg = "没有选定总经验";
					break;
				case 203:
					errMsg = "数据出错";
					break;
				case 204:
					errMsg = "数据出错";
					break;
			}
			Toast toast = Toast.makeText(this.getBaseContext(), errMsg,
					Toast.LENGTH_SHORT);
			toast.show();

			expText.setText("");
			monText.setText("");
			rexpText.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//加载布局文件
		setContentView(R.layout.rtask04);

        //输入框
		curEdit = (EditText) this.findViewById(R.id.t_edcur);

		//选择框
		option1Radio = (RadioButton) this.findViewById(R.id.t_rt01);
		option2Radio = (RadioButton) this.findViewById(R.id.t_rt02);
		option3Radio = (RadioButton) this.findViewById(R.id.t_rt03);

        //结果框
		expText = (TextView) this.findViewById(R.id.t_exp);

		monText = (TextView) this.findViewById(R.id.t_mon);

		rexpText = (TextView) this.findViewById(R.id.t_rexp);

		//计算按钮
		calcButton = (Button) this.findViewById(R.id.t_bt);

		//选择组合
		optionGroup = (RadioGroup) this.findViewById(R.id.t_rg);

		//计算事件处理
		calcButton.setOnClickListener(new TaskClickListener(this));

        //回车事件处理
		curEdit.setOnKeyListener(keyListener);

        //选择框事件处理
		optionGroup.setOnCheckedChangeListener(checkListener);
	}
}
