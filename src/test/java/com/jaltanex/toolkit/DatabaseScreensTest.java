/*
 * Robolectric tests for the screens that look up their figures in the bundled SQLite database,
 * plus one test of how start-up installs that database. Each test starts the home screen with
 * Screens.home, which also points every server at a closed port. It then follows buttons to the
 * screen under test and checks results, error toasts, and that errors clear the output. On several
 * screens a spinner selection or radio click recalculates without the button, so the tests assert
 * right after select or click. The quiz and search tests read the screens' own fields, such as
 * correctAnswer, popupText and optionGroup, to know what to expect.
 */
package com.jaltanex.toolkit;

import static com.jaltanex.toolkit.Screens.click;
import static com.jaltanex.toolkit.Screens.enter;
import static com.jaltanex.toolkit.Screens.home;
import static com.jaltanex.toolkit.Screens.open;
import static com.jaltanex.toolkit.Screens.select;
import static com.jaltanex.toolkit.Screens.text;
import static com.jaltanex.toolkit.Screens.toast;
import static com.jaltanex.toolkit.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that read the bundled database, each opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActiveInputMethodManager.class)
public class DatabaseScreensTest {

	/**
	 * A database file whose version table says 2, and which has no sat table, must be overwritten
	 * when the home screen starts.
	 */
	@Test
	public void startReplacesACopyOfAnotherVersion() throws Exception {
		// Uses the same path as the app, built from MultiScreenActivity.dbFileName.
		File file = RuntimeEnvironment.getApplication().getDatabasePath(MultiScreenActivity.dbFileName);
		// The databases directory may not exist yet in a fresh test application, and
		// openOrCreateDatabase needs it to be there.
		file.getParentFile().mkdirs();
		SQLiteDatabase stale = SQLiteDatabase.openOrCreateDatabase(file, null);
		stale.execSQL("create table version (version integer)");
		stale.execSQL("insert into version values (2)");
		stale.close();

		// Starting the home screen triggers the version check and the copy.
		home();

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		// One query reads both the highest version and the sat row count; on the stale file, the
		// sat reference alone would make it fail.
		Cursor cursor = db.rawQuery("select max(version), (select count(*) from sat) from version", null);
		cursor.moveToFirst();
		// Version 1 shows the bundled copy is in place, and a non-empty sat table shows the
		// contents were replaced, not just the version row.
		assertEquals(1, cursor.getInt(0));
		assertTrue(cursor.getInt(1) > 0);
		cursor.close();
		db.close();
	}

