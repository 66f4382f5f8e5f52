/*
 * Runs the game's frame loop and turns each key press into a move between numbered screen states.
 * run paints only when canvas.repaintPending is set, and handleKey sets it after every key, so
 * each press costs at most one frame. handleKey reads and writes the cursor and form fields kept
 * on SoccerStarCanvas, and calls CareerGame for purchases, meals, treatment, saving and loading.
 * Both methods dereference canvas, so setCanvas must run before the thread starts or the first key
 * arrives.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;

/**
 * 游戏线程和按键处理。The thread repaints the canvas about every 100 ms while the MIDlet lives,
 * and handleKey moves between the screens that the canvas draws for each state. The career rules
 * themselves are CareerGame's.
 */
public class GameFlow extends Thread {
	// 软键和数字键
	static final int KEY_SOFT_LEFT = -6;
	static final int KEY_SOFT_RIGHT = -7;
	static final int KEY_ONE = 49;
	static final int FRAME_TIME = 100;// 一帧的时间

	/**
	 * The screen number that the canvas draws by; handleKey and handleCardKey set it on keys, and
	 * the tests also see it change between frames with no key pressed (0, then 11, then 1 at
	 * start-up).
	 */
	int state = 0;// 当前状态
	SoccerStarCanvas canvas = null;
	/**
	 * Volatile because paint writes it on the event thread while run reads and clears it on this
	 * thread.
	 */
	private volatile int pauseTime = 0;// 下一帧的等待时间
	/**
	 * Volatile because quit clears it from the event thread while the loop here reads it.
	 */
	private volatile boolean running = true;
	/**
	 * Only the opponent's hand in the match screen is drawn from it; tests replace it to fix that
	 * hand.
	 */
	Random random = new Random();

