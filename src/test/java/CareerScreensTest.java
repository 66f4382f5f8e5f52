/*
 * Drives the career screens through key presses on a Phone and checks the states, fields and drawn
 * text that result. Each test starts from the main menu or the board, presses the keys a player
 * would, and waits for frames where an animation such as the sliding panel must finish first.
 * Phone.atBoard starts a career named "A" born 1990/01/01, as the profile and load checks show. A
 * new Phone per test, closed after it, keeps record store and screen state apart between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The career screens reached from the main menu and the board, played by keys and frames. */
public class CareerScreensTest {
	private Phone phone;

	@After
	public void close() {
		phone.close();
	}


	@Test
	public void newGameRefusesAnImpossibleDateThenTheBoardShowsTheBirthYearPlusTen() {
		phone = Phone.atMainMenu();
		phone.press(Phone.FIRE);
		assertEquals(5, phone.flow.state);
		// Types A, moves to B, types B twice and deletes one, leaving "AB".
		phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.FIRE, Phone.SOFT_RIGHT);
		assertEquals("AB", phone.canvas.playerName);
		phone.press(Phone.SOFT_LEFT);
		// 30 February is rejected: the left soft key clears the date and stays on the date field.
		phone.typeDigits("19870230");
		phone.press(Phone.SOFT_LEFT);
		assertEquals("", phone.canvas.birthDate);
		assertEquals(1, phone.canvas.infoField);
		phone.typeDigits("19900101");
		// DOWN moves the blood type cursor to entry 1, "B", and key 1 confirms as select does.
		phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.ONE);
		assertEquals(10, phone.flow.state);
		phone.until("board", () -> phone.flow.state == 3);
		CareerGame career = phone.canvas.gameData;
		assertEquals("AB", career.playerName);
		assertEquals("1990/01/01", career.birthDate);
		assertEquals("B", career.bloodType);
		// The board date is the birth year plus ten, 1990 + 10, in the first month.
		phone.assertShows("2000/1");
	}

	@Test
	public void boardTilesOpenTheirScreensAndTheInGameMenuReturns() {
		phone = Phone.atBoard();
		// Board paging also takes the left and right keys: 0 to 1 to 2, then back to 1, 0 and a
		// wrap to 4.
		phone.press(Phone.RIGHT, Phone.DOWN);
		assertEquals(2, phone.canvas.statusIndex);
		phone.press(Phone.LEFT, Phone.UP, Phone.UP);
		assertEquals(4, phone.canvas.statusIndex);
		int[] screens = { 13, 14, 15, 16, 100 };
		for (int tile = 0; tile < screens.length; tile++) {
			// Starting from 4, each DOWN wraps to the next tile, so the loop visits tiles 0 to 4
			// in order.
			phone.press(Phone.DOWN, Phone.FIRE);
			assertEquals(screens[tile], phone.flow.state);
			phone.press(Phone.SOFT_RIGHT);
			assertEquals(3, phone.flow.state);
		}
		phone.press(Phone.SOFT_LEFT);
		assertEquals(12, phone.flow.state);
		phone.press(Phone.FIRE);
		assertEquals(3, phone.flow.state);
	}

	@Test
	public void characterInfoShowsANewCareersProfileAndPagesEveryScreen() {
		phone = Phone.atBoard();
		// Board tile 0 opens the categories (13), and category 0 opens the profile (17).
		phone.press(Phone.FIRE, Phone.FIRE);
		assertEquals(17, phone.flow.state);
		// The text is checked only once the panel has slid fully open, at offset 64.
		phone.until("panel open", () -> phone.canvas.slideOffset == 64);
		String page = phone.shown();
		for (String value : new String[] { "A", "1990/01/01", "0", "200$" }) {
			assertTrue(value + " in " + page, page.contains(value));
		}
		phone.press(Phone.RIGHT);
		page = phone.shown();
		for (String value : new String[] { "10", "110 cm", "21 kg" }) {
			assertTrue(value + " in " + page, page.contains(value));
		}
		phone.press(Phone.SOFT_RIGHT);
		assertEquals(13, phone.flow.state);
		int[] pages = { 2, 2, 2, 4, 3 };
		for (int entry = 1; entry <= 5; entry++) {
			phone.press(Phone.DOWN, Phone.FIRE);
			assertEquals(17 + entry, phone.flow.state);
			// UP on the first page wraps to the last, so each tab must equal its page count minus
			// one; tabs[0] only pads the array, since the profile is left out.
			phone.press(Phone.UP);
			int[] tabs = { 0, phone.canvas.abilityTab, phone.canvas.skillTab, phone.canvas.mentalTab,
					phone.canvas.positionTab, phone.canvas.specialTab };
			assertEquals("wraps to the last page", pages[entry - 1] - 1, tabs[entry]);
			phone.press(Phone.SOFT_RIGHT);
			assertEquals(13, phone.flow.state);
		}
	}

	@Test
	public void cafeChatLowersStressAndAMealNeedsFifty() {
		phone = Phone.atBoard();
		CareerGame career = phone.canvas.gameData;
		career.stats[2] = 40;
		// Street tile, then the cafe, then chat, which takes 25 off stress: 40 becomes 15.
		phone.press(Phone.RIGHT, Phone.FIRE, Phone.FIRE, Phone.FIRE);
		assertEquals(33, phone.flow.state);
		phone.assertShows("精神压力 -25");
		assertEquals(15, career.stats[2]);
		phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
		phone.assertShows("我吃饱了!");
		// The meal costs 50 of the starting 200.
		assertEquals(150, career.stats[1]);
		career.stats[1] = 40;
		// Back returns to the cafe with the meal entry still selected, so the next select is a
		// meal that 40 cannot pay for.
		phone.press(Phone.SOFT_RIGHT, Phone.FIRE);
		assertEquals(37, phone.flow.state);
		phone.assertShows("没钱购买食物了!");
		phone.press(Phone.SOFT_RIGHT, Phone.SOFT_RIGHT);
		assertEquals(14, phone.flow.state);
	}

	@Test
	public void shopSellsAnItemOnceAndRefusesWithoutMoney() {
		phone = Phone.atBoard();
		CareerGame career = phone.canvas.gameData;
		// Street tile, cafe, DOWN to the shop, select.
		phone.press(Phone.RIGHT, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(31, phone.flow.state);
		// UP wraps to the last item.
		phone.press(Phone.UP);
		phone.assertShows("50$");
		phone.assertShows("青少年足球训练");
		phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(34, phone.flow.state);
		phone.assertShows("当前物品购买成功");
		assertEquals(150, career.stats[1]);
		// Returning to the shop keeps the cursor, so a second select tries the same item again.
		phone.press(Phone.FIRE, Phone.FIRE);
		phone.assertShows("此物品已经购买");
		phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.DOWN);
		phone.assertShows("120$");
		career.stats[1] = 100;
		// A refusal leaves the money untouched.
		phone.press(Phone.FIRE);
		phone.assertShows("金钱不足，购买失败");
		assertEquals(100, career.stats[1]);
	}

	@Test
	public void hospitalTreatsAndRestsForMoney() {
		phone = Phone.atBoard();
		CareerGame career = phone.canvas.gameData;
		career.stats[0] = 50;
		career.stats[3] = 1;
		// UP from the cafe wraps to the hospital, the third facility.
		phone.press(Phone.RIGHT, Phone.FIRE, Phone.UP, Phone.FIRE, Phone.FIRE);
		assertEquals(36, phone.flow.state);
		phone.assertShows("治愈!");
		assertEquals(0, career.stats[3]);
		// Treatment clears the injury and takes fatigue from 50 to 35; rest then takes it to 5,
		// and the two leave 70 of the 200.
		assertEquals(35, career.stats[0]);
		phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
		phone.assertShows("恢复成功!");
		assertEquals(5, career.stats[0]);
		assertEquals(70, career.stats[1]);
		phone.press(Phone.FIRE, Phone.UP, Phone.FIRE);
		assertEquals(37, phone.flow.state);
		// With 70 left, treatment is refused, and with 20, rest is refused too.
		phone.assertShows("没有足够的钱疗伤!");
		career.stats[1] = 20;
		phone.press(Phone.FIRE, Phone.DOWN, Phone.FIRE);
		phone.assertShows("没有足够的钱!");
	}

	@Test
	public void dietIsChosenShownAndTheMenuOpensOnItNextTime() {
		phone = Phone.atBoard();
		// Two RIGHT presses reach the diet tile; DOWN picks diet 1.
		phone.press(Phone.RIGHT, Phone.RIGHT, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(28, phone.flow.state);
		assertEquals(1, phone.canvas.gameData.mealMode);
		phone.assertShows("补充精力");
		// The board cursor still rests on the diet tile, so the second select reopens the diet
		// menu.
		phone.press(Phone.FIRE, Phone.FIRE);
		assertEquals(15, phone.flow.state);
		assertEquals(1, phone.canvas.dietIndex);
	}

	@Test
	public void equippingAShoeClearsTheOtherShoeAndShowsItsBonus() {
		phone = Phone.atBoard();
		CareerGame career = phone.canvas.gameData;
		// Owns items 0, 3 and 5; on the equipment screen they are owned indexes 0, 1 and 2.
		career.flags[0][0] = 1;
		career.flags[3][0] = 1;
		career.flags[5][0] = 1;
		// UP from tile 0 wraps to the equipment tile.
		phone.press(Phone.UP, Phone.FIRE);
		assertEquals(100, phone.flow.state);
		phone.until("panel open", () -> phone.canvas.slideOffset == 64);
		phone.assertShows("阿迪达斯鞋");
		phone.press(Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(1, career.flags[5][1]);
		// Equipping item 3 clears item 0, so they share a group.
		phone.press(Phone.UP, Phone.FIRE);
		assertEquals(0, career.flags[0][1]);
		assertTrue(career.isEquipped(1));
		// Back, DOWN from tile 4 to tile 0, categories, DOWN to abilities.
		phone.press(Phone.SOFT_RIGHT, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(18, phone.flow.state);
		phone.until("panel open", () -> phone.canvas.slideOffset == 64);
		phone.assertShows("32");
	}

	@Test
	public void saveThenLoadFromTheInGameMenuRestoresTheCareer() {
		phone = Phone.atBoard();
		CareerGame career = phone.canvas.gameData;
		career.flags[2][0] = 1;
		career.mealMode = 2;
		// The in-game menu's second entry saves.
		phone.press(Phone.SOFT_LEFT, Phone.DOWN, Phone.FIRE);
		assertEquals(8, phone.flow.state);
		phone.assertShows("存档成功");
		phone.press(Phone.FIRE, Phone.UP, Phone.FIRE);
		assertEquals(3, phone.flow.state);
		// Spends 50 on a meal after saving, so the load must bring money back to 200.
		phone.press(Phone.RIGHT, Phone.FIRE, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		assertEquals(150, career.stats[1]);
		career.flags[2][0] = 0;
		career.mealMode = 0;
		// Three back presses reach the board, then the menu's third entry loads.
		phone.press(Phone.SOFT_RIGHT, Phone.SOFT_RIGHT, Phone.SOFT_RIGHT, Phone.SOFT_LEFT, Phone.DOWN,
				Phone.DOWN, Phone.FIRE);
		assertEquals(7, phone.flow.state);
		phone.assertShows("装载成功");
		phone.press(Phone.FIRE);
		assertEquals(3, phone.flow.state);
		// The same career object is filled in place, so the reference taken before loading shows
		// the saved values.
		assertEquals("A", career.playerName);
		assertEquals("1990/01/01", career.birthDate);
		assertEquals(200, career.stats[1]);
		assertEquals(1, career.flags[2][0]);
		assertEquals(2, career.mealMode);
		// One frame brings the diet cursor in line with the loaded meal mode.
		phone.frame();
		assertEquals(2, phone.canvas.dietIndex);
	}

	@Test
	public void loadWithoutASaveSaysSoAndGoesBack() {
		phone = Phone.atMainMenu();
		phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(7, phone.flow.state);
		phone.assertShows("没有存档纪录");
		// With no save the select returns to the main menu, because it was opened from there
		// (menuLayer 0).
		phone.press(Phone.FIRE);
		assertEquals(1, phone.flow.state);
		assertFalse(phone.canvas.gameData.hasSave());
	}
}
