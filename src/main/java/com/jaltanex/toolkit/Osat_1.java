/*
 * Searches a local SQLite table of questions and answers as the user types, and shows the answer
 * for a tapped result in a popup. bindViews attaches SatSearchTextWatcher to the query field and
 * SatItemClickListener to the list, each built with this activity. search appends each match to
 * results as a map under the keys mquestion and manswer. showPopup reads the answer at a given
 * position of that same list. The screen is kept on while the activity exists.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Osat_1 extends Activity {
	TextWatcher queryWatcher = new SatSearchTextWatcher(this);
	EditText queryField;
	ListView resultList;
	/**
	 * An untyped list of maps shared by search, which appends to it, and showPopup, which reads
	 * from it by position.
	 */
	List results = new ArrayList();
	TextView popupText;
	private PopupWindow popupWindow;

	private void bindViews() {
		queryField = (EditText) findViewById(R.id.os_query);
		resultList = (ListView) findViewById(R.id.os_display);
		queryField.addTextChangedListener(queryWatcher);
		resultList.setOnItemClickListener(new SatItemClickListener(this));
	}

	void search(CharSequence s) {
		String dataDir = MultiScreenActivity.dataDir;
		String dbName = MultiScreenActivity.dbFileName;
		// The query text is bound as a parameter with % added on both sides. An empty string
		// therefore matches every row, and any % or _ the user types act as LIKE wildcards.
		String querySql = "select question,answer from sat where question like ?";

		try {
			SQLiteDatabase database = SQLiteDatabase
					.openOrCreateDatabase(dataDir + "/" + dbName, null);
			Cursor cursor = database.rawQuery(querySql,
					new String[] { "%" + s + "%" });

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					byte[] b0 = cursor.getBlob(0);
					byte[] b1 = cursor.getBlob(1);
					String question = new String(b0, "utf-8");
					String answer = new String(b1, "utf-8");
					// The stored values carry one trailing character, which is dropped here. An
					// empty value would make substring throw, and the catch below would end the
					// loop early.
					question = question.substring(0, question.length() - 1);
					answer = answer.substring(0, answer.length() - 1);
					addResult(results, question, answer);

				} while (cursor.moveToNext());
			}
			cursor.close();
			database.close();
		} catch (Exception e) {
			// On any failure, matches appended before the exception stay in results.
			e.printStackTrace();
		}
	}

	private void addResult(List list, String mquestion, String manswer) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mquestion", mquestion);
		map.put("manswer", manswer);
		list.add(map);
	}

	/**
	 * The answer text comes from results.get(position), so the position must index the list that
	 * search filled.
	 */
	public void showPopup(int x, int y, int position, View parentView) {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout popupLayout = (LinearLayout) inflater.inflate(
				R.layout.popupdialog, null);
		popupText = (TextView) popupLayout.findViewById(R.id.poptext);
		Map map = (Map) results.get(position);
		String answerText = (String) map.get("manswer");

		popupText.setText(answerText);
		popupWindow = new PopupWindow(this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Integer division happens first, so a width of 1000 gives 333 * 2 = 666.
		popupWindow.setWidth(MultiScreenActivity.screenWidth / 3 * 2);
		// Height grows 29dp per eight characters: 1-8 chars 56dp, 9-16 85dp, 17-24 114dp, and on.
		popupWindow.setHeight(dpToPx(56 + 29 * ((answerText.length() - 1) / 8)));

		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupLayout);

		int[] location = new int[2];
		parentView.getLocationOnScreen(location);
		// The y coordinate places the popup so that its bottom edge sits two thirds of the way
		// down the anchor view. For example, a view at y 400 with height 90 and a popup of 170 px
		// gives 400 - 170 + 60 = 290.
		popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0],
				location[1] - popupWindow.getHeight() + parentView.getHeight()
						/ 3 * 2);
	}

	/**
	 * Adds 0.5 before truncating, which rounds to the nearest pixel. For example 85 dp at density
	 * 1.5 gives 127.5 + 0.5, so 128.
	 */
	public int dpToPx(float dp) {
		DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
		int px = (int) (dp * (metrics.density) + 0.5f);
		return px;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.osat01);
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the keep-screen-on flag that onCreate set.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
