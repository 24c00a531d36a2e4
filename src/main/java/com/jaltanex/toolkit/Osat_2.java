/*
 * Runs a multiple-choice quiz built from the same SQLite table. loadQuestion first caches the
 * highest _id below 1000 through queryMaxId, then picks a random _id. It reads the question, the
 * correct answer and three distractors, and spreads the four answers over the radio buttons in an
 * order from shuffleOptions. checkAnswer compares the checked button's text with correctAnswer as
 * set by the latest loadQuestion. It then updates the right and wrong counters and the feedback
 * text. onCreate shows the first question.
 */
package com.jaltanex.toolkit;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Osat_2 extends Activity {

	RadioGroup optionGroup;
	RadioButton option1, option2, option3, option4;
	Button nextButton;
	TextView questionView, answerView, statisticView, examinerView;

	String correctAnswer;
	View.OnClickListener clickListener = new Sat2ClickListener(this);
	/**
	 * answeredCount grows on every checkAnswer call, and the wrong count is derived as
	 * answeredCount - correctCount.
	 */
	int answeredCount = 0, correctCount = 0;
	final String dbDir = MultiScreenActivity.dataDir;
	final String dbName = MultiScreenActivity.dbFileName;
	boolean firstLoad = true;
	/**
	 * Stays -1 until queryMaxId succeeds. While it is -1, loadQuestion changes nothing on screen.
	 */
	int maxId = -1;

	private void bindViews() {
		optionGroup = (RadioGroup) findViewById(R.id.os_rg);
		option1 = (RadioButton) findViewById(R.id.os_rb01);
		option2 = (RadioButton) findViewById(R.id.os_rb02);
		option3 = (RadioButton) findViewById(R.id.os_rb03);
		option4 = (RadioButton) findViewById(R.id.os_rb04);
		nextButton = (Button) findViewById(R.id.os_bt);
		questionView = (TextView) findViewById(R.id.os_question);
		answerView = (TextView) findViewById(R.id.os_answer);
		statisticView = (TextView) findViewById(R.id.os_statistic);
		examinerView = (TextView) findViewById(R.id.os_examiner);
		setupListener();
	}

	/**
	 * A selection sort that swaps in place, so the array passed in is reordered and then returned.
	 */
	public static int[] sortAscending(int[] params) {
		int minIndex;
		for (int i = 0; i < params.length - 1; i++) {
			minIndex = i;
			for (int j = i + 1; j < params.length; j++) {
				if (params[minIndex] > params[j])
					minIndex = j;
			}
			if (minIndex != i) {
				int temp = params[i];
				params[i] = params[minIndex];
				params[minIndex] = temp;
			}
		}
		return params;
	}

	private void setupListener() {
		nextButton.setOnClickListener(clickListener);
	}

	/**
	 * If no option is checked, check stays false and the answer counts as wrong. For example, 5
	 * answered with 3 right shows 2 wrong.
	 */
	final void checkAnswer() {
		boolean check = false;
		answeredCount++;
		if (option1.isChecked()) {
			check = option1.getText().toString().equals(correctAnswer);
		} else if (option2.isChecked()) {
			check = option2.getText().toString().equals(correctAnswer);
		} else if (option3.isChecked()) {
			check = option3.getText().toString().equals(correctAnswer);
		} else if (option4.isChecked()) {
			check = option4.getText().toString().equals(correctAnswer);
		}
		if (check)
			correctCount++;
		if (check)
			answerView.setText("正确");
		else
			answerView.setText("上题正确答案为：" + correctAnswer);
		statisticView.setText("答对" + correctCount + "题" + ",答错"
				+ (answeredCount - correctCount) + "题");
	}

	final void loadQuestion() {
		int id = -1;
		boolean flag = false;
		String querySql;
		int[] order;

		String[] questionAndAnswers = new String[5];

		if (firstLoad)
			maxId = queryMaxId();

		if (maxId != -1) {
			flag = true;
			// Picks an id in 1..maxId. With maxId 500, Math.random() below 1 gives at most 499,
			// plus 1, so 500.
			id = (int) (Math.random() * maxId) + 1;

		}

		if (flag) {
			querySql = "select question,answer,mix1,mix2,mix3 from sat where _id="
					+ id;
			try {
				SQLiteDatabase database = SQLiteDatabase
						.openOrCreateDatabase(dbDir + "/" + dbName, null);
				Cursor cursor = database.rawQuery(querySql, null);

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					byte[] b0 = cursor.getBlob(0);
					byte[] b1 = cursor.getBlob(1);
					byte[] b2 = cursor.getBlob(2);
					byte[] b3 = cursor.getBlob(3);
					byte[] b4 = cursor.getBlob(4);
					questionAndAnswers[0] = new String(b0, "utf-8");
					questionAndAnswers[1] = new String(b1, "utf-8");
					questionAndAnswers[2] = new String(b2, "utf-8");
					questionAndAnswers[3] = new String(b3, "utf-8");
					questionAndAnswers[4] = new String(b4, "utf-8");
					// Drops the one trailing character stored with each of the five values, as
					// Osat_1 does.
					for (int i = 0; i < 5; i++)
						questionAndAnswers[i] = questionAndAnswers[i]
								.substring(0,
										questionAndAnswers[i].length() - 1);
					correctAnswer = questionAndAnswers[1];
				} else {
					// An id with no row leaves flag false, so the views keep their previous text.
					correctAnswer = "";
					flag = false;
				}
				cursor.close();
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}

		if (flag) {
			order = shuffleOptions();
			// Displays answeredCount + 1, the number of the question now being shown.
			examinerView.setText("考官" + (answeredCount + 1));
			questionView.setText(questionAndAnswers[0]);
			option1.setText(questionAndAnswers[order[0]]);
			option2.setText(questionAndAnswers[order[1]]);
			option3.setText(questionAndAnswers[order[2]]);
			option4.setText(questionAndAnswers[order[3]]);
		}
	}

	/**
	 * firstLoad is cleared only after a successful query, so a failed query is retried on the next
	 * loadQuestion call.
	 */
	private int queryMaxId() {
		int id = -1;
		String querySql = "select max(_id) from sat where _id<1000";
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openOrCreateDatabase(dbDir + "/" + dbName,
					null);
			Cursor cursor = database.rawQuery(querySql, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				id = cursor.getInt(0);
			} else
				id = -1;
			cursor.close();
			database.close();
			firstLoad = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * The four random keys are sorted, and each sorted value is mapped back to its 1-based key
	 * position. For example keys {700, 20, 3000, 450} sort to {20, 450, 700, 3000}, which gives
	 * the order {2, 4, 1, 3}. Index 1 is the correct answer and indexes 2 to 4 are the
	 * distractors.
	 */
	private int[] shuffleOptions() {
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = (int) (Math.random() * 10000);
		}
		// The keys are copied before sorting because sortAscending reorders its argument, and the
		// lookup loop below still needs the unsorted keys.
		int[] order = new int[4];
		for (int i = 0; i < 4; i++)
			order[i] = keys[i];

		order = sortAscending(order);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (order[i] == keys[j])
					order[i] = j + 1;
			}
		}
		return order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.osat02);
		bindViews();
		loadQuestion();
	}
}
