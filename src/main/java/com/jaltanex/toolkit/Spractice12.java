/*
 * Computes the experience still needed to go from a current level, with its experience, to a
 * target level of at most 25, plus a required role level and a rough count of task runs, and
 * writes these to three TextViews. onCreate binds the views, then attaches a click listener object
 * to the button and the Enter-key listener to the target field; calculate does the checks, the
 * arithmetic and the error Toast.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Spractice12 extends Activity {
	
	EditText crankInput, trankInput, cexpInput;
	Button calcButton;
	TextView nrankView, nexpView, ntaskView;
	// 按键监听事件
	View.OnKeyListener keyListener=new SpracticeEnterKeyListener(this);

	// 定义成员变量用于存储每个等级经验
	final long expTable[] = { 0, 150, 360, 650, 1040, 1550, 2200, 3010, 4000,
			5190, 6600, 8250, 10160, 12350, 14840, 17650, 20800, 24310, 28200,
			32490, 37200, 42350, 47960, 54050, 60640, 67750 }; 

	private void bindViews() {
		crankInput = (EditText) findViewById(R.id.sr_crank);
		trankInput = (EditText) findViewById(R.id.sr_trank);
		cexpInput = (EditText) findViewById(R.id.sr_cexp);
		calcButton = (Button) findViewById(R.id.sr_bt);
		nrankView = (TextView) findViewById(R.id.sr_nrank);
		nexpView = (TextView) findViewById(R.id.sr_nexp);
		ntaskView = (TextView) findViewById(R.id.sr_ntask);
	}
	//计算功能
	final void calculate() {
		// Every check here runs, so when several fail the last one decides errCode: 201 overrides
		// 203, which overrides 202, which overrides 204.
		String expText = "";
		int errCode = 0;
		int needRank=0;
		String crankStr = crankInput.getText().toString();
		String cexpStr = cexpInput.getText().toString();
		String trankStr = trankInput.getText().toString();
		boolean  valid=true; 
		if(crankStr.length()==0||cexpStr.length()==0||trankStr.length()==0){
			valid=false;
			errCode=101;
		}else{
			// 输入均非空，解析数值
			int crank = Integer.parseInt(crankStr);
			int cexp = Integer.parseInt(cexpStr);
			int trank = Integer.parseInt(trankStr);
		// The bound is the cost of the next level, ((c+1)² + 3(c+1) + 11) × 10. It matches the
		// table's gaps: level 0 gives 150, and level 1 gives 210 (360 - 150).
		if(cexp>((crank+1)*(crank+1)+3*(crank+1)+11)*10){
			valid=false;
			errCode=204;
		}
		if(crank<0){
		valid=false;
		errCode=202;
		}
		if(trank>25){
		valid=false;
		errCode=203;
		}
		if(crank>trank){
		valid=false;
		errCode=201;
		}
		if(valid){
			// The role level needed is 5 × target + 20, but never below 65; target 9 gives 65 and
			// target 20 gives 120. The run count is needExp / 760 truncated, so going from level 0
			// to 5 with no experience needs 1550 and shows 2.
			needRank=65>(5*trank+20)?65:(5*trank+20);
			String rankText="需要人物等级"+needRank+"级";
			long needExp=expTable[trank]-expTable[crank]-Integer.parseInt(cexpStr);
		String taskText="需要跑环约"+needExp/760+"次";
		expText=""+needExp;
		nrankView.setText(rankText);
		ntaskView.setText(taskText);
		nexpView.setText(expText);
		}
		}
		if (!valid) {
			// 提示输入有问题
			String message="";
			 switch (errCode) {
				case 204:
					message="当前经验大于升级经验";
					break;
				case 202:
					message="当前等级不能小于0";
					break;
				case 203:
					message="目标等级不能大于25级";
					break;
				case 201:
					message="当前等级不能大于目标等级";
					break;
				case 101:
					message="输入空缺";
					break;
				default:
					message="其他错误";
					break;
				}
			 Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
			 nrankView.setText("");
				ntaskView.setText("");
				nexpView.setText("");
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spractice12);
		bindViews();
		calcButton.setOnClickListener(new SpracticeClickListener(this));
		trankInput.setOnKeyListener(keyListener);
	}
}
