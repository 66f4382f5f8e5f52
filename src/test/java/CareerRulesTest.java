/*
 * Tests CareerGame's purchase, equipment, save and date rules directly, without keys. One Phone is
 * opened for the whole class and closed at the end. Its canvas supplies isValidDate, and it is the
 * host that saveGame and loadGame use for the record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The career rules that the screens rest on, with the game's own host for the record store. */
public class CareerRulesTest {
	/**
	 * Shared by every test in the class, so the record written by the save test stays for the rest
	 * of the run.
	 */
	private static Phone phone;

	@BeforeClass
	public static void start() {
		phone = new Phone();
	}

	@AfterClass
	public static void close() {
		phone.close();
	}

	@Test
	public void buyItemActivatesBooksAtOnceAndChecksMoneyBeforeOwnership() {
		CareerGame career = new CareerGame();
		// A purchase sets the owned flag. Item 11 also becomes active at once, while item 0 is
		// only owned (its flags[0][1] stays 0).
		assertEquals("当前物品购买成功", career.buyItem(11));
		assertEquals(1, career.flags[11][1]);
		assertEquals("当前物品购买成功", career.buyItem(0));
		assertEquals(0, career.flags[0][1]);
		// Money, stats[1], started at 200 and is 100 after the two purchases.
		assertEquals(100, career.stats[1]);
		career.stats[1] = 40;
		// Item 0 is already owned, yet the reply is the money message, which shows that money is
		// checked before ownership.
		assertEquals("金钱不足，购买失败", career.buyItem(0));
		assertFalse(career.lastActionSucceeded);
		// Index 14 gives an empty message and also clears lastActionSucceeded.
		assertEquals("", career.buyItem(14));
		assertFalse(career.lastActionSucceeded);
	}

	@Test
	public void equipItemKeepsOneItemOfEachGroupAndBonusesFollow() {
		CareerGame career = new CareerGame();
		// Marks six items as owned. equipItem and isEquipped take an index into this owned list,
		// not an item number: owned index 1 is item 2, and index 0 is item 1.
		int[] owned = { 1, 2, 6, 7, 8, 9 };
		for (int item : owned) {
			career.flags[item][0] = 1;
		}
		assertEquals(owned.length, career.getOwnedNames().length);
		career.equipItem(1);
		// The bonus fields are read only after updateBonuses has recomputed them.
		career.updateBonuses();
		assertEquals(1, career.speedBonus);
		assertEquals(1, career.jumpBonus);
		// Equipping item 1 clears item 2, so the two share a group and speed drops back to 0.
		career.equipItem(0);
		career.updateBonuses();
		assertEquals(0, career.speedBonus);
		assertEquals(0, career.flags[2][1]);
		career.equipItem(2);
		// Item 7 clears item 6 in the same way, leaving spirit 1 and influence 2.
		career.equipItem(3);
		career.updateBonuses();
		assertEquals(0, career.flags[6][1]);
		assertEquals(1, career.spiritBonus);
		assertEquals(2, career.influenceBonus);
		career.equipItem(4);
		career.updateBonuses();
		assertEquals(1, career.tackleBonus);
		career.equipItem(5);
		career.updateBonuses();
		// Items 8 and 9 both stay equipped, with owned index 4 still marked, so their tackle
		// bonuses add up to 2.
		assertEquals(2, career.tackleBonus);
		assertTrue(career.isEquipped(4));
	}

	@Test
	public void saveAndLoadKeepEveryFieldOfTheRecord() throws Exception {
		CareerGame saved = new CareerGame();
		saved.playerName = "ABCDEFGH";
		saved.birthDate = "1991/12/31";
		// Saving twice checks that a second save overwrites the record instead of adding to it.
		saved.saveGame(); // a first save, which the one below overwrites
		saved.bloodType = "AB";
		saved.stats = new int[] { 55, 1234, 77, 1, 13, 1456, 45678 };
		saved.day = 383;
		saved.mealMode = 2;
		saved.moodModifier = -2;
		saved.agilityBonus = -20;
		saved.strengthBonus = 20;
		saved.spiritBonus = 1;
		saved.speedBonus = 2;
		saved.jumpBonus = 3;
		saved.influenceBonus = 4;
		saved.tackleBonus = 5;
		saved.creativityBonus = 6;
		saved.attackBonus = 7;
		saved.decisionBonus = 8;
		// Alternating active flags and achievements every third index give each array a pattern
		// that a shifted or swapped field would break.
		for (int i = 0; i < 13; i++) {
			saved.flags[i][0] = 1;
			saved.flags[i][1] = (byte) (i % 2);
			saved.achievementFlags[i] = (byte) (i % 3 == 0 ? 1 : 0);
		}
		// The remainders spread sixteen writes over arrays of 7, 9 and 6 entries, giving each
		// entry its own value, for example physicalStats[6] = 46.
		for (int i = 0; i < 16; i++) {
			saved.positions[i] = (byte) (70 + i);
			saved.physicalStats[i % 7] = (byte) (40 + i % 7);
			saved.technicalStats[i % 9] = (byte) (50 + i % 9);
			saved.mentalStats[i % 6] = (byte) (60 + i % 6);
		}
		saved.saveGame();
		assertTrue(saved.hasSave());

		// A fresh object loads, so every compared value must come from the record rather than from
		// memory.
		CareerGame loaded = new CareerGame();
		loaded.loadGame();
		assertEquals("ABCDEFGH", loaded.playerName);
		assertEquals("1991/12/31", loaded.birthDate);
		assertEquals("AB", loaded.bloodType);
		assertArrayEquals(saved.stats, loaded.stats);
		assertEquals(383, loaded.day);
		assertEquals(2, loaded.mealMode);
		assertEquals(-2, loaded.moodModifier);
		byte[] bonuses = { loaded.agilityBonus, loaded.strengthBonus, loaded.spiritBonus,
				loaded.speedBonus, loaded.jumpBonus, loaded.influenceBonus,
				loaded.tackleBonus, loaded.creativityBonus, loaded.attackBonus, loaded.decisionBonus };
		assertArrayEquals(new byte[] { -20, 20, 1, 2, 3, 4, 5, 6, 7, 8 }, bonuses);
		for (int i = 0; i < 13; i++) {
			assertArrayEquals("item " + i, saved.flags[i], loaded.flags[i]);
		}
		assertArrayEquals(saved.physicalStats, loaded.physicalStats);
		assertArrayEquals(saved.technicalStats, loaded.technicalStats);
		assertArrayEquals(saved.mentalStats, loaded.mentalStats);
		assertArrayEquals(saved.positions, loaded.positions);
		assertArrayEquals(saved.achievementFlags, loaded.achievementFlags);
	}

	@Test
	public void isValidDateKnowsLeapAndCommonFebruaries() {
		// Covers leap years that divide by 400 (2000) and by 4 (1988), the century that is not
		// leap (1900), a common February, and day 00.
		String[] good = { "20000229", "19880229", "19990228" };
		String[] bad = { "20000230", "20000200", "19000229", "19990229", "19990200" };
		SoccerStarCanvas canvas = phone.canvas;
		for (String date : good) {
			// The field is set as well as passed, so the check sees the same date from either
			// source.
			canvas.birthDate = date;
			assertTrue(date, canvas.isValidDate(date));
		}
		for (String date : bad) {
			canvas.birthDate = date;
			assertFalse(date, canvas.isValidDate(date));
		}
	}
}
