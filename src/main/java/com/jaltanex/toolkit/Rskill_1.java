/*
 * Computes the experience and money needed to raise a skill from a current to a target level (0 to
 * 180). calculate turns the two fields into an error code. When the code is 0, it queries smexp
 * and smmon from the role table for both ranks. It then shows the two differences, or zeros for
 * equal levels, or toasts a message and blanks the outputs through clearFields.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/* 人物技能 */
public class Rskill_1 extends Activity {
	EditText curEdit;
	EditText targetEdit;
	Button skillButton;
	Button calcButton ;
	TextView expText;
	TextView monoText;
	// 结果文字颜色
	private int colorFor(long result) {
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

	//计算
	final void calculate() {
		String curLevelSt = curEdit.getText().toString(); // 当前技能等级
		String targetLevelSt = targetEdit.getText().toString();// 目标技能等级
		int expCost = 0;
		int monCost = 0;
		int curLevel = 0;
		int targetLevel = 0;
		int errCode = 0;
		String expS = ""; // 结果经验
		String monoS = ""; // 结果金钱

		//输入判断
		if (curLevelSt.length() == 0 || targetLevelSt.length() == 0) {// 输入判断
			errCode = 101;
		} else {
			curLevel = Integer.parseInt(curLevelSt);
			targetLevel = Integer.parseInt(targetLevelSt);
		}

		//同未消耗判断
		if ((targetLevel == curLevel) && targetLevel != 0) {
			errCode = -1; // 同级实际未消耗但仍需处理
		}
		if (curLevel < 0 || targetLevel > 180) {
			errCode = 201;
		}
		// This check runs last, so current -1 and target -3 report 202, not 201.
		if (targetLevel < curLevel) {
			errCode = 202;
		}
		if (0 == errCode) { //消耗不为0

			//结果查询准备
			String dir = MultiScreenActivity.dataDir;
			String dbName = MultiScreenActivity.dbFileName;

			String dbPath = dir + '/' + dbName;
			SQLiteDatabase roleData = SQLiteDatabase.openOrCreateDatabase(
					dbPath, null);

			/* 根据技能等级查询经验和金钱的sql */
			String sql = "select smexp,smmon from role where rank='"
					+ curLevelSt + "' or rank='" + targetLevelSt + "'";

			Cursor cursor;
			/* 查询所需经验和金钱 */
			try {
				// 传递sql语句
				cursor = roleData.rawQuery(sql, null);
				// 判断是否查询出记录
				if (cursor.getCount() > 0) {
					// This is reached only when a row matched. With no rows the code stays 0, and
					// blank results show without a toast.
					try {
						// 读取两条记录的经验和金钱
						cursor.moveToFirst();
						// The first row is read as the current level and the second as the target.
						// For example, experience 1200 and 4500 give a cost of 3300.
						int exp1 = cursor.getInt(0);
						int mon1 = cursor.getInt(1);
						cursor.moveToNext();
						int exp2 = cursor.getInt(0);
						int mon2 = cursor.getInt(1);
						expCost = (exp2 - exp1);
						monCost = (mon2 - mon1);
						expS = String.valueOf(expCost);
						monoS = String.valueOf(monCost);
					} catch (Exception e) {
						e.printStackTrace();
						// A read past the returned rows lands here and turns the result into a
						// data error.
						errCode = 301;
					}
				}
				cursor.close();
				roleData.close();

			} catch (final Exception e) {
				e.printStackTrace();
				errCode = 301;
			}
			// Colours are set even after a 301 error. That case then blanks the text anyway.
			expText.setTextColor(colorFor(expCost));
			monoText.setTextColor(colorFor(monCost)); //设置结果文字颜色
		}

		if (errCode == 0) { //有消耗
			expText.setText(expS);// 消耗经验
			monoText.setText(monoS);// 消耗金钱
		} else if (-1 == errCode) { //同级别未消耗
			// Equal levels show 0 for both costs without opening the database.
			expText.setText(0 + "");
			monoText.setText(0+"");
		} else { //错误输入--出现错误
			String errMsg = "";
			// Maps each code to its toast text. An unmatched code gets the generic message.
			switch (errCode) {
			case 101:
				errMsg = "输入空缺";
				break;
			case 201:
				errMsg = "等级范围0-180";
				break;
			case 202:
				errMsg = "不能降级";
				break;
			case 301:
				errMsg = "数据出错";
				break;
			default:
				errMsg = "其他错误";
			}

			Toast toast = Toast.makeText(this.getBaseContext(), errMsg,
					Toast.LENGTH_SHORT);
			toast.show(); //输出错误
			clearFields(); //清空结果输出
		}
	}

	// 清空结果输出
	private void clearFields() {
		expText.setText("");
		monoText.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载布局文件rskill02_1
		setContentView(R.layout.rskill02_1);

		//初始化

		//按钮-气场-计算
		skillButton = (Button)this.findViewById(R.id.s_btbp);
		calcButton = (Button)this.findViewById(R.id.s_btskill);

		//输入框-当前-目标
		curEdit = (EditText)this.findViewById(R.id.s_edcur);

		targetEdit = (EditText)this.findViewById(R.id.s_edtar);

		//输出框
		expText = (TextView)this.findViewById(R.id.s_txexpo);

		monoText = (TextView)this.findViewById(R.id.s_txmono);


		//选择-转向-事件处理
		skillButton.setOnClickListener(new OpenSkill2Listener(this));

		//计算-事件处理
		calcButton.setOnClickListener(new Skill1ClickListener(this));

		//键盘事件处理
		Skill1KeyListener keyListener = new Skill1KeyListener(this);
		targetEdit.setOnKeyListener(keyListener);

	}
}
