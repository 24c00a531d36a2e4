/*
 * Computes a fee and the balance left from sales, using five numeric inputs and a reserve option
 * picked in a spinner. onCreate inflates the layout, then bindViews looks up the widgets, fills
 * the spinner with seven options and attaches listeners that were built around this activity.
 * calculate reads all five fields and validates them into a flag code. When the flag is 0 it adds
 * a base part to a share of sales, scaled by the reserve option. It then shows both numbers in
 * threshold colours, or clears them and shows a Toast naming the failed check.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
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

public class Ochamber14 extends Activity {

	EditText commercialIndex, counterNumber, hours;// 商业指数，柜台数，营业时间
	EditText sales, operatingExpense;// 营业额，基础营业费
	TextView feeView, balanceView;// 营业费,盈余
	Button calculateButton; // 计算按钮

	Spinner reserves; // 储备金额

	/**
	 * All three listeners are built with this activity when the object is constructed, before
	 * onCreate, but they are only attached to views in setupListeners.
	 */
	View.OnClickListener buttonClickListener = new ChamberClickListener(this);

	AdapterView.OnItemSelectedListener itemSelectedListener = new ChamberItemSelectedListener(
			this);

	View.OnKeyListener keyListener = new ChamberEnterKeyListener(this);

	// 敲诈比率
	final double[] rates = { 0.056, 0.052, 0.048, 0.044, 0.04, 0.036, 0.032,
			0.028, 0.024, 0.02 };

	/**
	 * Thresholds are strict and tested from the largest down, so the first one exceeded wins. For
	 * example 75200 is above 10000 but not above 100000, so it gets 0xff0000ef. Zero, negative
	 * values and anything up to 10000 get white.
	 */
	private int colorFor(long value) {
		return value > 100000000 ? Color.YELLOW : value > 10000000 ? 0xfff704d9
				: value > 1000000 ? Color.RED : value > 100000 ? Color.GREEN
						: value > 10000 ? 0xff0000ef : Color.WHITE;
	}

	/**
	 * Must run after setContentView, or every findViewById returns null. The spinner is filled
	 * before setupListeners, so the listeners only see a fully populated spinner.
	 */
	private void bindViews() {
		reserves = (Spinner) findViewById(R.id.oc_reserves);
		commercialIndex = (EditText) findViewById(R.id.oc_commercialindex);
		operatingExpense = (EditText) findViewById(R.id.oc_operatingexpence);
		counterNumber = (EditText) findViewById(R.id.oc_counternumber);
		hours = (EditText) findViewById(R.id.oc_hours);
		sales = (EditText) findViewById(R.id.oc_sales);
		feeView = (TextView) findViewById(R.id.oc_fee);
		balanceView = (TextView) findViewById(R.id.oc_balance);
		calculateButton = (Button) findViewById(R.id.oc_bt);
		setupSpinner();
		setupListeners();
	}

	private void setupSpinner() {
		String[] items = { "无储备", "物品店	20%储备", "物品店	30%储备",
				"物品店	100%储备", "宝宝店	30%储备", "宝宝店	50%储备", "宝宝店	100%储备" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.mspinner, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reserves.setAdapter(adapter);
		// The item-selected listener is not attached yet at this point, because setupListeners
		// runs after this method.
		reserves.setSelection(0, true);
		reserves.setPrompt("请选择储备金比例");
	}

	private void setupListeners() {
		calculateButton.setOnClickListener(buttonClickListener);
		sales.setOnKeyListener(keyListener);
		reserves.setOnItemSelectedListener(itemSelectedListener);
	}

	// Calculate事件
	final void calculate() {
		// A flag of 0 means the input is valid. 101 marks an empty field, and 201 to 205 mark one
		// field each. Each later check overwrites the flag, so when several fields fail, the last
		// failing check decides the message.
		int flag = 0;
		long index = 0;
		int cn = 0;
		int h = 0;
		int oe = 0;
		long bs = 0;

		String ci = commercialIndex.getText().toString();
		String oeString = operatingExpense.getText().toString();
		String cnn = counterNumber.getText().toString();
		String hs = hours.getText().toString();
		String s = sales.getText().toString();

		if (ci.length() == 0 || cnn.length() == 0 || hs.length() == 0
				|| s.length() == 0 || oeString.length() == 0) // 检测是否有空缺
			flag = 101;

		if (flag == 0) {
			index = Integer.parseInt(ci);
			cn = Integer.parseInt(cnn);
			oe = Integer.parseInt(oeString);
			h = Integer.parseInt(hs);
			bs = Long.parseLong(s);

			// The index must be a multiple of 5. Zero and negative multiples pass.
			if (index % 5 != 0)
				flag = 201;
			// Keeping cn within 1..10 keeps rates[cn - 1] inside the ten-entry table, at positions
			// 0..9. More counters select a lower rate.
			if (cn < 1 || cn > 10)
				flag = 202;
			if (h < 0 || h > 24)
				flag = 203;
			if (bs < 0)
				flag = 204;
			if (oe < 1800 || oe > 20000)
				flag = 205;
		}

		// Both values stay 0 when validation fails, and the else branch below then ignores them.
		long fee = 0, balance = 0;

		if (flag == 0) {
			// With an ArrayAdapter the item id equals the position, so ids 0..6 follow the items
			// array; reorder both together. The base part is long arithmetic truncated by /100.
			// Example: cn=2, h=10, oe=2000, index=50 gives (100000+40000)*50/100 = 70000; sales
			// 100000 at rates[1]=0.052 add 5200, fee 75200. A 20% reserve scales that share by 0.7
			// (3640); 100% drops it.
			if (reserves.getSelectedItemId() == 0)
				fee = ((50000 * cn + h * oe * cn) * index) / 100
						+ (long) (bs * rates[cn - 1]);
			else if (reserves.getSelectedItemId() == 1)
				fee = ((50000 * cn + h * oe * cn) * index) / 100
						+ (long) (bs * rates[cn - 1] * 0.7);
			else if (reserves.getSelectedItemId() == 2)
				fee = ((50000 * cn + h * oe * cn) * index) / 100
						+ (long) (bs * rates[cn - 1] * 0.6);
			else if (reserves.getSelectedItemId() == 3)
				fee = ((50000 * cn + h * oe * cn) * index) / 100;
			else if (reserves.getSelectedItemId() == 4)
				fee = ((50000 * cn + h * oe * cn) * index) / 100
						+ (long) (bs * rates[cn - 1] * 0.8);
			else if (reserves.getSelectedItemId() == 5)
				fee = ((50000 * cn + h * oe * cn) * index) / 100
						+ (long) (bs * rates[cn - 1] * 0.5);
			else if (reserves.getSelectedItemId() == 6)
				fee = ((50000 * cn + h * oe * cn) * index) / 100;
			// The balance goes negative when the fee exceeds sales. colorFor then returns white
			// for it.
			balance = bs - fee;
		}

		if (flag == 0) {
			feeView.setTextColor(colorFor(fee));
			balanceView.setTextColor(colorFor(balance));
			feeView.setText("" + fee);
			balanceView.setText("" + balance);
		} else {
			// Old results are cleared so they cannot be read as the answer to the rejected input.
			feeView.setText("");
			balanceView.setText("");
			String text = "";
			// Every nonzero flag that can be set above has a case here, so the Toast text is never
			// left empty.
			switch (flag) {
			case 101:
				text = "输入空缺";
				break;
			case 201:
				text = "商业指数输入错误";
				break;
			case 202:
				text = "柜台数超出范围";
				break;
			case 203:
				text = "营业时间超出范围";
				break;
			case 204:
				text = "营业额不能为负数";
				break;
			case 205:
				text = "基础营业费超出范围";
				break;
			}

			Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ochamber14);
		bindViews();
	}
}
