/*
 * Plays whole months through the screens: planning four weeks, living them week by week, the
 * opponent and match-day endings of a month, a star encounter and the end of the career. Helpers
 * walk the menus by moving each cursor until it reaches the wanted entry, so they do not depend on
 * where a cursor was left. Random rolls are fixed by replacing the canvas's and GameFlow's Random,
 * and stat snapshots are taken on the event thread, so a frame cannot change a value between a key
 * and the snapshot it is compared with.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** Planning and living a month, its matches, the star encounters and the ending. */
public class MonthTest {
	/**
	 * Indexes into the plan menu's training list, in the order 23 to 27 of GameFlow.
	 */
	private static final int STUDY = 0, WORK = 1, PHYSICAL = 2, SKILL = 3, REST = 4;
	/**
	 * One colour per hand cell, so a single pixel shows which hand is drawn.
	 */
	private static final int[] HAND_COLOURS = { 0xFF0000, 0x00FF00, 0x0000FF };

	private Phone phone;
	private CareerGame career;
	private int[] before;

	@After
	public void close() {
		phone.close();
	}

	private void start() {
		phone = Phone.atBoard();
		career = phone.canvas.gameData;
	}


	/** From the board, opens the plan menu. */
	private void openPlan() {
		// Board paging also takes DOWN, so the loop wraps round to the plan tile 3.
		while (phone.canvas.statusIndex != 3) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		assertEquals(16, phone.flow.state);
	}

