/*
 * Draws every screen of a soccer-career game, using coordinates mostly fixed for a 176 by 208
 * display, and picks the screen from stateMachine.state each time paint runs. GameFlow owns that
 * state and all key handling, since keyPressed forwards every key to it. Paint code also hands
 * control on by assigning a new state number, so both classes write the same field. Career
 * progress lives in gameData, which paint refreshes before any screen reads its stats or calls its
 * training, event and ending methods. Pictures load lazily into images[] by index and stay cached.
 * Animations advance shared counters such as slideOffset, animFrame and blinkStep once per painted
 * frame, so their speed follows the repaint rate.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoccerStarCanvas extends javax.microedition.lcdui.Canvas {
	/**
	 * 变量声明
	 */
	// 字体
	static final Font font = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	// 锚点
	static final int textAnchor = Graphics.TOP | Graphics.LEFT;// 文本锚点
	static final int centerAnchor = Graphics.TOP | Graphics.HCENTER;// 顶部居中锚点
	// 颜色
	static final int colorRed = 0xFF0000;
	static final int colorGreen = 0x00FF00;
	static final int colorBlue = 0x0000FF;
	static final int colorWhite = 0xFFFFFF;
	static final int colorBlack = 0x000000;
	/**
	 * Percent shown by drawLoadingBar, which adds 10 per frame; state 1 puts it back to 0 so the
	 * load and save screens can run the bar again.
	 */
	byte loadPercent = 0;// 加载状态

	// 设置
	byte soundOn = 0;// 声音开关
	byte volumeLevel = 0;// 音量等级
	/**
	 * Row of the in-game menu that gets cursors; drawResumeMenu marks the row whose index equals
	 * this value.
	 */
	byte resumeMenuIndex = 0;// 游戏中菜单索引
	/**
	 * Row of the main menu that gets cursors; drawMainMenu marks the row whose index equals this
	 * value.
	 */
	byte mainMenuIndex = 0;// 主菜单索引
	byte menuLayer = 0;

	// 屏幕尺寸
	int screenWidth;
	/**
	 * Read in initialize after full-screen mode is set; most drawing still uses fixed coordinates
	 * rather than these sizes.
	 */
	int screenHeight;// 屏幕宽和高

	// 屏幕中心
	int centerX;
	/**
	 * Half of the screen size, used to place menu columns and the loading-bar label.
	 */
	int centerY;

	// 屏幕绘制
	protected boolean repaintPending = true;// 是否需要重绘

	// 控制信息
	private long startTime = 0;

	// 主菜单选项名称
	String[] mainMenuItems = { "新游戏", "读取进度", "按键功能", "设置", "关于", "退出" };
	String[] resumeMenuItems = { "返回游戏", "存储进度", "读取进度", "设置", "关于", "退出" };
	/**
	 * Captions under the five boxes of the formation panel; statusIndex picks both the caption and
	 * the box that flashes.
	 */
	String[] statusItems = { "人物情报", "上街", "饮食安排", "计划安排", "装备" };
	byte statusIndex = 0;
	// 属性项
	String[] attributeTabs = { "基本信息", "体能", "技术", "意识", "位置信息", "特殊能力" };
	/**
	 * Attribute tab 0-5. Only five rows fit, so drawAttributeMenu scrolls the list by one when
	 * this reaches 5.
	 */
	byte attributeIndex = 0;

	// 设施菜单
	String[] facilityNames = { "咖啡店", "商店", "医院" };
	/**
	 * Selected street place. drawChatMenu also reads it: 0 shows the chat options and 2 shows the
	 * treatment options.
	 */
	byte facilityIndex = 0;
	String[] dietNames = { "常规饮食", "补充能量", "减肥" };
	/**
	 * Copied from gameData.mealMode each time state 3 is painted, so the diet menu opens on the
	 * current meal plan.
	 */
	byte dietIndex = 0;

	// 训练菜单
	String[] trainingNames = { "学习", "工作", "体能测试", "技能测试", "休息" };
	/**
	 * Row of the plan menu, 0-4, highlighted 14 pixels per row by drawTrainingMenu.
	 */
	byte trainingIndex = 0;

	// 场所
	String[] placeNames = { "咖啡店", "体育馆", "商店", "公园", "医院", "俱乐部" };
	/**
	 * Place 0-5; drawFacilityChoice shows five rows, so index 5 shows places 1-5 with the last row
	 * lit.
	 */
	byte placeIndex = 0;

	// 体育
	String[] exerciseNames = { "举重", "跑步", "盘球", "射门", "传球", "头球" };
	/**
	 * Selected exercise; the choice screen pages the six names the same way as places.
	 */
	byte exerciseIndex = 0;

	// 训练
	String[] drillNames = { "斗牛训练", "灵活性", "5人组对抗", "超量训练", "战术训练", "封闭训练",
			"网试训练", "定位球", "传接球", "过人", "无球训练", "配合射门" };
	/**
	 * Selected drill 0-11; drawDrillChoice shows pages of drills 0-4, 5-9 and 10-11.
	 */
	byte drillIndex = 0;
	// 图片数据名
	String[] imageNames = { "logo", "frame", "home", "menu", "arrowhead",
			"restaurant", "hospital", "park", "school", "palaestra", "shop",
			"club", "hickey", "run", "ctr", "shoot", "crossman", "head",
			"moreman", "foot", "job", "study", "girl", "ballstar", "rival",
			"master", "start", "end", "face", "info", "others", "cutrockcloth",
			"match" };
	/**
	 * Cache parallel to imageNames (33 names, 33 slots); a slot stays null until loadImage fills
	 * it and is then reused every frame.
	 */
	Image[] images = new Image[33];

	// 游戏存储类对象声明
	GameFlow stateMachine = null;
	/**
	 * Career data shared by all screens; paint calls updateBonuses, clampStats and
	 * initAchievements on it before drawing any screen.
	 */
	CareerGame gameData = new CareerGame();
	// 音乐
	Player player;
	/**
	 * While true, states 9, 10, 44 and the home board call player.start on every frame they paint,
	 * ignoring any exception.
	 */
	boolean musicOn = true;
	// 闪烁状态
	byte blinkPhase = 0;
	// 简介项目
	String[] profileLabels = { "姓名", "血型", "生日", "疲劳度", "金钱", "压力", "受伤",
			"年龄", "身高", "体重" };
	/**
	 * Page of the profile list: 0 shows rows 0-4 and 1 shows rows 5-9.
	 */
	byte profileTab = 0;

	// 能力项
	String[] abilityNames = { "精力", "力量", "平衡力", "速度", "加速度", "敏捷", "跳跃力" };
	/**
	 * Page of the ability list: 0 shows rows 0-4 and 1 shows rows 5-6.
	 */
	byte abilityTab = 0;

	// 技能项
	String[] skillNames = { "进攻", "防守", "控球力", "过人", "抢断", "射门", "定位球", "头球",
			"假动作" };
	byte skillTab = 0;

	// 精神项
	String[] mentalNames = { "反应力", "斗志", "创造力", "决断力", "影响力", "安排力" };
	byte mentalTab = 0;

	// 位置项
	String[] positionNames = { "清道夫", "中后卫", "左后卫", "右后卫", "助攻左后卫", "助攻右后卫",
			"自由人", "防守型中场", "中场", "右中场", "右前卫", "左中场", "攻击型中场", "右边锋", "中锋",
			"游击前锋" };
	/**
	 * Page 0-3 of the sixteen position ratings.
	 */
	byte positionTab = 0;

	// 特殊能力项
	String[] specialNames = { "队长", "盘球", "摆渡", "抢位", "跑位", "前锋", "组织者",
			"后防领袖", "双脚假动作", "点球能手", "单刀球", "定位专家", "盯人" };
	/**
	 * Page 0-2 of the thirteen special abilities.
	 */
	byte specialTab = 0;

	// 聊天和疗伤
	byte chatOption = 0;
	/**
	 * chatOption and treatOption choose row 0 or 1 of drawChatMenu, for place 0 and place 2
	 * respectively.
	 */
	byte treatOption = 0;
	// 物品价格
	byte[] itemPrices = { 50, 60, 100, 120, 60, 60, 100, 120, 50, 60, 80, 50, 60,
			50 };
	/**
	 * Shop item 0-13, one per entry of itemPrices; drawShopMenu pages the names five at a time and
	 * prints this item's price.
	 */
	byte itemIndex = 0;

	// 提示信息
	String message = "";
	/**
	 * Shared slide-in counter. The side-panel screens raise it by 9 and cap it at 51, and
	 * panelFrame raises it by 9 and caps it at 64. Highlights and arrows wait until the cap is
	 * reached.
	 */
	byte slideOffset = 0;
	/**
	 * Vertical bob of the blinking arrow, cycling 0 then 1.
	 */
	byte animFrame = 0;
	/**
	 * Rebuilt from gameData.getOwnedNames on every paint of the equipment screen.
	 */
	String[] equipmentNames = null;
	byte equipmentIndex = 0;

	// 结果信息
	String resultText = "";
	// 变量声明
	boolean isSaving = false;// 是否存档
	/**
	 * Cleared with isSaving whenever runWeekPlan closes a month.
	 */
	boolean matchEnded = false;
	// 训练计划
	byte planLastIndex = -1;// 计划索引
	/**
	 * One activity code per week of the month: 1-12 drills, 13-18 places, 19-24 exercises, 25
	 * study and 26 rest. Only slots 0 to planLastIndex hold a plan.
	 */
	int[] weekPlan = new int[4];// 计划表
	/**
	 * When set, drawWeekFailed consumes it once, advancing weekIndex and adding stress, then
	 * clears it.
	 */
	public boolean weekFailed = false;// 是否失败
	/**
	 * Set true by drawChallengeDialog while a line of a dialog script is on screen, and cleared
	 * when the script ends.
	 */
	boolean challengeActive = false; // 挑战开启标识
	/**
	 * Week of the running plan, 0-3; reaching 4 closes the month in runWeekPlan.
	 */
	byte weekIndex = 0;// 星期

	// 随机数
	Random random = new Random();
	public byte eventStep = 0;
	// 当前日程
	String[] currentText = null;
	// 计划执行
	boolean textDone = false;
	// 动画数据
	byte pendingAction = -1;
	/**
	 * Frame 0 or 1 of the two-frame sprite animation in playAnimation.
	 */
	byte animStep = 0;
	/**
	 * Counts completed animation cycles up to 4; playAnimation reports true once it is 4.
	 */
	byte fadeLevel = 0;

	// 对话数据
	byte challengeIndex = 0;
	/**
	 * Opponent script, shown two lines at a time by drawChallengeDialog type 2; state 41 ends the
	 * dialog once challengeIndex reaches its length.
	 */
	String[] opponentLines = { "对手:你这么厉害!", "来让我们比试比试 ", "你有多厉害.",
			"                      比就比!" };

	String[] starLines = { "名球星：年轻人", "你踢的不错.", "敢和我比赛吗?",
			"你:大叔我还怕你闪着腰呢?", "踢了一会...", "你:阿,你是范.巴斯滕!", "小时候常看",
			"你的比赛!", "能给我签名吗?", "巴斯滕: 没问题,但是我先", "教你几招。。",
			"获得特殊能力..." };

	String[] superStarLines = { "你:阿,你是我的偶像. ", "我是你忠实的崇拜者!",
			"罗纳尔多:嘿嘿...", "别干别的", "注意我.", "你:Ok, 没问题",
			"你能在我的运动衫上签名么?", "展现你的倒勾球!", "罗纳尔多:...恩! 好吧...",
			"...安静一下!", "学到新技能...", "  " };

	/**
	 * When false, runWeekPlan skips drawEventIcon, so no encounter dialog can start that month.
	 */
	boolean eventEnabled = true;// 事件启用
	/**
	 * drawChallengeDialog clears it, which stops runWeekPlan from running the week while a dialog
	 * is on screen.
	 */
	boolean promptActive = true;// 提示可用
	// 结局文本
	String endingText = "";
	boolean endingReady = false;
	/**
	 * Field of the player card being edited: 0 name, 1 birthday, 2 blood type.
	 */
	byte infoField = 0; // 名字，生日，血型
	char[] nameChars = new char[8]; // 字符数组
	/**
	 * Starts at 65, the character code of 'A', and is drawn as a char on the player card.
	 */
	byte currentChar = 65; // 当前字符
	byte birthdayValue = 0; // 当前生日数字
	String playerName = "";
	String birthDate = "";
	String bloodType = "";
	/**
	 * Index into bloodTypes of the type offered on the player card.
	 */
	byte bloodTypeIndex = 0; // 血型索引
	String[] bloodTypes = { "A", "B", "AB", "O" };
	boolean sfxReady = true;// 音效
	/**
	 * Columns revealed per strip by drawRevealImage; state 11 waits on it and state 1 resets it.
	 */
	int slideCount = 0;
	/**
	 * Frame 0-2 of the cursor sprite, shared by every drawCursor call, so each call in a frame
	 * moves it on.
	 */
	byte blinkStep = 0;
	/**
	 * Stage of the match result text; state 3 resets it to 0.
	 */
	byte resultStage = 0;// 结果标识
	byte opponentIndex = 0; // 选择状态索引
	/**
	 * myChoice and opponentIndex are 0-2 and are compared by the cyclic rule in drawMatchResult.
	 */
	byte myChoice = 0; // 我的选择
	boolean dateShown = false; // 是否有比赛日
	String[] dateLines = null; // 文本数据
	/**
	 * Pixels the intro text has scrolled; drawIntro adds one per frame.
	 */
	byte scrollOffset = 0; // 滚动偏移量

	/**
	 * Full-screen mode is set before initialize, so the sizes read there are taken after the mode
	 * change; an exception from initialize is printed and the canvas is still built.
	 */
	public SoccerStarCanvas() {
		super();
		this.setFullScreenMode(true);
		try {
			initialize();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Must be called before the first paint or key press, because paint and keyPressed both use
	 * stateMachine without a null check.
	 */
	public void setStateMachine(GameFlow sm) {
		stateMachine = sm;
		this.setFullScreenMode(true);
	}

	/**
	 * Preloads a few images and prepares the music; the music player is realized here but only
	 * started later by the screens that play it.
	 */
	private void initialize() throws Exception {
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		// Only images 0-4 are loaded up front; every other slot loads the first time a screen asks
		// for it.
		for (int i = 0; i < 5; i++) {
			loadImage(i);
		}
		// A failure to create or prepare the player is printed and ignored, and the game continues
		// without music.
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(
					"/home.mid"), "audio/midi");
			player.realize();
			// Plays the MIDI loop up to 10000 times once started.
			player.setLoopCount(10000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs once per frame. It refreshes derived career values, then draws the screen for the
	 * current state; some states also move to another state as they draw.
	 */
	protected void paint(Graphics g) {
		// Bonuses and limits are refreshed before any screen reads gameData, so every screen sees
		// the same values in a frame.
		gameData.updateBonuses();
		gameData.clampStats();
		gameData.initAchievements();
		switch (stateMachine.state) {
		case 0:// 启动界面
			drawSplash(g);
			// The bar reports true on the frame that draws 100%: loadPercent goes 0, 10 ... 100,
			// and adding 10 to 100 passes the limit, so the splash lasts eleven frames.
			if (drawLoadingBar(g, 40, 150))// 当加载到100%时。
				stateMachine.state = 11;
			break;
		case 11:
			drawSpecialIcon(g, (byte) 0);
			// The reveal grows slideCount by one per frame. The title moves on when it reaches one
			// eighth of the title picture's width, where the strips meet.
			if (slideCount == images[26].getWidth() / 8) {
				// startTime is taken here so that state 1 can hold the main menu back for 800 ms.
				startTime = currentTime();
				stateMachine.state = 1;
			}
			break;
		case 1:// 主菜单
			loadPercent = 0;
			// For 800 ms after the title, the menu is not drawn and GameFlow is asked to pause
			// instead.
			if (elapsedTime() < 800) {
				stateMachine.pause(800);
				break;
			}
			slideCount = 0;
			drawMainMenu(g);
			break;
		case 2:// 按键功能
			drawKeyHelp(g);
			break;
		case 3:// 日程面板

			// Day 384 is eight 48-day years in the calendar of drawScheduleBoard, which matches
			// the eight-year ending text; from then on the ending screen (44) is shown.
			if (gameData.day >= 384) {
				stateMachine.state = 44;
				break;
			}
			// 绘制经营面板
			drawScheduleBoard(g, 0);
			drawFormationPanel(g);
			// Keeps the diet cursor on the current meal plan and clears match-date text, so the
			// next match fetches fresh lines.
			dietIndex = gameData.mealMode;
			dateShown = false;
			dateLines = null;
			resultStage = 0;
			break;
		case 5:// 人物情报
			drawPlayerCard(g);
			break;
		case 6:// 声音设置
			drawSoundSettings(g);
			break;
		case 7:// 读取进度
			drawLoadResult(g);
			drawLoadingBar(g, 38, 80);
			// After the bar is drawn, a patch at x 94 below the label is filled with panel green
			// on the load and save screens.
			g.setColor(0, 145, 20);
			g.fillRect(94, centerY + 20, 30, 18);
			break;
		case 8:// 存储进度
			drawSaveResult(g);
			drawLoadingBar(g, 38, 80);
			g.setColor(0, 145, 20);
			g.fillRect(94, (centerY + 20), 30, 18);
			break;
		case 9:
			if (musicOn) {
				try {
					player.start();
				} catch (Exception exc) {
				}
			}
			drawSpecialIcon(g, (byte) 1);
			break;
		case 10:// 简介
			if (musicOn) {
				try {
					player.start();
				} catch (Exception exc) {
				}
			}
			drawIntro(g);
			break;
		case 12:// 游戏中菜单
			drawResumeMenu(g);
			break;
		case 13:// 人物情报分类
			drawAttributeMenu(g);
			break;
		case 14:// 上街
			drawFacilityMenu(g);
			break;
		case 15:// 饮食安排
			drawDietMenu(g);
			break;
		case 16:// 计划安排
			drawTrainingMenu(g);
			break;
		case 17:// 个人信息简介
			drawProfile(g);
			break;
		case 18:// 个人信息能力值
			drawAbilityList(g);
			break;
		case 19:// 个人信息技能值
			drawSkillList(g);
			break;
		case 20:// 个人信息精神值
			drawMentalList(g);
			break;
		case 21:// 个人信息位置值
			drawPositionList(g);
			break;
		case 22:// 个人信息特殊能力
			drawSpecialList(g);
			break;
		case 23:
			drawStudyScreen(g);
			break;
		case 24:
			drawFacilityChoice(g);
			break;
		case 25:
			drawExerciseChoice(g);
			break;
		case 26:
			drawDrillChoice(g);
			break;
		case 27:
			drawRestScreen(g);
			break;
		case 28:
			drawDietChoice(g);
			break;
		case 30:
		case 32:
			drawChatMenu(g);
			break;
		case 31:
			drawShopMenu(g);
			break;
		case 33:
			drawMessageScreen(g);
			break;
		case 34:
			drawMessageBox(g);
			break;
		case 36:
			drawNotice(g);
			break;
		case 37:
			drawNotice(g);
			break;
		case 46:
			drawPlanSummary(g);
			break;
		case 38:
			drawResultText(g);
			break;
		case 39:
			runWeekPlan(g);
			break;
		case 40:
			drawCancelPrompt(g);
			break;
		case 41:
			// After the last opponent line the challenge is over. Four days pass and the dialog
			// flags reset, and unless that ends the career the opponent selection screen (42)
			// follows.
			if (challengeIndex >= opponentLines.length) {
				gameData.day += 4;
				promptActive = true;
				challengeIndex = 0;
				challengeActive = false;
				eventEnabled = false;
				if (gameData.day >= 384) {
					stateMachine.state = 44;
					break;
				}
				eventEnabled = true;
				stateMachine.state = 42;
				break;
			}
			// Draws the bottom panel strip of the frame image behind the opponent dialog.
			loadImage(1);
			drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
			drawChallengeDialog(g, (byte) 2);
			break;
		case 42:
			drawOpponentScreen(g);
			break;
		case 43:
			drawMatchResult(g);
			break;
		case 44:
			if (musicOn) {
				try {
					player.start();
				} catch (Exception exc) {
				}
			}
			drawTrainingStory(g);
			break;
		case 45:
			loadImage(1);
			drawClipped(g, 24, 135, images[1], 0, 41, 128, 80, textAnchor);
			g.setFont(font);
			g.setColor(0xFFFFFF);
			g.drawString("计划准备就绪!!!", 88, 140, Graphics.TOP
					| Graphics.HCENTER);
			drawStatusIcons(g, 28, 148, 1);
			break;
		case 47:
			// The match-day screen clears the dialog flags on every frame before checking for the
			// end of the career.
			promptActive = true;
			challengeIndex = 0;
			challengeActive = false;
			eventEnabled = false;
			if (gameData.day >= 384) {
				stateMachine.state = 44;
				break;
			}
			eventEnabled = true;
			drawMatchDay(g);
			break;
		case 55:// 关于
			drawAbout(g);
			break;
		case 100:// 装备
			drawEquipmentList(g);
			break;
		default:
			break;
		}
		// repaintPending is raised after every frame, and a garbage collection is requested.
		repaintPending = true;
		Runtime.getRuntime().gc();
	}

	/**
	 * 填充整个屏幕背景。
	 */
	private void fillScreen(Graphics g, int color) {
		// The clip is reset to the whole screen first, because drawClipped leaves a narrower clip
		// behind.
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(color);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	// 启动画面
	private void drawSplash(Graphics g) {
		// Centres the logo on a 176 by 208 area using its own size.
		loadImage(0);
		g.drawImage(images[0], (176 - images[0].getWidth()) / 2,
				(208 - images[0].getHeight()) / 2, 0);
	}

	// 绘制加载条
	private boolean drawLoadingBar(Graphics g, int drawx, int drawy) {
		loadImage(33);
		// Once loadPercent is over 100, nothing is drawn and false is returned until the caller
		// resets it.
		if (loadPercent <= 100) {
			g.drawRect(drawx - 1, drawy - 1, 100, 13);
			if (stateMachine.state == 8 || stateMachine.state == 7) {
				g.setColor(0, 145, 20);
			} else {
				g.setColor(0xFFFFFF);
			}
			// Clears the label area before drawing the number: panel green on the load and save
			// screens, white elsewhere.
			g.fillRect(70, centerY + 25, 40, 15);
			g.setColor(0x00FF00);
			g.fillRect(drawx, drawy, 99, 12);

			g.setColor(255, 230, 0);
			// The yellow fill is loadPercent - 1 wide: at 0 it is -1, so nothing is filled, and at
			// 100 it is 99, the full inner width.
			g.fillRect(drawx, drawy, loadPercent - 1, 12);
			g.setColor(0x0000FF);
			g.drawString(String.valueOf(loadPercent) + "%", 70, centerY + 25,
					Graphics.TOP | Graphics.LEFT);
			// The largest value written is 110, which still fits in a byte.
			loadPercent = (byte) (loadPercent + 10);
			repaintPending = true;
			if (loadPercent > 100) {
				return true;
			}
		}
		return false;
	}

	// 绘制主菜单
	private void drawMainMenu(Graphics g) {
		// 绘制背景
		drawBackground(g);
		// Rows are 25 pixels apart from y 39, and the selected row gets one cursor on each side.
		g.setFont(font);
		for (int i = 0; i < mainMenuItems.length; i++) {
			drawOutlinedText(g, mainMenuItems[i], centerX - 26, 39 + 25 * i,
					0xffffff, 0x000000);
		}
		g.setColor(0xff0000);
		for (int i = 0; i < mainMenuItems.length; i++) {
			if (mainMenuIndex == i) {
				drawCursor(g, centerX - 40, 39 + 25 * i);
				drawCursor(g, centerX + 33, 39 + 25 * i);
			}
		}
	}

	// 绘制游戏中菜单
	private void drawResumeMenu(Graphics g) {
		// Rows are 18 pixels apart from y 57, and the selected row gets a cursor on each side.
		drawBackground(g);
		g.setFont(font);
		for (int i = 0; i < resumeMenuItems.length; i++) {
			drawOutlinedText(g, resumeMenuItems[i], 56, 57 + 18 * i, 0xffffff,
					0x000000);
		}
		for (int i = 0; i < resumeMenuItems.length; i++) {
			if (resumeMenuIndex == i) {
				// The cursor y, 59 + 18i - 2, equals 57 + 18i, level with the row text.
				drawCursor(g, 43, 59 + 18 * i - 2);
				drawCursor(g, 129, 59 + 18 * i - 2);
			}
		}
	}

	// 绘制读档结果
	private void drawLoadResult(Graphics g) {
		// Shows whether a save exists, with status icon 1 at the left corner and icon 2 at the
		// right.
		drawBackground(g);
		g.setColor(0xFFFFFF);
		g.setFont(font);
		// hasSave runs on every repaint while this screen is open, not once.
		if (gameData.hasSave()) {
			g.drawString("装载成功", 54, 50, Graphics.TOP | Graphics.LEFT);

		} else {
			g.drawString("没有存档纪录", 54, 50, Graphics.TOP | Graphics.LEFT);
		}
		drawStatusIcons(g, 4, 190, 1);
		drawStatusIcons(g, 160, 190, 2);
	}

	// 绘制存档结果
	private void drawSaveResult(Graphics g) {
		// Shows the save message; the text does not depend on any result.
		drawBackground(g);
		g.setColor(0xFFFFFF);
		g.setFont(font);
		g.drawString("存档成功", 54, 50, Graphics.TOP | Graphics.LEFT);
		drawStatusIcons(g, 4, 190, 1);
		drawStatusIcons(g, 160, 190, 2);
	}

	// 绘制按键功能
	private void drawKeyHelp(Graphics g) {
		// Static help page listing what each key does, with both corner icons.
		drawBackground(g);
		g.setFont(font);
		g.setColor(0xffffff);
		drawOutlinedText(g, "按键信息", centerX - 40, 25, 0xffffff, 0x0000ff);
		g.drawString("左软键", centerX - 80, 45, Graphics.TOP | Graphics.LEFT);
		g.drawString("-> 主菜单: 选择键", centerX - 75, 45 + 13, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("-> 游戏中: 菜单键", centerX - 75, 45 + 28, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("右软键", centerX - 80, 90, Graphics.TOP | Graphics.LEFT);
		g.drawString("-> 返回/取消", centerX - 75, 90 + 13, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("方向键", centerX - 80, 120, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("-> 切换菜单项", centerX - 75, 120 + 13, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("按键 '1'", centerX - 80, 150, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("-> 游戏中: 选择/确认", centerX - 75, 150 + 13,
				Graphics.TOP | Graphics.LEFT);
		drawStatusIcons(g, 4, 190, 1);
		drawStatusIcons(g, 160, 190, 2);
	}

	// 声音设置
	private void drawSoundSettings(Graphics g) {
		// Two options; soundOn 0 selects the first label and 1 the second.
		drawBackground(g);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		drawOutlinedText(g, "声音设置", centerX - 30, 28, 0xFFFFFF, 0x0000FF);
		g.drawString("开", centerX, 44 + 16, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("关", centerX, 60 + 16, Graphics.TOP
				| Graphics.HCENTER);
		for (int i = 0; i < 2; i++) {
			// Cursors go at y 12 + 16(i + 3): 60 for row 0 and 76 for row 1, level with the two
			// labels.
			if (soundOn == i) {
				drawCursor(g, centerX - 38, 12 + 16 * (i + 3));
				drawCursor(g, centerX + 31, 12 + 16 * (i + 3));
			}
		}
		drawStatusIcons(g, 4, 188, 1);
		drawStatusIcons(g, 160, 188, 2);
	}

	// 绘制关于
	private void drawAbout(Graphics g) {
		// 绘制背景
		drawBackground(g);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		drawOutlinedText(g, "关于", centerX - 30, 28, 0xffffff, 0x0000ff);
		g.drawString("代理发行商:", centerX, 44, Graphics.TOP | Graphics.HCENTER);
		g.drawString("示例发行商名称", centerX, 60, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("示例公司.", centerX, 76, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("公司主页:", centerX, 92, Graphics.TOP | Graphics.HCENTER);
		g.drawString("www.publisher.example", centerX, 108, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("客服电话:", centerX, 124, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("000-00000000", centerX, 140, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("客服email:", centerX, 156, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("service@publisher.example", centerX, 172, Graphics.TOP
				| Graphics.HCENTER);
		drawStatusIcons(g, 4, 188, 1);
		drawStatusIcons(g, 160, 188, 2);
	}

	// 按键交给状态机处理
	protected void keyPressed(int keyCode) {
		// All input handling is done by GameFlow; this canvas only draws.
		stateMachine.handleKey(keyCode);
	}

	// 游戏中计时
	protected long currentTime() {
		return System.currentTimeMillis();
	}

	protected long elapsedTime() {
		// Milliseconds since startTime, which state 11 sets when the title finishes.
		return (System.currentTimeMillis() - startTime);
	}

	// 绘制状态图标
	void drawStatusIcons(Graphics g, int x, int y, int code) {
		// Icons come from the 14 by 14 cells of image 30: code 1 draws cell 0, code 2 draws cell
		// 1, and code 0 draws both 154 pixels apart. Any other code draws nothing.
		loadImage(30);
		switch (code) {
		case 0:
			drawClipped(g, x, y, images[30], 0, 0, 14, 14, 0);
			drawClipped(g, x + 154, y, images[30], 14, 0, 14, 14, 0);
			break;
		case 1:
			drawClipped(g, x, y, images[30], 0, 0, 14, 14, 0);
			break;
		case 2:
			drawClipped(g, x, y, images[30], 14, 0, 14, 14, 0);
			break;

		}
	}

	// 球员阵型和状态
	void drawFormationPanel(Graphics g) {
		// Draws the five command boxes beside the home scene, flashes the selected box and
		// captions it with statusItems.
		g.setColor(249, 226, 169);
		g.fillRect(24, 59, 50, 71);
		g.setColor(0xFFFFFF);
		g.drawLine(74, 59, 74, 129);
		g.setColor(1, 174, 7);
		g.fillRect(24, 40, 2, 128);
		g.setFont(font);
		// blinkPhase alternates each frame, filling the selected box white then black so it
		// flashes.
		if (blinkPhase == 0) {
			g.setColor(0xFFFFFF);
			blinkPhase++;
		} else {
			g.setColor(0x000000);
			blinkPhase = 0;
		}
		switch (statusIndex) {
		case 0:
			g.fillRect(28, 64, 19, 18);
			break;
		case 1:
			g.fillRect(52, 64, 19, 18);
			break;
		case 2:
			g.fillRect(28, 85, 19, 18);
			break;
		case 3:
			g.fillRect(52, 85, 19, 18);
			break;
		case 4:
			g.fillRect(28, 107, 42, 16);
			break;
		}
		// All five outlines are drawn after the fill, so the selected box keeps its red border.
		g.setColor(0xff0000);
		g.drawRect(28, 64, 19, 18);
		g.drawRect(52, 64, 19, 18);
		g.drawRect(28, 85, 19, 18);
		g.drawRect(52, 85, 19, 18);
		g.drawRect(28, 107, 42, 16);
		// Each icon is a cell of image 29, 17 pixels apart, placed into one of the boxes.
		loadImage(29);
		drawClipped(g, 30, 87, images[29], 0, 0, 17, 17, 0);
		drawClipped(g, 53, 66, images[29], 17, 0, 17, 14, 0);
		drawClipped(g, 53, 87, images[29], 34, 0, 17, 14, 0);
		drawClipped(g, 42, 108, images[29], 51, 0, 17, 14, 0);
		drawClipped(g, 30, 66, images[29], 68, 0, 17, 14, 0);
		g.setColor(0xFFFFFF);
		g.drawString(statusItems[statusIndex], 88, 140, Graphics.TOP
				| Graphics.HCENTER);
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 属性菜单
	void drawAttributeMenu(Graphics g) {
		// Lists the attribute tabs over the menu picture, with a dark red bar behind the selected
		// one.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.drawImage(images[3], 14, 59, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		// Six tabs share five rows: indices 0-4 show tabs 0-4, and index 5 shows tabs 1-5.
		if (attributeIndex < 5) {
			for (int i = 0; i < 5; i++) {
				g.drawString(attributeTabs[i], 26, 61 + 14 * i, Graphics.TOP
						| Graphics.LEFT);
			}
		} else {
			for (int i = 1; i < 6; i++) {
				g.drawString(attributeTabs[i], 26, 61 + 14 * (i - 1),
						Graphics.TOP | Graphics.LEFT);
			}
		}
		// With index 5 the bar sits on row 4 (y 116) and the last tab is redrawn there.
		if (attributeIndex < 5) {
			g.setColor(75, 0, 0);
			g.fillRect(26, 60 + 14 * attributeIndex, 55, 12);
			g.setColor(0xffffff);
			g.drawString(attributeTabs[attributeIndex], 26, 61 + 14
					* attributeIndex, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(75, 0, 0);
			g.fillRect(26, 60 + 14 * (attributeIndex - 1), 55, 12);
			g.setColor(0xffffff);
			g.drawString(attributeTabs[attributeTabs.length - 1], 26,
					61 + 14 * (attributeIndex - 1), Graphics.TOP
							| Graphics.LEFT);
		}
		drawBlinkArrow(g, (byte) 20, (byte) 82);
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 设施菜单
	void drawFacilityMenu(Graphics g) {
		// Lists the three places, with the bar at y 60 + 14 × facilityIndex.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.drawImage(images[3], 7, 59, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
		g.setColor(75, 0, 0);
		g.fillRect(25, 60 + 14 * facilityIndex, 49, 14);
		g.setColor(0xffffff);
		for (int i = 0; i < facilityNames.length; i++) {
			g.drawString(facilityNames[i], 26, 61 + 14 * i, Graphics.TOP
					| Graphics.LEFT);
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 饮食菜单
	void drawDietMenu(Graphics g) {
		// Lists the three meal plans, with the bar on dietIndex.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.drawImage(images[3], 4, 58, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
		g.setColor(75, 0, 0);
		g.fillRect(26, 60 + 14 * dietIndex, 45, 12);
		g.setColor(0xffffff);
		for (int i = 0; i < dietNames.length; i++) {
			g.drawString(dietNames[i], 26, 60 + 14 * i, Graphics.TOP
					| Graphics.LEFT);
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 训练菜单
	void drawTrainingMenu(Graphics g) {
		// Lists the five plan categories, with the bar on trainingIndex.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.drawImage(images[3], 23, 59, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
		g.setColor(75, 0, 0);
		g.fillRect(26, 60 + 14 * trainingIndex, 63, 13);
		g.setColor(0xffffff);
		for (int i = 0; i < trainingNames.length; i++) {
			g.drawString(trainingNames[i], 26, 62 + 14 * i, Graphics.TOP
					| Graphics.LEFT);
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 训练子菜单
	// 体育训练菜单
	void drawExerciseMenu(Graphics g) {
		// Here exerciseIndex acts as a page number: rows 0-4 are listed only while it is 0, and
		// row 5 only while it is 1.
		loadImage(3);
		g.drawImage(images[3], 93, 58, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
		g.setColor(75, 0, 0);
		g.fillRect(40, 53 + 14 * exerciseIndex, 55, 12);
		g.setColor(0xffffff);
		for (int i = 0; i < exerciseNames.length; i++) {
			if (i < 5 && exerciseIndex == 0) {
				g.drawString(exerciseNames[i], 90, 53 + 14 * i, Graphics.TOP
						| Graphics.LEFT);
			}
			if (i >= 5 && exerciseIndex == 1) {
				g.drawString(exerciseNames[i], 90, 53 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
			}
		}
		drawBlinkArrow(g, (byte) 100, (byte) 85);
	}

	// 配合训练菜单
	void drawDrillMenu(Graphics g) {
		// drillIndex acts as a page number here: 0 lists drills 0-4, 1 lists 5-9 and 2 lists
		// 10-11.
		loadImage(3);
		g.drawImage(images[3], 93, 58, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
		g.setColor(75, 0, 0);
		if (drillIndex < 6) {
			g.fillRect(28, 53 + 14 * drillIndex, 55, 12);
		} else {
			g.fillRect(28, 53 + 14 * (drillIndex - 6), 55, 12);
		}
		g.setColor(0xffffff);
		for (int i = 0; i < drillNames.length; i++) {

			if (i < 5 && drillIndex == 0) {
				g.drawString(drillNames[i], 94, 53 + 14 * i, Graphics.TOP
						| Graphics.LEFT);
			}
			if (i >= 5 && i < 10 && drillIndex == 1) {
				g.drawString(drillNames[i], 94, 53 + 14 * (i - 5), Graphics.TOP
						| Graphics.LEFT);
			}
			if (i >= 10 && drillIndex == 2) {
				g.drawString(drillNames[i], 94, 53 + 14 * (i - 5), Graphics.TOP
						| Graphics.LEFT);
			}
		}
		drawBlinkArrow(g, (byte) 100, (byte) 85);
	}

	// 球员简介
	void drawProfile(Graphics g) {
		// Two pages of profile values right-aligned at x 148; page 0 reads name, blood type,
		// birthday and stats[0..1].
		panelFrame(g);
		String s = "";
		g.setFont(font);
		g.setColor(0x000000);
		for (int i = 0; i < profileLabels.length; i++) {
			if (i < 5 && profileTab == 0) {
				switch (i) {
				case 0:
					s = gameData.playerName;
					break;
				case 1:
					s = gameData.bloodType;
					break;
				case 2:
					s = gameData.birthDate;
					break;
				case 3:
					s = String.valueOf(gameData.stats[0]);
					break;
				case 4:
					s = String.valueOf(gameData.stats[1]) + "$";
					break;

				}
				g.drawString(profileLabels[i] + " :", 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
				g.drawString(s, 148, 60 + 14 * i, Graphics.TOP
						| Graphics.RIGHT);
			}
			if (i >= 5 && profileTab == 1) {
				// The second page maps rows 5-9 to stats[2..6].
				s = String.valueOf(gameData.stats[i - 3]);
				// Height is kept in tenths: stats[5] = 1755 shows "175 cm".
				if (i == 8) {
					s = String.valueOf(gameData.stats[5] / 10) + " cm";
				}
				// Weight is kept in thousandths: stats[6] = 65000 shows "65 kg", because integer
				// division drops the rest.
				if (i == 9) {
					s = String.valueOf(gameData.stats[6] / 1000) + " kg";
				}
				g.drawString(profileLabels[i] + " :", 28, 60 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(s, 148, 60 + 14 * (i - 5), Graphics.TOP
						| Graphics.RIGHT);
			}
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
		// The outline is drawn last so the rows do not cover it.
		g.drawRect(25, 58, 125, 71);
	}

	// 能力值
	void drawAbilityList(Graphics g) {
		// Shows the physical stats on two pages, right-aligned at x 148.
		panelFrame(g);
		String s = "";
		g.setFont(font);
		g.setColor(0x000000);
		// Strength (1), speed (3), agility (5) and jump (6) add their bonus. A sum below zero
		// prints 0: for example 10 + (-15) prints 0.
		for (int i = 0; i < abilityNames.length; i++) {
			if (i < 5 && abilityTab == 0) {
				switch (i) {
				case 0:
					s = String.valueOf(gameData.physicalStats[i]);
					break;
				case 1:
					s = String.valueOf((gameData.physicalStats[i] + gameData.strengthBonus) < 0 ? 0
							: gameData.physicalStats[i] + gameData.strengthBonus);
					break;
				case 2:
					s = String.valueOf(gameData.physicalStats[i]);
					break;
				case 3:
					s = String.valueOf((gameData.physicalStats[i] + gameData.speedBonus) < 0 ? 0
							: gameData.physicalStats[i] + gameData.speedBonus);
					break;
				case 4:
					s = String.valueOf(gameData.physicalStats[i]);
					break;

				}
				g.drawString(abilityNames[i] + " :", 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
				g.drawString(s, 148, 60 + 14 * i, Graphics.TOP
						| Graphics.RIGHT);
			}
			if (i >= 5 && abilityTab == 1) {
				switch (i) {
				case 5:
					s = String.valueOf((gameData.physicalStats[i] + gameData.agilityBonus) < 0 ? 0
							: gameData.physicalStats[i] + gameData.agilityBonus);
					break;
				case 6:
					s = String.valueOf((gameData.physicalStats[i] + gameData.jumpBonus) < 0 ? 0
							: gameData.physicalStats[i] + gameData.jumpBonus);
					break;
				case 7:
					s = String.valueOf(gameData.physicalStats[i]);
					break;
				case 8:
					s = String.valueOf(gameData.physicalStats[i]);
					break;
				case 9:
					s = String.valueOf(gameData.physicalStats[i]);
					break;
				}
				g.drawString(abilityNames[i] + " :", 28, 60 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(s, 148,
						60 + 14 * (i - 5), Graphics.TOP | Graphics.RIGHT);
			}
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
	}

	// 技能值
	void drawSkillList(Graphics g) {
		// Shows the technical skills on two pages; only attack (row 0) and tackling (row 4) add a
		// bonus.
		panelFrame(g);
		g.setFont(font);
		g.setColor(0x000000);
		// Page 0 shows rows 0-4; page 1 shows rows 5-8 as raw values.
		for (int i = 0; i < skillNames.length; i++) {
			if (i < 5 && skillTab == 0) {
				if (i == 0) {
					g.drawString(skillNames[i] + " :", 28, 60 + 14 * i,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(String
							.valueOf((gameData.technicalStats[i] + gameData.attackBonus) < 0 ? 0
									: gameData.technicalStats[i] + gameData.attackBonus), 148,
							60 + 14 * i, Graphics.TOP | Graphics.RIGHT);
				} else if (i == 4) {
					g.drawString(skillNames[i] + " :", 28, 60 + 14 * i,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(String
							.valueOf((gameData.technicalStats[i] + gameData.tackleBonus) < 0 ? 0
									: gameData.technicalStats[i] + gameData.tackleBonus), 148,
							60 + 14 * i, Graphics.TOP | Graphics.RIGHT);
				} else {
					g.drawString(skillNames[i] + " :", 28, 60 + 14 * i,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(String.valueOf(gameData.technicalStats[i]), 148,
							60 + 14 * i, Graphics.TOP | Graphics.RIGHT);
				}
			}
			if (i >= 5 && skillTab == 1) {
				g.drawString(skillNames[i] + " :", 28, 60 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(String.valueOf(gameData.technicalStats[i]), 148,
						60 + 14 * (i - 5), Graphics.TOP | Graphics.RIGHT);
			}
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
	}

	// 精神值
	void drawMentalList(Graphics g) {
		panelFrame(g);
		// bonuses gives the bonus for the first five mental rows. Row 0 has none, and row 5 shows
		// its raw value, so bonuses has only five entries.
		byte[] bonuses = { 0, gameData.spiritBonus, gameData.creativityBonus,
				gameData.decisionBonus, gameData.influenceBonus, };
		g.setFont(font);
		g.setColor(0x000000);
		for (int i = 0; i < mentalNames.length; i++) {
			if (i < 5 && mentalTab == 0) {
				g.drawString(mentalNames[i] + " :", 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
				// Page-0 values are capped at 120 after the bonus: 110 + 15 shows 120.
				g.drawString(
						String.valueOf(Math
								.min(120, gameData.mentalStats[i] + bonuses[i])), 148,
						60 + 14 * i, Graphics.TOP | Graphics.RIGHT);
			}
			if (i >= 5 && mentalTab == 1) {
				g.drawString(mentalNames[i] + " :", 28, 60 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(String.valueOf(gameData.mentalStats[i]), 148,
						60 + 14 * (i - 5), Graphics.TOP | Graphics.RIGHT);
			}
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
	}

	// 位置值
	void drawPositionList(Graphics g) {
		panelFrame(g);
		g.setFont(font);
		g.setColor(0x000000);
		// 16 positions shown in pages of five by positionTab 0-3. The last page has one row.
		for (int i = 0; i < positionNames.length; i++) {
			if (i < 5 && positionTab == 0) {
				g.drawString(positionNames[i] + " :", 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
				g.drawString(String.valueOf(gameData.positions[i]), 148,
						60 + 14 * i, Graphics.TOP | Graphics.RIGHT);
			}
			if (i >= 5 && i < 10 && positionTab == 1) {
				g.drawString(positionNames[i] + " :", 28, 60 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(String.valueOf(gameData.positions[i]), 148,
						60 + 14 * (i - 5), Graphics.TOP | Graphics.RIGHT);
			}
			if (i >= 10 && i < 15 && positionTab == 2) {
				g.drawString(positionNames[i] + " :", 28, 60 + 14 * (i - 10),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(String.valueOf(gameData.positions[i]), 148,
						60 + 14 * (i - 10), Graphics.TOP | Graphics.RIGHT);
			}
			if (i >= 15 && positionTab == 3) {
				g.drawString(positionNames[i] + " :", 28, 60 + 14 * (i - 15),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(String.valueOf(gameData.positions[i]), 148,
						60 + 14 * (i - 15), Graphics.TOP | Graphics.RIGHT);
			}
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
	}

	// 特殊能力
	void drawSpecialList(Graphics g) {
		// Three pages of 5, 5 and 3 abilities; a flag of exactly 1 prints the yes mark, and any
		// other value prints no.
		panelFrame(g);
		g.setFont(font);
		g.setColor(0x000000);
		for (int i = 0; i < specialNames.length; i++) {
			if (i < 5 && specialTab == 0) {
				g.drawString(specialNames[i] + " :", 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
				g.drawString(((gameData.achievementFlags[i] == 1) ? "是" : "否"), 148,
						60 + 14 * i, Graphics.TOP | Graphics.RIGHT);
			}
			if (i >= 5 && i < 10 && specialTab == 1) {
				g.drawString(specialNames[i] + " :", 28, 60 + 14 * (i - 5),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(((gameData.achievementFlags[i] == 1) ? "是" : "否"), 148,
						60 + 14 * (i - 5), Graphics.TOP | Graphics.RIGHT);
			}
			if (i >= 10 && specialTab == 2) {
				g.drawString(specialNames[i] + " :", 28, 60 + 14 * (i - 10),
						Graphics.TOP | Graphics.LEFT);
				g.drawString(((gameData.achievementFlags[i] == 1) ? "是" : "否"), 148,
						60 + 14 * (i - 10), Graphics.TOP | Graphics.RIGHT);
			}
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
		drawStatusIcons(g, 134, 148, 2);
	}

	// 聊天/疗伤菜单
	void drawChatMenu(Graphics g) {
		// Slides the option panel in from the right over the place scene, with the two option rows
		// that fit the current place.
		g.setFont(font);
		drawScheduleBoard(g, 1);
		loadImage(3);
		g.setColor(75, 0, 0);
		// 滑入动画
		if (slideOffset < 52) {
			// slideOffset goes 0, 9 ... 45, then is capped at 51. Because 51 is still below 52,
			// the panel is drawn every frame at its final x, 128 - 51 + 7 = 84.
			g.drawImage(images[3], (128 - slideOffset) + 7, 58, Graphics.TOP
					| Graphics.LEFT);
			// 选中项高亮
			if ((chatOption == 0 && facilityIndex == 0)
					|| (treatOption == 0 && facilityIndex == 2)) {
				g.fillRect((128 - slideOffset) + 1 + 24, 60, 50, 12);
			}
			if ((chatOption == 1 && facilityIndex == 0)
					|| (treatOption == 1 && facilityIndex == 2)) {
				g.fillRect((128 - slideOffset) + 1 + 24, 60 + 14, 50, 12);
			}
			g.setColor(0xffffff);
			if (facilityIndex == 0) {
				g.drawString("聊天", (128 - slideOffset) + 15 + 24, 60,
						Graphics.TOP | Graphics.LEFT);
				g.drawString("用餐", (128 - slideOffset) + 15 + 24, 60 + 14,
						Graphics.TOP | Graphics.LEFT);
			}
			if (facilityIndex == 2) {
				g.drawString("疗伤", (128 - slideOffset) + 1 + 24, 60,
						Graphics.TOP | Graphics.LEFT);
				g.drawString("疗养", (128 - slideOffset) + 1 + 24, 60 + 14,
						Graphics.TOP | Graphics.LEFT);
			}
			// The step is 9, so the cap at 51 is what stops the panel, not an exact multiple of
			// the step.
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 51) {
				slideOffset = 51;
			}
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 物品价格菜单
	void drawShopMenu(Graphics g) {
		// Shop list over the panel: pages of five names, with the selected item's price below.
		loadImage(1);
		drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
		panelFrame(g);
		g.setFont(font);
		g.setColor(0x000000);
		// Pages hold items 0-4, 5-9 and 10-13; the last page has four items.
		if (itemIndex < 5) {
			for (int i = 0; i < 5; i++) {
				g.drawString(gameData.itemNames[i], 28, 60 + 14 * i, Graphics.TOP
						| Graphics.LEFT);
			}
		}
		if (itemIndex >= 5 && itemIndex < 10) {
			for (int i = 0; i < 5; i++) {
				g.drawString(gameData.itemNames[i + 5], 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		if (itemIndex >= 10) {
			for (int i = 0; i < 4; i++) {
				g.drawString(gameData.itemNames[i + 10], 28, 60 + 14 * i,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		// Until panelFrame has fully opened, the selected name is redrawn in black like the
		// others; after that it turns red.
		if (slideOffset == 64) {
			g.setColor(0xff0000);
		}
		if (itemIndex < 5) {
			g.drawString(gameData.itemNames[itemIndex], 28, 60 + 14
					* itemIndex, Graphics.TOP | Graphics.LEFT);
			g.setColor(0xffffff);
			// Prices are bytes of at most 120, so they print without sign trouble.
			g.drawString(itemPrices[itemIndex] + "$", 88, 152,
					Graphics.TOP | Graphics.HCENTER);
		}
		if (itemIndex >= 5 && itemIndex < 10) {
			g.drawString(gameData.itemNames[itemIndex], 28, 60 + 14
					* (itemIndex - 5), Graphics.TOP | Graphics.LEFT);
			g.setColor(0xffffff);
			g.drawString(itemPrices[itemIndex] + "$", 88, 152,
					Graphics.TOP | Graphics.HCENTER);
		}
		if (itemIndex >= 10) {
			g.drawString(gameData.itemNames[itemIndex], 28, 60 + 14
					* (itemIndex - 10), Graphics.TOP | Graphics.LEFT);
			g.setColor(0xffffff);
			g.drawString(itemPrices[itemIndex] + "$", 88, 152,
					Graphics.TOP | Graphics.HCENTER);
		}
		drawBlinkArrow(g, (byte) 60, (byte) 82);
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 消息界面
	void drawMessageScreen(Graphics g) {
		// Shows message under the picture of image 22 in the bottom panel.
		loadImage(1);
		drawClipped(g, 24, 135, images[1], 0, 41, 128, 80, textAnchor);
		loadImage(22);
		g.drawImage(images[22], 34, 80, Graphics.TOP
				| Graphics.LEFT);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.drawString(message, 88, 143, Graphics.TOP | Graphics.HCENTER);
		drawStatusIcons(g, 28, 148, 1);
	}

	// 消息框
	void drawMessageBox(Graphics g) {
		// Shows message in the bottom panel with icon 1; it draws the same elements as drawNotice.
		g.setFont(font);
		g.setColor(0xFFFFFF);
		loadImage(1);
		drawClipped(g, 24, 135, images[1], 0, 41, 128, 80, textAnchor);
		drawStatusIcons(g, 28, 148, 1);
		g.drawString(message, 88, 138, Graphics.TOP | Graphics.HCENTER);
	}

	// 提示界面
	void drawNotice(Graphics g) {
		loadImage(1);
		drawClipped(g, 24, 135, images[1], 0, 41, 128, 80, textAnchor);
		drawStatusIcons(g, 28, 148, 1);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.drawString(message, 88, 138, Graphics.TOP | Graphics.HCENTER);
	}

	// 饮食结果界面
	void drawDietChoice(Graphics g) {
		// Confirms the meal plan: dietIndex 0 and 1 have their own text, and every other value
		// shows the third.
		loadImage(1);
		drawClipped(g, 24, 130, images[1], 0, 36, 128, 70, textAnchor);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		if (dietIndex == 0) {
			g.drawString("普通食物", 48, 138, Graphics.TOP | Graphics.LEFT);
		} else if (dietIndex == 1) {
			g.drawString("补充精力", 48, 138, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("减肥", 48, 138, Graphics.TOP | Graphics.LEFT);
		}
		drawStatusIcons(g, 28, 148, 1);
	}

	// 休息界面
	void drawRestScreen(Graphics g) {
		// Slides the rest label in with the same 9-pixel steps and 51 cap as drawChatMenu.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		if (slideOffset < 52) {
			g.drawImage(images[3], (128 - slideOffset) + 7, 58, Graphics.TOP
					| Graphics.LEFT);
			g.drawString("休息", (128 - slideOffset) + 8 + 24, 60, Graphics.TOP
					| Graphics.LEFT);
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 51) {
				slideOffset = 51;
			}
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 学习界面
	void drawStudyScreen(Graphics g) {
		// Slides the study label in with the same steps and cap.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		if (slideOffset < 52) {
			g.drawImage(images[3], (128 - slideOffset) + 7, 58, Graphics.TOP
					| Graphics.LEFT);
			g.drawString("学习", (128 - slideOffset) + 8 + 24, 60, Graphics.TOP
					| Graphics.LEFT);
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 51) {
				slideOffset = 51;
			}
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 设施选择
	void drawFacilityChoice(Graphics g) {
		// Slides in the place list; the arrow appears only once the slide has stopped at 51.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.setFont(font);
		if (slideOffset < 52) {
			g.drawImage(images[3], (128 - slideOffset) + 7, 58, Graphics.TOP
					| Graphics.LEFT);
			g.setColor(75, 0, 0);
			// The bar is 14 pixels per row; index 5 maps to row 4, because that page lists places
			// 1-5.
			if (placeIndex < 5) {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * placeIndex, 66,
						13);
			} else {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * (placeIndex - 1),
						66, 13);
			}
			g.setColor(0xffffff);
			if (placeIndex < 5) {
				for (int i = 0; i < 5; i++) {
					g.drawString(placeNames[i], (128 - slideOffset) + 2 + 24, 60
							+ 14 * i, Graphics.TOP | Graphics.LEFT);
				}
			} else {
				for (int i = 1; i < 6; i++) {
					g.drawString(placeNames[i], (128 - slideOffset) + 2 + 24,
							60 + 14 * (i - 1), Graphics.TOP | Graphics.LEFT);
				}
			}
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 51) {
				slideOffset = 51;
			}
		}
		// At 51 the slide is over, so the blinking arrow can be drawn.
		if (slideOffset == 51) {
			drawBlinkArrow(g, (byte) 100, (byte) 82);
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 体育选择
	void drawExerciseChoice(Graphics g) {
		// Same slide and paging as the place list, applied to the six exercises.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.setFont(font);
		if (slideOffset < 52) {
			g.drawImage(images[3], (128 - slideOffset) + 7, 58, Graphics.TOP
					| Graphics.LEFT);
			g.setColor(75, 0, 0);
			if (exerciseIndex < 5) {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * exerciseIndex,
						65, 13);
			} else {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * (exerciseIndex
						- 1), 65, 13);
			}
			g.setColor(0xffffff);
			if (exerciseIndex < 5) {
				for (int i = 0; i < 5; i++) {
					g.drawString(exerciseNames[i], (128 - slideOffset) + 4 + 24,
							60 + 14 * i, Graphics.TOP | Graphics.LEFT);
				}
			} else {
				for (int i = 1; i < 6; i++) {
					g.drawString(exerciseNames[i],
							(128 - slideOffset) + 4 + 24, 60 + 14 * (i - 1),
							Graphics.TOP | Graphics.LEFT);
				}
			}
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 51) {
				slideOffset = 51;
			}
		}
		if (slideOffset == 51) {
			drawBlinkArrow(g, (byte) 95, (byte) 82);
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 配合训练
	void drawDrillChoice(Graphics g) {
		// Slides in the drill list in three pages, with drill 10 or 11 on the short last page.
		drawScheduleBoard(g, 0);
		loadImage(3);
		g.setFont(font);
		if (slideOffset < 52) {
			g.drawImage(images[3], (128 - slideOffset) + 7, 58, Graphics.TOP
					| Graphics.LEFT);
			g.setColor(75, 0, 0);
			if (drillIndex < 5) {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * drillIndex, 66,
						13);
			}
			if (drillIndex >= 5 && drillIndex < 10) {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * (drillIndex - 5),
						66, 13);
			}
			if (drillIndex >= 10) {
				g.fillRect((128 - slideOffset) + 8, 59 + 14 * (drillIndex - 10),
						66, 13);
			}
			g.setColor(0xffffff);
			if (drillIndex < 5) {
				for (int i = 0; i < 5; i++) {
					g.drawString(drillNames[i], (128 - slideOffset) + 2 + 6,
							60 + 14 * i, Graphics.TOP | Graphics.LEFT);
				}
			}
			if (drillIndex >= 5 && drillIndex < 10) {
				for (int i = 5; i < 10; i++) {
					g.drawString(drillNames[i], (128 - slideOffset) + 2 + 6,
							60 + 14 * (i - 5), Graphics.TOP | Graphics.LEFT);
				}
			}
			if (drillIndex >= 10 && drillIndex < 12) {
				for (int i = 10; i < drillNames.length; i++) {
					g.drawString(drillNames[i], (128 - slideOffset) + 2 + 6,
							60 + 14 * (i - 10), Graphics.TOP | Graphics.LEFT);
				}
			}
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 51) {
				slideOffset = 51;
			}
		}
		if (slideOffset == 51) {
			drawBlinkArrow(g, (byte) 85, (byte) 82);
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 绘制经营界面
	void drawScheduleBoard(Graphics g, int code) {
		// Common frame for the career screens: a border of cursor markers, header and footer
		// strips, the scene picture for code, the date and the fatigue and stress bars.
		drawBackground(g);
		// 38 cursor calls each move the shared blinkStep, so neighbouring markers show different
		// frames and the pattern shifts by two frames (38 mod 3) each time the board is drawn.
		for (int i = 0; i < 10; i++) {
			drawCursor(g, 12 + 16 * i, 24);
			drawCursor(g, 12 + 16 * i, 184);
		}
		for (int i = 0; i < 9; i++) {
			drawCursor(g, 12, 40 + 16 * i);
			drawCursor(g, 156, 40 + 16 * i);
		}
		loadImage(1);
		drawClipped(g, 24, 40, images[1], 0, 0, 128, 26, textAnchor);
		drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
		// Code 0 shows the home picture and starts the music; codes 1-7 show images 5-11, one
		// scene per place or activity.
		switch (code) {
		case 0:
			if (musicOn) {
				try {
					player.start();
				} catch (Exception exc) {
				}
			}
			loadImage(2);
			g.drawImage(images[2], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 1:
			loadImage(5);
			g.drawImage(images[5], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 2:
			loadImage(6);
			g.drawImage(images[6], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 3:
			loadImage(7);
			g.drawImage(images[7], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 4:
			loadImage(8);
			g.drawImage(images[8], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 5:
			loadImage(9);
			g.drawImage(images[9], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 6:
			loadImage(10);
			g.drawImage(images[10], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		case 7:
			loadImage(11);
			g.drawImage(images[11], 24, 66, Graphics.TOP | Graphics.LEFT);
			break;
		}
		g.setFont(font);
		// The first four characters of birthDate must be the year in digits. parseInt throws on
		// anything else, and substring throws if the string is shorter than four. The calendar
		// starts ten years after the birth year.
		int beginYear = Integer.parseInt(gameData.birthDate.substring(0, 4));
		int year = beginYear + 10;
		g.setColor(0xffffff);
		// Months are four weeks and years 48 weeks, counted from day + 4, so day 0 shows month 1.
		// Example: day 44 gives 48/48 = 1, but 48 % 48 == 0 subtracts it again, and (48/4) % 12
		// == 0 shows 12, so the year stays put in month 12. Day 48 gives the next year, month 1.
		g.drawString(
				String
						.valueOf(year
								+ ((gameData.day + 4) / 48)
								- (((gameData.day + 4) % 48 == 0) ? 1 : 0))
						+ "/"
						+ String
								.valueOf(((((gameData.day + 4) / 4) % 12 == 0) ? 12
										: ((gameData.day + 4) / 4) % 12)),
				147, 43, Graphics.TOP | Graphics.RIGHT);
		// Bar lengths are half the value. Example: stats[0] = 100 draws 50 pixels.
		drawBars(g, 23, 3, gameData.stats[0], gameData.stats[2]);
		drawInjuryMark(g, 9, 8, gameData.stats[3]);
	}

	// 闪烁箭头
	void drawBlinkArrow(Graphics g, byte x, byte y) {
		// x and y are offsets inside the panel, so 24 and 40 are added; the arrow moves down one
		// pixel every other frame.
		loadImage(4);
		if (animFrame >= 0) {
			g.drawImage(images[4], 24 + x, y + animFrame + 40,
					Graphics.TOP | Graphics.LEFT);
			animFrame++;
		}
		if (animFrame == 2) {
			animFrame = 0;
		}
	}

	void panelFrame(Graphics g) {
		// Five 14-pixel rows alternate light blue and white, starting with blue.
		for (int i = 0; i < 5; i++) {
			if (i % 2 != 0) {
				g.setColor(0xffffff);
			} else {
				g.setColor(109, 207, 246);
			}
			g.fillRect(26, 60 - 1 + 14 * i, 124, 14);
		}
		g.drawLine(24, 57, 152, 57);
		g.drawLine(24, 58, 24, 129);
		g.setColor(0, 85, 165);
		g.drawLine(24, 129, 152, 129); // 内框下边
		g.drawLine(151, 58, 151, 129); // 内框右边
		g.setColor(0, 0, 75);
		g.drawRect(25, 58, 125, 71); // 绘制边框
		// Two black shutters, each 64 - slideOffset wide, open from the centre by 9 per frame. At
		// the cap of 64 they are 0 wide and draw nothing, which is why callers test slideOffset ==
		// 64.
		if (slideOffset < 65) {
			g.setColor(0x000000);
			g.fillRect(24, 58, 64 - slideOffset, 71);
			g.fillRect(64 + slideOffset + 24, 58, 64 - slideOffset, 71);
			slideOffset = (byte) (slideOffset + 9);
			if (slideOffset >= 64) {
				slideOffset = 64;
			}
		}
	}

	// 装备列表
	void drawEquipmentList(Graphics g) {
		// Lists owned items in pages of five and marks equipped ones with a cursor at x 141; rows
		// appear only once the panel has opened.
		equipmentNames = gameData.getOwnedNames();
		panelFrame(g);
		g.setFont(font);

		// With nothing owned, only a prompt to buy is shown.
		if (equipmentNames.length == 0) {
			g.drawString("请去购买物品!", 88, 74, Graphics.TOP | Graphics.HCENTER);
		} else {
			int i;
			// equipmentIndex picks the page: 0-4, 5-9 or 10-14. The selected entry is drawn red
			// and the others black.
			if ((equipmentIndex < 5) && (slideOffset == 64)) {
				for (i = 0; (i < equipmentNames.length) && (i < 5); i++) {
					if ((equipmentIndex == i) && (slideOffset == 64)) {
						g.setColor(0xff0000);
					} else {
						g.setColor(0x000000);
					}
					g.drawString(equipmentNames[i], 27, 20 + 14 * (i) + 40,
							Graphics.TOP | Graphics.LEFT);
					if (gameData.isEquipped(i)) {
						drawCursor(g, 141, 60 + 14 * (i));
					}
				}
			} else if ((equipmentIndex >= 5) && (equipmentIndex < 10)
					&& (slideOffset == 64)) {
				for (i = 5; (i < equipmentNames.length) && (i < 10); i++) {
					if (equipmentIndex == i) {
						g.setColor(0xff0000);
					} else {
						g.setColor(0x000000);
					}
					g.drawString(equipmentNames[i], 27, 60 + 14 * (i - 5),
							Graphics.TOP | Graphics.LEFT);
					if (gameData.isEquipped(i)) {
						drawCursor(g, 141, 60 + 14 * (i - 5));
					}
				}
			} else if ((equipmentIndex >= 10) && (equipmentIndex < 15)
					&& (slideOffset == 64)) {
				for (i = 10; (i < equipmentNames.length) && (i < 15); i++) {
					if (equipmentIndex == i) {
						g.setColor(0xff0000);
					} else {
						g.setColor(0x000000);
					}
					g.drawString(equipmentNames[i], 27, 60 + 14 * (i - 10),
							Graphics.TOP | Graphics.LEFT);
					if (gameData.isEquipped(i)) {
						drawCursor(g, 141, 60 + 14 * (i - 10));
					}
				}
			}
			// The arrow appears only when there is more than one page.
			if ((equipmentNames.length > 5)
					&& (slideOffset == 64)) {
				drawBlinkArrow(g, (byte) 62, (byte) 82);
			}
		}
		drawStatusIcons(g, 28, 148, 1);
		drawStatusIcons(g, 132, 148, 2);
	}

	// 结果显示
	void drawResultText(Graphics g) {
		// Prints resultText in the bottom panel with icon 1.
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString(resultText, 88, 140, Graphics.TOP | Graphics.HCENTER);
		drawStatusIcons(g, 28, 148, 1);
	}

	// 取消计划
	void drawCancelPrompt(Graphics g) {
		// Uses images[1], which initialize preloads, for the strip behind the yes/no prompt.
		drawClipped(g, 24, 138, images[1], 0, 44, 128, 80, textAnchor);
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString("取消列表计划", 44, 140, Graphics.TOP | Graphics.LEFT);
		g.drawString("是", 29, 153, Graphics.TOP | Graphics.LEFT);
		g.drawString("否", 134, 153, Graphics.TOP | Graphics.LEFT);
	}

	// 计划摘要
	void drawPlanSummary(Graphics g) {
		// Lists each planned week with its activity name, decoded from the week's code.
		String s = "";
		g.setFont(font);
		panelFrame(g);
		loadImage(1);
		drawClipped(g, 24, 138, images[1], 0, 44, 128, 80, textAnchor);
		// 周表
		for (int i = 0; i <= planLastIndex; i++) {
			// 训练
			if (weekPlan[i] <= 12) {
				// Codes index their list from 0: code 3 gives drillNames[2], code 13 gives
				// placeNames[0] and code 19 gives exerciseNames[0].
				s = drillNames[weekPlan[i] - 1];
			}
			// 场所
			if (weekPlan[i] > 12 && weekPlan[i] <= 18) {
				s = placeNames[weekPlan[i] - 13];
			}
			// 体育
			if (weekPlan[i] > 18 && weekPlan[i] <= 24) {
				s = exerciseNames[weekPlan[i] - 19];
			}
			// 学习
			if (weekPlan[i] == 25) {
				s = "学习";
			}
			// 休息
			if (weekPlan[i] == 26) {
				s = "休息";
			}
			g.drawString("第." + (i + 1) + " 周: " + s, 26, 60 + 14 * i,
					Graphics.TOP | Graphics.LEFT);
		}
		// 计划排满时图标上移
		if (planLastIndex == 3) {
			drawStatusIcons(g, 28, 115, 1);
			drawStatusIcons(g, 132, 115, 2);
		} else {
			drawStatusIcons(g, 28, 148, 1);
			drawStatusIcons(g, 132, 148, 2);
		}
	}

	// 绘制周失败
	void drawWeekFailed(Graphics g) {
		// When weekFailed is set, the failed week is consumed once: a pending drill outcome of 1
		// is cleared, stress is added unless it was rest, and the week and page counters move on.
		if (weekFailed) {
			if (pendingAction == 1) {
				pendingAction = -1;
			}
			// Rest weeks (26) never add stress.
			if (weekPlan[weekIndex] != 26) {
				gameData.addStressByIntensity();
			}
			// 序列向前
			weekIndex++;
			eventStep = 0;
			textDone = false;
		}
		weekFailed = false;
		drawDialogBox(g, 104, 70, 2);
		g.setColor(0xFFFFFF);
		// The label shows the week that failed: failing week index 0 raises weekIndex to 1 and
		// prints week 1, and weekIndex 0 itself also prints 1.
		g.drawString("第." + (weekIndex == 0 ? 1 : weekIndex) + " 周失败 ", 44,
				145, Graphics.TOP | Graphics.LEFT);
		drawBlinkArrow(g, (byte) 62, (byte) 120);
	}

	// 绘制本周场景
	void drawWeekIcon(Graphics g, int index) {
		// Picks the board backdrop for the week's activity: drills use code 7, each place its own
		// picture, exercises code 3, study 4 and rest the home scene.
		if (weekPlan[index] <= 12) {
			drawScheduleBoard(g, 7);
		}
		if ((weekPlan[index] > 12) && (weekPlan[index] <= 18)) {
			switch (weekPlan[index]) {
			case 13:
				drawScheduleBoard(g, 1);
				break;
			case 14:
				drawScheduleBoard(g, 5);
				break;
			case 15:
				drawScheduleBoard(g, 6);
				break;
			case 16:
				drawScheduleBoard(g, 3);
				break;
			case 17:
				drawScheduleBoard(g, 2);
				break;
			case 18:
				drawScheduleBoard(g, 7);
				break;
			}
		}
		if ((weekPlan[index] > 18) && (weekPlan[index] <= 24)) {
			drawScheduleBoard(g, 3);
		}
		if (weekPlan[index] == 25) {
			drawScheduleBoard(g, 4);
		}
		if (weekPlan[index] == 26) {
			drawScheduleBoard(g, 0);
		}
	}

	// 绘制事件动画
	void drawEventIcon(Graphics g, int index) {
		// 产生球星
		if ((weekPlan[index] == 14 || weekPlan[index] == 16 || weekPlan[index] == 15)
				&& (gameData.checkAchievement(5) || gameData.checkAchievement(7) || gameData
						.checkAchievement(8))) {
			// Encounter dialogs: places 14-16 with ability 5, 7 or 8 start the star script (type
			// 0). Exercises 21-22, drill 12 or drill 8 with their abilities start the superstar
			// script (type 1).
			drawChallengeDialog(g, (byte) 0);
		}
		// 提示的出现
		if ((weekPlan[index] == 21 || weekPlan[index] == 22)
				&& (gameData.checkAchievement(2) || gameData.checkAchievement(10))
				|| (weekPlan[index] == 12 && gameData.checkAchievement(11))
				|| (weekPlan[index] == 8 && gameData.checkAchievement(12))) {
			drawChallengeDialog(g, (byte) 1);
		}
	}

	// 运行计划
	void runWeekPlan(Graphics g) {
		// Runs one frame of the month's plan: it draws the week's scene, starts the activity text
		// once, then pages through it until all four weeks are done.
		g.setColor(0xffffff);
		g.setFont(font);
		// When rollEvent(0) holds once all four weeks have run, the month ends here without the
		// match roll below. The weeks are advanced by 4 and play goes straight back to the board.
		if (gameData.rollEvent(0) && weekIndex == 4) {
			// 重置事件
			eventEnabled = true;
			currentText = null;
			// 重置计划索引
			weekIndex = 0;
			gameData.day += 4;
			planLastIndex = -1;
			// 球员的状态
			gameData.growHeight();
			gameData.gainWeight();
			isSaving = false;
			matchEnded = false;
			gameData.stats[0] += gameData.moodModifier;
			// 返回经营菜单
			stateMachine.state = 3;
			return;
		}
		// 训练事件的发生
		if (weekIndex <= 3) {
			// Encounter dialogs draw over the scene and clear promptActive, which holds the week
			// until the dialog finishes.
			drawWeekIcon(g, weekIndex);
			if (eventEnabled) {
				drawEventIcon(g, weekIndex);
			}
			if (promptActive) {

				// While rollEvent(0) holds, every planned week except rest (26) is shown as failed
				// instead of running its activity.
				if (gameData.rollEvent(0) && weekPlan[weekIndex] != 26) {
					drawWeekFailed(g);
				} else {
					drawWeekActions(g, weekIndex);
					// textDone makes each activity method run once per week; its lines stay in
					// currentText across frames.
					if (!textDone) {
						switch (weekPlan[weekIndex]) {
						case 1:
							currentText = gameData.bullfightTraining();
							textDone = true;
							break;
						case 2:
							currentText = gameData.agilityTraining();
							textDone = true;
							break;
						case 3:
							if (!gameData.rollEvent(0)) {
								currentText = gameData.fiveASideTraining();
								textDone = true;
							}
							break;
						case 4:
							if (!gameData.rollEvent(0)) {
								currentText = gameData.overloadTraining();
								textDone = true;
							}
							break;
						case 5:
							currentText = gameData.tacticsTraining();
							textDone = true;
							break;
						case 6:
							currentText = gameData.closedTraining();
							textDone = true;
							break;
						case 7:
							currentText = gameData.netTraining();
							textDone = true;
							break;
						case 8:
							currentText = gameData.setPieceTraining();
							textDone = true;
							break;
						case 9:
							currentText = gameData.passingTraining();
							textDone = true;
							break;
						case 10:
							currentText = gameData.dribbleTraining();
							textDone = true;
							break;
						case 11:
							currentText = gameData.offBallTraining();
							textDone = true;
							break;
						case 12:
							currentText = gameData.combinationShootingTraining();
							textDone = true;
							break;
						case 13:
							// Places and exercises pass their offset in the range: code 15 visits
							// place 2 and code 21 does exercise 2.
							currentText = gameData.visitPlace(weekPlan[weekIndex] - 13);
							textDone = true;
							break;
						case 14:
							currentText = gameData.visitPlace(weekPlan[weekIndex] - 13);
							textDone = true;
							break;
						case 15:
							currentText = gameData.visitPlace(weekPlan[weekIndex] - 13);
							textDone = true;
							break;
						case 16:
							currentText = gameData.visitPlace(weekPlan[weekIndex] - 13);
							textDone = true;
							break;
						case 17:
							currentText = gameData.visitPlace(weekPlan[weekIndex] - 13);
							textDone = true;
							break;
						case 18:
							currentText = gameData.visitPlace(weekPlan[weekIndex] - 13);
							textDone = true;
							break;
						case 19:
							currentText = gameData.doExercise(weekPlan[weekIndex] - 19);
							textDone = true;
							break;
						case 20:
							currentText = gameData.doExercise(weekPlan[weekIndex] - 19);
							textDone = true;
							break;
						case 21:
							currentText = gameData.doExercise(weekPlan[weekIndex] - 19);
							textDone = true;
							break;
						case 22:
							currentText = gameData.doExercise(weekPlan[weekIndex] - 19);
							textDone = true;
							break;
						case 23:
							currentText = gameData.doExercise(weekPlan[weekIndex] - 19);
							textDone = true;
							break;
						case 24:
							currentText = gameData.doExercise(weekPlan[weekIndex] - 19);
							textDone = true;
							break;
						case 25:
							currentText = gameData.study();
							textDone = true;
							break;
						case 26:
							currentText = gameData.rest();
							textDone = true;
							break;
						}
					}
					// With no text yet, the frame ends here before the page check.
					if (currentText == null)
						return;
					drawWeekCaption(g, weekIndex);
				}
				// 事件完成
				byte lineCount = 0;
				if (currentText != null) {
					// Two lines per page, rounded up: 5 lines make 3 pages.
					lineCount = (byte) (currentText.length / 2 + currentText.length % 2);
				}
				// Until eventStep reaches the page count, the week stays open and the frame ends
				// here.
				if (eventStep >= lineCount) {
					if (currentText != null) {
						// 球员状态
						if (weekPlan[weekIndex] != 26) {
							gameData.addStressByIntensity();
						}
						// 序列向前
						weekIndex++;
						// A decided drill outcome of 1 is cleared so the next drill rolls again.
						if (pendingAction == 1) {
							pendingAction = -1;
						}
					}
					textDone = false;
					eventStep = 0;
				} else {
					return;
				}
				// 球员的一个星期后
				if (weekIndex >= 4) {
					// After the fourth week the month is closed. The diet's relief, moodModifier
					// (0 or negative), is added to stats[0], and every per-month flag and the plan
					// are cleared, so planLastIndex -1 again means an empty plan.
					gameData.stats[0] += gameData.moodModifier;
					gameData.growHeight();
					gameData.gainWeight();
					weekIndex = 0;
					eventEnabled = true;
					currentText = null;
					planLastIndex = -1;
					isSaving = false;
					matchEnded = false;
					// 比赛提醒
					if (!gameData.rollEvent(0) && gameData.pickPosition() != -1) {
						// Math.abs of a random int mod 4 equals 1 about one time in four, which
						// leads to the opponent challenge (41); otherwise the match day (47)
						// follows.
						if (Math.abs(random.nextInt()) % 4 == 1) {
							stateMachine.state = 41;
						} else {
							stateMachine.state = 47;
						}
					} else {
						// Without a match, four days pass and play returns to the board.
						gameData.day += 4;
						stateMachine.state = 3;
					}
					System.gc();
				}
			}
		}
	}

	// 绘制周动作
	void drawWeekActions(Graphics g, int index) {
		// Maps the week's code to an animation: exercises 19-24 use 0-5, places use 8, study 9,
		// and rest 10 (a dialog box). Drills use 1, 2, 3, 4, 6 or 7 in pairs.
		g.setColor(0xFFFFFF);
		if (weekPlan[index] == 26) {
			playAnimation(g, 10);
		}
		if (weekPlan[index] == 25) {
			playAnimation(g, 9);
		}
		if (weekPlan[index] > 18 && weekPlan[index] < 25) {
			playAnimation(g, weekPlan[index] - 19);
		}
		if (weekPlan[index] > 12 && weekPlan[index] < 19) {
			playAnimation(g, 8);
		}
		if (weekPlan[index] == 1 || weekPlan[index] == 5) {
			playAnimation(g, 6);
		}
		// The outcome of drills 3 and 4 is settled once per week by rollEvent(1) and (2). Value 1
		// plays animation 6, value 2 plays none. -1 means not yet decided.
		if (weekPlan[index] == 3 && pendingAction == -1) {
			if (!gameData.rollEvent(1)) {
				pendingAction = 1;
			} else {
				pendingAction = 2;
			}
		}
		if (weekPlan[index] == 4 && pendingAction == -1) {
			if (!gameData.rollEvent(2)) {
				pendingAction = 1;
			} else {
				pendingAction = 2;
			}
		}
		if ((weekPlan[index] == 3 || weekPlan[index] == 4) && pendingAction == 1) {
			playAnimation(g, 6);
		}
		if (weekPlan[index] == 2 || weekPlan[index] == 6) {
			playAnimation(g, 4);
		}
		if (weekPlan[index] == 7 || weekPlan[index] == 8) {
			playAnimation(g, 7);
		}
		if (weekPlan[index] == 10 || weekPlan[index] == 9) {
			playAnimation(g, 2);
		}
		if (weekPlan[index] == 11) {
			playAnimation(g, 1);
		}
		if (weekPlan[index] == 12) {
			playAnimation(g, 3);
		}
	}

	// 绘制周标题
	void drawWeekCaption(Graphics g, int index) {
		// Heads the text with the week number and the category name from trainingNames, then shows
		// the current two-line page.
		if (weekPlan[index] <= 12) {
			g.drawString("第." + (index + 1) + " 周  " + trainingNames[3] + ":",
					28, 120, Graphics.TOP | Graphics.LEFT);
		}
		if (weekPlan[index] > 12 && weekPlan[index] < 19) {
			g.drawString("第." + (index + 1) + " 周  " + trainingNames[1] + ":",
					28, 120, Graphics.TOP | Graphics.LEFT);
		}
		if (weekPlan[index] > 18 && weekPlan[index] < 25) {
			g.drawString("第." + (index + 1) + " 周  " + trainingNames[2] + ":",
					28, 120, Graphics.TOP | Graphics.LEFT);
		}
		if (weekPlan[index] == 25) {
			g.drawString("第." + (index + 1) + " 周  " + trainingNames[0] + ":",
					28, 120, Graphics.TOP | Graphics.LEFT);
		}
		if (weekPlan[index] == 26) {
			g.drawString("第." + (index + 1) + " 周  " + trainingNames[4] + ":",
					28, 120, Graphics.TOP | Graphics.LEFT);
		}
		if (eventStep * 2 < currentText.length) {
			g.drawString(currentText[eventStep * 2], 30, 136, Graphics.TOP
					| Graphics.LEFT);
			if (eventStep * 2 + 1 < currentText.length) {
				g.drawString(currentText[eventStep * 2 + 1], 30, 151,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		drawBlinkArrow(g, (byte) 62, (byte) 120);
	}

	// 绘制动画
	boolean playAnimation(Graphics g, int index) {
		// Two-frame sprite from images[index + 12]: frame 0 draws the first cell and frame 1 the
		// next. Each frame asks GameFlow for a 300 ms pause.
		if (index != 10) {
			loadImage(index + 12);
			switch (animStep) {
			case 0:
				stateMachine.pause(300);
				switch (index) {
				case 0:
					drawClipped(g, 59, 85, images[index + 12], 0, 0, 25, 20, 0);
					break;
				case 1:
					drawClipped(g, 69, 85, images[index + 12], 0, 0, 16, 23, 0);
					break;
				case 2:
					drawClipped(g, 69, 85, images[index + 12], 0, 0, 21, 21, 0);
					break;
				case 3:
					drawClipped(g, 59, 85, images[index + 12], 0, 0, 57, 28, 0);
					break;
				case 4:
					drawClipped(g, 59, 85, images[index + 12], 0, 0, 53, 22, 0);
					break;
				case 5:
					drawClipped(g, 59, 80, images[index + 12], 0, 0, 18, 31, 0);
					break;
				case 6:
					drawClipped(g, 59, 75, images[index + 12], 0, 0, 61, 29, 0);
					break;
				case 7:
					drawClipped(g, 59, 70, images[index + 12], 0, 0, 62, 36, 0);
					break;
				case 8:
					drawClipped(g, 94, 95, images[index + 12], 0, 0, 18, 21, 0);
					break;
				case 9:
					drawClipped(g, 59, 85, images[index + 12], 0, 0, 14, 19, 0);
					break;
				}
				animStep = (byte) (animStep + 1);
				break;
			case 1:
				stateMachine.pause(300);
				switch (index) {
				case 0:
					drawClipped(g, 60, 85, images[index + 12], 26, 0, 25, 20, 0);
					break;
				case 1:
					drawClipped(g, 69, 85, images[index + 12], 16, 0, 22, 23, 0);
					break;
				case 2:
					drawClipped(g, 69, 85, images[index + 12], 21, 0, 19, 21, 0);
					break;
				case 3:
					drawClipped(g, 59, 85, images[index + 12], 57, 0, 55, 28, 0);
					break;
				case 4:
					drawClipped(g, 60, 85, images[index + 12], 54, 0, 53, 22, 0);
					break;
				case 5:
					drawClipped(g, 61, 80, images[index + 12], 18, 0, 16, 31, 0);
					break;
				case 6:
					drawClipped(g, 59, 75, images[index + 12], 61, 0, 67, 29, 0);
					break;
				case 7:
					drawClipped(g, 59, 70, images[index + 12], 62, 0, 75, 36, 0);
					break;
				case 8:
					drawClipped(g, 94, 95, images[index + 12], 18, 0, 13, 21, 0);
					break;
				case 9:
					drawClipped(g, 59, 85, images[index + 12], 14, 0, 14, 19, 0);
					break;
				}
				animStep = (byte) (animStep + 1);
				// fadeLevel counts finished cycles and stays at 4, so from the fourth cycle on,
				// and always for rest, true is returned.
				fadeLevel = (byte) (fadeLevel + 1);
				if (fadeLevel >= 4) {
					fadeLevel = 4;
				}
				break;
			}
			// After the second frame the animation loops to frame 0.
			if (animStep == 2) {
				animStep = 0;
				System.gc();
			}
		} else {
			drawDialogBox(g, 104, 70, 1);
			fadeLevel = 4;
		}
		if (fadeLevel == 4) {
			return true;
		}
		return false;
	}

	// 绘制挑战对话
	void drawChallengeDialog(Graphics g, byte type) {
		// Shows two lines of a script at challengeIndex: type 0 the star, type 1 the superstar,
		// type 2 the opponent. It clears promptActive so the week waits.
		promptActive = false;
		g.setColor(0xFFFFFF);
		g.setFont(font);
		loadImage(23);
		loadImage(24);
		loadImage(9);
		// Type 2 draws the gym backdrop with the rival portrait; the other types draw the star
		// portrait.
		if (type == 2) {
			g.drawImage(images[9], 24, 66, Graphics.TOP | Graphics.LEFT);
			g.drawImage(images[24], 104, 70, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(images[23], 104, 70, Graphics.TOP | Graphics.LEFT);
		}
		if (challengeIndex < starLines.length && type == 0) {
			g.drawString("遇到著名球星:", 28, 120, Graphics.TOP | Graphics.LEFT);
			if (challengeIndex == 2 || challengeIndex == 4
					|| challengeIndex == 8) {
				g.drawString(gameData.playerName + "：", 30, 148, Graphics.TOP
						| Graphics.LEFT);
			}
			g.drawString(starLines[challengeIndex], 30, 136, Graphics.TOP
					| Graphics.LEFT);
			g.drawString(starLines[challengeIndex + 1], 30, 151, Graphics.TOP
					| Graphics.LEFT);
			challengeActive = true;
		}
		if (challengeIndex < superStarLines.length && type == 1) {
			g.drawString("遇到超级球星:", 28, 120, Graphics.TOP | Graphics.LEFT);
			if (challengeIndex == 0 || challengeIndex == 4) {
				g.drawString(gameData.playerName + ":", 30, 136, Graphics.TOP
						| Graphics.LEFT);
			}
			if (challengeIndex == 8) {
				g.drawString(gameData.playerName + ":", 30, 148, Graphics.TOP
						| Graphics.LEFT);
			}
			g.drawString(superStarLines[challengeIndex], 30, 136, Graphics.TOP
					| Graphics.LEFT);
			g.drawString(superStarLines[challengeIndex + 1], 30, 151,
					Graphics.TOP | Graphics.LEFT);
			challengeActive = true;
		}
		if (challengeIndex < opponentLines.length && type == 2) {
			g.drawString("与对手比赛:", 28, 120, Graphics.TOP | Graphics.LEFT);
			if (challengeIndex == 2) {
				g.drawString(gameData.playerName + "：", 30, 148, Graphics.TOP
						| Graphics.LEFT);
			}
			g.drawString(opponentLines[challengeIndex], 30, 136, Graphics.TOP
					| Graphics.LEFT);
			g.drawString(opponentLines[challengeIndex + 1], 30, 151,
					Graphics.TOP | Graphics.LEFT);
			challengeActive = true;
		}
		// Once challengeIndex passes the end of a script, the ability gameData.achievementBonus is set
		// to 1 and the event flags reset, so the encounter does not start again this month.
		if (!(challengeIndex <= starLines.length) || !(challengeIndex <= superStarLines.length)) {
			gameData.achievementFlags[gameData.achievementBonus] = 1;
			promptActive = true;
			challengeIndex = 0;
			challengeActive = false;
			eventEnabled = false;
		}
		drawBlinkArrow(g, (byte) 62, (byte) 120);
	}

	// 训练故事
	void drawTrainingStory(Graphics g) {
		// Final screen after day 384: the ending text, split over two lines when needed, with a
		// dialog box picture chosen by its length.
		loadImage(9);
		g.drawImage(images[9], 24, 66, Graphics.TOP | Graphics.LEFT);
		loadImage(1);
		drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
		g.setColor(0xFFFFFF);
		g.setFont(font);
		g.drawString("经过8年的刻苦训练...", 28, 118, Graphics.TOP | Graphics.LEFT);
		// The ending text is worked out once. endingReady keeps getPlayerLevel from being recomputed
		// every frame.
		if (!endingReady) {
			drawDialogBox(g, 104, 70, 2);
			endingReady = true;
			endingText = gameData.endingText(gameData.getPlayerLevel());
		}
		// Up to nine characters fit one line; longer text splits after the ninth, so 14 characters
		// give lines of 9 and 5.
		if (endingText.length() <= 9) {
			drawDialogBox(g, 104, 70, 0);
			g.drawString(endingText.substring(0, endingText.length()), 28, 137,
					Graphics.TOP | Graphics.LEFT);
		} else if (endingText.length() > 9) {
			drawDialogBox(g, 104, 70, 1);
			g.drawString(endingText.substring(0, 9), 28, 137, Graphics.TOP
					| Graphics.LEFT);
			g.drawString(endingText.substring(9, endingText.length()), 28, 152,
					Graphics.TOP | Graphics.LEFT);
		}
		drawStatusIcons(g, 28, 150, 1);
	}

	// 校验生日是否合法
	public boolean isValidDate(String dateStr) {
		// Reads the birthDate field as year (characters 0-3), month (4-5) and day (the rest).
		// parseInt throws unless all three parts are digits, so at least seven characters are
		// needed.
		int year = Integer.parseInt(birthDate.substring(0, 4));
		int month = Integer.parseInt(birthDate.substring(4, 6));
		int day = Integer.parseInt(birthDate.substring(6, birthDate.length()));
		if (month <= 0 || month >= 13 || year <= 0)
			return false;
		// Months of 31, 30 and February days are checked separately; a month outside 1-12 or a
		// year of 0 or less returns false.
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			if (day <= 0 || day > 31)
				return false;
			else
				return true;
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			if (day <= 0 || day > 30)
				return false;
			else
				return true;
		} else if (month == 2) {
			// 是否是闰年
			if ((year % 4 == 0 && year % 100 != 0)
					|| (year % 4 == 0 && year % 400 == 0)) {
				// Leap years are those divisible by 4 and not by 100, or divisible by 400; a year
				// divisible by 100 but not 400 allows only 28 days.
				if (day <= 0 || day > 29)
					return false;
				else
					return true;
			} else {
				if (day <= 0 || day > 28)
					return false;
				else
					return true;
			}
		}
		return false;
	}

	// 绘制球员卡片
	void drawPlayerCard(Graphics g) {
		// Input screen for name, birthday and blood type; the field being edited is redrawn in
		// red, and the value on offer is shown in yellow below.
		g.setFont(font);
		drawBackground(g);
		g.setFont(font);
		drawOutlinedText(g, "人物情报:", 54, 17, 0xffffff, 0x0000FF);
		drawOutlinedText(g, "姓名  : ", 31, 50, 0xffffff, 0x000000);
		drawOutlinedText(g, "生日 :", 31, 70, 0xffffff, 0x000000);
		drawOutlinedText(g, "血型 :", 31, 90, 0xffffff, 0x000000);
		// 当前输入项高亮
		if (infoField == 0) {
			drawOutlinedText(g, "姓名  : ", 31, 50, 0xff0000, 0x000000);
		}
		if (infoField == 1) {
			drawOutlinedText(g, "生日 :", 31, 70, 0xff0000, 0x000000);
		}
		if (infoField == 2) {
			drawOutlinedText(g, "血型 :", 31, 90, 0xff0000, 0x000000);
		}
		// 玩家名字
		drawOutlinedText(g, playerName, 84, 50, 0xFFFFFF, 0x000000);
		// The birthday is shown with slashes as it is typed: 4 digits show "yyyy/", 6 show
		// "yyyy/mm/", and longer text shows all three parts.
		if (birthDate.length() <= 4) {
			if (birthDate.length() == 4) {
				drawOutlinedText(g, birthDate.substring(0, 4) + "/", 79, 70,
						0xffffff, 0x000000);
			} else {
				drawOutlinedText(g, birthDate.substring(0, birthDate.length()),
						79, 70, 0xffffff, 0x000000);
			}
		}
		if (birthDate.length() > 4 && birthDate.length() <= 6) {
			if (birthDate.length() == 6) {
				drawOutlinedText(g, birthDate.substring(0, 4) + "/"
						+ birthDate.substring(4, 6) + "/", 79, 70, 0xffffff,
						0x000000);
			} else {
				drawOutlinedText(g, birthDate.substring(0, 4) + "/"
						+ birthDate.substring(4, birthDate.length()), 79, 70,
						0xffffff, 0x000000);
			}
		}
		if (birthDate.length() > 6) {
			drawOutlinedText(g, birthDate.substring(0, 4) + "/"
					+ birthDate.substring(4, 6) + "/"
					+ birthDate.substring(6, birthDate.length()), 79, 70,
					0xffffff, 0x000000);
		}
		drawOutlinedText(g, bloodType, 80, 90, 0xffffff, 0x000000);
		g.drawString("方向键选择:", 31, 110, Graphics.TOP | Graphics.LEFT);
		switch (infoField) {
		case 0:
			// currentChar is cast to char, so 65 shows the letter A.
			drawOutlinedText(g, "" + (char) currentChar, 64, 128, 0xffff00,
					0x000000); // 显示当前字
			break;
		case 1:
			drawOutlinedText(g, "" + birthdayValue, 64, 128, 0xffff00, 0x000000);
			break;
		case 2:
			drawOutlinedText(g, bloodTypes[bloodTypeIndex], 64, 128, 0xffff00,
					0x000000);
			break;
		}
		drawStatusIcons(g, 5, 188, 0);
		drawStatusIcons(g, 160, 188, 2);
	}

	// 开始/结束画面
	void drawSpecialIcon(Graphics g, byte type) {
		// Type 0 reveals the title picture strip by strip; type 1 shows the end picture with icon
		// 2.
		if (type == 0) {
			loadImage(26);
			drawRevealImage(g, images[26], 0, 0);
			g.drawImage(images[26], 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		if (type == 1) {
			loadImage(27);
			g.drawImage(images[27], 24, 60, Graphics.TOP | Graphics.LEFT);
			drawStatusIcons(g, 136, 150, 2);
		}
	}

	// 加载图像
	void loadImage(int index) {
		try {
			// Loads a slot only while it is empty. Any exception, including an index outside the
			// array, is ignored and leaves the slot as it was.
			if (images[index] == null) {
				images[index] = Image.createImage("/" + imageNames[index]
						+ ".png");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Three layers for a 176 by 208 screen: an outer green, an inner darker panel and a dark
	 * border.
	 */
	public void drawBackground(Graphics g) {
		// 绘制最外层背景
		g.setColor(1, 174, 7);
		g.fillRect(0, 0, 176, 208);
		// 中层背景
		g.setColor(0, 145, 20);
		g.fillRect(5, 8, 166, 188);
		// 边框
		g.setColor(0, 94, 0);
		g.drawRect(5, 8, 166, 188);
	}

	// 文本处理，增加阴影
	public void drawOutlinedText(Graphics g, String txt, int x, int y,
			int textColor, int shadowColor) {
		// 1.先画阴影
		// 做边框
		g.setColor(shadowColor);
		// The shadow is drawn up-left, up-right and down-left before the text; anchor 0 counts as
		// top-left in this API.
		g.drawString(txt, x - 1, y - 1, 0);
		g.drawString(txt, x + 1, y - 1, 0);
		g.drawString(txt, x - 1, y + 1, 0);
		// 2.再写要写的文本内容
		g.setColor(textColor);
		g.drawString(txt, x, y, 0);
	}

	// 分段展开绘制图片
	public void drawRevealImage(Graphics g, Image aImage, int ax, int ay) {
		// Splits the picture into eighths; each call widens the visible part of every strip by one
		// column. With a 176-pixel picture partWidth is 22, and state 11 moves on after 22 frames.
		int partWidth = aImage.getWidth() / 8;
		if (slideCount <= partWidth) {
			// i runs to 8, a ninth strip, so columns left over by the integer division are also
			// revealed.
			for (int i = 0; i <= 8; i++) {
				g.setClip(ax + i * partWidth, ay, slideCount + 1, aImage
						.getHeight());
				g.drawImage(aImage, ax, ay, Graphics.LEFT | Graphics.TOP);
			}
			slideCount++;
			return;
		}
	}

	// 绘制光标闪烁
	void drawCursor(Graphics g, int x, int y) {
		loadImage(30);
		// Cycles cells at x 28, 37, 28 of image 30, so the first cell shows on two of every three
		// calls.
		switch (blinkStep) {
		case 0:
			drawClipped(g, x, y, images[30], 28, 0, 9, 9, 0);
			blinkStep = (byte) (blinkStep + 1);
			break;
		case 1:
			drawClipped(g, x, y, images[30], 37, 0, 9, 9, 0);
			blinkStep = (byte) (blinkStep + 1);
			break;
		case 2:
			drawClipped(g, x, y, images[30], 28, 0, 9, 9, 0);
			blinkStep = 0;
			break;
		}
	}

	// 绘制状态条
	public void drawBars(Graphics g, int x, int y, int fatigue, int stress) {

		// Fatigue and stress bars sit at y offsets 1 and 8 inside the panel; a value of 0 or less
		// draws no bar.
		if (fatigue > 0) {
			g.setColor(227, 148, 119);
			g.fillRect(x + 24, y + 1 + 40, fatigue / 2, 4);
		}
		if (stress > 0) {
			g.setColor(0xFFFF00);
			g.fillRect(x + 24, y + 8 + 40, stress / 2, 4);
		}
	}

	// 绘制受伤标记
	public void drawInjuryMark(Graphics g, int x, int y, int injury) {
		// The mark is drawn only when the injury, stats[3], is exactly 1.
		if (injury == 1) {
			loadImage(30);
			g.setColor(0xFFFFFF);
			g.fillRect(x - 7 + 24, 42, 14, 13);
			drawClipped(g, x, y, images[30], 46, 0, 8, 8, 0);
		}
	}

	// 比赛信息
	void drawOpponentScreen(Graphics g) {
		// A new Random is made each paint, so the opponent's cell (0-2) changes every frame while
		// the player picks.
		Random rand = new Random();
		int rv = Math.abs(rand.nextInt() % 3);
		loadImage(31);
		loadImage(9);
		g.drawImage(images[9], 24, 66, Graphics.TOP | Graphics.LEFT);
		loadImage(1);
		drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
		// Cell rv of image 31 is 19 pixels from the next; the player's cell is drawn mirrored to
		// face it.
		drawClipped(g, 49, 90, images[31], 19 * rv, 0, 19, 16, 0);
		stateMachine.pause(200);
		g.setColor(0xff0000);
		g.drawString("VS", 81, 90, 0);
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString("对手", 47, 119, 0);
		g.drawString(gameData.playerName, 117, 80, Graphics.TOP | Graphics.RIGHT);
		g.drawString("请按上下键选择", 36, 140, 0);
		drawMirrored(g, images[31], 85, 50, 19 * myChoice, 0, 18, 16);
		drawStatusIcons(g, 28, 148, 1);
	}

	// 结果显示
	void drawMatchResult(Graphics g) {
		// Settles the match by a cyclic rule: 0 beats 2, 1 beats 0 and 2 beats 1, and equal picks
		// are a draw.
		loadImage(9);
		g.drawImage(images[9], 24, 66, Graphics.TOP | Graphics.LEFT);
		loadImage(1);
		drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
		drawClipped(g, 32, 90, images[31], 19 * opponentIndex, 0, 19, 16, 0);
		g.setColor(0xff0000);
		g.setFont(font);
		g.drawString("VS", 55, 95, 0);
		g.setColor(0xffffff);
		g.drawString("对手", 31, 119, 0);
		g.drawString(gameData.playerName, 102, 121, Graphics.TOP | Graphics.RIGHT);
		// 平局
		if (myChoice == opponentIndex) {
			// A draw shows the retry text; the player chooses again elsewhere.
			drawDialogBox(g, 104, 70, 0);
			drawStatusIcons(g, 26, 155, 1);
			g.drawString("平局", 50, 136, Graphics.TOP | Graphics.LEFT);
			g.drawString("继续比赛....", 50, 151, Graphics.TOP | Graphics.LEFT);
		} else if ((myChoice == 0 && opponentIndex == 2)
				|| (myChoice == 1 && opponentIndex == 0)
				|| (myChoice == 2 && opponentIndex == 1)) {
			// 赢得比赛
			if (resultStage == 0) {
				g.drawString(gameData.playerName + ": 阿，宝贝! 我赢了.", 30, 136,
						Graphics.TOP | Graphics.LEFT);
				g.drawString("对手：我将击败你", 30, 151, Graphics.TOP | Graphics.LEFT);
				drawBlinkArrow(g, (byte) 62, (byte) 120);
			} else if (resultStage == 1) {
				// On a win, stage 1 fetches the announcement lines once; dateShown stops this from
				// repeating every frame.
				if (!dateShown) {
					dateLines = gameData.pickAnnounced(8);
					dateShown = true;
				}
				g.drawString(" 下一次.", 54, 134, Graphics.TOP
						| Graphics.HCENTER);
				g.drawString(dateLines[0] + "  " + dateLines[1], 88, 150,
						Graphics.TOP | Graphics.HCENTER);
				drawStatusIcons(g, 26, 155, 1);
			}

			drawDialogBox(g, 104, 70, 1);
		} else {
			drawDialogBox(g, 104, 70, 2);
			// 输掉比赛
			if (resultStage == 0) {
				g.drawString("对手:  是最棒的么 ", 30, 136, Graphics.TOP
						| Graphics.LEFT);
				g.drawString("你能行么?", 30, 151, Graphics.TOP | Graphics.LEFT);
				drawBlinkArrow(g, (byte) 62, (byte) 120);
			} else {
				drawStatusIcons(g, 26, 155, 1);
				g.drawString(gameData.playerName + ":", 30, 136, Graphics.TOP
						| Graphics.LEFT);
				g.drawString("下次我将击败你!", 38, 151, Graphics.TOP | Graphics.LEFT);
			}

		}
		drawMirrored(g, images[31], 72, 90, 19 * myChoice, 0, 18, 16);
	}

	/**
	 * Draws the w by h cell at (lx, ly) of image at (x, y) by clipping. Example: x 28 with lx 14
	 * draws the image at x 14, so its column 14 lands at 28.
	 */
	private void drawClipped(Graphics g, int x, int y, Image image, int lx,
			int ly, int w, int h, int anchor) {
		g.setClip(x, y, w, h);
		g.drawImage(image, x - lx, y - ly, anchor);
		// The clip is left at x 24-175, y 40-207 rather than the full screen, so later drawing
		// outside it is hidden until a caller resets the clip.
		g.setClip(24, 40, 152, 168);
	}

	// 图片处理
	public void drawMirrored(Graphics g, Image image, int x, int y, int lx, int ly,
			int w, int h) {
		// Flips a cell horizontally by drawing it one column at a time: target column c shows
		// source column lx + w - c, so with w 18 and lx 19, c 0 shows 37 and c 18 shows 19.
		try {
			for (int column = 0; column < w + 1; column++) {
				g.setClip(x + column, y, 1, h);
				g.drawImage(image, x + 2 * column - w - lx, y - ly,
						Graphics.LEFT | Graphics.TOP);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 比赛日
	void drawMatchDay(Graphics g) {
		// Match-day scene: eight small crosses, four blue and four red, over the match picture,
		// with the announcement lines fetched once per visit.
		Random rand = new Random();
		loadImage(9);
		g
				.drawImage(images[9], 0 + 24, 66,
						Graphics.TOP | Graphics.LEFT);
		loadImage(1);// 屏幕加载背景图片
		drawClipped(g, 24, 120, images[1], 0, 26, 128, 80, textAnchor);
		loadImage(32);// 比赛图片
		g.drawImage(images[32], 56, 74, 0);
		int x = 0;
		int y = 0;
		for (int i = 0; i < 8; i++) {
			if (i < 4) {
				g.setColor(0, 155, 255);
			} else {
				g.setColor(0xff0000);
			}
			// nextInt() % 25 can be negative, so x falls in 39-87 and y in 41-69; with a new
			// Random each frame the crosses move every frame.
			x = rand.nextInt() % 25 + 63;
			y = rand.nextInt() % 15 + 55;
			g.drawLine(x + 24, y + 40, x + 2 + 24, y + 40);
			g.drawLine(x + 1 + 24, y - 1 + 40, x + 1
					+ 24, y + 1 + 40);
		}
		g.setColor(0xffffff);
		g.setFont(font);
		// 添加闪光效果
		g.fillRect(x - 5 + 24, y - 3 + 40, 2, 2);
		stateMachine.pause(200);
		g.drawString("比赛日：", 70, 118, Graphics.TOP | Graphics.LEFT);
		if (!dateShown) {
			// pickAnnounced is called once per visit. dateShown is cleared in state 3, so the
			// next visit fetches it again.
			dateLines = gameData.pickAnnounced(4);
			dateShown = true;
		}
		g.drawString(dateLines[0], 64, 94, Graphics.TOP | Graphics.HCENTER);
		g.drawString(dateLines[1], 64, 110, Graphics.TOP | Graphics.HCENTER);
		drawStatusIcons(g, 26, 155, 1);
	}

	// 对话框绘画
	void drawDialogBox(Graphics g, int x, int y, int offset) {
		loadImage(25);
		loadImage(28);
		g.drawImage(images[25], x, y, 0);
		// Draws the box picture, then 48-pixel cell offset of image 28 on top: offsets 0, 1 and 2
		// select cells at x 0, 48 and 96.
		drawClipped(g, x, y, images[28], 0 + offset * 48, 0, 48, 49, 0);
	}

	// 简介
	void drawIntro(Graphics g) {
		// Intro text scrolled up one pixel per frame. The blank lines give space before and after
		// the story, and the player's name is shown above it.
		String[] strs = { "                       ", "                       ",
				":非常喜爱", "足球,10岁开始接受各",
				"种训练,梦想着能出赛", "世界杯,在8年的训练",
				"中,不断培养自己的各", "项能力,经历特殊事件",
				"和不同的比赛", "......", "                       ",
				"                       ", "                       " };
		drawBackground(g);
		g.setFont(font);
		g.setColor(0xffffff);
		// Scrolling stops after strs.length × 8 = 104 pixels; on the frame scrollOffset passes 104
		// it resets and play moves on.
		if (scrollOffset <= strs.length * 8) {
			for (int i = 0; i < strs.length; i++) {
				g
						.drawString(strs[i], 34, 11 + 16 * (i + 2)
								- scrollOffset, 0);
			}
			scrollOffset++;
		}
		// The bands are drawn after the text to cover it above and below the reading window, so it
		// scrolls behind the header.
		g.setColor(1, 174, 7);
		g.fillRect(0, 0, 176, 12);
		// 中层背景
		g.setColor(0, 145, 20);
		g.fillRect(6, 12, 164, 28);
		g.setColor(1, 174, 7);
		g.fillRect(0, 187, 208, 21);
		g.setColor(0xFFFFFF);
		drawOutlinedText(g, "足球之星", centerX - 40, 13, 0xffffff, 0x0000FF);
		g.drawString(gameData.playerName, centerX - 10, 27, Graphics.TOP
				| Graphics.HCENTER);
		// When the scroll is done, scrollOffset goes back to 0 and the board (state 3) takes over;
		// otherwise the frame ends here.
		if (scrollOffset > strs.length * 8) {
			scrollOffset = 0;
		} else {
			return;
		}
		stateMachine.state = 3;
	}
}