	public void setCanvas(SoccerStarCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Called from paint, so it only records the time. The loop waits that long once, instead of
	 * one frame.
	 */
	public void pause(int ms) {
		pauseTime = ms;
	}

	public void run() {
		while (running) {
			// The flag is cleared before painting, so a key that arrives during the paint sets it
			// again and is not lost.
			if (canvas.repaintPending) {
				canvas.repaintPending = false;
				canvas.repaint();
				// serviceRepaints blocks until paint has run, so a pause that paint asks for is
				// already recorded when the wait below is chosen.
				canvas.serviceRepaints();
			}
			int wait = FRAME_TIME;
			if (pauseTime > 0) {
				wait = pauseTime;
				// Cleared at once, so a pause stretches one wait only and the next pass is back to
				// FRAME_TIME.
				pauseTime = 0;
			}
			try {
				// An interrupt from quit ends this sleep early; the empty catch lets the loop test
				// running and stop.
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
	}

	// 退出游戏
	private void quit() {
		running = false;
		MIDletFrame.quit();
		// 宿主随MIDlet停掉事件线程，正在serviceRepaints里等一帧的游戏线程要叫醒
		interrupt();
	}

	// 索引按方向键移动一格，两端循环
	private byte move(int index, int step, int count) {
		// Adding count before the remainder keeps the sum non-negative for a step of -1. For
		// example, index 0, step -1 and count 6 give (0 - 1 + 6) % 6 = 5. A count of 0 would
		// divide by zero, which is why the equipment screen checks that something is owned first.
		return (byte) ((index + step + count) % count);
	}

	// 返回主菜单或游戏中菜单
	private void backToMenu() {
		// menuLayer is 0 when the screen was opened from the main menu (state 1) and 1 when it was
		// opened from the in-game menu (state 12), so help, settings, about and load all return to
		// the menu they came from.
		state = canvas.menuLayer == 0 ? 1 : 12;
	}

	// 右软键返回上一级
	private void backTo(boolean back, int previous) {
		if (back) {
			state = previous;
		}
	}

	// 计划中加入一周
	private void addWeek(int code) {
		// The pre-increment fills the plan from index 0: planLastIndex starts at -1, so the first
		// week goes into slot 0 and the fourth into slot 3, which the summary screen treats as a
		// full plan.
		canvas.weekPlan[++canvas.planLastIndex] = code;
		canvas.slideOffset = 0;
		state = 46;
	}

	// 按键处理
	public void handleKey(int keyCode) {
		SoccerStarCanvas c = canvas;
		CareerGame game = c.gameData;
		int action = c.getGameAction(keyCode);
		boolean fire = action == Canvas.FIRE;
		boolean left = keyCode == KEY_SOFT_LEFT;
		boolean back = keyCode == KEY_SOFT_RIGHT;
		// The left soft key and key 1 both count as select. Screens that give the left soft key
		// its own meaning test left before select, or exclude it with !left.
		boolean select = fire || left || keyCode == KEY_ONE;
		// 上下键: -1 上一项, 1 下一项
		int step = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
		// 翻页也接受左右键
		int page = action == Canvas.UP || action == Canvas.LEFT ? -1
				: action == Canvas.DOWN || action == Canvas.RIGHT ? 1 : 0;
		// Each case moves its own cursor first and then acts on select or back, so the cursor also
		// moves on a key that changes the screen.
		switch (state) {
		case 1:// 主菜单
			c.mainMenuIndex = move(c.mainMenuIndex, step, c.mainMenuItems.length);
			if (!select) {
				break;
			}
			// Records the main menu as the origin that backToMenu returns to.
			c.menuLayer = 0;
			switch (c.mainMenuIndex) {
			case 0:// 新游戏
				// A new game replaces the career object and clears every field of the name, birth
				// date and blood type form; planLastIndex -1 marks an empty week plan.
				c.gameData = new CareerGame();
				c.infoField = 0;
				c.playerName = "";
				c.birthDate = "";
				c.bloodType = "";
				c.nameChars = new char[8];
				c.currentChar = 'A';
				c.birthdayValue = 0;
				c.bloodTypeIndex = 0;
				c.planLastIndex = -1;
				c.weekIndex = 0;
				c.endingReady = false;
				state = 5;
				break;
			case 1:
				c.loadPercent = 0;
				state = 7;
				break;
			case 2:
				state = 2;
				break;
			case 3:
				state = 6;
				break;
			case 4:
				state = 55;
				break;
			case 5:
				quit();
				break;
			}
			break;
		case 2:// 按键功能
		case 55:// 关于
			if (back) {
				backToMenu();
			}
			break;
		case 6:// 声音设置
			c.soundOn = move(c.soundOn, step, 2);
			if (select) {
				// Index 0 of the two-entry list means music on. For example, DOWN then select
				// gives soundOn 1 and musicOn false.
				c.musicOn = c.soundOn == 0;
				// Any failure to stop the player is ignored, so the setting changes either way.
				if (!c.musicOn && c.player != null) {
					try {
						c.player.stop();
					} catch (Exception e) {
					}
				}
			}
			if (back) {
				backToMenu();
			}
			break;
		case 5:// 人物情报
			handleCardKey(step, select, left, back);
			break;
		case 3:// 日程面板
			c.statusIndex = move(c.statusIndex, page, c.statusItems.length);
			if (fire || keyCode == KEY_ONE) {
				// Maps the board tile to its screen: 13 character info, 14 street, 15 diet, 16
				// plan, 100 equipment. The detail screens start with their panel closed and the
				// first equipment entry selected.
				int[] next = { 13, 14, 15, 16, 100 };
				state = next[c.statusIndex];
				c.slideOffset = 0;
				c.equipmentIndex = 0;
			} else if (left) {
				// The left soft key opens the in-game menu and marks it as the origin for
				// backToMenu.
				c.menuLayer = 1;
				state = 12;
			}
			break;
		case 12:// 游戏中菜单
			c.resumeMenuIndex = move(c.resumeMenuIndex, step, c.resumeMenuItems.length);
			if (back) {
				state = 3;
			}
			if (!select) {
				break;
			}
			switch (c.resumeMenuIndex) {
			case 0:
				state = 3;
				break;
			case 1:
				// Saves before the save screen (8) appears, with its progress bar reset to 0.
				game.saveGame();
				c.loadPercent = 0;
				state = 8;
				break;
			case 2:
				c.loadPercent = 0;
				state = 7;
				break;
			case 3:
				state = 6;
				break;
			case 4:
				state = 55;
				break;
			case 5:
				quit();
				break;
			}
			break;
		case 7:// 读取进度
			if (select && game.hasSave()) {
				try {
					// A failed load is only printed; the plan is still cleared and the board
					// shown, with whatever fields were read.
					game.loadGame();
				} catch (Exception e) {
					e.printStackTrace();
				}
				c.planLastIndex = -1;
				c.weekIndex = 0;
				state = 3;
			} else if (select || back) {
				backToMenu();
			}
			break;
		case 8:// 存储进度
			if (select || back) {
				state = 12;
			}
			break;
		case 13:// 人物情报分类
			c.attributeIndex = move(c.attributeIndex, step, c.attributeTabs.length);
			if (select) {
				c.profileTab = 0;
				c.abilityTab = 0;
				c.skillTab = 0;
				c.mentalTab = 0;
				c.positionTab = 0;
				c.specialTab = 0;
				c.slideOffset = 0;
				// The six categories map to states 17 to 22 in list order. Their page counts below
				// are 2, 2, 2, 2, 4 and 3, and paging wraps at both ends.
				state = 17 + c.attributeIndex;
			} else if (back) {
				state = 3;
			}
			break;
		case 17:
			c.profileTab = move(c.profileTab, page, 2);
			backTo(back, 13);
			break;
		case 18:
			c.abilityTab = move(c.abilityTab, page, 2);
			backTo(back, 13);
			break;
		case 19:
			c.skillTab = move(c.skillTab, page, 2);
			backTo(back, 13);
			break;
		case 20:
			c.mentalTab = move(c.mentalTab, page, 2);
			backTo(back, 13);
			break;
		case 21:
			c.positionTab = move(c.positionTab, page, 4);
			backTo(back, 13);
			break;
		case 22:
			c.specialTab = move(c.specialTab, page, 3);
			backTo(back, 13);
			break;
		case 14:// 上街
			c.facilityIndex = move(c.facilityIndex, step, c.facilityNames.length);
			if (select) {
				c.slideOffset = 0;
				c.chatOption = 0;
				c.itemIndex = 0;
				c.treatOption = 0;
				// Facilities map to 30 cafe, 31 shop and 32 hospital. Their sub-cursors are reset
				// on entry.
				state = 30 + c.facilityIndex;
			} else if (back) {
				state = 3;
			}
			break;
		case 30:// 咖啡店
			c.chatOption = move(c.chatOption, step, 2);
			if (select && c.chatOption == 0) {
				// Entry 0 chats and always reaches the result screen 33. Entry 1 buys a meal,
				// which can fail and then shows 37.
				c.message = game.mentalRest();
				state = 33;
			} else if (select) {
				c.message = game.eatMeal();
				// The result screen depends on the flag the last CareerGame call left: success
				// gives 33, 34 or 36 by facility, failure always gives 37.
				state = game.lastActionSucceeded ? 33 : 37;
			}
			backTo(back, 14);
			break;
		case 31:// 商店
			c.itemIndex = move(c.itemIndex, step, game.itemNames.length);
			if (select) {
				c.message = game.buyItem(c.itemIndex);
				state = game.lastActionSucceeded ? 34 : 37;
			}
			backTo(back, 14);
			break;
		case 32:// 医院
			c.treatOption = move(c.treatOption, step, 2);
			if (select) {
				c.message = c.treatOption == 0 ? game.payTreatment() : game.payRecovery();
				state = game.lastActionSucceeded ? 36 : 37;
			}
			backTo(back, 14);
			break;
		case 33:
		case 34:
		case 36:
		case 37:// 提示信息
			if (select || back) {
				c.slideOffset = 0;
				// Returns to the facility through facilityIndex, which these screens leave
				// untouched, so the facility's cursor is kept. For example, after a meal, back and
				// select buys another meal.
				state = 30 + c.facilityIndex;
			}
			break;
		case 15:// 饮食安排
			c.dietIndex = move(c.dietIndex, step, c.dietNames.length);
			if (select) {
				game.setMealMode(c.dietIndex);
				state = 28;
			} else if (back) {
				state = 3;
			}
			break;
		case 28:
			if (select || back) {
				state = 3;
			}
			break;
		case 100:// 装备
			// Guards move against a count of zero when nothing is owned; back still works.
			int owned = game.getOwnedNames().length;
			if (owned > 0) {
				c.equipmentIndex = move(c.equipmentIndex, step, owned);
				if (select) {
					game.equipItem(c.equipmentIndex);
				}
			}
			if (back) {
				state = 3;
			}
			break;
		case 16:// 计划安排
			c.trainingIndex = move(c.trainingIndex, step, c.trainingNames.length);
			if (select) {
				// Training entries map to 23 study, 24 work, 25 physical, 26 skill and 27 rest.
				int[] next = { 23, 24, 25, 26, 27 };
				c.slideOffset = 0;
				c.placeIndex = 0;
				c.exerciseIndex = 0;
				c.drillIndex = 0;
				state = next[c.trainingIndex];
			} else if (back) {
				state = 3;
			}
			break;
		case 23:// 学习
			if (select) {
				// Week codes stored in the plan are 25 study, 26 rest, 13 + place for work, 19 +
				// exercise for physical tests and 1 + drill for skill tests. For example, work
				// place 5 stores 18 and skill drill 11 stores 12.
				addWeek(25);
			}
			backTo(back, 16);
			break;
		case 27:// 休息
			if (select) {
				addWeek(26);
			}
			backTo(back, 16);
			break;
		case 24:// 工作场所
			c.placeIndex = move(c.placeIndex, step, c.placeNames.length);
			if (select) {
				addWeek(13 + c.placeIndex);
			}
			backTo(back, 16);
			break;
		case 25:// 体能测试
			c.exerciseIndex = move(c.exerciseIndex, step, c.exerciseNames.length);
			if (select) {
				addWeek(19 + c.exerciseIndex);
			}
			backTo(back, 16);
			break;
		case 26:// 技能测试
			c.drillIndex = move(c.drillIndex, step, c.drillNames.length);
			if (select) {
				addWeek(1 + c.drillIndex);
			}
			backTo(back, 16);
			break;
		case 46:// 计划摘要
			if (select) {
				// After the fourth week (index 3) select goes to the ready screen; before that it
				// returns to the plan menu for the next week.
				state = c.planLastIndex == 3 ? 45 : 16;
			} else if (back) {
				state = 40;
			}
			break;
		case 40:// 取消计划? 是/否
			// Left confirms the cancel and empties the plan. Back keeps the plan and returns to
			// the summary.
			if (left) {
				c.planLastIndex = -1;
				state = 16;
			} else if (back) {
				state = 46;
			}
			break;
		case 45:// 计划准备就绪
			if (select) {
				// Resets the month's run state before its first frame: week 0, step 0, no text
				// shown yet and no pending action.
				c.weekIndex = 0;
				c.eventStep = 0;
				c.textDone = false;
				c.pendingAction = -1;
				c.currentText = null;
				state = 39;
			}
			break;
		case 39:// 执行计划
			if (!select) {
				break;
			}
			// While a star encounter runs, select moves its text on by two lines instead of
			// advancing the week.
			if (c.challengeActive) {
				c.challengeIndex += 2;
			} else if (c.weekIndex < 4 && game.rollEvent(0)
					&& c.weekPlan[c.weekIndex] != 26) {
				c.weekFailed = true;
			} else {
				c.eventStep++;
			}
			break;
		case 41:// 对手挑战
			if (select) {
				c.challengeIndex += 2;
			}
			break;
		case 42:// 选择
			c.myChoice = move(c.myChoice, step, 3);
			if (select) {
				// The opponent's hand is one of the same three values as myChoice.
				c.opponentIndex = (byte) random.nextInt(3);
				c.resultStage = 0;
				state = 43;
			}
			break;
		case 43:// 比赛结果
			if (!select) {
				break;
			}
			// A draw returns to the choice. Otherwise the first press shows the result (stage 1)
			// and the second goes to the board.
			if (c.myChoice == c.opponentIndex) {
				state = 42;
			} else if (c.resultStage == 0) {
				c.resultStage = 1;
			} else {
				state = 3;
			}
			break;
		case 47:// 比赛日
			if (select) {
				game.day += 4;
				state = 3;
			}
			break;
		case 44:// 结局
			if (select) {
				state = 9;
			}
			break;
		case 9:// 结束画面
			if (back) {
				state = 1;
			}
			break;
		}
		// Every key, including one that no case handles, asks the game thread for a frame.
		c.repaintPending = true;
	}

	// 人物卡片: 姓名, 生日, 血型
	private void handleCardKey(int step, boolean select,
			boolean left, boolean back) {
		SoccerStarCanvas c = canvas;
		switch (c.infoField) {
		case 0:
			// Cycles the letter A to Z through an offset. For example, 'A' with UP gives 'A' +
			// move(0, -1, 26) = 'Z'.
			c.currentChar = (byte) ('A' + move(c.currentChar - 'A', step, 26));
			// !left keeps the left soft key, which also counts as select, from typing a letter.
			// nameChars mirrors playerName, so both stay at most eight characters long.
			if (select && !left && c.playerName.length() < 8) {
				c.nameChars[c.playerName.length()] = (char) c.currentChar;
				c.playerName += (char) c.currentChar;
			} else if (left && c.playerName.length() > 0) {
				c.infoField = 1;
			} else if (back && c.playerName.length() > 0) {
				c.playerName = c.playerName.substring(0, c.playerName.length() - 1);
				// Clears the slot of the removed letter; the new length is its index.
				c.nameChars[c.playerName.length()] = 0;
			} else if (back) {
				// Back on an empty name leaves the form for the main menu.
				state = 1;
			}
			break;
		case 1:
			// Cycles the next digit 0 to 9 with the up and down keys.
			c.birthdayValue = move(c.birthdayValue, step, 10);
			if (select && !left && c.birthDate.length() < 8) {
				c.birthDate += c.birthdayValue;
			} else if (left && c.birthDate.length() == 8
					&& c.isValidDate(c.birthDate)) {
				c.infoField = 2;
			} else if (left) {
				c.birthDate = "";
			} else if (back && c.birthDate.length() > 0) {
				c.birthDate = c.birthDate.substring(0, c.birthDate.length() - 1);
			} else if (back) {
				// Back on an empty date returns to the name field, keeping the name.
				c.infoField = 0;
			}
			break;
		case 2:
			c.bloodTypeIndex = move(c.bloodTypeIndex, step, c.bloodTypes.length);
			if (select) {
				c.bloodType = c.bloodTypes[c.bloodTypeIndex];
				c.gameData.playerName = c.playerName;
				// The date field is always eight digits here, since only that reaches field 2. For
				// example, "19900101" is stored as "1990/01/01".
				c.gameData.birthDate = c.birthDate.substring(0, 4) + "/"
						+ c.birthDate.substring(4, 6) + "/" + c.birthDate.substring(6);
				c.gameData.bloodType = c.bloodType;
				state = 10;
			} else if (back) {
				c.infoField = 1;
			}
			break;
		}
	}
}