	@Test
	public void skillCostBetweenTwoLevels() throws Exception {
		Rskill_1 screen = open(home(), R.id.role02, Rskill_1.class);
		type(screen, R.id.s_edcur, "10");
		type(screen, R.id.s_edtar, "20");
		click(screen, R.id.s_btskill);
		// Levels 10 to 20 cost 140000 experience and 350000 money, which is two and a half times
		// the experience.
		assertEquals("140000", text(screen, R.id.s_txexpo));
		assertEquals("350000", text(screen, R.id.s_txmono));
		type(screen, R.id.s_edcur, "0");
		type(screen, R.id.s_edtar, "180");
		enter(screen, R.id.s_edtar);
		// 0 to 180, the top of the allowed range, costs 116640000 experience.
		assertEquals("116640000", text(screen, R.id.s_txexpo));

		type(screen, R.id.s_edtar, "");
		click(screen, R.id.s_btskill);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.s_txexpo));

		// s_btbp must start Rskill_2, which open asserts.
		open(screen, R.id.s_btbp, Rskill_2.class);
	}

	@Test
	public void skillErrorCodes() throws Exception {
		Rskill_1 screen = open(home(), R.id.role02, Rskill_1.class);
		type(screen, R.id.s_edcur, "20");
		type(screen, R.id.s_edtar, "10");
		// A current level of 20 above a target of 10 is refused.
		click(screen, R.id.s_btskill);
		assertEquals("不能降级", toast());
		// 181 is one past the 0-180 range.
		type(screen, R.id.s_edtar, "181");
		click(screen, R.id.s_btskill);
		assertEquals("等级范围0-180", toast());
		// Equal levels are valid and cost 0.
		type(screen, R.id.s_edtar, "20");
		click(screen, R.id.s_btskill);
		assertEquals("0", text(screen, R.id.s_txexpo));
	}

	@Test
	public void guildSkillsWithTheirCaps() throws Exception {
		// Rskill_2 is reached through Rskill_1's s_btbp button.
		Rskill_2 screen = open(open(home(), R.id.role02, Rskill_1.class), R.id.s_btbp, Rskill_2.class);
		type(screen, R.id.s_edcursk, "10");
		type(screen, R.id.s_edtarsk, "160");
		click(screen, R.id.s_btnskill2);
		// Skill 0 from 10 to 160 costs 40950000 experience and three times that in money,
		// 122850000, plus the contribution line.
		assertEquals("40950000", text(screen, R.id.s_txexpos));
		assertEquals("122850000", text(screen, R.id.s_txmonos));
		assertEquals("消耗帮贡 12750，需要帮贡 13390", text(screen, R.id.s_txcontribution));

		// Choosing another skill clears the old result. With 160 still typed, skill 1 is refused
		// by its 140 cap, and skill 2 is refused at 121 by its 120 cap.
		select(screen, R.id.s_spsk, 1);
		assertEquals("", text(screen, R.id.s_txexpos));
		click(screen, R.id.s_btnskill2);
		assertEquals("等级范围0-140", toast());
		select(screen, R.id.s_spsk, 2);
		type(screen, R.id.s_edtarsk, "121");
		click(screen, R.id.s_btnskill2);
		assertEquals("等级范围0-120", toast());

		type(screen, R.id.s_edtarsk, "10");
		click(screen, R.id.s_btnskill2);
		// 10 to 10 consumes nothing, which is shown as text instead of numbers.
		assertEquals("不消耗", text(screen, R.id.s_txcontribution));
		type(screen, R.id.s_edtarsk, "");
		click(screen, R.id.s_btnskill2);
		assertEquals("输入空缺", toast());

		// s_btsm leads back to Rskill_1.
		open(screen, R.id.s_btsm, Rskill_1.class);
	}

	@Test
	public void practiceMoneyAndContribution() throws Exception {
		Rpractice03 screen = open(home(), R.id.role03, Rpractice03.class);
		type(screen, R.id.p_edcur, "0");
		type(screen, R.id.p_edtar, "1");
		type(screen, R.id.p_edexp, "0");
		click(screen, R.id.p_bt);
		// Practice 0 to 1 with no experience held costs 450000 money and asks for 300
		// contribution.
		assertEquals("450000", text(screen, R.id.p_txmonos));
		assertEquals("需要帮贡 300", text(screen, R.id.p_cso));
		// Spinner position 1 with 100 held costs 100000.
		select(screen, R.id.p_sp, 1);
		type(screen, R.id.p_edexp, "100");
		click(screen, R.id.p_bt);
		assertEquals("100000", text(screen, R.id.p_txmonos));

		// 150 held is rejected and clears the money output. An empty field then clears the
		// contribution line too.
		type(screen, R.id.p_edexp, "150");
		click(screen, R.id.p_bt);
		assertEquals("输入错误", toast());
		assertEquals("", text(screen, R.id.p_txmonos));
		type(screen, R.id.p_edexp, "");
		click(screen, R.id.p_bt);
		assertEquals("", text(screen, R.id.p_cso));
	}

	@Test
	public void taskExperienceAtTheCheckedRatio() throws Exception {
		// The calculation needs one of the ratio radios checked first, hence the first toast.
		Rtask04 screen = open(home(), R.id.role04, Rtask04.class);
		type(screen, R.id.t_edcur, "10");
		click(screen, R.id.t_bt);
		assertEquals("没有选定总经验", toast());
		// Checking t_rt01 computes at once: 121000 experience, money 24200 (a fifth of it) and
		// t_rexp 36300 (30 percent of it).
		click(screen, R.id.t_rt01);
		assertEquals("121000", text(screen, R.id.t_exp));
		assertEquals("24200", text(screen, R.id.t_mon));
		assertEquals("36300", text(screen, R.id.t_rexp));
		// t_rt02 switches t_rexp to 29040, which is 24 percent of 121000.
		click(screen, R.id.t_rt02);
		assertEquals("29040", text(screen, R.id.t_rexp));

		// 176 is one past the 0-175 range.
		type(screen, R.id.t_edcur, "176");
		click(screen, R.id.t_bt);
		assertEquals("等级范围0-175", toast());
		type(screen, R.id.t_edcur, "");
		click(screen, R.id.t_bt);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.t_rexp));
	}

	@Test
	public void artifactExperienceAndArea() throws Exception {
		Sartifact07 screen = open(home(), R.id.summon01, Sartifact07.class);
		type(screen, R.id.a_edcur, "0");
		type(screen, R.id.a_edcexp, "0");
		type(screen, R.id.a_edtar, "3");
		click(screen, R.id.a_bt);
		// Type 0 from level 0 to 3 needs 2128500, and the area field shows addressAll[0] marked as
		// the current level.
		assertEquals("2128500", text(screen, R.id.a_exp));
		assertEquals(screen.addressAll[0] + "(当前等级)", text(screen, R.id.a_address));
		// Type 3 from level 2, holding 1000, to level 5 needs 19267024 and names addressAll[6].
		select(screen, R.id.a_sp, 3);
		type(screen, R.id.a_edcur, "2");
		type(screen, R.id.a_edcexp, "1000");
		type(screen, R.id.a_edtar, "5");
		enter(screen, R.id.a_edtar);
		assertEquals("19267024", text(screen, R.id.a_exp));
		assertEquals(screen.addressAll[6] + "(当前等级)", text(screen, R.id.a_address));

		// Type 3 allows levels 0 to 18, so 19 is refused.
		type(screen, R.id.a_edtar, "19");
		click(screen, R.id.a_bt);
		assertEquals("4级法宝等级范围0-18", toast());
		type(screen, R.id.a_edtar, "5");
		// 4348504 held at level 2 of type 3 is over that level's step.
		type(screen, R.id.a_edcexp, "4348504");
		click(screen, R.id.a_bt);
		assertEquals("法宝当前经验不能大于升级经验", toast());
		// A negative level gets the general out-of-range toast. An empty experience field then
		// gets the empty-input toast, which clears the area text.
		type(screen, R.id.a_edcur, "-5");
		type(screen, R.id.a_edtar, "-5");
		click(screen, R.id.a_bt);
		assertEquals("超出法宝等级范围", toast());
		type(screen, R.id.a_edcexp, "");
		click(screen, R.id.a_bt);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.a_address));
	}

	@Test
	public void elixirExperienceMoneyAndRank() throws Exception {
		Selixir08 screen = open(home(), R.id.summon02, Selixir08.class);
		type(screen, R.id.se_cnumber, "0");
		type(screen, R.id.se_tnumber, "10");
		click(screen, R.id.se_bt);
		// 0 to 10 elixirs cost 55000000 experience and a fifth of that in money. The rank field
		// reads 89 with a maximum of 11 in parentheses.
		assertEquals("55000000", text(screen, R.id.se_exp));
		assertEquals("11000000", text(screen, R.id.se_mon));
		assertEquals("89(最多11颗)", text(screen, R.id.se_rank));
		type(screen, R.id.se_cnumber, "20");
		type(screen, R.id.se_tnumber, "30");
		enter(screen, R.id.se_tnumber);
		// 20 to 30 costs 255000000 and moves the rank to 156 with a maximum of 30.
		assertEquals("255000000", text(screen, R.id.se_exp));
		assertEquals("156(最多30颗)", text(screen, R.id.se_rank));

		// 61 is past the 0-60 range, and 10 after a current count of 20 is below the current
		// count.
		type(screen, R.id.se_tnumber, "61");
		click(screen, R.id.se_bt);
		assertEquals("乾元丹数量范围0-60", toast());
		type(screen, R.id.se_tnumber, "10");
		click(screen, R.id.se_bt);
		assertEquals("当前数量大于目标数量", toast());
		type(screen, R.id.se_tnumber, "");
		click(screen, R.id.se_bt);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.se_rank));
	}

	@Test
	public void componentLookup() throws Exception {
		Scomponent09 screen = open(home(), R.id.summon03, Scomponent09.class);
		// Category 1 refills nameSpinner with exactly the talismanGroup1 names.
		select(screen, R.id.sc_sch, 1);
		assertEquals(screen.talismanGroup1.length, screen.nameSpinner.getAdapter().getCount());
		String name = screen.talismanGroup1[0];
		click(screen, R.id.sc_bt);
		// Item 0 fills all three result fields, each built around the selected name.
		assertEquals(name + "由三块2级碎石合成(2级符石)", text(screen, R.id.sc_combine));
		assertEquals("镶嵌于2级以上装备", text(screen, R.id.sc_location));
		assertEquals(name + "：提升角色属性", text(screen, R.id.sc_function));

		select(screen, R.id.sc_name, 6);
		// Item 6 is checked to have a two-character name before its result, which leaves
		// sc_location and sc_tx hidden.
		assertEquals(2, screen.talismanGroup1[6].length());
		click(screen, R.id.sc_bt);
		assertEquals(screen.talismanGroup1[6] + "：提升角色属性", text(screen, R.id.sc_function));
		assertEquals(View.GONE, screen.findViewById(R.id.sc_location).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.sc_tx).getVisibility());
	}

	@Test
	public void questionSearchAndAnswerPopup() throws Exception {
		// Osat_1 is two screens deep: other01 opens Osat13, whose o_bt1 opens Osat_1.
		Osat_1 screen = open(open(home(), R.id.other01, Osat13.class), R.id.o_bt1, Osat_1.class);
		// The list filters as the query changes, with no button; three rows match this character.
		type(screen, R.id.os_query, "一");
		ListView list = (ListView) screen.findViewById(R.id.os_display);
		assertEquals(3, list.getAdapter().getCount());
		// performItemClick needs a row view, so one is built from the adapter. Row 1's answer
		// appears in popupText.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("七天", screen.popupText.getText().toString());
		type(screen, R.id.os_query, "地球");
		assertEquals(1, list.getAdapter().getCount());
		// An empty query shows no rows, not every row.
		type(screen, R.id.os_query, "");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void quizScoresEachAnswer() throws Exception {
		Osat_2 screen = open(open(home(), R.id.other01, Osat13.class), R.id.o_bt2, Osat_2.class);
		assertEquals("考官1", text(screen, R.id.os_examiner));
		// correctAnswer is read before any click, because submitting moves on to the next
		// question.
		String answer = screen.correctAnswer;
		HashSet<String> options = new HashSet<String>(Arrays.asList(text(screen, R.id.os_rb01),
				text(screen, R.id.os_rb02), text(screen, R.id.os_rb03), text(screen, R.id.os_rb04)));
		// The four radio options must be distinct and must include the answer.
		assertEquals(4, options.size());
		assertTrue(options.contains(answer));
		assertTrue(text(screen, R.id.os_question).endsWith("？"));

		int[] radios = { R.id.os_rb01, R.id.os_rb02, R.id.os_rb03, R.id.os_rb04 };
		// Only the radio whose text equals the answer gets clicked.
		for (int id : radios) {
			if (text(screen, id).equals(answer)) {
				click(screen, id);
			}
		}
		click(screen, R.id.os_bt);
		// A right answer shows the correct-answer text and advances the examiner number.
		assertEquals("正确", text(screen, R.id.os_answer));
		assertEquals("考官2", text(screen, R.id.os_examiner));

		// Submitting with nothing checked counts as wrong and shows the answer to the question
		// just missed, which is read just before the click.
		screen.optionGroup.clearCheck();
		answer = screen.correctAnswer;
		click(screen, R.id.os_bt);
		assertEquals("上题正确答案为：" + answer, text(screen, R.id.os_answer));
		assertEquals("答对1题,答错1题", text(screen, R.id.os_statistic));
	}
}