	/** From the plan menu, adds a week of the training's list entry; ends on the summary. */
	private void planWeek(int training, int entry) {
		while (phone.canvas.trainingIndex != training) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		// entry DOWN presses move the sub-list cursor, which is reset to 0 on entering it.
		for (int i = 0; i < entry; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		assertEquals(46, phone.flow.state);
	}

	/** Plans the weeks ({training, entry} each) and starts the month. */
	private void liveMonth(int[][] weeks) {
		openPlan();
		for (int[] week : weeks) {
			planWeek(week[0], week[1]);
			// Select on the summary returns to the plan menu after weeks one to three, and goes to
			// the ready screen after the fourth.
			phone.press(Phone.FIRE);
		}
		assertEquals(45, phone.flow.state);
		pressAndSnapshot(Phone.FIRE);
		assertEquals(39, phone.flow.state);
	}

	private void restMonth() {
		liveMonth(new int[][] { { REST, 0 }, { REST, 0 }, { REST, 0 }, { REST, 0 } });
	}

	/** Presses the key and takes the stats before any frame can change them. */
	private void pressAndSnapshot(int key) {
		phone.onEventThread(() -> {
			phone.canvas.keyPressed(key);
			before = StatLabels.snapshot(career);
		});
	}

	/** Selects through the weeks, while they last; returns all that they showed. */
	private String playWeeks() {
		StringBuilder shown = new StringBuilder();
		// Bounded to 40 presses so a month that never ends fails the assertion below instead of
		// hanging.
		for (int press = 0; press < 40 && phone.flow.state == 39; press++) {
			shown.append(phone.shown()).append('\n');
			phone.onEventThread(() -> {
				// The state is checked again on the event thread, since a frame may have ended the
				// month since the loop's own check.
				if (phone.flow.state == 39) {
					phone.canvas.keyPressed(Phone.FIRE);
					before = StatLabels.snapshot(career);
				}
			});
			phone.frame();
		}
		assertFalse("the month ended", phone.flow.state == 39);
		return shown.toString();
	}

	/** Makes the canvas's month-end roll go to the opponent (41) or to match day (47). */
	private void monthEndsIn(int state) {
		// The canvas's month-end roll reads nextInt(): 1 leads to the opponent (41), 0 to match
		// day (47).
		int roll = state == 41 ? 1 : 0;
		phone.canvas.random = new Random() {
			public int nextInt() {
				return roll;
			}
		};
	}

	/** Makes the opponent's hand the given one. */
	private void opponentShows(int hand) {
		phone.flow.random = new Random() {
			public int nextInt(int bound) {
				return hand;
			}
		};
	}

	/** Gives the hands picture three opaque 19-pixel cells, each of its own colour. */
	private void paintHands() {
		phone.onEventThread(() -> {
			// Three 19-pixel cells across a 57-pixel-wide picture.
			Image hands = Image.createImage(57, 16);
			Graphics g = hands.getGraphics();
			for (int cell = 0; cell < 3; cell++) {
				g.setColor(HAND_COLOURS[cell]);
				g.fillRect(19 * cell, 0, 19, 16);
			}
			phone.canvas.images[31] = hands;
		});
	}

	private void qualifyForMatches() {
		for (byte[] group : new byte[][] { career.physicalStats, career.technicalStats,
				career.mentalStats }) {
			Arrays.fill(group, (byte) 100);
		}
		// Positions at 50, with every ability at 100, let the month end in a match and make a gain
		// easy to read, for example 50 + 8 = 58.
		Arrays.fill(career.positions, (byte) 50);
	}

	@Test
	public void planListsEachChosenWeekCancelsAndGetsReady() {
		start();
		openPlan();
		planWeek(WORK, 0);
		phone.assertShows("第.1 周: 咖啡店");
		phone.press(Phone.FIRE);
		planWeek(STUDY, 0);
		phone.assertShows("第.2 周: 学习");
		phone.press(Phone.SOFT_RIGHT);
		assertEquals(40, phone.flow.state);
		phone.assertShows("取消列表计划");
		phone.press(Phone.SOFT_RIGHT);
		assertEquals(46, phone.flow.state);
		assertEquals(1, phone.canvas.planLastIndex);
		// Back then left: the first keeps the plan, the second confirms the cancel and empties it.
		phone.press(Phone.SOFT_RIGHT, Phone.SOFT_LEFT);
		assertEquals(16, phone.flow.state);
		assertEquals(-1, phone.canvas.planLastIndex);

		int[][] weeks = { { PHYSICAL, 5 }, { SKILL, 11 }, { REST, 0 }, { WORK, 5 } };
		for (int[] week : weeks) {
			planWeek(week[0], week[1]);
			phone.press(Phone.FIRE);
		}
		// PHYSICAL 5 gives 19 + 5 = 24, SKILL 11 gives 1 + 11 = 12, REST gives 26 and WORK 5 gives
		// 13 + 5 = 18.
		assertArrayEquals(new int[] { 24, 12, 26, 18 }, phone.canvas.weekPlan);
		assertEquals(45, phone.flow.state);
		phone.assertShows("计划准备就绪!!!");
	}

	@Test
	public void weeksShowTheirLinesTwoAtATimeAndTheMonthMovesOn() {
		start();
		liveMonth(new int[][] { { WORK, 5 }, { STUDY, 0 }, { SKILL, 0 }, { PHYSICAL, 0 } });
		phone.until("week 1's text", () -> phone.canvas.currentText != null);
		String[] week = phone.canvas.currentText;
		StatLabels.assertNameTheChanges(career, week, before);
		assertTrue(week[4], week[4].startsWith("金钱 +"));
		phone.assertShows("第.1 周  工作:");
		phone.assertShows(week[0] + "\n" + week[1]);
		phone.press(Phone.FIRE);
		phone.assertShows(week[2] + "\n" + week[3]);

		String shown = playWeeks();
		assertTrue(shown.contains("第.2 周  学习:"));
		assertTrue(shown.contains("第.4 周  体能测试:"));
		assertEquals(3, phone.flow.state);
		assertEquals(4, career.day);
		// One month moves the board date from the first to the second month of 2000.
		phone.assertShows("2000/2");
		assertTrue(career.stats[0] > 0 && career.stats[2] > 0);
		assertTrue(career.stats[5] > 1100 && career.stats[6] > 21000);
	}

	@Test
	public void blockedWeeksFailButRestHeals() {
		start();
		// Fatigue 50, stress 120 and an injury make rollEvent(0) block every study week; the rest
		// week in week 2 is exempt and heals the injury.
		career.stats[0] = 50;
		career.stats[2] = 120;
		career.stats[3] = 1;
		liveMonth(new int[][] { { STUDY, 0 }, { REST, 0 }, { STUDY, 0 }, { STUDY, 0 } });
		String shown = playWeeks();
		assertTrue(shown, shown.contains("第.1 周失败"));
		assertTrue(shown, shown.contains("治疗恢复"));
		assertFalse(shown, shown.contains("学习:"));
		assertEquals(0, career.stats[3]);
		assertEquals(20, career.stats[0]);
		assertEquals(25, career.mentalStats[2]);
		assertEquals(3, phone.flow.state);
		assertEquals(4, career.day);
	}

	@Test
	public void opponentDrawReplaysAndALossChangesNoPosition() {
		start();
		qualifyForMatches();
		monthEndsIn(41);
		restMonth();
		playWeeks();
		assertEquals(41, phone.flow.state);
		phone.assertShows("与对手比赛:");
		// Two selects move through the challenge text in steps of two lines and reach the hand
		// choice.
		phone.press(Phone.FIRE, Phone.FIRE);
		assertEquals(42, phone.flow.state);
		assertEquals(4, career.day);
		// Both hands are 0, so the result is a draw and select returns to the choice.
		opponentShows(0);
		phone.press(Phone.FIRE);
		phone.assertShows("平局");
		phone.press(Phone.FIRE);
		assertEquals(42, phone.flow.state);
		opponentShows(1);
		// Choice 0 against hand 1: the first select shows the result, the second closes it.
		phone.press(Phone.FIRE, Phone.FIRE);
		phone.assertShows("下次我将击败你!");
		byte[] positions = career.positions.clone();
		phone.press(Phone.FIRE);
		assertEquals(3, phone.flow.state);
		assertArrayEquals(positions, career.positions);
		assertEquals(4, career.day);
	}

	@Test
	public void opponentWinRaisesTheTwoNamedPositionsByEight() {
		start();
		qualifyForMatches();
		monthEndsIn(41);
		restMonth();
		playWeeks();
		// DOWN picks hand 1, whose green cell must fill the choice window.
		phone.press(Phone.FIRE, Phone.FIRE, Phone.DOWN);
		paintHands();
		assertEquals("the chosen hand in its window", HAND_COLOURS[1], phone.pixel(94, 58));
		opponentShows(0);
		phone.press(Phone.FIRE);
		phone.assertShows("阿，宝贝! 我赢了.");
		pressAndSnapshot(Phone.FIRE);
		phone.frame();
		String[] labels = phone.canvas.dateLines;
		StatLabels.assertNameTheChanges(career, labels, before);
		assertTrue(labels[0].endsWith(" +8") && labels[1].endsWith(" +8"));
		phone.assertShows(labels[0] + "  " + labels[1]);

		// The plan tile stays selected from openPlan, so three UPs go 3, 2, 1, 0 to the
		// character-info tile; four DOWNs then reach positions (21).
		phone.press(Phone.FIRE, Phone.UP, Phone.UP, Phone.UP, Phone.FIRE);
		for (int i = 0; i < 4; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		assertEquals(21, phone.flow.state);
		StringBuilder pages = new StringBuilder();
		for (int page = 0; page < 4; page++) {
			phone.until("panel open", () -> phone.canvas.slideOffset == 64);
			pages.append(phone.shown()).append('\n');
			phone.press(Phone.RIGHT);
		}
		for (String label : labels) {
			String name = label.substring(0, label.lastIndexOf(' '));
			// Each named position must read 50 + 8 = 58 on one of its four pages.
			assertTrue(label, pages.toString().contains(name + " :\n58"));
		}
		assertEquals(4, career.day);
	}

	@Test
	public void matchDayRaisesTheTwoNamedPositionsByFour() {
		start();
		qualifyForMatches();
		monthEndsIn(47);
		restMonth();
		playWeeks();
		assertEquals(47, phone.flow.state);
		phone.assertShows("比赛日：");
		String[] labels = phone.canvas.dateLines;
		StatLabels.assertNameTheChanges(career, labels, before);
		assertTrue(labels[0].endsWith(" +4") && labels[1].endsWith(" +4"));
		phone.press(Phone.FIRE);
		assertEquals(3, phone.flow.state);
		assertEquals(4, career.day);
	}

	@Test
	public void aStarAtTheGymTeachesASpecialAbility() {
		start();
		// Day 296 and a high positions[12] set up the star met at work place 1 in week 1.
		career.day = 296;
		career.positions[12] = 100;
		liveMonth(new int[][] { { WORK, 1 }, { REST, 0 }, { REST, 0 }, { REST, 0 } });
		phone.assertShows("遇到著名球星:");
		for (int press = 0; press < 10 && phone.canvas.challengeActive; press++) {
			phone.press(Phone.FIRE);
		}
		assertEquals(1, career.achievementFlags[4]);
		playWeeks();
		// UP three times from the plan tile reaches tile 0; UP in the categories wraps to the last
		// entry, the special abilities (22).
		phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.FIRE, Phone.UP, Phone.FIRE);
		assertEquals(22, phone.flow.state);
		phone.until("panel open", () -> phone.canvas.slideOffset == 64);
		phone.assertShows("跑位 :\n是");
	}

	@Test
	public void eightYearsEndTheCareerAndANewGameStartsFresh() {
		start();
		// Day 380 plus the month's four days ends the career, with the basic ending text.
		career.day = 380;
		restMonth();
		playWeeks();
		phone.until("the ending", () -> phone.flow.state == 44);
		phone.assertShows("经过8年的刻苦训练...");
		phone.assertShows("可怜的主角");
		phone.press(Phone.FIRE);
		assertEquals(9, phone.flow.state);
		phone.press(Phone.SOFT_RIGHT);
		assertEquals(1, phone.flow.state);
		// Select on the main menu starts a new game, which replaces the career and clears the
		// form.
		phone.press(Phone.FIRE);
		assertEquals(5, phone.flow.state);
		assertEquals(0, phone.canvas.gameData.day);
		assertEquals("", phone.canvas.gameData.playerName);
		assertEquals("", phone.canvas.playerName);
	}
}
