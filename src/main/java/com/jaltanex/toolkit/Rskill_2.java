/*
 * Computes the experience, money and guild contribution for raising a skill chosen in a spinner
 * from a current to a target level. calculate turns the two fields into an error code and applies
 * a level cap that depends on the spinner item. It derives the contribution figures arithmetically
 * and queries bpexp1 and bpmon1 from the role table for both ranks. It then fills three TextViews,
 * or toasts an error and blanks them through clearFields. onCreate binds the views, fills the
 * spinner with three items and attaches listener objects that receive this activity.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/* 人物-气场计算 */
public class Rskill_2 extends Activity {
	Spinner skillSpinner;
	EditText curEdit;
	EditText targetEdit;
	TextView expText;
	TextView monoText;
	TextView contributionText;
	Button calcButton;

	//下拉条事件处理
	AdapterView.OnItemSelectedListener skillSelectListener = new Skill2SelectListener(this);

	// 输入事件处理（回车）
	View.OnKeyListener targetKeyListener = new Skill2KeyListener(this);

	private int colorFor(long result) { //结果颜色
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

	final void calculate() {
		String expS = "";
		String monoS = ""; //输出预设
		String conS = "";
		String curLevelSt = curEdit.getText().toString(); // 当前技能等级
		String targetLevelSt = targetEdit.getText().toString();// 目标技能等级

		int expCost = 0; //经验结果
		int monCost = 0; //金钱结果
		int curLevel = 0, targetLevel = 0; // 当前目标等级
		int errCode = 0;     //错误代码

		//检查输入空缺
		if (curLevelSt.length() == 0 || targetLevelSt.length() == 0) {
			errCode = 101;
		} else {
			curLevel = Integer.parseInt(curLevelSt);
			targetLevel = Integer.parseInt(targetLevelSt);
		}

		//检查错误输入-填充错误代码
		if (0 == errCode) { //没有错误
			// These checks run only on non-empty input, and later ones overwrite earlier ones. A
			// negative current level above the target therefore reports 202.
			if (curLevel == targetLevel) {
				errCode = -1;  //同级等级未消耗
			}

			if (curLevel < 0) { //最低0级--不能为负
				errCode = 201;
			}
			if (curLevel > targetLevel) { //不能降级--不能目标小与当前
				errCode = 202;
			}
		}

		String sql = "";
		// Equal levels also pass through the cap check, so 170 to 170 on item 0 reports 203 rather
		// than showing no cost.
		if (0 == errCode || -1 == errCode) { //无错误或者同级
			int selectId = (int) skillSpinner.getSelectedItemId(); //下拉条选中
			// Caps the target at 160, 140 or 120 for items 0, 1 and 2. All three then build the
			// same query, so the cap is the only difference between items.
			switch (selectId) {
				case 0://普通技能--最大160级
					if (targetLevel > 160) {
						errCode = 203;
						break;
					}
					sql = "select bpexp1,bpmon1 from role where rank='"
							+ curLevelSt + "' or rank='" + targetLevelSt + "'";
					break;

				case 1: //强身技能--最大140级
					if (targetLevel > 140) {
						errCode = 204;
						break;
					}
					sql = "select bpexp1,bpmon1 from role where rank='"
							+ curLevelSt + "' or rank='" + targetLevelSt + "'";
					break;

				case 2://灵石技巧--最大120级
					if (targetLevel > 120) {
						errCode = 205;
						break;
					}
					sql = "select bpexp1,bpmon1 from role where rank='"
							+ curLevelSt + "' or rank='" + targetLevelSt + "'";
					break;

				default:
					sql = "";
					break;
			}
		}
		// Consumed contribution is (t + c)(t - c) / 2, and needed contribution adds 4t to it, both
		// with integer division. For c = 10 and t = 20 that gives 30 * 10 / 2 = 150 consumed and
		// 80 + 150 = 230 needed.
		if (0 == errCode) { //无错误--进行修改结果计算
			// 帮贡消耗与需求
			conS = "消耗帮贡 "
					+ (targetLevel + curLevel) * (targetLevel - curLevel) / 2
					+ "，";
			conS = conS
					+ "需要帮贡 "
					+ (targetLevel * 4 + (targetLevel - curLevel)
							* (targetLevel + curLevel) / 2);
				
	 
			//准备数据库查询
			 String dir = MultiScreenActivity.dataDir;
			 String dbName = MultiScreenActivity.dbFileName;
			 String dbPath = dir + '/' + dbName;
			 SQLiteDatabase roleData = SQLiteDatabase.openOrCreateDatabase(
			 dbPath, null);
			 Cursor cursor;
			
			 // 查询所需经验和金钱
			 try {
			 // 传递sql语句
			 cursor = roleData.rawQuery(sql, null);
			 // 判断是否查询出记录
			 if (cursor.getCount() > 0) {
			 // The first row is read as the current level and the second as the target. A failed
			 // read is only logged and the code stays 0, so the contribution text shows while
			 // experience and money stay blank.
			 try {
			 // 读取两条记录的经验和金钱
			 cursor.moveToFirst();
			 int exp1 = cursor.getInt(0);
			 int mon1 = cursor.getInt(1);
			 cursor.moveToNext();
			 int exp2 = cursor.getInt(0);
			 int mon2 = cursor.getInt(1);
			
			 monCost = (mon2 - mon1);
			 expCost = (exp2 - exp1);
			 expS = String.valueOf(expCost);
			 monoS = String.valueOf(monCost);
			 } catch (Exception e) {
			 e.printStackTrace();
			 }
			 }
			 cursor.close();
			 roleData.close();
			
			 } catch (final Exception e) {
			 e.printStackTrace();
			 // Only a failing query or cursor call sets 301 here.
			 errCode = 301;
			 }
			 expText.setTextColor(colorFor(expCost));
			 monoText.setTextColor(colorFor(monCost));
		}
		if (errCode == 0) { //输出结果
			expText.setText(expS);
			monoText.setText(monoS);
			contributionText.setText(conS);
		} else if (errCode == -1) { // 同等级输出未消耗
			// Equal levels skip the query. The costs are blanked, and only the contribution view
			// shows "不消耗".
			expText.setText("");
			monoText.setText("");
			contributionText.setText("不消耗");
		} else { // 其他错误
			String errMsg = "";
			switch (errCode) {
			case 101:
				errMsg = "输入空缺";
				break;
			case 201:
				errMsg = "最低0级";
				break;
			case 202:
				errMsg = "不能降级";
				break;
			case 203:
				errMsg = "等级范围0-160";
				break;
			case 204:
				errMsg = "等级范围0-140";
				break;
			case 205:
				errMsg = "等级范围0-120";
				break;
			case 301:
				errMsg = "数据出错";
				break;
			default:
				errMsg = "其他错误";
			}

			Toast toast = Toast.makeText(this.getBaseContext(), errMsg,
					Toast.LENGTH_SHORT);

			toast.show(); //输出提示
			clearFields(); //清空结果--错误时防止残留上次输出
		}
	}

	/**
	 * Blanks all three outputs, so an error leaves nothing from the previous calculation on
	 * screen.
	 */
	final void clearFields() {
		expText.setText("");
		monoText.setText("");
		contributionText.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加载布局文件rskill02_2
		setContentView(R.layout.rskill02_2);
		// 初始化
		// 下拉条-技能
		skillSpinner = (Spinner) this.findViewById(R.id.s_spsk);
		// 按钮-计算
		calcButton = (Button) this.findViewById(R.id.s_btnskill2);

		// 输入框-当前-目标
		curEdit = (EditText) this.findViewById(R.id.s_edcursk);

		targetEdit = (EditText) this.findViewById(R.id.s_edtarsk);

		// 输出框
		expText = (TextView) this.findViewById(R.id.s_txexpos);
		monoText = (TextView) this.findViewById(R.id.s_txmonos);
		contributionText = (TextView) this.findViewById(R.id.s_txcontribution);

		
		// 计算-事件处理
		calcButton.setOnClickListener(new Skill2ClickListener(this));

		// 转换到人物技能-事件处理
		Button normalSkillButton = (Button) this.findViewById(R.id.s_btsm);
		normalSkillButton.setOnClickListener(new OpenSkill1Listener(this));

		// 调用ArrayAdapter
		String[] skills = { "普通技能", "强身", "灵石技巧" };
		ArrayAdapter<String> skillAdapter = new ArrayAdapter<String>(this,
				R.layout.mspinner, skills);
		skillAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		skillSpinner.setAdapter(skillAdapter);
		skillSpinner.setPrompt("请选择技能");
		// 下拉条事件处理
		skillSpinner.setOnItemSelectedListener(skillSelectListener);

		// 输入事件处理（回车）
		
		targetEdit.setOnKeyListener(targetKeyListener);
	}
 

}
