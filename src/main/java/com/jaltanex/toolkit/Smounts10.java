/*
 * Works out how much role experience it costs to raise a mount from its current level and
 * experience to a target level, split into bands, and shows those bands in a ListView. onCreate
 * inflates the layout, and bindViews attaches key, focus and click listener objects, each built
 * with this activity, to the four inputs and the button. calculate reads and checks the inputs,
 * reports a failed check through showError as a Toast, and on success passes the inputs to
 * recurrent. The "info" maps that recurrent returns feed a SimpleAdapter. The expbase table,
 * indexed by level, is shared by the checks and by recurrent.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Smounts10 extends Activity {
	/**
	 * Starts true. calculate sets it false when it hides the list after a failed check, and true
	 * when it binds a new adapter.
	 */
	boolean resultVisible = true;
	EditText rcRankInput, scRankInput, srRankInput, scExpInput;
	Button calcButton;
	ListView resultList;
	// 创建每一个组件的监听器对象
	View.OnKeyListener keyListener = new MountsKeyListener(this);
	View.OnFocusChangeListener focusListener = new MountsFocusListener(this);
	// 按键单击事件响应
	View.OnClickListener clickListener = new MountsClickListener(this);
	/**
	 * This thread is never started in this class; onEnterKey only calls its run method.
	 */
	Thread calcThread = new Thread(new DelayedMessageTask(this));
	// 定义成员变量用于存储每个等级经验
	
	final long expbase[] = { 0, 250, 650, 1300, 2300, 3750, 5750, 8400, 11800,
			16050, 21250, 27500, 34900, 43550, 53550, 65000, 78000, 92650, 109050,
			127300, 147500, 169750, 194150, 220800, 249800, 281250, 315250,
			351900, 391300, 433550, 478750, 527000, 578400, 633050, 691050,
			752500, 817500, 886150, 958550, 1034800, 1115000, 1199250, 1287650,
			1380300, 1477300, 1578750, 1684750, 1795400, 1910800, 2031050,
			2156250, 2286500, 2421900, 2562550, 2708550, 2860000, 3017000,
			3179650, 3348050, 3522300, 3702500, 3888750, 4081150, 4279800,
			4484800, 4696250, 4914250, 5138900, 5370300, 5608550, 5853750,
			6106000, 6365400, 6632050, 6906050, 7187500, 7476500, 7773150,
			8077550, 8389800, 8710000, 9038250, 9374650, 9719300, 10072300,
			10433750, 10803750, 11182400, 11569800, 11966050, 12371250,
			12785500, 13208900, 13641550, 14083550, 14535000, 14996000,
			15466650, 15947050, 16437300, 16937500, 17753880, 18586500,
			19435520, 20301100, 21183400, 22082580, 22998800, 23932220,
			24883000, 25851300, 26837280, 27841100, 28862920, 29902900,
			30961200, 32037980, 33133400, 34247620, 35380800, 36533100,
			37704680, 38895700, 40106320, 41336700, 42587000, 44730710,
			46908575, 49120865, 51367850, 53649800, 55966985, 58319675,
			60708140, 63132650, 65593475, 68090885, 70625150, 73196540,
			75805325, 78451775, 81136160, 83858750, 86619815, 89419625,
			92258450, 95136560, 98054225, 101011715, 104009300, 107047250 }; 

	// 处理线程消息的Handler
	public Handler uiHandler = new SmountsVisibilityHandler(this);
	// 销毁时移除尚未处理的消息
	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, so nothing queued on the
		// handler runs against this activity after it is destroyed.
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smounts10);
		bindViews();
	}
	
	/**
	 * Measures levels in 15-level steps from the role level rcrank. Walking down from the target,
	 * each pass prices one band as expbase[top] minus expbase[floor], times a multiplier. The
	 * multiplier is 3 above the role's own step, 2 within it, and one more for each step below.
	 * Each pass lowers n until it reaches m, the current level's step. The final band runs from
	 * scrank, minus the experience already held, at |m|+2. The list is built from the top down and
	 * then reversed.
	 */
	private List recurrent(int rcrank, int scrank, int strank, long scexp) {
		int u = rcrank;
		int p = strank;
		int m = getLevelSteps(rcrank, scrank);// 当前坐骑等级相对人物等级的段数
		int n = getLevelSteps(u, p);// 目标等级相对人物等级的段数，逐段递减
		int r = 0;// 标记：之后每段的坐骑等级加1
		List bands=new ArrayList();
		// calculate guarantees scrank <= strank, and truncating division keeps that order, so n
		// starts at or above m. If both levels share a step, the loop is skipped and only the
		// final band is produced.
		while (n!=m) {
			// Reachable only when the target is above u+14. This prices the top band down to u+14
			// and leaves p at that floor, which the next pass matches.
			if (p > (u + 14)) {
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u + 14];
				band.put("info", "使用人物经验" + remainexp * 3 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				p = u + 14;
			} else if (p >= (u - 14)) {
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 14];
				band.put("info", "使用人物经验" + remainexp * 2 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				// p is set one below the floor u-14 so that the next pass falls into the lower
				// branch instead of matching this one again. That branch's p += 1 then restores
				// u-14 as its top.
				p = u - 16+1;
			} else if (p >= (u - 29)) {
				// r is still 0 only on the first pass, when p is the target itself and must not be
				// raised.
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 29];
				band.put("info", "使用人物经验" + remainexp * 3 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 31+1;
			} else if (p >= (u - 44)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 44];
				band.put("info", "使用人物经验" + remainexp * 4 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 46+1;
			} else if (p >= (u - 59)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 59];
				band.put("info", "使用人物经验" + remainexp * 5 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 61+1;
			} else if (p >= (u - 74)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 74];
				band.put("info", "使用人物经验" + remainexp * 6 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 76+1;
			} else if (p >= (u - 89)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 89];
				band.put("info", "使用人物经验" + remainexp * 7 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 91+1;
			} else if (p >= (u - 104)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 104];
				band.put("info", "使用人物经验" + remainexp * 8 + "点，坐骑升到" + p + "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 106+1;
			} else if (p >= (u - 119)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 119];
				band.put("info", "使用人物经验" + remainexp * 9 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 121+1;
			} else if (p >= (u - 134)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 134];
				band.put("info", "使用人物经验" + remainexp * 10 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 136+1;
			} else if (p >= (u - 149)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 149];
				band.put("info", "使用人物经验" + remainexp * 11 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 151+1;
			} else if (p >= (u - 164)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 164];
				band.put("info", "使用人物经验" + remainexp * 12 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 166+1;
			} else if (p >= (u - 179)) {
				if (r != 0) {
					p += 1;
				}
				Map band = new HashMap();
				long remainexp = expbase[p] - expbase[u - 179];
				band.put("info", "使用人物经验" + remainexp * 13 + "点，坐骑升到" + p+ "级");
				bands.add(band);
				n -= 1;
				r = 1;
				p = u - 181+1;
			}
		}
		// A middle or lower band leaves p one under its floor: this returns p to that floor, where
		// the final partial segment ends. Otherwise p already stands there.
		if (r != 0) {
			p++;
		}
			// Continuing the example, p returns from 70 to 71, so this band is expbase[71] -
			// expbase[60] - scexp at |-2|+2 = 4. After reversal the list reads 71, 86, 110.
			long remainexp = expbase[p] - expbase[scrank] - scexp;
			Map band = new HashMap();
			long multiplier = (Math.abs(m) + 2);
			band.put("info", "使用人物经验" + remainexp * multiplier + "点，坐骑升到" + p+ "级");
			bands.add(band);
			Collections.reverse(bands);
		return bands;
	}

	/**
	 * Java integer division truncates toward zero, so every difference from -14 to 14 gives 0 and
	 * that step spans 29 levels. For example, -40/15 = -2 and 10/15 = 0.
	 */
	private int getLevelSteps(int a, int b) {
		return (b - a) / 15;
	}
	
	private void bindViews() {
		rcRankInput = (EditText) findViewById(R.id.sm_rcrank);
		scRankInput = (EditText) findViewById(R.id.sm_scrank);
		scExpInput = (EditText) findViewById(R.id.sm_scexp);
		srRankInput = (EditText) findViewById(R.id.sm_strank);
		calcButton = (Button) findViewById(R.id.sm_bt);
		resultList = (ListView) findViewById(R.id.sm_list);
		// 给组件添加监听器
		rcRankInput.setOnKeyListener(keyListener);
		srRankInput.setOnKeyListener(keyListener);
		scExpInput.setOnKeyListener(keyListener);
		scRankInput.setOnKeyListener(keyListener);
		rcRankInput.setOnFocusChangeListener(focusListener);
		srRankInput.setOnFocusChangeListener(focusListener);
		scRankInput.setOnFocusChangeListener(focusListener);
		scExpInput.setOnFocusChangeListener(focusListener);
		srRankInput.setOnClickListener(clickListener);
		rcRankInput.setOnClickListener(clickListener);
		scRankInput.setOnClickListener(clickListener);
		scExpInput.setOnClickListener(clickListener);
		calcButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Each code matches one check in calculate. An unknown code leaves msg empty, and a Toast is
	 * still shown.
	 */
	private void showError(int errCode){
		String msg="";
		switch (errCode) {
		case 101:
			msg="缺少输入";
			break;

		case 204:
			msg="人物等级从范围50-175";
			break;
		case 205:
			msg="坐骑不能超出人物16级";
			break;
		case 206:
			msg="当前坐骑经验超出当前升级经验";
			break;
		case 202:
			msg="当前等级范围0-150";
			break;
		case 203:
			msg="目标等级范围0-150";
			break;
		case 201:
			msg="当前等级大于目标等级";
			break;
		default:
			break;
		}
		Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Acts only on the Enter key's down event, which it consumes by returning true. Returning
	 * false lets other keys and the Enter release go on to default handling. The keyboard is
	 * hidden before calculate runs.
	 */
	final boolean onEnterKey(View view,int keyCode,KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			//隐藏键盘
			InputMethodManager inputMethodManager =
					(InputMethodManager)view.getContext().getSystemService(INPUT_METHOD_SERVICE);
			if(inputMethodManager.isActive())
			 inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			//隐藏键盘完毕
			calcThread.run();
			// calcThread.run() above runs the task on this thread, not a new one, and finishes before
			// this call.
			calculate();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The checks run as an else-if chain, so errCode names only the first failure. recurrent runs
	 * only when every check passes.
	 */
	final void calculate(){
		long scExp = 0;
		String rcRankStr=rcRankInput.getText().toString();
		String scRankStr=scRankInput.getText().toString();
		String scExpStr=scExpInput.getText().toString();
		String srRankStr=srRankInput.getText().toString();
		boolean valid = false;
		int mountLevel=0;
		int roleLevel=0;
		int targetLevel=0;
		int errCode=0;
		if(rcRankStr.length()==0||scRankStr.length()==0||scExpStr.length()==0||srRankStr.length()==0){
			errCode=101;
			valid=false;
		}else{
			roleLevel=Integer.parseInt(rcRankStr);
			mountLevel=Integer.parseInt(scRankStr);
			scExp=Long.parseLong(scExpStr);
			targetLevel=Integer.parseInt(srRankStr);
		if(mountLevel>targetLevel){
			errCode=201;
			valid=false;
		}else if(mountLevel<0){
			errCode=202;
			valid=false;
		}else if(targetLevel>150){
			errCode=203;
			valid=false;
		}else if(roleLevel<50||roleLevel>175){
			errCode=204;
			valid=false;
		}else if(targetLevel>(roleLevel+16)){
			errCode=205;
			valid=false;
		}else if(mountLevel<150&&scExp>(expbase[mountLevel+1]-expbase[mountLevel])){
			errCode=206;
			valid=false;
		}else{
			valid=true;
		}
		}
		List bands =new ArrayList();
			if (valid) {
				bands = recurrent(roleLevel, mountLevel, targetLevel, scExp);
			}
		if (valid) {
			// 绑定SimpleAdapter
			// 数据源是list，布局是mylistview，"info"的值映射到R.id.mylisttext
			SimpleAdapter adapter = new SimpleAdapter(Smounts10.this, bands,
					R.layout.mylistview, new String[] { "info" },
					new int[] { R.id.mylisttext });
			resultList.setAdapter(adapter);
			resultVisible=true;
		} else {
			// 提示输入有问题
			showError(errCode);
			resultVisible=false;
			resultList.setVisibility(android.view.View.GONE);
		}
		
	}
	//按键走动，enter跳转另一个输入框
	final boolean moveFocusNext(View view,int keyCode,KeyEvent event){
		boolean handled=true;
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// On Enter down, focus moves from role level to mount level, then to mount experience,
			// then to target level. The target field falls to default and returns false, so its
			// Enter goes on to other handlers, such as onEnterKey.
			switch (view.getId()) {
			//光标移动到坐骑当前等级
			case R.id.sm_rcrank:
				// The field is made focusable, including in touch mode, before focus is requested,
				// because requestFocus does nothing on a view that cannot take focus.
				scRankInput.setFocusable(true);
				scRankInput.setFocusableInTouchMode(true);
				scRankInput.requestFocus();
				scRankInput.requestFocusFromTouch();
				break;
			//光标移动到坐骑当前经验
			case R.id.sm_scrank:
				scExpInput.setFocusable(true);
				scExpInput.setFocusableInTouchMode(true);
				scExpInput.requestFocus();
				scExpInput.requestFocusFromTouch();
				break;
			//光标移动到想要升到目标等级
			case R.id.sm_scexp:
				srRankInput.setFocusable(true);
				srRankInput.setFocusableInTouchMode(true);
				srRankInput.requestFocus();
				srRankInput.requestFocusFromTouch();
				break;
			default:handled=false;
				break;
			}
		}else{
			handled=false;
		}
		return handled;
	}
}
