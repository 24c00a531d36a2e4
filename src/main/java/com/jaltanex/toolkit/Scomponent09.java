/*
 * Shows a lookup screen where the user picks a group in the first spinner and a name in the
 * second. It then reads that name's rank, combination, location and function from the component
 * table of the app's SQLite file and fills the result views. onCreate binds the views and fills
 * the group spinner. It registers one shared selection listener on both spinners and a click
 * listener on the query button. The name arrays reach the second spinner through
 * createTalismanAdapter and getTalismanGroup. queryComponent reads nameList, which must hold the
 * array the second spinner is showing.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class Scomponent09 extends Activity {
	/**
	 * One listener instance serves both spinners, so it receives events from either and has to
	 * tell them apart by the AdapterView it is given.
	 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new ComponentSelectListener(this);
	Spinner factionSpinner, nameSpinner;
	Button queryButton;
	TextView combineText, locationText, functionText, tipText;
	TableRow resultRow;
	/**
	 * queryComponent indexes this array by the name spinner's selected item id, so it must be the
	 * array behind that spinner's current adapter or the lookup reads the wrong name or runs out
	 * of bounds.
	 */
	String[] nameList;
	/**
	 * Sixteen groups, numbered 0 to 15 to match the switch cases below. Group 0 mixes
	 * four-character and two-character names, and that length decides the level in queryComponent.
	 */
	final String[] talismanGroup0 = {"\u98ce\u5377\u6b8b\u4e91", "\u4e07\u4e08\u971e\u5149", "\u65e0\u6240\u754f\u60e7",
			"\u56de\u7738\u4e00\u7b11", "\u67f3\u6697\u82b1\u660e", "\u98de\u6a90\u8d70\u58c1",
			"\u70b9\u77f3\u6210\u91d1", "\u767e\u6b65\u7a7f\u6768", "\u9694\u5c71\u6253\u725b",
			"\u5fc3\u968f\u6211\u52a8", "\u4e91\u968f\u98ce\u821e", "\u6697\u6e21\u9648\u4ed3",
			"\u5316\u654c\u4e3a\u53cb", "\u5929\u964d\u5927\u4efb", "\u9ad8\u5c71\u6d41\u6c34",
			"\u767e\u65e0\u7981\u5fcc", "\u771f\u5143\u62a4\u4f53", "\u65e0\u61c8\u53ef\u51fb",
			"\u671b\u7a7f\u79cb\u6c34", "\u4e07\u91cc\u6a2a\u884c", "\u65e5\u843d\u897f\u5c71",
			"\u5fc3\u7075\u624b\u5de7", "\u65e0\u5fc3\u63d2\u67f3", "\u96ea\u7167\u4e91\u5149", "\u5168\u80fd",
			"\u836f\u9999", "\u7834\u6740", "\u6cd5\u95e8", "\u5c60\u517d", "\u9010\u517d", "\u5fc3\u5370",
			"\u805a\u7126", "\u4ed9\u9aa8"};
	final String[] talismanGroup1 = {"\u6587\u97ec\u6b66\u7565\u7b26\u77f3", "\u5341\u65b9\u65e0\u654c\u7b26\u77f3",
			"\u795e\u5175\u9274\u8d4f\u7b26\u77f3", "\u65e0\u53cc\u4e00\u51fb\u7b26\u77f3",
			"\u7d2b\u8587\u4e4b\u672f\u7b26\u77f3", "\u75be\u98ce\u6b65\u7b26\u77f3", "\u71c3\u9b42", "\u9510\u6740"};
	final String[] talismanGroup2 = {"\u5f52\u5143\u5fc3\u6cd5\u7b26\u77f3", "\u7b26\u4e4b\u672f\u7b26\u77f3",
			"\u9739\u96f3\u5492\u7b26\u77f3", "\u78ec\u9f99\u706d\u6cd5\u7b26\u77f3",
			"\u795e\u9053\u65e0\u5ff5\u7b26\u77f3", "\u659c\u6708\u6b65\u7b26\u77f3", "\u77f3\u7834\u5929\u60ca",
			"\u7075\u538b", "\u518d\u5851"};
	final String[] talismanGroup3 = {"\u4f5b\u5149\u666e\u7167\u7b26\u77f3", "\u5c90\u9ec4\u4e4b\u672f\u7b26\u77f3",
			"\u8bf5\u7ecf\u7b26\u77f3", "\u91d1\u521a\u4f0f\u9b54\u7b26\u77f3", "\u5927\u6148\u5927\u60b2\u7b26\u77f3",
			"\u6e21\u4e16\u6b65\u7b26\u77f3", "\u798f\u6cfd\u5929\u4e0b", "\u5f18\u6cd5", "\u4f5b\u5fc3"};
	final String[] talismanGroup4 = {"\u5929\u5730\u65e0\u6781\u7b26\u77f3", "\u5578\u50b2\u7b26\u77f3",
			"\u6cd5\u5929\u8c61\u5730\u7b26\u77f3", "\u6c14\u541e\u5c71\u6cb3\u7b26\u77f3",
			"\u6b66\u795e\u663e\u5723\u7b26\u77f3", "\u8bdb\u9b54\u7b26\u77f3", "\u4e5d\u8f6c\u7384\u529f\u7b26\u77f3",
			"\u6012\u88ad", "\u72c2\u626b"};
	final String[] talismanGroup5 = {"\u4e5d\u9f99\u8bc0\u7b26\u77f3", "\u9006\u9cde\u7b26\u77f3",
			"\u547c\u98ce\u5524\u96e8\u7b26\u77f3", "\u7834\u6d6a\u8bc0\u7b26\u77f3", "\u9f99\u9644\u7b26\u77f3",
			"\u9f99\u817e\u7b26\u77f3", "\u6e38\u9f99\u672f\u7b26\u77f3", "\u62db\u4e91", "\u817e\u86df"};
	final String[] talismanGroup6 = {"\u725b\u903c\u795e\u529f\u7b26\u77f3", "\u56de\u8eab\u51fb\u7b26\u77f3",
			"\u706b\u725b\u9635\u7b26\u77f3", "\u725b\u8671\u9635\u7b26\u77f3", "\u9707\u5929\u8bc0\u7b26\u77f3",
			"\u706b\u4e91\u672f\u7b26\u77f3", "\u88c2\u77f3\u6b65\u7b26\u77f3", "\u8574\u6c14", "\u6012\u7130"};
	final String[] talismanGroup7 = {"\u6bd2\u7ecf\u7b26\u77f3", "\u503e\u56fd\u503e\u57ce\u7b26\u77f3",
			"\u95ed\u6708\u7f9e\u82b1\u7b26\u77f3", "\u6c89\u9c7c\u843d\u96c1\u7b26\u77f3",
			"\u7389\u8d28\u51b0\u808c\u7b26\u77f3", "\u9999\u98d8\u5170\u9e9d\u7b26\u77f3",
			"\u6e05\u6b4c\u5999\u821e\u7b26\u77f3", "\u51e4\u821e\u4e5d\u5929", "\u82b1\u836f", "\u82b1\u51a2"};
	final String[] talismanGroup8 = {"\u86db\u4e1d\u9635\u6cd5\u7b26\u77f3", "\u76d8\u4e1d\u5927\u6cd5\u7b26\u77f3",
			"\u50ac\u60c5\u5927\u6cd5\u7b26\u77f3", "\u59ca\u59b9\u76f8\u968f\u7b26\u77f3",
			"\u79cb\u6ce2\u6697\u9001\u7b26\u77f3", "\u5929\u5916\u9b54\u97f3\u7b26\u77f3",
			"\u79fb\u5f62\u6362\u5f71\u7b26\u77f3", "\u7f51\u7f57\u4e7e\u5764", "\u8e0f\u7f51", "\u8273\u5986"};
	final String[] talismanGroup9 = {"\u7075\u6027\u7b26\u77f3", "\u4e94\u884c\u626d\u8f6c\u7b26\u77f3",
			"\u91d1\u521a\u7ecf\u7b26\u77f3", "\u4e94\u884c\u5b66\u8bf4\u7b26\u77f3",
			"\u62a4\u6cd5\u91d1\u521a\u7b26\u77f3", "\u89c2\u97f3\u5492\u7b26\u77f3",
			"\u83b2\u82b1\u5b9d\u5ea7\u7b26\u77f3", "\u884c\u4e91\u6d41\u6c34", "\u6cd5\u8bc0", "\u83b2\u4f51"};
	final String[] talismanGroup10 = {"\u5929\u4eba\u5e87\u62a4\u7b26\u77f3", "\u795e\u6728\u6069\u6cfd\u7b26\u77f3",
			"\u9a6d\u7075\u5492\u7b26\u77f3", "\u77ac\u606f\u4e07\u53d8\u7b26\u77f3",
			"\u4e07\u7269\u8f6e\u8f6c\u7b26\u77f3", "\u5deb\u5492\u7b26\u77f3", "\u4e07\u7075\u8bf8\u5ff5\u7b26\u77f3",
			"\u79cb\u98ce", "\u4e91\u51fb"};
	final String[] talismanGroup11 = {"\u9b54\u517d\u795e\u529f\u7b26\u77f3", "\u9b54\u517d\u53cd\u55dc\u7b26\u77f3",
			"\u751f\u6b7b\u640f\u7b26\u77f3", "\u9634\u9633\u4e8c\u6c14\u8bc0\u7b26\u77f3",
			"\u72c2\u517d\u8bc0\u7b26\u77f3", "\u8bad\u517d\u8bc0\u7b26\u77f3", "\u5927\u9e4f\u5c55\u7fc5\u7b26\u77f3",
			"\u5a01\u538b", "\u7d22\u547d"};
	final String[] talismanGroup12 = {"\u5929\u7f61\u6c14\u7b26\u77f3", "\u50b2\u4e16\u8bc0\u7b26\u77f3",
			"\u4e7e\u5764\u5854\u7b26\u77f3", "\u5b81\u6c14\u8bc0\u7b26\u77f3", "\u6df7\u5929\u672f\u7b26\u77f3",
			"\u6e05\u660e\u81ea\u5728\u7b26\u77f3", "\u4e91\u9704\u6b65\u7b26\u77f3", "\u5929\u96f7\u5730\u706b",
			"\u5929\u5a01", "\u51dd\u529b"};
	final String[] talismanGroup13 = {"\u79d8\u5f71\u8ff7\u8e2a\u7b26\u77f3", "\u6df7\u5143\u795e\u529f\u7b26\u77f3",
			"\u9b3c\u86ca\u7075\u8574\u7b26\u77f3", "\u9634\u98ce\u7edd\u7ae0\u7b26\u77f3",
			"\u5730\u51a5\u5999\u6cd5\u7b26\u77f3", "\u71c3\u706f\u7075\u5b9d\u7b26\u77f3",
			"\u67af\u9aa8\u5fc3\u6cd5\u7b26\u77f3", "\u9500\u9b42\u566c\u9aa8\u7b26\u77f3", "\u5c71\u7532",
			"\u7075\u51b3"};
	final String[] talismanGroup14 = {"\u5468\u6613\u5b66\u7b26\u77f3", "\u660e\u6027\u4fee\u8eab\u7b26\u77f3",
			"\u4e7e\u5764\u8896\u7b26\u77f3", "\u6f47\u6e58\u4ed9\u96e8\u7b26\u77f3", "\u4fee\u4ed9\u672f\u7b26\u77f3",
			"\u6df7\u5143\u9053\u679c\u7b26\u77f3", "\u4e03\u661f\u9041\u7b26\u77f3", "\u70df\u96e8\u98d8\u6447",
			"\u4e91\u6b65", "\u6e05\u98ce"};
	final String[] talismanGroup15 = {"\u7075\u901a\u672f\u7b26\u77f3", "\u62d8\u9b42\u8bc0\u7b26\u77f3",
			"\u5e7d\u51a5\u672f\u7b26\u77f3", "\u5c38\u8150\u6076\u7b26\u77f3", "\u516d\u9053\u8f6e\u56de\u7b26\u77f3",
			"\u4e5d\u5e7d\u9634\u9b42\u7b26\u77f3", "\u65e0\u5e38\u6b65\u7b26\u77f3", "\u7d22\u547d\u65e0\u5e38",
			"\u9b42\u9644", "\u6bd2\u9644"};

	/**
	 * Runs one lookup per call. It resets the result views, prefix-matches the selected name
	 * against the component table and reads only the first matching row. It then either fills the
	 * views or shows the error toast, which is built up front but shown only when no row matched
	 * or a step threw.
	 */
	final void queryComponent() {
		Toast errorToast = Toast.makeText(getBaseContext(), "输入错误", Toast.LENGTH_SHORT);
		// Must run before the lookup so that views hidden and padding added by an earlier
		// two-character query are restored, even if this one fails.
		clearResults();
		String dataDir = MultiScreenActivity.dataDir;
		String dbFileName = MultiScreenActivity.dbFileName;
		// The trailing % makes LIKE a prefix match, so a name that begins another stored name can
		// match several rows; only the first is used.
		String query = "select rank,combine,location,fuction from component where name like '" + nameList[(int) nameSpinner.getSelectedItemId()] + "%'";
		// two-character names are general components without a rank or location
		int level = nameList[(int) nameSpinner.getSelectedItemId()].length() == 2 ? 0 : 1;
		String componentName = "", location = "", function = "";
		boolean success = false;
		try {
			Cursor cursor;
			// openOrCreateDatabase creates an empty file if none exists at this path; the query on
			// it then throws and lands in the catch, giving the error toast.
			SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dataDir + "/" + dbFileName, null);
			cursor = database.rawQuery(query, null);
			// Zero rows leaves success false, which takes the same toast path as an exception.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				int rank = cursor.getInt(0);
				// Columns 1 to 3 are read as blobs and decoded as UTF-8 text rather than read with
				// getString.
				byte[] temp = cursor.getBlob(1);
				componentName = new String(temp, "utf-8");
				temp = cursor.getBlob(2);
				location = new String(temp, "utf-8");
				temp = cursor.getBlob(3);
				function = new String(temp, "utf-8");
				if (level != 0) {
					// Only names longer than two characters get the rank suffix; for example, rank
					// 3 appends "(3" followed by the fixed suffix text to the combination.
					componentName += "(" + rank + "级符石)";
				}
				success = true;
			}
			cursor.close();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		if (success) {
			combineText.setText(componentName);
			// Two-character names show no location, so the location view and its tip are hidden
			// and the result row gets 20 pixels of top padding instead.
			if (level != 0) {
				locationText.setText(location);
			} else {
				tipText.setVisibility(View.GONE);
				locationText.setVisibility(View.GONE);
				resultRow.setPadding(0, 20, 0, 0);
			}
			functionText.setText(function);
		} else {
			errorToast.show();
		}
	}

	/**
	 * Undoes everything queryComponent may change: the visibility of the tip and location views,
	 * the row padding and the three result texts.
	 */
	final void clearResults() {
		tipText.setVisibility(View.VISIBLE);
		locationText.setVisibility(View.VISIBLE);
		resultRow.setPadding(0, 0, 0, 0);
		combineText.setText("");
		locationText.setText("");
		functionText.setText("");
	}

	/**
	 * Builds a new adapter on every call, using the mspinner item layout, for index 0 to 15. Any
	 * other index falls back to group 0, while getTalismanGroup returns null there, so callers
	 * pairing the two should pass only 0 to 15.
	 */
	final ArrayAdapter createTalismanAdapter(int index) {
		switch (index) {
			case 0 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup0);
			case 1 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup1);
			case 2 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup2);
			case 3 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup3);
			case 4 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup4);
			case 5 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup5);
			case 6 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup6);
			case 7 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup7);
			case 8 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup8);
			case 9 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup9);
			case 10 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup10);
			case 11 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup11);
			case 12 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup12);
			case 13 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup13);
			case 14 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup14);
			case 15 :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup15);
			default :
				return new ArrayAdapter(getApplicationContext(), R.layout.mspinner, talismanGroup0);
		}
	}

	/**
	 * Returns the field's own array for index 0 to 15 and null otherwise. Storing it in nameList
	 * gives the same array that createTalismanAdapter with that index displays.
	 */
	final String[] getTalismanGroup(int index) {
		switch (index) {
			case 0 :
				return talismanGroup0;
			case 1 :
				return talismanGroup1;
			case 2 :
				return talismanGroup2;
			case 3 :
				return talismanGroup3;
			case 4 :
				return talismanGroup4;
			case 5 :
				return talismanGroup5;
			case 6 :
				return talismanGroup6;
			case 7 :
				return talismanGroup7;
			case 8 :
				return talismanGroup8;
			case 9 :
				return talismanGroup9;
			case 10 :
				return talismanGroup10;
			case 11 :
				return talismanGroup11;
			case 12 :
				return talismanGroup12;
			case 13 :
				return talismanGroup13;
			case 14 :
				return talismanGroup14;
			case 15 :
				return talismanGroup15;
			default :
				return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scomponent09);
		// Sixteen labels, the same count as the talismanGroup arrays, so a selected position falls
		// in the 0 to 15 range both group methods accept.
		String[] factionName = {"通用", "大唐官府", "方寸山", "化生寺", "凌波城", "龙宫",
				"魔王寨", "女儿村", "盘丝洞", "普陀山", "神木林", "狮驼岭", "天宫", "无底洞", "五庄观",
				"阴曹地府"};
		resultRow = (TableRow) findViewById(R.id.sc_tr);
		factionSpinner = (Spinner) findViewById(R.id.sc_sch);
		nameSpinner = (Spinner) findViewById(R.id.sc_name);
		combineText = (TextView) findViewById(R.id.sc_combine);
		locationText = (TextView) findViewById(R.id.sc_location);
		functionText = (TextView) findViewById(R.id.sc_function);
		tipText = (TextView) findViewById(R.id.sc_tx);
		queryButton = (Button) findViewById(R.id.sc_bt);
		queryButton.setOnClickListener(new ComponentClickListener(this));
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.mspinner, factionName);
		// Only the group spinner gets the platform drop-down item layout; createTalismanAdapter
		// sets no drop-down layout of its own.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		factionSpinner.setAdapter(adapter);
		factionSpinner.setPrompt("请选择门派");
		factionSpinner.setOnItemSelectedListener(itemSelectedListener);
		// No adapter is set on the name spinner here, so it stays empty until other code gives it
		// one.
		nameSpinner.setOnItemSelectedListener(itemSelectedListener);
	}
}
