/*
 * Robolectric tests for the calculator screens that need no database, each reached from the home
 * screen. The tests type into fields, press the button or Enter, and read the result views and
 * toasts. Each test checks one or two valid calculations first, then the range and empty-input
 * errors, and confirms that an error also clears earlier output. The ActiveInputMethodManager
 * shadow is registered because the Enter presses here rely on an active input method. Some
 * expected figures are literals and others are rebuilt from the screen's own tables, expTable and
 * expbase, so those assertions follow any edit to the tables.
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

import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens that need no database, each opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActiveInputMethodManager.class)
public class CalculatorScreensTest {

	@Test
	public void levelExperienceWithColours() throws Exception {
		// open also checks that role01 starts exactly this activity.
		Rexp01 screen = open(home(), R.id.role01, Rexp01.class);
		type(screen, R.id.e_edcur, "10");
		type(screen, R.id.e_edtar, "20");
		click(screen, R.id.e_btnexp);
		// From level 10 to 20 the gap is 202795, shown in green. The two other fields carry the
		// current level, 10, in parentheses.
		assertEquals("202795", text(screen, R.id.e_txgap_o));
		assertEquals("210000(10级)", text(screen, R.id.e_txmon_o));
		assertEquals("0(10级)", text(screen, R.id.e_txdie_o));
		assertEquals(Color.GREEN, ((TextView) screen.findViewById(R.id.e_txgap_o)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.e_txdie_o)).getCurrentTextColor());

		type(screen, R.id.e_edcur, "122");
		type(screen, R.id.e_edtar, "175");
		enter(screen, R.id.e_edtar);
		// The expected gap is rebuilt from the screen's table as expTable[175] minus
		// expTable[122].
		assertEquals("" + (screen.expTable[175] - screen.expTable[122]), text(screen, R.id.e_txgap_o));
		assertEquals("29778000(122级)", text(screen, R.id.e_txmon_o));
		assertEquals("2724272(122级)", text(screen, R.id.e_txdie_o));
		// At level 122, e_txmon_o takes a custom colour and e_txdie_o turns red; at level 10,
		// e_txdie_o was white.
		assertEquals(0xFFF704D9, ((TextView) screen.findViewById(R.id.e_txmon_o)).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.e_txdie_o)).getCurrentTextColor());

		// Clearing only the target is enough to raise the error toast, and the earlier gap text is
		// wiped rather than left stale.
		type(screen, R.id.e_edtar, "");
		click(screen, R.id.e_btnexp);
		assertEquals("输入错误", toast());
		assertEquals("", text(screen, R.id.e_txgap_o));
	}

	@Test
	public void petExperienceAndElixirCount() throws Exception {
		Ssummon11 screen = open(home(), R.id.summon05, Ssummon11.class);
		type(screen, R.id.ss_crank, "1");
		type(screen, R.id.ss_cexp, "0");
		type(screen, R.id.ss_trank, "2");
		click(screen, R.id.ss_bt);
		// From level 1 with 0 experience to level 2, the screen asks for 200 and reports a single
		// elixir.
		assertEquals("200", text(screen, R.id.ss_nexp));
		assertEquals("共需要1个500品月华露", text(screen, R.id.ss_expprops));
		type(screen, R.id.ss_crank, "0");
		type(screen, R.id.ss_trank, "10");
		enter(screen, R.id.ss_trank);
		// Level 0 to 10 needs 19250. At current level 0 the elixir line gives a fixed message
		// instead of a count.
		assertEquals("19250", text(screen, R.id.ss_nexp));
		assertEquals("0级BB使用月华露经验为0", text(screen, R.id.ss_expprops));

		// Current experience is bounded by the step to the next level: 200 at level 1, 510050 at 100.
		type(screen, R.id.ss_crank, "1");
		// Holding 100 of the 200 points still gives a count of one, not zero.
		type(screen, R.id.ss_cexp, "100");
		type(screen, R.id.ss_trank, "2");
		click(screen, R.id.ss_bt);
		assertEquals("共需要1个500品月华露", text(screen, R.id.ss_expprops));
		type(screen, R.id.ss_crank, "100");
		// 1000000 is over the 510050 step at level 100, so a toast replaces the result.
		type(screen, R.id.ss_cexp, "1000000");
		type(screen, R.id.ss_trank, "101");
		click(screen, R.id.ss_bt);
		assertEquals("当前经验大于升级经验", toast());
		// With current experience empty, the empty-input toast wins and ss_nexp is cleared.
		type(screen, R.id.ss_cexp, "");
		click(screen, R.id.ss_bt);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.ss_nexp));
	}

	@Test
	public void petPracticeLevelExperienceAndTasks() throws Exception {
		// summon06 opens Spractice12, whose toast below caps the target level at 25.
		Spractice12 screen = open(home(), R.id.summon06, Spractice12.class);
		type(screen, R.id.sr_crank, "0");
		type(screen, R.id.sr_cexp, "0");
		type(screen, R.id.sr_trank, "10");
		click(screen, R.id.sr_bt);
		assertEquals("需要人物等级70级", text(screen, R.id.sr_nrank));
		// Both expected numbers come from expTable[10]. The task count is that value divided by
		// 760 with integer division, so any remainder is dropped.
		assertEquals("" + screen.expTable[10], text(screen, R.id.sr_nexp));
		assertEquals("需要跑环约" + screen.expTable[10] / 760 + "次", text(screen, R.id.sr_ntask));
		type(screen, R.id.sr_crank, "1");
		type(screen, R.id.sr_cexp, "100");
		type(screen, R.id.sr_trank, "2");
		enter(screen, R.id.sr_trank);
		// Target 2 lowers the required character level from 70 to 65, and holding 100 experience
		// leaves 110 to go.
		assertEquals("需要人物等级65级", text(screen, R.id.sr_nrank));
		assertEquals("110", text(screen, R.id.sr_nexp));

		// 26 is one past the cap named in the toast.
		type(screen, R.id.sr_trank, "26");
		click(screen, R.id.sr_bt);
		assertEquals("目标等级不能大于25级", toast());
		type(screen, R.id.sr_trank, "");
		click(screen, R.id.sr_bt);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.sr_nrank));
	}

	@Test
	public void chamberFeeForEachReserve() throws Exception {
		// other02 opens Ochamber14.
		Ochamber14 screen = open(home(), R.id.other02, Ochamber14.class);
		type(screen, R.id.oc_commercialindex, "50");
		type(screen, R.id.oc_counternumber, "5");
		type(screen, R.id.oc_hours, "10");
		type(screen, R.id.oc_operatingexpence, "2000");
		type(screen, R.id.oc_sales, "400000");
		click(screen, R.id.oc_bt);
		// With these inputs the fee is 191000, and the balance is 400000 minus 191000, which is
		// 209000.
		assertEquals("191000", text(screen, R.id.oc_fee));
		assertEquals("209000", text(screen, R.id.oc_balance));
		// Selecting a reserve recalculates at once, without the button. Position 1 lowers the fee
		// by 4800 to 186200, and position 3 lowers it by 16000 to 175000.
		select(screen, R.id.oc_reserves, 1);
		assertEquals("186200", text(screen, R.id.oc_fee));
		select(screen, R.id.oc_reserves, 3);
		assertEquals("175000", text(screen, R.id.oc_fee));

		// 51, one above the 50 just accepted, is rejected with its own toast.
		type(screen, R.id.oc_commercialindex, "51");
		click(screen, R.id.oc_bt);
		assertEquals("商业指数输入错误", toast());
		type(screen, R.id.oc_commercialindex, "");
		click(screen, R.id.oc_bt);
		assertEquals("输入空缺", toast());
		assertEquals("", text(screen, R.id.oc_fee));
	}

	/**
	 * Joins the "info" value of every row in the plan list, each followed by a newline, so it
	 * compares directly with concatenated line() strings.
	 */
	static String plan(Smounts10 screen) {
		ListAdapter adapter = screen.resultList.getAdapter();
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			lines.append(((Map<?, ?>) adapter.getItem(i)).get("info")).append('\n');
		}
		return lines.toString();
	}

	/**
	 * Formats one plan row as the screen writes it; the trailing newline matches plan().
	 */
	static String line(long exp, int level) {
		return "使用人物经验" + exp + "点，坐骑升到" + level + "级\n";
	}

	@Test
	public void mountUpgradePlan() throws Exception {
		// expbase is the screen's own experience table. Every expected cost below is a difference
		// of two of its entries times a multiplier.
		Smounts10 screen = open(home(), R.id.summon04, Smounts10.class);
		long[] e = screen.expbase;
		type(screen, R.id.sm_rcrank, "100");
		type(screen, R.id.sm_scrank, "90");
		type(screen, R.id.sm_scexp, "0");
		type(screen, R.id.sm_strank, "100");
		click(screen, R.id.sm_bt);
		// With character level 100, mount 90 to 100 is one row costing twice e[100] minus e[90].
		assertEquals(line((e[100] - e[90]) * 2, 100), plan(screen));
		assertEquals(View.VISIBLE, screen.resultList.getVisibility());

		// Clicking sm_scrank hides the previous plan. Enter on sm_rcrank then moves focus on to
		// sm_scrank.
		click(screen, R.id.sm_scrank);
		assertEquals(View.GONE, screen.resultList.getVisibility());
		enter(screen, R.id.sm_rcrank);
		assertTrue(screen.findViewById(R.id.sm_scrank).isFocused());

		type(screen, R.id.sm_scrank, "100");
		type(screen, R.id.sm_strank, "116");
		enter(screen, R.id.sm_strank);
		// Mount 100 to 116 splits at 114: the climb to 114 costs twice the table step, and 114 to
		// 116 costs three times.
		assertEquals(line((e[114] - e[100]) * 2, 114) + line((e[116] - e[114]) * 3, 116), plan(screen));
		assertEquals(View.VISIBLE, screen.resultList.getVisibility());

		// A missing target gives its toast and hides the list again.
		type(screen, R.id.sm_strank, "");
		click(screen, R.id.sm_bt);
		assertEquals("缺少输入", toast());
		assertEquals(View.GONE, screen.resultList.getVisibility());
	}

	@Test
	public void mountBandsAndRanges() throws Exception {
		Smounts10 screen = open(home(), R.id.summon04, Smounts10.class);
		long[] e = screen.expbase;
		type(screen, R.id.sm_rcrank, "100");
		type(screen, R.id.sm_scrank, "60");
		type(screen, R.id.sm_scexp, "10");
		type(screen, R.id.sm_strank, "100");
		click(screen, R.id.sm_bt);
		// From 60 with 10 experience already held, the plan has three bands. The climb to 71 costs
		// four times the step less those 10 points, to 86 costs three times, and to 100 costs
		// twice.
		assertEquals(line((e[71] - e[60] - 10) * 4, 71) + line((e[86] - e[71]) * 3, 86)
				+ line((e[100] - e[86]) * 2, 100), plan(screen));

		type(screen, R.id.sm_rcrank, "150");
		type(screen, R.id.sm_scrank, "140");
		type(screen, R.id.sm_scexp, "0");
		type(screen, R.id.sm_strank, "150");
		click(screen, R.id.sm_bt);
		// With character level 150, mount 140 to 150 is a single band at twice the step.
		assertEquals(line((e[150] - e[140]) * 2, 150), plan(screen));

		type(screen, R.id.sm_strank, "155");
		click(screen, R.id.sm_bt);
		// 155 is over the 150 ceiling named in the toast.
		assertEquals("目标等级范围0-150", toast());
		type(screen, R.id.sm_rcrank, "150");
		type(screen, R.id.sm_scrank, "149");
		type(screen, R.id.sm_strank, "150");
		// Current experience one point more than the 149-to-150 step is rejected.
		type(screen, R.id.sm_scexp, "" + (e[150] - e[149] + 1));
		click(screen, R.id.sm_bt);
		assertEquals("当前坐骑经验超出当前升级经验", toast());
		type(screen, R.id.sm_scrank, "150");
		type(screen, R.id.sm_scexp, "0");
		click(screen, R.id.sm_bt);
		// A current level equal to the target still yields one row, costing 0.
		assertEquals(line(0, 150), plan(screen));
	}
}
