/*
 * Keeps the whole state of one player's career in byte and int arrays and changes it one weekly
 * action at a time. An action method reads the multiplier that isTrainingBlocked leaves in
 * intensity (reached through rollEvent(0)). It changes stats directly or through pickRandom and
 * applyChange, and returns labels built by formatChange, whose 1-based option numbers index
 * attributeNames in the same order applyChange uses. Most changes are not clamped where they
 * happen: clampStats brings the arrays back into range, and updateBonuses rebuilds item and body
 * bonuses. pickPosition, pickAnnounced, checkAchievement, getPlayerLevel and endingText turn the
 * stats into results, while saveGame and loadGame move everything through one fixed 120-byte
 * record in the RMS store named STAR.
 */
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class CareerGame {

    /**
     * Counts game time. clampStats and pickPosition divide it by 48 to get the age stage, so days
     * 0..47 are stage 0 and age 10, and checkAchievement matches exact days spaced 48 apart.
     * saveGame stores it as day / 100 and day % 100, and loadGame rebuilds it from those two
     * bytes.
     */
    public int day;

    /**
     * Multiplier 0..5 for every training, test and work method, written only by isTrainingBlocked.
     * At 0 those methods change nothing and their labels show +0 or -0; addStressByIntensity reads
     * it too.
     */
    byte intensity;


    /**
     * Label table read by formatChange at option - 1. Entries 0-6 name physicalStats, 7-15
     * technicalStats, 16-21 mentalStats and 22-37 positions, matching applyChange's option order.
     * Entries 51, 52 and 53 are reached through options 52, 53 and 54, which the methods use for
     * stats[0], stats[1] and stats[2].
     */
    String[] attributeNames = new String[]{"耐力", "力量", "平衡能力", "速度", "加速度",
            "灵活性", "跳跃能力", "攻击能力", "防守能力", "控球能力", "带球能力", "抢断能力"
            , "射门能力", "定位球", "头球", "假动作", "反映能力", "胆量", "创造力",
            "决定性", "影响力", "位置感", "清道夫", "中后卫", "左后卫", "右后卫", "助攻左后卫", "助攻右后卫",
            "自由人", "防守型中场", "中场", "右中场", "右前卫", "左中场", "攻击型中场", "右边锋", "中锋", "游击前锋",
            "队长", "盘球", "摆渡", "抢位", "跑位", "前锋", "组织者", "后防领袖",
            "双脚假动作", "点球能手", "单刀球", "定位专家",
            "盯人", "疲劳度", "金钱", "压力", "受伤", "年龄", "身高", "体重"};

    /**
     * Item names indexed like the rows of flags and the values held in ownedIndices; buyItem's
     * prices use the same indices.
     */
    String[] itemNames = new String[]{"恩宝鞋", "彪马鞋", "耐克鞋", "阿迪达斯鞋",
            "中国国家队球衣", "曼联专用训练服", "皇马百年庆球衣",
            "AC米兰9号范巴斯滕的球衣", "护腿", "护腕", "运动学概论",
            "米卢的执教经历", "攻击型足球训练", "青少年足球训练"};


    /**
     * Shared by every instance. nextInt() can be negative, so most draws take Math.abs of the
     * remainder, which gives 0..n-1 for a modulus n; gainWeight keeps the sign on purpose.
     */
    static Random random = new Random();
    /**
     * saveGame keeps the first 8 bytes of playerName and the first 2 of bloodType, padding with
     * zero bytes that loadGame's trim removes. birthDate must hold at least 10 characters, since
     * saveGame reads digits at 0-3, 5-6 and 8-9, and loadGame writes it back with '/' between
     * those parts.
     */
    String playerName = "", birthDate = "", bloodType = "";
    /**
     * setMealMode sets mealMode (0..2) and moodModifier together; mealMode steers gainWeight and
     * moodModifier shifts the fatigue that fitnessTier sees. updateBonuses rebuilds the ten
     * bonuses, which pickPosition adds to stats in its thresholds; saveGame and loadGame carry all
     * twelve.
     */
    byte mealMode, moodModifier, agilityBonus, strengthBonus, spiritBonus, speedBonus
            , jumpBonus, influenceBonus, tackleBonus, creativityBonus, attackBonus, decisionBonus;

    /**
     * Holds item indices as decimal strings, in order of ownership, and is rebuilt by
     * getOwnedNames. equipItem and isEquipped take a position in this list, not an item
     * index.
     */
    public Vector ownedIndices = new Vector();


    /**
     * Seven physical stats, reached by options 1-7 in applyChange. This and the next three arrays
     * are bytes that clampStats keeps within 0..120.
     */
    byte physicalStats[] = new byte[7];
    /**
     * Nine technical stats, options 8-16.
     */
    byte technicalStats[] = new byte[9];
    /**
     * Six mental stats, options 17-22.
     */
    byte mentalStats[] = new byte[6];
    /**
     * Sixteen position ratings, options 23-38. pickPosition returns 1..16 and pickAnnounced adds
     * 22 to reach them; the highest one, from maxPosition, drives getPlayerLevel.
     */
    byte positions[] = new byte[16];
    /**
     * One entry per checkAchievement case, at case - 1. Some cases set their entry to 1
     * themselves, the others only report its index through achievementBonus; getPlayerLevel reads
     * combinations of entries.
     */
    byte achievementFlags[] = new byte[13];
    /**
     * stats[0] fatigue, stats[1] money, stats[2] stress, stats[3] injury flag (1 when injured),
     * stats[4] age, stats[5] height in mm, stats[6] weight in g.
     */
    int stats[] = new int[7];
    /**
     * Row i belongs to item i of itemNames: column 0 is 1 once bought, column 1 is 1 while active.
     * Only the active column counts in updateBonuses and setMealMode.
     */
    byte flags[][] = new byte[14][2];
    /**
     * Result of the last eatMeal, buyItem, payRecovery or payTreatment call; the message each
     * returns carries the same outcome as text.
     */
    public boolean lastActionSucceeded = false;
    /**
     * Starts at -1. checkAchievement cases 2, 5, 7, 8, 10, 11 and 12 do not set their
     * achievementFlags entry and store its index here instead, so case 5 stores 4.
     */
    public byte achievementBonus = -1;
    /**
     * Handle set by openStore and released by closeStore; each save, probe and load opens and
     * closes it around its own work.
     */
    RecordStore recordStore;


    /**
     * Like every week's activity method, this applies the changes as it builds the labels.
     * Calling it twice applies them twice.
     */
    public String[] bullfightTraining() {
        String[] options = new String[6];
        // The byte casts are needed because arithmetic on bytes yields int. With intensity 3,
        // physicalStats[3] and [6] drop by 3, three technical stats rise by 3 and stats[0] gains
        // 18; values may leave 0..120 until clampStats runs.
        physicalStats[3] = (byte) (physicalStats[3] - 1 * intensity);
        physicalStats[6] = (byte) (physicalStats[6] - 1 * intensity);
        technicalStats[0] = (byte) (technicalStats[0] + 1 * intensity);
        technicalStats[1] = (byte) (technicalStats[1] + 1 * intensity);
        technicalStats[4] = (byte) (technicalStats[4] + 1 * intensity);
        // Each activity adds a fixed fatigue cost per level of intensity to stats[0], and that
        // fatigue feeds fitnessTier and the injury rolls of rollEvent.
        stats[0] += 6 * intensity;
        // The last label reports the fatigue cost through option 52, as in the other activity
        // methods.
        options[0] = formatChange(4, false, 1 * intensity);
        options[1] = formatChange(6, false, 1 * intensity);
        options[2] = formatChange(8, true, 1 * intensity);
        options[3] = formatChange(9, true, 1 * intensity);
        options[4] = formatChange(12, true, 1 * intensity);
        options[5] = formatChange(52, true, 6 * intensity);
        return options;
    }

    public CareerGame() {

        // The field initializers already allocate these arrays; they are allocated again here,
        // then resetAll fills them with starting values. flags keeps its initializer and is only
        // cleared.
        physicalStats = new byte[7];
        technicalStats = new byte[9];
        mentalStats = new byte[6];
        positions = new byte[16];
        achievementFlags = new byte[13];
        stats = new int[7];
        resetAll();
    }

    private int fitnessTier() {
        // Lower effective fatigue means a higher tier. The sum stats[0] + moodModifier maps to 5
        // below 30, 4 for 30-39, 3 for 40-49, 2 for 50-69 and 1 for 70-99, and stays 0 at 100 or
        // more. Example: fatigue 45 with moodModifier -6 gives 39, tier 4.
        int tier = 0;
        if (stats[0] + moodModifier < 30)
            tier = 5;
        if (stats[0] + moodModifier >= 30 && stats[0] + moodModifier < 40)
            tier = 4;
        if (stats[0] + moodModifier >= 40 && stats[0] + moodModifier < 50)
            tier = 3;
        if (stats[0] + moodModifier >= 50 && stats[0] + moodModifier < 70)
            tier = 2;
        if (stats[0] + moodModifier >= 70 && stats[0] + moodModifier < 100)
            tier = 1;
        return tier;
    }

    private int stressTier() {
        // Same scheme for stress in stats[2] with other bands: below 30 gives 5, 30-39 gives 4,
        // 40-59 gives 3, 60-79 gives 2, 80-99 gives 1, and 100 or more leaves 0.
        int tier = 0;
        if (stats[2] < 30)
            tier = 5;
        if (stats[2] >= 30 && stats[2] < 40)
            tier = 4;
        if (stats[2] >= 40 && stats[2] < 60)
            tier = 3;
        if (stats[2] >= 60 && stats[2] < 80)
            tier = 2;
        if (stats[2] >= 80 && stats[2] < 100)
            tier = 1;

        return tier;
    }

    /**
     * Sets intensity as a side effect and returns true when training must stop. It stops on injury
     * (stats[3] == 1), fatigue of 100 or more, or stress of 100 or more, and in that case
     * intensity becomes 0, so every activity method then changes nothing.
     */
    private boolean isTrainingBlocked() {
        boolean stop = false;
        if (stats[3] == 1 || stats[0] >= 100 || stats[2] >= 100) {
            stop = true;
            intensity = 0;
        } else {
            byte intensityLevel;
            // A fresh state skips the tier sum and gets the top level at once, for example fatigue
            // 20 with stress 35.
            if (stats[0] < 30 && stats[2] < 40) {
                intensityLevel = 5;
                intensity = intensityLevel;
            } else {
                int s = stressTier();
                int f = fitnessTier();

                // Tier sums run from 0 to 10 and pairs of sums share a level. Example: fatigue 55
                // with moodModifier -1 is tier 2 and stress 45 is tier 3, so the sum 5 gives
                // intensity 2. The default case gives level 0 without setting stop.
                switch (f + s) {
                    case 1:
                    case 2:
                    case 3:
                        intensityLevel = 1;
                        break;
                    case 4:
                    case 5:
                        intensityLevel = 2;
                        break;
                    case 6:
                    case 7:
                        intensityLevel = 3;
                        break;
                    case 8:
                    case 9:
                        intensityLevel = 4;
                        break;
                    case 10:
                        intensityLevel = 5;
                        break;
                    default:
                        intensityLevel = 0;
                }
                intensity = intensityLevel;
            }
        }

        return stop;
    }


    /**
     * getOwnedNames must have run first, because position counts in its list. The string
     * is parsed back to an item index.
     */
    public void equipItem(int position) {


        // Position counts in ownedIndices, so with items 2 and 9 owned, position 1 reaches item 9.
        // A position past the list's end throws from elementAt.
        int item = Integer.parseInt((String) ownedIndices.elementAt(position));

        // Items 0-3 form one group and items 4-7 another: equipping a member first clears the
        // active bit of its whole group, so at most one member per group ends up active. Items
        // 8-13 are switched on without touching any other item.
        if (item >= 0 && item <= 3) {
            for (int i = 0; i < 4; i++) {
                flags[i][1] = 0;
            }
        }

        if (item >= 4 && item <= 7) {
            for (int i = 4; i < 8; i++) {
                flags[i][1] = 0;
            }

        }
        // Only the active bit changes; bonuses follow once updateBonuses runs. The owned bit is
        // not checked here, because ownedIndices lists owned items only.
        flags[item][1] = 1;

    }

    public String getItemName(int item) {
        return itemNames[item];
    }

    public boolean isEquipped(int position) {
        boolean equipped = false;

        // Decodes the position the same way equipItem does, then reads the active bit of that
        // item.
        int item = Integer.parseInt(ownedIndices.elementAt(position).toString());
        if (flags[item][1] == 1)
            equipped = true;

        return equipped;
    }


    public String[] getOwnedNames() {


        // Clearing first keeps positions in step with the current flags, so a list built before a
        // purchase is replaced rather than extended.
        ownedIndices.removeAllElements();
        // The scan runs by ascending item index, so positions follow item index and not the order
        // of purchase; owning items 9 and 2 still puts item 2 at position 0 and item 9 at position
        // 1.
        for (int i = 0; i < flags.length; i++) {


            if (flags[i][0] == 1) ownedIndices.addElement(String.valueOf(i));
        }


        // Names line up with ownedIndices position by position, which is what lets a caller pass a
        // list position to equipItem and isEquipped. With nothing owned the array is empty.
        String[] names = new String[ownedIndices.size()];


        for (int i = 0; i < names.length; i++) {
            names[i] = getItemName(Integer.parseInt((String) ownedIndices.elementAt(i)));
        }


        return names;
    }

    /**
     * The values set here match the state of a new career. Starting height 1100 mm and weight
     * 21000 g put weightTier at 0.
     */
    private void resetAll() {
        // Reset item flags
        for (int i = 0; i < flags.length; i++) {
            // Clears both the owned and the active bit of all 14 items.
            for (int j = 0; j < flags[i].length; j++) {
                flags[i][j] = 0;
            }
        }

        // Reset core statuses to baseline
        for (int p = 0; p < 7; p++) {
            // One loop serves both physicalStats and stats because each has seven entries;
            // stats[1], [4], [5] and [6] are overwritten right after.
            physicalStats[p] = 30;
            stats[p] = 0;
        }
        // Technical and mental stats start at 25, below the physical 30; positions and
        // achievements start at 0.
        for (int t = 0; t < 9; t++) technicalStats[t] = 25;
        for (int m = 0; m < 6; m++) mentalStats[m] = 25;
        for (int s = 0; s < 16; s++) positions[s] = 0;
        for (int a = 0; a < 13; a++) achievementFlags[a] = 0;

        // Starting values for some attributes
        stats[1] = 200;  // Initial money
        stats[4] = 10;   // Initial age
        stats[5] = 1100; // Initial height
        stats[6] = 21000; // Initial weight
    }

    public void clampStats() {
        // Age is recomputed from day instead of being counted, so day 100 gives 100 / 48 + 10 = 12
        // no matter how often this runs.
        stats[4] = (day / 48) + 10; // age grows with time

        // physical stats range clamp
        for (int i = 0; i < 7; i++) {
            // The loop over 7 also floors stats[0..6] at 0, which removes negative fatigue or
            // stress left by rest, eatMeal, mentalRest or payTreatment. Only stats[0], [1] and [2]
            // get ceilings, below.
            if (physicalStats[i] <= 0) physicalStats[i] = 0;
            if (physicalStats[i] >= 120) physicalStats[i] = 120;
            if (stats[i] <= 0) stats[i] = 0;
        }

        // technical stats range clamp
        for (int i = 0; i < 9; i++) {
            if (technicalStats[i] <= 0) technicalStats[i] = 0;
            if (technicalStats[i] >= 120) technicalStats[i] = 120;
        }

        // mental stats range clamp
        for (int i = 0; i < 6; i++) {
            if (mentalStats[i] <= 0) mentalStats[i] = 0;
            if (mentalStats[i] >= 120) mentalStats[i] = 120;
        }

        // positions range clamp
        for (int i = 0; i < 16; i++) {
            if (positions[i] <= 0) positions[i] = 0;
            if (positions[i] >= 120) positions[i] = 120;
        }

        // achievements range clamp
        for (int i = 0; i < 13; i++) {
            if (achievementFlags[i] < 0) achievementFlags[i] = 0;
            if (achievementFlags[i] >= 120) achievementFlags[i] = 120;
        }

        // base stat indexes
        if (stats[0] >= 120) stats[0] = 120;
        if (stats[1] >= 9999) stats[1] = 9999;
        if (stats[2] >= 120) stats[2] = 120;
    }


    public String[] rest() {
        String[] options = new String[3];
        // Rest is not scaled by intensity, so it works on a blocked turn; it clears the injury
        // flag for free, where payTreatment charges 100.
        stats[0] -= 30;
        stats[2] -= 2;
        stats[3] = 0;
        // The labels report fatigue -30 through option 52 and stress -2 through option 54,
        // followed by a fixed recovery text.
        options[0] = formatChange(52, false, 30);

        options[1] = formatChange(54, false, 2);

        options[2] = "治疗恢复";

        return options;
    }

    public String[] study() {
        String[] options = new String[4];
        // Intensity 2 lowers physicalStats[0] by 2, raises mentalStats[2] and [3] by 2 and costs 6
        // fatigue; the labels report them through options 1, 19, 20 and 52.
        physicalStats[0] = (byte) (physicalStats[0] - 1 * intensity);
        mentalStats[2] = (byte) (mentalStats[2] + 1 * intensity);
        mentalStats[3] = (byte) (mentalStats[3] + 1 * intensity);
        stats[0] += 3 * intensity;

        options[0] = formatChange(1, false, 1 * intensity);
        options[1] = formatChange(19, true, 1 * intensity);
        options[2] = formatChange(20, true, 1 * intensity);
        options[3] = formatChange(52, true, 3 * intensity);

        return options;
    }

    public String mentalRest() {
        // Lowers stress by a fixed 25, with no intensity scaling and no fatigue cost; a negative
        // result is floored only by clampStats.
        stats[2] -= 25;
        return "精神压力 -25";
    }

    public String[] weightliftingTest() {
        String[] options = new String[6];
        // At intensity 4, physicalStats[0], [1] and [6] gain 4, physicalStats[5] and
        // technicalStats[2] lose 4, and fatigue rises by 12.
        physicalStats[0] += 1 * intensity;
        physicalStats[1] += 1 * intensity;
        physicalStats[5] -= 1 * intensity;
        physicalStats[6] += 1 * intensity;
        technicalStats[2] -= 1 * intensity;
        stats[0] += 3 * intensity;
        options[0] = formatChange(1, true, 1 * intensity);

        options[1] = formatChange(2, true, 1 * intensity);
        options[2] = formatChange(6, false, 1 * intensity);

        options[3] = formatChange(7, true, 1 * intensity);
        options[4] = formatChange(10, false, 1 * intensity);

        options[5] = formatChange(52, true, 3 * intensity);

        return options;
    }

    public String[] runningTest() {
        String[] options = new String[8];
        // Four physical stats rise while technicalStats[5], technicalStats[8] and mentalStats[2]
        // fall by the same step; the eight labels cover all seven changes plus 3 fatigue per
        // level.
        physicalStats[0] += 1 * intensity;
        physicalStats[3] += 1 * intensity;
        physicalStats[4] += 1 * intensity;
        physicalStats[5] += 1 * intensity;
        technicalStats[5] -= 1 * intensity;
        technicalStats[8] -= 1 * intensity;
        mentalStats[2] -= 1 * intensity;
        stats[0] += 3 * intensity;

        options[0] = formatChange(1, true, 1 * intensity);
        options[1] = formatChange(4, true, 1 * intensity);
        options[2] = formatChange(5, true, 1 * intensity);
        options[3] = formatChange(6, true, 1 * intensity);

        options[4] = formatChange(13, false, 1 * intensity);
        options[5] = formatChange(16, false, 1 * intensity);
        options[6] = formatChange(19, false, 1 * intensity);
        options[7] = formatChange(52, true, 3 * intensity);

        return options;
    }

    public String[] dribblingTest() {
        String[] options = new String[4];
        // Two stats rise and one falls by intensity, at 2 fatigue per level, the same low cost as
        // shootingTest and passingTest.
        physicalStats[2] += 1 * intensity;
        technicalStats[2] += 1 * intensity;
        technicalStats[7] -= 1 * intensity;
        stats[0] += 2 * intensity;

        options[0] = formatChange(2, true, 1 * intensity);
        options[1] = formatChange(10, true, 1 * intensity);
        options[2] = formatChange(19, false, 1 * intensity);

        options[3] = formatChange(52, true, 2 * intensity);
        return options;
    }

    public String[] shootingTest() {
        String[] options = new String[2];
        // Only technicalStats[5] changes, so intensity 5 gives +5 to it and +10 fatigue.
        technicalStats[5] += 1 * intensity;
        stats[0] += 2 * intensity;

        options[0] = formatChange(13, true, 1 * intensity);
        options[1] = formatChange(52, true, 2 * intensity);
        return options;
    }


    public String[] passingTest() {
        String[] options = new String[4];
        // technicalStats[2] and [8] rise and technicalStats[3] falls by intensity, with fatigue
        // rising 2 per level.
        technicalStats[2] += 1 * intensity;
        technicalStats[3] -= 1 * intensity;
        technicalStats[8] += 1 * intensity;
        stats[0] += 2 * intensity;
        options[0] = formatChange(10, true, 1 * intensity);
        options[1] = formatChange(11, false, 1 * intensity);
        options[2] = formatChange(8, true, 1 * intensity);
        options[3] = formatChange(52, true, 2 * intensity);
        return options;


    }

    public String[] headingTest() {
        String[] options = new String[4];
        // Raises physicalStats[6] and technicalStats[7], lowers technicalStats[2], and costs 3
        // fatigue per level.
        physicalStats[6] += 1 * intensity;
        technicalStats[2] -= 1 * intensity;
        technicalStats[7] += 1 * intensity;
        stats[0] += 3 * intensity;
        options[0] = formatChange(7, true, 1 * intensity);
        options[1] = formatChange(10, false, 1 * intensity);
        options[2] = formatChange(15, true, 1 * intensity);

        options[3] = formatChange(52, true, 3 * intensity);
        return options;

    }

    public String[] agilityTraining() {
        String[] options = new String[5];
        // Raises physicalStats[4], physicalStats[5] and mentalStats[0], lowers mentalStats[5], at
        // 3 fatigue per level.
        physicalStats[4] += 1 * intensity;
        physicalStats[5] += 1 * intensity;
        mentalStats[0] += 1 * intensity;
        mentalStats[5] -= 1 * intensity;
        stats[0] += 3 * intensity;
        options[0] = formatChange(5, true, 1 * intensity);
        options[1] = formatChange(6, true, 1 * intensity);
        options[2] = formatChange(17, true, 1 * intensity);
        options[3] = formatChange(22, false, 1 * intensity);

        options[4] = formatChange(52, true, 3 * intensity);
        return options;
    }

    public String[] overloadTraining() {
        String[] options = new String[5];
        stats[0] += 8 * intensity;

        // The pool is options 8-38 except 17 and 19, so technical, some mental and all position
        // stats. pickRandom returns four distinct entries, so no stat rises twice; at intensity 3
        // each gains 3 and fatigue gains 24, the steepest cost of any activity.
        byte[] input = {8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38};
        byte[] updatedChoices = pickRandom(input, 4);

        for (int i = 0; i < updatedChoices.length; i++) {
            // The same option number drives both applyChange and formatChange, so each label here
            // names the stat that actually changed.
            applyChange(updatedChoices[i], true, 1 * intensity);
            options[i] = formatChange(updatedChoices[i], true, 1 * intensity);
        }

        options[4] = formatChange(52, true, 8 * intensity);
        return options;

    }

    public String[] fiveASideTraining() {
        String[] options = new String[4];
        stats[0] += 6 * intensity;
        // The pool is options 1-16, 18 and 21-38; three distinct picks each rise by intensity,
        // with 6 fatigue per level.
        byte[] input = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38};
        byte[] updatedChoices = pickRandom(input, 3);

        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], true, 1 * intensity);
            options[i] = formatChange(updatedChoices[i], true, 1 * intensity);
        }

        options[3] = formatChange(52, true, 6 * intensity);
        return options;
    }

    public String[] tacticsTraining() {

        String options[] = new String[8];
        mentalStats[2] += 1 * intensity;
        mentalStats[3] += 1 * intensity;
        mentalStats[4] += 1 * intensity;
        mentalStats[5] += 1 * intensity;
        stats[0] += 3 * intensity;


        // Three distinct technical stats (options 8-16) fall by intensity and fill label slots
        // 0-2, while the four mental raises above are labelled in slots 3-6.
        byte[] input = {8, 9, 10, 11, 12, 13, 14, 15, 16};
        byte updatedChoices[] = pickRandom(input, 3);
        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], false, 1 * intensity);
            options[i] = formatChange(updatedChoices[i], false, 1 * intensity);
        }


        options[3] = formatChange(19, true, 1 * intensity);
        options[4] = formatChange(20, true, 1 * intensity);
        options[5] = formatChange(21, true, 1 * intensity);
        options[6] = formatChange(22, true, 1 * intensity);
        options[7] = formatChange(52, true, 3 * intensity);
        return options;
    }

    public String[] passingTraining() {
        String[] options = new String[10];
        // Raises five stats and lowers four, all by intensity; the ten labels follow the same
        // stats in order and end with 5 fatigue per level.
        technicalStats[1] += 1 * intensity;
        technicalStats[2] += 1 * intensity;
        technicalStats[3] += 1 * intensity;
        technicalStats[4] -= 1 * intensity;
        mentalStats[0] += 1 * intensity;
        mentalStats[1] += 1 * intensity;
        mentalStats[2] -= 1 * intensity;
        mentalStats[3] -= 1 * intensity;
        mentalStats[5] -= 1 * intensity;
        stats[0] += 5 * intensity;

        options[0] = formatChange(9, true, 1 * intensity);
        options[1] = formatChange(10, true, 1 * intensity);
        options[2] = formatChange(11, true, 1 * intensity);
        options[3] = formatChange(12, false, 1 * intensity);
        options[4] = formatChange(17, true, 1 * intensity);
        options[5] = formatChange(18, true, 1 * intensity);
        options[6] = formatChange(19, false, 1 * intensity);

        options[7] = formatChange(20, false, 1 * intensity);
        options[8] = formatChange(22, false, 1 * intensity);


        options[9] = formatChange(52, true, 5 * intensity);
        return options;
    }

    public String[] netTraining() {
        String[] options = new String[3];
        stats[0] += 6 * intensity;
        // Two distinct picks from options 10, 11, 15, 17 and 19 rise by intensity; at intensity 1
        // that is +1 to two of them and +6 fatigue.
        byte[] input = {10, 11, 15, 17, 19};
        byte updatedChoices[] = pickRandom(input, 2);

        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], true, 1 * intensity);
            options[i] = formatChange(updatedChoices[i], true, 1 * intensity);
        }
        options[2] = formatChange(52, true, 6 * intensity);
        return options;
    }

    public String[] closedTraining() {
        String[] options = new String[3];
        // Raises technicalStats[7] and [8] by intensity at 3 fatigue per level.
        technicalStats[7] += 1 * intensity;
        technicalStats[8] += 1 * intensity;
        stats[0] += 3 * intensity;

        options[0] = formatChange(14, true, 1 * intensity);
        options[1] = formatChange(15, true, 1 * intensity);

        options[2] = formatChange(52, true, 3 * intensity);
        return options;
    }

    public String[] dribbleTraining() {
        String[] options = new String[3];
        // Raises technicalStats[3] and mentalStats[2] by intensity at 4 fatigue per level.
        technicalStats[3] += 1 * intensity;
        mentalStats[2] += 1 * intensity;

        stats[0] += 4 * intensity;
        options[0] = formatChange(11, true, 1 * intensity);
        options[1] = formatChange(19, true, 1 * intensity);
        options[2] = formatChange(52, true, 4 * intensity);
        return options;
    }

    public String[] setPieceTraining() {
        String[] options = new String[5];

        // technicalStats[2] falls while technicalStats[3], technicalStats[6] and mentalStats[3]
        // rise, at 4 fatigue per level.
        technicalStats[2] -= 1 * intensity;
        technicalStats[3] += 1 * intensity;
        technicalStats[6] += 1 * intensity;
        mentalStats[3] += 1 * intensity;
        stats[0] += 4 * intensity;
        options[0] = formatChange(10, false, 1 * intensity);
        options[1] = formatChange(11, true, 1 * intensity);
        options[2] = formatChange(14, true, 1 * intensity);
        options[3] = formatChange(20, true, 1 * intensity);
        options[4] = formatChange(52, true, 4 * intensity);
        return options;

    }

    public String[] offBallTraining() {
        String[] options = new String[5];
        // physicalStats[2] falls while mentalStats[3], [4] and [5] rise, at 5 fatigue per level.
        physicalStats[2] -= 1 * intensity;
        mentalStats[3] += 1 * intensity;
        mentalStats[4] += 1 * intensity;
        mentalStats[5] += 1 * intensity;
        stats[0] += 5 * intensity;

        options[0] = formatChange(3, false, 1 * intensity);
        options[1] = formatChange(20, true, 1 * intensity);
        options[2] = formatChange(21, true, 1 * intensity);
        options[3] = formatChange(22, true, 1 * intensity);
        options[4] = formatChange(52, true, 5 * intensity);
        return options;
    }


    public String[] combinationShootingTraining() {
        String[] options = new String[3];
        // Raises technicalStats[5] and [6] by intensity at 5 fatigue per level.
        technicalStats[5] += 1 * intensity;
        technicalStats[6] += 1 * intensity;
        stats[0] += 5 * intensity;
        options[0] = formatChange(13, true, 1 * intensity);
        options[1] = formatChange(15, true, 1 * intensity);
        options[2] = formatChange(52, true, 5 * intensity);
        return options;
    }

    public String[] cafeWork() {
        String[] options = new String[4];
        // Work methods trade fatigue for money: here mentalStats[0] rises, stats[1] gains 5 per
        // level, and one random stat from options 1-16 falls.
        mentalStats[0] += 1 * intensity;
        stats[0] += 4 * intensity;
        stats[1] += 5 * intensity;


        byte[] input2 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // A single pick, so the loop fills only options[0]; slots 1 to 3 are set below.
        byte updatedChoices2[] = pickRandom(input2, 1);

        for (int i = 0; i < updatedChoices2.length; i++) {
            applyChange(updatedChoices2[i], false, 1 * intensity);
            options[i] = formatChange(updatedChoices2[i], false, 1 * intensity);
        }


        options[1] = formatChange(17, true, 1 * intensity);
        options[2] = formatChange(52, true, 4 * intensity);
        options[3] = formatChange(53, true, 5 * intensity);
        return options;
    }

    public String[] gymWork() {
        String[] options = new String[5];
        stats[0] += 4 * intensity;
        stats[1] += 3 * intensity;

        byte input[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // input gives two distinct raises among options 1-16; input2 gives one lowered mental stat
        // among options 17-22.
        byte[] input2 = {17, 18, 19, 20, 21, 22};

        byte updatedChoices[] = pickRandom(input, 2);

        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], true, 1 * intensity);
            options[i] = formatChange(updatedChoices[i], true, 1 * intensity);
        }

        byte updatedChoices2[] = pickRandom(input2, 1);

        for (int i = 0; i < updatedChoices2.length; i++) {
            applyChange(updatedChoices2[i], false, 1 * intensity);
            // The slot is fixed at 2 because only one mental pick is drawn.
            options[2] = formatChange(updatedChoices2[i], false, 1 * intensity);
        }

        options[3] = formatChange(52, true, 4 * intensity);
        options[4] = formatChange(53, true, 3 * intensity);
        return options;
    }

    public String[] parkWork() {
        String options[] = new String[4];
        stats[0] += 4 * intensity;
        stats[1] += 10 * intensity;

        // One physical stat (options 1-7) rises and one mental stat falls, and the pay is 10 money
        // per level.
        byte input[] = {1, 2, 3, 4, 5, 6, 7};
        byte[] input2 = {17, 18, 19, 20, 21, 22};

        byte updatedChoices[] = pickRandom(input, 1);

        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], true, 1 * intensity);
            options[0] = formatChange(updatedChoices[i], true, 1 * intensity);
        }

        byte updatedChoices2[] = pickRandom(input2, 1);

        for (int i = 0; i < updatedChoices2.length; i++) {
            applyChange(updatedChoices2[i], false, 1 * intensity);
            options[1] = formatChange(updatedChoices2[i], false, 1 * intensity);
        }


        options[2] = formatChange(52, true, 4 * intensity);
        options[3] = formatChange(53, true, 10 * intensity);
        return options;
    }

    public String[] shopWork() {
        boolean big;
        String options[] = new String[4];
        stats[0] += 4 * intensity;
        stats[1] += 20 * intensity;

        // Both picks from options 1-22 are lowered in exchange for the highest pay, 20 per level;
        // at intensity 3 that is 60 money, 12 fatigue and -3 to two stats.
        byte[] input = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};
        byte updatedChoices[] = pickRandom(input, 2);


        big = false;
        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], big, 1 * intensity);
            options[i] = formatChange(updatedChoices[i], big, 1 * intensity);
        }

        options[2] = formatChange(52, true, 4 * intensity);
        options[3] = formatChange(53, true, 20 * intensity);
        return options;
    }

    public String[] hospitalWork() {
        String options[] = new String[3];
        stats[0] += 4 * intensity;
        stats[1] += 15 * intensity;
        // One technical stat (options 8-16) falls by intensity; pay is 15 per level.
        byte[] input = {8, 9, 10, 11, 12, 13, 14, 15, 16};

        byte updatedChoices[] = pickRandom(input, 1);

        for (int i = 0; i < updatedChoices.length; i++) {
            applyChange(updatedChoices[i], false, 1 * intensity);
            options[0] = formatChange(updatedChoices[i], false, 1 * intensity);
        }

        options[1] = formatChange(52, true, 4 * intensity);
        options[2] = formatChange(53, true, 15 * intensity);
        return options;
    }

    public String[] clubWork() {

        String options[] = new String[5];

        stats[0] += 6 * intensity;
        stats[1] += 5 * intensity;

        // Three distinct picks from options 1-22: the first falls and the other two rise, all by
        // intensity, with 6 fatigue and 5 money per level.
        byte[] input = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};
        byte updatedChoices[] = pickRandom(input, 3);


        boolean big = false;
        for (int i = 0; i < updatedChoices.length; i++) {
            if (i == 0) {
                big = false;
                applyChange(updatedChoices[i], big, 1 * intensity);
                options[i] = formatChange(updatedChoices[i], big, 1 * intensity);
            } else {
                big = true;
                applyChange(updatedChoices[i], big, 1 * intensity);
                options[i] = formatChange(updatedChoices[i], big, 1 * intensity);
            }
        }

        options[3] = formatChange(52, true, 6 * intensity);
        options[4] = formatChange(53, true, 5 * intensity);
        return options;
    }

    public String eatMeal() {
        String message = "";
        // Money of exactly 50 still buys a meal, because the test is money - 50 >= 0. The meal
        // adds 200 g and cuts fatigue by 20 and stress by 10, none of them clamped here.
        if (stats[1] - 50 >= 0) {
            stats[1] -= 50;
            stats[6] += 200;
            stats[0] -= 20;
            stats[2] -= 10;
            message = "我吃饱了!";
            lastActionSucceeded = true;
        } else {
            message = "没钱购买食物了!";
            lastActionSucceeded = false;
        }

        return message;
    }


    /**
     * Buys item itemIndex (0..13) at a fixed price: 50, 60, 100, 120 for items 0-3; 60, 60, 100,
     * 120 for items 4-7; 50 and 60 for items 8 and 9; then 80, 50, 60, 50 for items 10-13. Any
     * other index matches no case and returns an empty string with lastActionSucceeded false.
     */
    public String buyItem(int itemIndex) {
        String[] status =
                {"当前物品购买成功", "此物品已经购买", "金钱不足，购买失败"};
        String feedback = "";

        switch (itemIndex + 1) {
            case 1:


                // Money is tested before ownership, so asking for an owned item with too little
                // money returns the money message, not the already-bought one. Items 0-9 get only
                // the owned bit and stay inactive until equipItem.
                if (stats[1] - 50 >= 0) {
                    if (flags[0][0] != 1) {
                        stats[1] -= 50;
                        flags[0][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 2:


                if (stats[1] - 60 >= 0) {
                    if (flags[1][0] != 1) {
                        stats[1] -= 60;
                        flags[1][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 3:


                if (stats[1] - 100 >= 0) {
                    if (flags[2][0] != 1) {
                        stats[1] -= 100;
                        flags[2][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 4:


                if (stats[1] - 120 >= 0) {
                    if (flags[3][0] != 1) {
                        stats[1] -= 120;
                        flags[3][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 5:


                if (stats[1] - 60 >= 0) {
                    if (flags[4][0] != 1) {
                        stats[1] -= 60;
                        flags[4][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 6:


                if (stats[1] - 60 >= 0) {
                    if (flags[5][0] != 1) {
                        stats[1] -= 60;
                        flags[5][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 7:


                if (stats[1] - 100 >= 0) {
                    if (flags[6][0] != 1) {
                        stats[1] -= 100;
                        flags[6][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 8:


                if (stats[1] - 120 >= 0) {
                    if (flags[7][0] != 1) {
                        stats[1] -= 120;
                        flags[7][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 9:


                if (stats[1] - 50 >= 0) {
                    if (flags[8][0] != 1) {
                        stats[1] -= 50;
                        flags[8][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 10:


                if (stats[1] - 60 >= 0) {
                    if (flags[9][0] != 1) {
                        stats[1] -= 60;
                        flags[9][0] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 11:


                // Items 10-13 become active as soon as they are bought, because nothing in
                // equipItem's groups covers them.
                if (stats[1] - 80 >= 0) {
                    if (flags[10][0] != 1) {
                        stats[1] -= 80;
                        flags[10][0] = 1;
                        flags[10][1] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 12:


                if (stats[1] - 50 >= 0) {
                    if (flags[11][0] != 1) {
                        stats[1] -= 50;
                        flags[11][0] = 1;
                        flags[11][1] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 13:


                if (stats[1] - 60 >= 0) {
                    if (flags[12][0] != 1) {
                        stats[1] -= 60;
                        flags[12][0] = 1;
                        flags[12][1] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
            case 14:


                if (stats[1] - 50 >= 0) {
                    if (flags[13][0] != 1) {
                        stats[1] -= 50;
                        flags[13][0] = 1;
                        flags[13][1] = 1;
                        feedback = status[0];
                    } else {
                        feedback = status[1];
                    }
                } else {
                    feedback = status[2];
                }


                break;
        }

        // Success is read back from the text, so status[0] must stay different from the other two
        // messages.
        if (feedback.equals(status[0])) {

            lastActionSucceeded = true;

        } else {

            lastActionSucceeded = false;

        }

        return feedback;
    }

    // picks count distinct entries of input at random
    private byte[] pickRandom(byte[] input, int count) {
        // Copies input into a Vector and removes each drawn element, so no slot is used twice.
        // Example: input {10, 11, 15, 17, 19} with count 2 draws from 5 slots, then from the 4
        // left. count must not exceed input.length; once temp is empty, the remainder by zero
        // throws ArithmeticException.
        byte[] output = new byte[count];
        Vector temp = new Vector();
        for (int i = 0; i < input.length; i++) {
            temp.addElement(new Integer(input[i]));
        }

        for (int i = 0; i < count; i++) {
            int selectedIndex = Math.abs(random.nextInt() % temp.size());
            // Values round-trip through Integer and its text, which is exact for the small option
            // numbers passed in.
            output[i] = Byte.parseByte(temp.elementAt(selectedIndex).toString());

            temp.removeElementAt(selectedIndex);
        }

        return output;
    }


    // apply a change to one of the attributes
    private void applyChange(int option, boolean isIncrease, int weight) {
        // Option k changes the stat named by attributeNames[k - 1], the one formatChange(k)
        // names, in the order physicalStats[0..6], technicalStats[0..8], mentalStats[0..5],
        // positions[0..15]. So option 1 reaches physicalStats[0] and option 38 reaches
        // positions[15].
        // Any value outside 1..38 changes nothing.
        switch (option) {
            // Compound assignment on a byte array narrows the sum back to byte, so no cast is
            // written here, unlike the explicit casts in bullfightTraining.
            case 1:
                if (isIncrease)
                    physicalStats[0] += weight;
                else
                    physicalStats[0] -= weight;
                break;
            case 2:
                if (isIncrease)
                    physicalStats[1] += weight;
                else
                    physicalStats[1] -= weight;
                break;
            case 3:
                if (isIncrease)
                    physicalStats[2] += weight;
                else
                    physicalStats[2] -= weight;
                break;
            case 4:
                if (isIncrease)
                    physicalStats[3] += weight;
                else
                    physicalStats[3] -= weight;
                break;
            case 5:
                if (isIncrease)
                    physicalStats[4] += weight;
                else
                    physicalStats[4] -= weight;
                break;
            case 6:
                if (isIncrease)
                    physicalStats[5] += weight;
                else
                    physicalStats[5] -= weight;
                break;
            case 7:
                if (isIncrease)
                    physicalStats[6] += weight;
                else
                    physicalStats[6] -= weight;
                break;
            case 8:
                if (isIncrease)
                    technicalStats[0] += weight;
                else
                    technicalStats[0] -= weight;
                break;
            case 9:
                if (isIncrease)
                    technicalStats[1] += weight;
                else
                    technicalStats[1] -= weight;
                break;
            case 10:
                if (isIncrease)
                    technicalStats[2] += weight;
                else
                    technicalStats[2] -= weight;
                break;
            case 11:
                if (isIncrease)
                    technicalStats[3] += weight;
                else
                    technicalStats[3] -= weight;
                break;
            case 12:
                if (isIncrease)
                    technicalStats[4] += weight;
                else
                    technicalStats[4] -= weight;
                break;
            case 13:
                if (isIncrease)
                    technicalStats[5] += weight;
                else
                    technicalStats[5] -= weight;
                break;
            case 14:
                if (isIncrease)
                    technicalStats[6] += weight;
                else
                    technicalStats[6] -= weight;
                break;
            case 15:
                if (isIncrease)
                    technicalStats[7] += weight;
                else
                    technicalStats[7] -= weight;
                break;
            case 16:
                if (isIncrease)
                    technicalStats[8] += weight;
                else
                    technicalStats[8] -= weight;
                break;
            case 17:
                if (isIncrease)
                    mentalStats[0] += weight;
                else
                    mentalStats[0] -= weight;
                break;
            case 18:
                if (isIncrease)
                    mentalStats[1] += weight;
                else
                    mentalStats[1] -= weight;
                break;
            case 19:
                if (isIncrease)
                    mentalStats[2] += weight;
                else
                    mentalStats[2] -= weight;
                break;
            case 20:
                if (isIncrease)
                    mentalStats[3] += weight;
                else
                    mentalStats[3] -= weight;
                break;
            case 21:
                if (isIncrease)
                    mentalStats[4] += weight;
                else
                    mentalStats[4] -= weight;
                break;
            case 22:
                if (isIncrease)
                    mentalStats[5] += weight;
                else
                    mentalStats[5] -= weight;
                break;
            case 23:
                if (isIncrease)
                    positions[0] += weight;
                else
                    positions[0] -= weight;
                break;
            case 24:
                if (isIncrease)
                    positions[1] += weight;
                else
                    positions[1] -= weight;
                break;
            case 25:
                if (isIncrease)
                    positions[2] += weight;
                else
                    positions[2] -= weight;
                break;
            case 26:
                if (isIncrease)
                    positions[3] += weight;
                else
                    positions[3] -= weight;
                break;
            case 27:
                if (isIncrease)
                    positions[4] += weight;
                else
                    positions[4] -= weight;
                break;
            case 28:
                if (isIncrease)
                    positions[5] += weight;
                else
                    positions[5] -= weight;
                break;
            case 29:
                if (isIncrease)
                    positions[6] += weight;
                else
                    positions[6] -= weight;
                break;
            case 30:
                if (isIncrease)
                    positions[7] += weight;
                else
                    positions[7] -= weight;
                break;
            case 31:
                if (isIncrease)
                    positions[8] += weight;
                else
                    positions[8] -= weight;
                break;
            case 32:
                if (isIncrease)
                    positions[9] += weight;
                else
                    positions[9] -= weight;
                break;
            case 33:
                if (isIncrease)
                    positions[10] += weight;
                else
                    positions[10] -= weight;
                break;
            case 34:
                if (isIncrease)
                    positions[11] += weight;
                else
                    positions[11] -= weight;
                break;
            case 35:
                if (isIncrease)
                    positions[12] += weight;
                else
                    positions[12] -= weight;
                break;
            case 36:
                if (isIncrease)
                    positions[13] += weight;
                else
                    positions[13] -= weight;
                break;
            case 37:
                if (isIncrease)
                    positions[14] += weight;
                else
                    positions[14] -= weight;
                break;
            case 38:
                if (isIncrease)
                    positions[15] += weight;
                else
                    positions[15] -= weight;
                break;
        }
    }

    // put together a sentence to show changes
    private String formatChange(int option, boolean isIncrease, int weight) {
        // weight is printed after the sign as given, so formatChange(52, true, 18) gives
        // attributeNames[51], a space and +18. option must be 1..58; 0 or anything past the table
        // throws ArrayIndexOutOfBoundsException.
        String sign = "";
        if (isIncrease) sign = "+";
        else sign = "-";
        return attributeNames[option - 1] + " " + sign + weight;
    }

    public int pickPosition() {
        Vector selection = new Vector();
        int result = -1;
        // ageStage raises every threshold as the career goes on: at day 96 it is 2, so a test like
        // 20 + ageStage * 10 needs 40. Bonuses count toward the stats they are added to.
        int ageStage = day / 48;

        // Position 1 needs all 22 stats above their thresholds; the later tests use the same stats
        // and differ only in bases and per-stage steps.
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 8 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 10 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 10 &&
                technicalStats[0] + attackBonus >= 20 + ageStage * 8 &&
                technicalStats[1] >= 40 + ageStage * 10 &&
                technicalStats[2] >= 30 + ageStage * 10 &&
                technicalStats[3] >= 40 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 30 + ageStage * 10 &&
                technicalStats[5] >= 40 + ageStage * 5 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 8 &&
                technicalStats[8] >= 10 + ageStage * 8 &&
                mentalStats[0] >= 30 + ageStage * 8 &&
                mentalStats[1] + spiritBonus >= 20 + ageStage * 5 &&
                mentalStats[2] + creativityBonus >= 20 + ageStage * 5 &&
                mentalStats[3] + decisionBonus >= 30 + ageStage * 10 &&
                mentalStats[4] + influenceBonus >= 30 + ageStage * 10 &&
                mentalStats[5] >= 30 + ageStage * 8)
            selection.addElement(new Integer(1));
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 10 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 8 &&
                physicalStats[4] >= 10 + ageStage * 10 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 10 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 12 &&
                technicalStats[0] + attackBonus >= 20 + ageStage * 5 &&
                technicalStats[1] >= 40 + ageStage * 10 &&
                technicalStats[2] >= 30 + ageStage * 8 &&
                technicalStats[3] >= 40 + ageStage * 8 &&
                technicalStats[4] + tackleBonus >= 30 + ageStage * 8 &&
                technicalStats[5] >= 40 + ageStage * 5 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 8 &&
                technicalStats[8] >= 10 + ageStage * 5 &&
                mentalStats[0] >= 40 + ageStage * 8 &&
                mentalStats[1] + spiritBonus >= 30 + ageStage * 10 &&
                mentalStats[2] + creativityBonus >= 10 + ageStage * 5 &&
                mentalStats[3] + decisionBonus >= 40 + ageStage * 10 &&
                mentalStats[4] + influenceBonus >= 30 + ageStage * 8 &&
                mentalStats[5] >= 20 + ageStage * 8)
            selection.addElement(new Integer(2));
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 5 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 8 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 10 &&
                technicalStats[0] + attackBonus >= 20 + ageStage * 5 &&
                technicalStats[1] >= 40 + ageStage * 8 &&
                technicalStats[2] >= 30 + ageStage * 10 &&
                technicalStats[3] >= 40 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 30 + ageStage * 10 &&
                technicalStats[5] >= 40 + ageStage * 5 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 5 &&
                technicalStats[8] >= 10 + ageStage * 5 &&
                mentalStats[0] >= 30 + ageStage * 5 &&
                mentalStats[1] + spiritBonus >= 20 + ageStage * 5 &&
                mentalStats[2] + creativityBonus >= 20 + ageStage * 5 &&
                mentalStats[3] + decisionBonus >= 30 + ageStage * 5 &&
                mentalStats[4] + influenceBonus >= 30 + ageStage * 5 &&
                mentalStats[5] >= 30 + ageStage * 5) {
            // This test qualifies two positions at once, each as its own entry; the tests for 5-6,
            // 10-11 and 13-14 do the same.
            selection.addElement(new Integer(3));
            selection.addElement(new Integer(4));
        }
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 8 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 10 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 10 &&
                technicalStats[0] + attackBonus >= 30 + ageStage * 5 &&
                technicalStats[1] >= 20 + ageStage * 8 &&
                technicalStats[2] >= 20 + ageStage * 5 &&
                technicalStats[3] >= 30 + ageStage * 8 &&
                technicalStats[4] + tackleBonus >= 20 + ageStage * 8 &&
                technicalStats[5] >= 10 + ageStage * 5 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 10 + ageStage * 5 &&
                technicalStats[8] >= 10 + ageStage * 5 &&
                mentalStats[0] >= 10 + ageStage * 5 &&
                mentalStats[1] + spiritBonus >= 10 + ageStage * 5 &&
                mentalStats[2] + creativityBonus >= 10 + ageStage * 5 &&
                mentalStats[3] + decisionBonus >= 20 + ageStage * 5 &&
                mentalStats[4] + influenceBonus >= 10 + ageStage * 5 &&
                mentalStats[5] >= 10 + ageStage * 5) {
            selection.addElement(new Integer(5));
            selection.addElement(new Integer(6));
        }
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 10 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 8 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 10 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 10 &&
                technicalStats[0] + attackBonus >= 40 + ageStage * 8 &&
                technicalStats[1] >= 40 + ageStage * 10 &&
                technicalStats[2] >= 40 + ageStage * 10 &&
                technicalStats[3] >= 40 + ageStage * 8 &&
                technicalStats[4] + tackleBonus >= 30 + ageStage * 10 &&
                technicalStats[5] >= 10 + ageStage * 5 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 5 &&
                technicalStats[8] >= 10 + ageStage * 8 &&
                mentalStats[0] >= 30 + ageStage * 8 &&
                mentalStats[1] + spiritBonus >= 30 + ageStage * 8 &&
                mentalStats[2] + creativityBonus >= 30 + ageStage * 8 &&
                mentalStats[3] + decisionBonus >= 40 + ageStage * 10 &&
                mentalStats[4] + influenceBonus >= 40 + ageStage * 10 &&
                mentalStats[5] >= 40 + ageStage * 10)
            selection.addElement(new Integer(7));
        if (physicalStats[0] >= 30 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 10 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 10 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 8 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 8 &&
                technicalStats[0] + attackBonus >= 10 + ageStage * 5 &&
                technicalStats[1] >= 30 + ageStage * 10 &&
                technicalStats[2] >= 40 + ageStage * 10 &&
                technicalStats[3] >= 50 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 50 + ageStage * 10 &&
                technicalStats[5] >= 20 + ageStage * 8 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 8 &&
                technicalStats[8] >= 10 + ageStage * 8 &&
                mentalStats[0] >= 20 + ageStage * 5 &&
                mentalStats[1] + spiritBonus >= 30 + ageStage * 10 &&
                mentalStats[2] + creativityBonus >= 40 + ageStage * 10 &&
                mentalStats[3] + decisionBonus >= 30 + ageStage * 10 &&
                mentalStats[4] + influenceBonus >= 40 + ageStage * 10 &&
                mentalStats[5] >= 40 + ageStage * 10)
            selection.addElement(new Integer(8));
        if (physicalStats[0] >= 30 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 10 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 8 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 8 &&
                technicalStats[0] + attackBonus >= 20 + ageStage * 8 &&
                technicalStats[1] >= 20 + ageStage * 8 &&
                technicalStats[2] >= 30 + ageStage * 10 &&
                technicalStats[3] >= 40 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 40 + ageStage * 10 &&
                technicalStats[5] >= 20 + ageStage * 8 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 5 &&
                technicalStats[8] >= 10 + ageStage * 8 &&
                mentalStats[0] >= 20 + ageStage * 5 &&
                mentalStats[1] + spiritBonus >= 30 + ageStage * 8 &&
                mentalStats[2] + creativityBonus >= 30 + ageStage * 8 &&
                mentalStats[3] + decisionBonus >= 20 + ageStage * 8 &&
                mentalStats[4] + influenceBonus >= 30 + ageStage * 10 &&
                mentalStats[5] >= 20 + ageStage * 8)
            selection.addElement(new Integer(9));
        if (physicalStats[0] >= 30 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 10 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 8 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 8 &&
                technicalStats[0] + attackBonus >= 10 + ageStage * 5 &&
                technicalStats[1] >= 20 + ageStage * 8 &&
                technicalStats[2] >= 30 + ageStage * 10 &&
                technicalStats[3] >= 40 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 30 + ageStage * 10 &&
                technicalStats[5] >= 20 + ageStage * 8 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 5 &&
                technicalStats[8] >= 10 + ageStage * 5 &&
                mentalStats[0] >= 20 + ageStage * 5 &&
                mentalStats[1] + spiritBonus >= 10 + ageStage * 5 &&
                mentalStats[2] + creativityBonus >= 30 + ageStage * 8 &&
                mentalStats[3] + decisionBonus >= 10 + ageStage * 8 &&
                mentalStats[4] + influenceBonus >= 20 + ageStage * 8 &&
                mentalStats[5] >= 10 + ageStage * 5) {
            selection.addElement(new Integer(10));
            selection.addElement(new Integer(11));
        }
        if (physicalStats[0] >= 30 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 8 &&
                physicalStats[3] + speedBonus >= 10 + ageStage * 10 &&
                physicalStats[4] >= 10 + ageStage * 8 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 8 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 8 &&
                technicalStats[0] + attackBonus >= 30 + ageStage * 10 &&
                technicalStats[1] >= 10 + ageStage * 5 &&
                technicalStats[2] >= 40 + ageStage * 10 &&
                technicalStats[3] >= 50 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 20 + ageStage * 10 &&
                technicalStats[5] >= 40 + ageStage * 8 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 8 &&
                technicalStats[8] >= 10 + ageStage * 10 &&
                mentalStats[0] >= 20 + ageStage * 8 &&
                mentalStats[1] + spiritBonus >= 30 + ageStage * 8 &&
                mentalStats[2] + creativityBonus >= 40 + ageStage * 8 &&
                mentalStats[3] + decisionBonus >= 30 + ageStage * 8 &&
                mentalStats[4] + influenceBonus >= 30 + ageStage * 8 &&
                mentalStats[5] >= 30 + ageStage * 5)
            selection.addElement(new Integer(12));
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 10 &&
                physicalStats[2] >= 20 + ageStage * 10 &&
                physicalStats[3] + speedBonus >= 20 + ageStage * 12 &&
                physicalStats[4] >= 10 + ageStage * 10 &&
                physicalStats[5] + agilityBonus >= 20 + ageStage * 12 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 10 &&
                technicalStats[0] + attackBonus >= 40 + ageStage * 10 &&
                technicalStats[1] >= 10 + ageStage * 5 &&
                technicalStats[2] >= 30 + ageStage * 10 &&
                technicalStats[3] >= 30 + ageStage * 8 &&
                technicalStats[4] + tackleBonus >= 10 + ageStage * 5 &&
                technicalStats[5] >= 30 + ageStage * 10 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 30 + ageStage * 5 &&
                technicalStats[8] >= 10 + ageStage * 5 &&
                mentalStats[0] >= 30 + ageStage * 8 &&
                mentalStats[1] + spiritBonus >= 20 + ageStage * 5 &&
                mentalStats[2] + creativityBonus >= 30 + ageStage * 10 &&
                mentalStats[3] + decisionBonus >= 20 + ageStage * 8 &&
                mentalStats[4] + influenceBonus >= 20 + ageStage * 5 &&
                mentalStats[5] >= 20 + ageStage * 5) {
            selection.addElement(new Integer(13));
            selection.addElement(new Integer(14));
        }
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 10 &&
                physicalStats[2] >= 20 + ageStage * 10 &&
                physicalStats[3] + speedBonus >= 20 + ageStage * 10 &&
                physicalStats[4] >= 10 + ageStage * 10 &&
                physicalStats[5] + agilityBonus >= 10 + ageStage * 10 &&
                physicalStats[6] + jumpBonus >= 20 + ageStage * 12 &&
                technicalStats[0] + attackBonus >= 50 + ageStage * 10 &&
                technicalStats[1] >= 10 + ageStage * 5 &&
                technicalStats[2] >= 10 + ageStage * 8 &&
                technicalStats[3] >= 10 + ageStage * 5 &&
                technicalStats[4] + tackleBonus >= 10 + ageStage * 8 &&
                technicalStats[5] >= 20 + ageStage * 10 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 50 + ageStage * 10 &&
                technicalStats[8] >= 10 + ageStage * 10 &&
                mentalStats[0] >= 40 + ageStage * 10 &&
                mentalStats[1] + spiritBonus >= 40 + ageStage * 10 &&
                mentalStats[2] + creativityBonus >= 30 + ageStage * 10 &&
                mentalStats[3] + decisionBonus >= 30 + ageStage * 10 &&
                mentalStats[4] + influenceBonus >= 20 + ageStage * 5 &&
                mentalStats[5] >= 30 + ageStage * 10)
            selection.addElement(new Integer(15));
        if (physicalStats[0] >= 20 + ageStage * 10 &&
                physicalStats[1] + strengthBonus >= 20 + ageStage * 8 &&
                physicalStats[2] >= 20 + ageStage * 10 &&
                physicalStats[3] + speedBonus >= 20 + ageStage * 12 &&
                physicalStats[4] >= 10 + ageStage * 10 &&
                physicalStats[5] + agilityBonus >= 20 + ageStage * 12 &&
                physicalStats[6] + jumpBonus >= 10 + ageStage * 10 &&
                technicalStats[0] + attackBonus >= 30 + ageStage * 10 &&
                technicalStats[1] >= 10 + ageStage * 5 &&
                technicalStats[2] >= 40 + ageStage * 10 &&
                technicalStats[3] >= 30 + ageStage * 10 &&
                technicalStats[4] + tackleBonus >= 10 + ageStage * 5 &&
                technicalStats[5] >= 40 + ageStage * 10 &&
                technicalStats[6] >= 10 + ageStage * 0 &&
                technicalStats[7] >= 20 + ageStage * 5 &&
                technicalStats[8] >= 20 + ageStage * 10 &&
                mentalStats[0] >= 40 + ageStage * 10 &&
                mentalStats[1] + spiritBonus >= 40 + ageStage * 8 &&
                mentalStats[2] + creativityBonus >= 30 + ageStage * 10 &&
                mentalStats[3] + decisionBonus >= 30 + ageStage * 8 &&
                mentalStats[4] + influenceBonus >= 20 + ageStage * 5 &&
                mentalStats[5] >= 30 + ageStage * 8)
            selection.addElement(new Integer(16));
        // Every entry in selection is equally likely. The result 1..16 reaches positions[result -
        // 1] once pickAnnounced adds 22; -1 means no test passed.
        if (!selection.isEmpty()) {
            result = Integer.parseInt(selection.elementAt(Math.abs(random.nextInt() % selection.size())).toString());

        }
        return result;
    }


    public void setMealMode(byte mode) {
        // moodModifier is -1 plus an extra amount while item 10 is active: -6 for mode 0, -9 for
        // mode 1, -2 for mode 2, or -1 in every mode without it. Because fitnessTier adds it to
        // fatigue, a lower value can lift the tier: fatigue 32 at -9 reads as 23, tier 5. Any
        // other mode changes nothing.
        switch (mode) {
            case 0:
                moodModifier = (byte) (-1 + (flags[10][1] == 1 ? -5 : 0));
                mealMode = 0;
                break;
            case 1:
                moodModifier = (byte) (-1 + (flags[10][1] == 1 ? -8 : 0));
                mealMode = 1;
                break;
            case 2:
                moodModifier = (byte) (-1 + (flags[10][1] == 1 ? -1 : 0));
                mealMode = 2;
                break;
        }
    }


    public String growHeight() {
        // growth is 0..5, so height rises by 5 to 10 mm per call, and the text reports the same
        // amount.
        int growth = Math.abs(random.nextInt() % 6);
        stats[5] += 10 - growth;
        return "本月增高" + (10 - growth) + "mm ";
    }


    public String gainWeight() {
        // The remainder is not made absolute, so variation lies between -19 and 19. The gain is
        // 541..579 g in mode 0, 591..629 g in mode 1 and 491..529 g in mode 2.
        int variation = random.nextInt() % 20;
        int factor = 0;
        // Any mealMode outside 0..2 keeps factor 0, as mode 0 does.
        switch (mealMode) {
            case 0:
                factor = 0;
                break;
            case 1:
                factor = 50;
                break;
            case 2:
                factor = -50;
                break;
        }
        stats[6] += 560 + variation + factor;
        return "本月体重增加" + (560 + variation + factor) + "g  ";
    }


    /**
     * Every bonus is zeroed first and then rebuilt from the active item flags and the body
     * tier. Calling this repeatedly therefore gives the same result, instead of piling bonuses on
     * top of each other.
     */
    public void updateBonuses() {
        agilityBonus = 0;
        strengthBonus = 0;
        speedBonus = 0;
        jumpBonus = 0;
        influenceBonus = 0;
        tackleBonus = 0;
        creativityBonus = 0;
        attackBonus = 0;
        decisionBonus = 0;
        spiritBonus = 0;


        // Items 0-2 feed speed and jump: item 0 gives speed 1, item 1 gives jump 1 and item 2
        // gives both.
        if (flags[0][1] == 1) {
            speedBonus = 1;
        }
        if (flags[1][1] == 1) {
            jumpBonus = 1;
        }
        if (flags[2][1] == 1) {
            jumpBonus = 1;
            speedBonus = 1;
        }
        // Checked after items 0-2, so an active item 3 sets speedBonus to 2 whatever came
        // before. equipItem keeps only one of items 0-3 active.
        if (flags[3][1] == 1) {
            speedBonus = 2;
        }
        // Items 4-7 feed spirit and influence, with item 7 giving influence 2; equipItem keeps at
        // most one of them active, so these do not stack.
        if (flags[4][1] == 1) {
            spiritBonus = 1;
        }
        if (flags[5][1] == 1) {
            influenceBonus = 1;
        }
        if (flags[6][1] == 1) {
            spiritBonus = 1;
            influenceBonus = 1;
        }
        if (flags[7][1] == 1) {
            spiritBonus = 1;
            influenceBonus = 2;
        }


        // Items 8 and 9 stack: either one alone gives tackleBonus 1 and both give 2, and each test
        // checks the other so the result does not depend on order.
        if (flags[8][1] == 1) {
            tackleBonus = (flags[9][1] == 1) ? ((byte) 2) : ((byte) 1);
        }

        if (flags[9][1] == 1) {
            tackleBonus = (flags[8][1] == 1) ? ((byte) 2) : ((byte) 1);
        }

        // Item 10 is not read here because setMealMode uses it; items 11, 12 and 13 give
        // creativity, attack and decision 1 each.
        if (flags[11][1] == 1) {
            creativityBonus = 1;
        }

        if (flags[12][1] == 1) {
            attackBonus = 1;
        }

        if (flags[13][1] == 1) {
            decisionBonus = 1;
        }

        // A lighter body raises agility and lowers strength by 10 per tier, and a heavier body does
        // the opposite. Tier 2 gives agility -20 and strength +20.
        switch (weightTier()) {
            case -2:
                agilityBonus = 10 * 2;
                strengthBonus = -10 * 2;
                break;
            case -1:
                agilityBonus = 10;
                strengthBonus = -10;
                break;
            case 0:
                break;
            case 1:
                agilityBonus = -10;
                strengthBonus = 10;
                break;
            case 2:
                agilityBonus = -10 * 2;
                strengthBonus = 10 * 2;
                break;
        }
    }

    // helper method for updateBonuses
    private int weightTier() {

        int level = 0;
        // norm is an expected weight in grams for the height in mm: height 1300 gives 70 * 500 =
        // 35000. The bands are 10 and 20 percent either side of norm, with integer division.
        int norm = 70 * (stats[5] - 800);
        // The bands share their edges and later tests overwrite earlier ones, so a weight exactly
        // on an edge takes the higher tier: with norm 35000, 28000 is -1 and 38500 is 1.
        if (stats[6] <= norm - (norm / 5)) {
            level = -2;
        }
        if (stats[6] >= norm - (norm / 5) && stats[6] <= norm - (norm / 10)) {
            level = -1;
        }
        if (stats[6] >= norm - (norm / 10) && stats[6] <= norm + (norm / 10)) {
            level = 0;
        }
        if (stats[6] >= norm + (norm / 10) && stats[6] <= norm + (norm / 5)) {
            level = 1;
        }
        if (stats[6] >= norm + (norm / 5)) {
            level = 2;
        }

        return level;
    }

    public String payRecovery() {
        String message = "";
        // Costs 30 money for 30 fatigue, the same amount rest removes, but floors fatigue at 0
        // itself and leaves stress and injury unchanged.
        if (stats[1] - 30 >= 0) {
            stats[1] -= 30;

            stats[0] -= 30;
            if (stats[0] < 0) {
                stats[0] = 0;
            }


            message = "恢复成功!";
            lastActionSucceeded = true;
        } else {
            message = "没有足够的钱!";
            lastActionSucceeded = false;
        }

        return message;
    }

    public String payTreatment() {
        String message = "";
        // 100 money clears the injury flag and takes 15 fatigue; unlike payRecovery it leaves any
        // negative fatigue for clampStats to floor.
        if (stats[1] - 100 >= 0) {
            stats[1] -= 100;
            stats[0] -= 15;
            stats[3] = 0;
            message = "治愈!";
            lastActionSucceeded = true;
        } else {
            message = " 没有足够的钱疗伤!";
            lastActionSucceeded = false;
        }

        return message;
    }

    /**
     * A week of work at placeNames[place] in the canvas. Places 0..5 select a method; any other
     * value returns null.
     */
    public String[] visitPlace(int place) {
        String[] options = null;
        switch (place) {
            // The chosen method uses the intensity last set by isTrainingBlocked, so rollEvent(0)
            // is expected to have run for this turn.
            case 0:
                options = cafeWork();
                break;
            case 1:
                options = gymWork();

                break;
            case 2:
                options = shopWork();

                break;
            case 3:
                options = parkWork();

                break;

            case 4:
                options = hospitalWork();

                break;

            case 5:
                options = clubWork();

                break;
        }

        return options;
    }


    /**
     * A week's physical test, exerciseNames[exercise] in the canvas. Exercises 0..5 select a
     * method; any other value returns null.
     */
    public String[] doExercise(int exercise) {
        String[] options = null;
        switch (exercise) {
            // Dispatches like visitPlace and depends on the same intensity.
            case 0:
                options = weightliftingTest();
                break;
            case 1:
                options = runningTest();

                break;
            case 2:
                options = dribblingTest();

                break;
            case 3:
                options = shootingTest();

                break;

            case 4:
                options = passingTest();

                break;

            case 5:
                options = headingTest();

                break;
        }

        return options;
    }

    public void initAchievements() {
        // These six cases are the ones that write their own achievementFlags entry; running them
        // records any already met, and their returned booleans are dropped. Case 9 can pass only
        // on its three days.
        int[] ownFlagCases = {1, 3, 4, 6, 9, 13};
        for (int i = 0; i < ownFlagCases.length; i++) {
            checkAchievement(ownFlagCases[i]);
        }
    }

    public boolean checkAchievement(int achievement) {
        boolean result = false;
        // Returns true when the condition holds and the entry is still 0. Cases 1, 3, 4, 6, 9 and
        // 13 set their entry and so succeed once; the other cases leave it 0 and set
        // achievementBonus, so they return true again on each call while their condition holds.
        switch (achievement) {
            case 1:
                if (achievementFlags[0] == 0 && mentalStats[4] == 120) {
                    achievementFlags[0] = 1;
                    result = true;
                }
                break;
            case 2:
                // Cases 2 and 3 exclude each other: each needs entries 1 and 2 both at 0, and once
                // case 3 sets entry 2, case 2 can no longer pass.
                if (achievementFlags[1] == 0 && achievementFlags[2] == 0 && technicalStats[2] >= 100) {

                    achievementBonus = 1;
                    result = true;
                }
                break;
            case 3:
                if (achievementFlags[2] == 0 && achievementFlags[1] == 0 && technicalStats[7] >= 100) {
                    achievementFlags[2] = 1;
                    result = true;

                }


                break;
            case 4:
                if (achievementFlags[3] == 0 && mentalStats[0] >= 70 && mentalStats[2] >= 70 && mentalStats[3] >= 70 && mentalStats[5] >= 70) {
                    achievementFlags[3] = 1;
                    result = true;

                }


                break;
            case 5:
                // Day-gated cases pass only on three exact days, 48 apart, one per age stage; for
                // this case they are days 296, 344 and 392, and any other day returns false.
                if ((day == 296 || day == 344 || day == 392) && achievementFlags[4] == 0 && (positions[12] >= 100 || positions[13] >= 100 || positions[14] >= 100 || positions[15] >= 100)) {
                    achievementBonus = 4;
                    result = true;

                }


                break;
            case 6:
                // Needs technicalStats[5] at 100 or more and one of the last four positions at 80
                // or more.
                if (achievementFlags[5] == 0 && technicalStats[5] >= 100 && (positions[12] >= 80 || positions[13] >= 80 || positions[14] >= 80 || positions[15] >= 80)) {
                    achievementFlags[5] = 1;
                    result = true;

                }
                break;
            case 7:
                if ((day == 300 || day == 348 || day == 396) && achievementFlags[6] == 0 && mentalStats[2] >= 90 && mentalStats[3] >= 90 && mentalStats[4] >= 90 && mentalStats[5] >= 90) {
                    achievementBonus = 6;
                    result = true;

                }


                break;
            case 8:
                if ((day == 320 || day == 368 || day == 416) && achievementFlags[7] == 0 && mentalStats[1] >= 90 && mentalStats[3] >= 90 && mentalStats[4] >= 90 && mentalStats[5] >= 90) {

                    achievementBonus = 7;
                    result = true;


                }


                break;
            case 9:
                if ((day == 312 || day == 360 || day == 408) && achievementFlags[8] == 0 && physicalStats[5] >= 100 && technicalStats[8] >= 100 && mentalStats[0] >= 100) {

                    achievementFlags[8] = 1;
                    result = true;
                }
                break;
            case 10:
                if ((day == 316 || day == 364 || day == 412) && achievementFlags[9] == 0 && technicalStats[5] >= 100 && technicalStats[8] >= 100 && mentalStats[3] >= 100) {

                    achievementBonus = 9;
                    result = true;


                }


                break;
            case 11:
                if ((day == 324 || day == 372 || day == 420) && achievementFlags[10] == 0 && physicalStats[5] >= 80 && technicalStats[0] >= 80 && technicalStats[2] >= 80 && technicalStats[8] >= 80 && mentalStats[3] >= 80) {

                    achievementBonus = 10;
                    result = true;


                }


                break;
            case 12:
                // physicalStats[2] must reach 120, the ceiling clampStats allows, so this holds
                // only at the maximum.
                if ((day == 328 || day == 376 || day == 424) && achievementFlags[11] == 0 && physicalStats[2] >= 120 && technicalStats[5] >= 100 && mentalStats[1] >= 100 && mentalStats[3] >= 100) {

                    achievementBonus = 11;
                    result = true;


                }
                break;
            case 13:
                if (achievementFlags[12] == 0 && technicalStats[1] >= 100 && technicalStats[4] >= 100 && mentalStats[0] >= 100) {

                    achievementFlags[12] = 1;
                    result = true;

                }
                break;

        }

        return result;
    }

    /**
     * Event 0 recomputes intensity and reports a training block. Events 1-3 roll an injury with a
     * chance of fatigue / 10, / 15 or / 5 percent. Any other value returns false without a roll.
     */
    public boolean rollEvent(int event) {
        boolean status = false;
        // The roll is drawn for every event, including 0 and unknown values, so each call consumes
        // one value from random.
        int chance = Math.abs(random.nextInt() % 100);
        switch (event) {
            case 0:
                status = isTrainingBlocked();
                break;
            case 1:
                // With fatigue 60, the chance is 6 percent, since chance is 0..99 and must fall
                // below 6. An injury sets stats[3], which blocks training until rest() or
                // payTreatment clears it.
                if (chance < stats[0] / 10) {
                    stats[3] = 1;
                    status = true;
                }
                break;
            case 2:
                // Fatigue 60 gives 60 / 15 = 4, a 4 percent chance; below 15 fatigue the threshold
                // is 0 and no injury can happen.
                if (chance < stats[0] / 15) {
                    stats[3] = 1;
                    status = true;
                }
                break;
            case 3:
                // The steepest roll: fatigue 60 gives 12 percent, and fatigue 120, the cap, gives
                // 24 percent.
                if (chance < stats[0] / 5) {
                    stats[3] = 1;
                    status = true;
                }
                break;
        }

        return status;
    }


    /**
     * The highest position sets the level: below 80 is 1, 80-89 is 2, and 90-119 is 3. At exactly
     * 120, the achievement combinations are tried in order and the first match wins; with no match
     * the level stays 3.
     */
    public byte getPlayerLevel() {
        int result = -1;


        if (maxPosition() < 80)
            result = 1;
        if (maxPosition() >= 80 && maxPosition() < 90)
            result = 2;
        if (maxPosition() >= 90 && maxPosition() < 120)
            result = 3;
        if (maxPosition() == 120) {
            // Level 4 needs entry 1 or 2, entries 4 and 5, and entry 3 or 10. The tests run from 4
            // to 7, so a career meeting several combinations gets the lowest of those levels.
            if ((achievementFlags[1] == 1 || achievementFlags[2] == 1) &&
                    achievementFlags[4] == 1 &&
                    achievementFlags[5] == 1 &&
                    (achievementFlags[3] == 1 || achievementFlags[10] == 1))
                result = 4;
            else if ((achievementFlags[6] == 1 || achievementFlags[7] == 1) &&
                    achievementFlags[8] == 1)
                result = 5;
            else if (achievementFlags[7] == 1 && achievementFlags[12] == 1)
                result = 6;
            else if (achievementFlags[9] == 1 && achievementFlags[11] == 1)
                result = 7;
            else
                result = 3;
        }

        // The byte cast matches endingText's parameter, which handles the levels 1..7 produced
        // here.
        return (byte) result;
    }

    // helper method for get player level
    private int maxPosition() {
        // Starts below any value clampStats allows, so the loop returns the largest of the 16
        // ratings.
        byte current = -1;
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] > current)
                current = positions[i];
        }
        return current;
    }

    public String[] pickAnnounced(int stakesFactor) {
        String[] amounts = new String[2];


        // stakesFactor is the amount added to each of the two positions. With no qualifying
        // position both slots of the array stay null and nothing changes.
        int position = pickPosition();
        if (position != -1) {


            applyChange(22 + position, true, stakesFactor);
            amounts[0] = formatChange(22 + position, true, stakesFactor);
            int second = position;
            // The second position comes from a range fixed by the first: 1..7 when the first is
            // below 7, 13..16 when above 13, else 8..12, and the loop redraws until it differs.
            // Example: first 3 with stakesFactor 5 raises positions[2] and one other of
            // positions[0..6] by 5. For a first of 7 or 13 the range cannot contain it, so one
            // draw suffices.
            if (position < 7) {
                while (second == position)
                    second = Math.abs(random.nextInt() % 7) + 1;
            } else if (position > 13) {
                while (second == position)
                    second = Math.abs(random.nextInt() % 4) + 13;
            } else {
                while (second == position)
                    second = Math.abs(random.nextInt() % 5) + 8;
            }

            applyChange(22 + second, true, stakesFactor);
            amounts[1] = formatChange(22 + second, true, stakesFactor);

        }

        return amounts;
    }


    public void deleteSave() {
        try {
            // Removes the whole store named STAR; any exception, such as for a missing or still
            // open store, is ignored.
            RecordStore.deleteRecordStore("STAR");
        } catch (Exception ex) {

        }
    }


    private void openStore() {
        try {
            // Creates the store when it is absent. On failure the exception is dropped and
            // recordStore keeps its previous value.
            recordStore = RecordStore.openRecordStore("STAR", true);
        } catch (Exception ex) {

        }
    }

    void closeStore() {
        try {
            // RMS counts opens, so the store is released only after as many closes as opens; any
            // failure, including a null handle, is ignored.
            recordStore.closeRecordStore();
        } catch (Exception ex) {

        }
    }

    /**
     * Writes the whole career as one record of 120 bytes. The layout is name 0-7, birth date 8-15,
     * blood type 16-17, then stats and day at 18-30, meal mode and mood at 31-32, bonuses at
     * 33-42, item flags at 43-68, physical 69-75, technical 76-84, mental 85-90, positions 91-106
     * and achievements 107-119. loadGame reads these fixed offsets, so any field added or reordered
     * here must be matched there.
     */
    public void saveGame() {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] pName;
        byte[] dob;
        byte[] bloodTypeBuffer = new byte[2];

        // Takes characters 0-3, 5-6 and 8-9 of birthDate and drops the separators; a shorter
        // string throws StringIndexOutOfBoundsException before anything is stored.
        String birthString = birthDate.substring(0, 4) + birthDate.substring(5, 7) + birthDate.substring(8, 10);
        pName = new byte[8];
        dob = new byte[8];
        // Writes exactly 8 bytes: bytes past the eighth are cut, and a shorter name is padded with
        // zeros.
        for (int i = 0; i < pName.length; i++) {
            if (i < playerName.getBytes().length) pName[i] = playerName.getBytes()[i];
            output.write(pName[i]);
        }
        for (int i = 0; i < dob.length; i++) {
            if (i < birthString.getBytes().length) dob[i] = birthString.getBytes()[i];
            output.write(dob[i]);
        }

        // The blood type keeps only its first 2 bytes.
        for (int i = 0; i < bloodTypeBuffer.length; i++) {
            if (i < bloodType.getBytes().length) bloodTypeBuffer[i] = bloodType.getBytes()[i];
            output.write(bloodTypeBuffer[i]);
        }

        // write(int) keeps only the low 8 bits, so values above 99 are split into base-100 digits:
        // money 1234 goes out as 12 and 34 at offsets 19 and 20.
        output.write(stats[0]);

        output.write(stats[1] / 100);
        output.write(stats[1] % 100);

        output.write(stats[2]);
        output.write(stats[3]);
        output.write(stats[4]);

        output.write(stats[5] / 100);
        output.write(stats[5] % 100);

        // Weight uses three digits: 21000 is written as 2, 10 and 0, and loadGame rebuilds 2 *
        // 10000 + 10 * 100 + 0.
        output.write(stats[6] / 10000);
        output.write(stats[6] / 100 - (stats[6] / 10000) * 100);
        output.write(stats[6] % 100);


        // Day 250 is written as 2 and 50, at offsets 29 and 30.
        output.write(day / 100);
        output.write(day % 100);

        output.write(mealMode);
        // A negative moodModifier survives the trip because loadGame reads the byte back as
        // signed.
        output.write(moodModifier);


        output.write(agilityBonus);
        output.write(strengthBonus);
        output.write(spiritBonus);
        output.write(speedBonus);
        output.write(jumpBonus);
        output.write(influenceBonus);
        output.write(tackleBonus);
        output.write(creativityBonus);
        output.write(attackBonus);
        output.write(decisionBonus);


        // only the first 13 item entries are stored
        for (int i = 0; i < 13; i++) {
            for (int j = 0; j < flags[i].length; j++) {
                output.write(flags[i][j]);
            }
        }


        for (int i = 0; i < physicalStats.length; i++) {
            output.write(physicalStats[i]);

        }

        for (int i = 0; i < technicalStats.length; i++) {

            output.write(technicalStats[i]);
        }
        for (int i = 0; i < mentalStats.length; i++) {

            output.write(mentalStats[i]);
        }
        for (int i = 0; i < positions.length; i++) {
            output.write(positions[i]);
        }

        for (int i = 0; i < achievementFlags.length; i++) {
            output.write(achievementFlags[i]);
        }


        // hasSave closes the store, so it is asked before the store is opened for writing.
        boolean saved = hasSave();
        openStore();
        try {

            if (saved) {
                // Record 1 is overwritten when a save exists; otherwise addRecord creates it,
                // since the first record in a new store receives id 1.
                recordStore.setRecord(1, output.toByteArray(), 0, output.toByteArray().length);

            } else {
                recordStore.addRecord(output.toByteArray(), 0, output.toByteArray().length);
            }
            output.close();


        } catch (Exception ex) {
            // A write failure is only printed; closeStore in finally still runs.
            ex.printStackTrace();
        } finally {
            closeStore();
        }
    }


    /**
     * openStore opens with create set to true, so the store exists after this call even when it
     * returns false. getRecord(1) throws when record 1 is absent, and that is what makes the
     * result false. The store is closed again before it returns.
     */
    public boolean hasSave() {
        boolean saved;
        openStore();
        try {

            RecordStore.openRecordStore("STAR", false);
            recordStore.getRecord(1);

            saved = true;

        } catch (Exception ex) {
            saved = false;

        } finally {
            // One close for each of the two opens above, on both paths.
            closeStore();
            closeStore();
        }
        return saved;
    }


    public void loadGame() throws Exception {


        openStore();


        // Throws when the store holds no record 1, so hasSave tells a caller whether this call
        // will find its data.
        byte[] data = recordStore.getRecord(1);


        // trim strips the zero padding written by saveGame, because zero characters count as
        // whitespace for trim.
        playerName = new String(data, 0, 8).trim();

        String dob = new String(data, 8, 8);

        // Rebuilds the 10-character form with '/' separators, so a date saved with any
        // single-character separator comes back with '/'.
        birthDate = dob.substring(0, 4) + "/" + dob.substring(4, 6) + "/" + dob.substring(6, 8);

        bloodType = new String(data, 16, 2).trim();
        stats[0] = data[18];
        // Reading signed bytes is safe for these digits because each base-100 digit stays below
        // 100.
        stats[1] = data[19] * 100 + data[20];

        stats[2] = data[21];
        stats[3] = data[22];
        stats[4] = data[23];
        stats[5] = data[24] * 100 + data[25];
        stats[6] = data[26] * 10000 + data[27] * 100 + data[28];
        mealMode = data[31];
        moodModifier = data[32];

        // The offsets follow the write order in saveGame: 33 agility, 34 strength, 35 spirit, 36
        // speed, 37 jump, 38 influence, 39 tackle, 40 creativity, 41 attack, 42 decision. They do
        // not follow the order of these assignments.
        influenceBonus = data[38];
        strengthBonus = data[34];
        spiritBonus = data[35];
        speedBonus = data[36];
        jumpBonus = data[37];
        agilityBonus = data[33];
        tackleBonus = data[39];
        creativityBonus = data[40];
        attackBonus = data[41];
        decisionBonus = data[42];


        // Read after the bonuses, although it sits at offsets 29-30 before them.
        day = data[29] * 100 + data[30];


        // Byte 43 + i goes to flags[i / 2][i % 2]; for example i = 21 fills flags[10][1], the
        // active bit of item 10, from byte 64.
        for (int i = 0; i < 26; i++) {
            int first = i / 2;
            int second = i % 2;
            flags[first][second] = data[i + 43];

        }


        // The offsets continue saveGame's order: 69 physical, 76 technical, 85 mental, 91
        // positions and 107 achievements.
        for (int i = 0; i < 7; i++) {

            physicalStats[i] = data[i + 69];

        }

        for (int i = 0; i < 9; i++) {

            technicalStats[i] = data[i + 76];
        }
        for (int i = 0; i < 6; i++) {

            mentalStats[i] = data[i + 85];
        }
        for (int i = 0; i < 16; i++) {
            positions[i] = data[i + 91];
        }

        for (int i = 0; i < 13; i++) {
            achievementFlags[i] = data[i + 107];
        }

        // Loading removes the store, so a save can be loaded only once unless saveGame runs again.
        // The store is closed first: an open store cannot be deleted.
        closeStore();
        deleteSave();


    }

    public void addStressByIntensity() {
        // Stress is highest at the extremes: intensity 0 or 5 adds 10, 1 or 4 adds 6, and 2 or 3
        // adds 2. A blocked turn has intensity 0, so it also adds 10; any other value adds
        // nothing.
        if (intensity == 0 || intensity == 5) stats[2] += 10;
        else if (intensity == 1 || intensity == 4) stats[2] += 6;
        else if (intensity == 2 || intensity == 3) stats[2] += 2;
    }


    /**
     * level must be 1..7. Any other value returns an empty string. Each random pick is uniform
     * over its list.
     */
    public String endingText(byte level) {
        // Shared by levels 4 to 7, which differ only in the prefix text.
        String[] international =
                {"AC米兰", "罗马", "尤文图斯", "国际米兰", "阿森纳", "曼联", "切尔西",
                        "利物浦", "皇家马德里", "巴塞罗那", "拜仁慕尼黑", "勒沃库森", "多特蒙德", "阿贾克斯"};
        String ending = "";
        String[] choice = null;
        int last;
        switch (level) {
            case 1:
                ending = "可怜的主角";
                break;
            case 2:
                choice = new String[]{"大连队", "上海队", "北京队", "天津队", "四川队", "辽宁队",
                        "深圳队", "重庆队", "山西队", "广州队", "吉林队", "厦门队"};
                // Math.abs of the remainder keeps the index within 0..length - 1 for each list.
                last = Math.abs(random.nextInt() % choice.length);
                ending = "国内俱乐部" + ":" + choice[last];

                break;
            case 3:
                choice = new String[]{"瓦伦西亚", "拉科鲁尼亚", "帕尔马", "拉齐奥", "乌迪内斯", "桑普多利亚", "博洛尼亚", "切沃",
                        "利兹", "纽卡斯尔", "埃弗顿", "曼城", "布莱克本", "马德里竞技", "西班牙人", "皇家贝蒂斯",
                        "马洛卡", "云达不来梅", "斯图加特", "沙尔克04", "汉堡", "凯泽斯劳滕", "柏林赫塔", "法兰克福",
                        "波尔图", "欧塞尔队", "埃因霍温", "费耶诺德"};
                last = Math.abs(random.nextInt() % choice.length);

                ending = "国外俱乐部" + ":" + choice[last];
                break;
            case 4:
                last = Math.abs(random.nextInt() % international.length);
                ending = "国外顶级俱乐部(前锋)" + ":" + international[last];
                break;
            case 5:
                last = Math.abs(random.nextInt() % international.length);
                ending = "国外顶级俱乐部(队长)" + ":" + international[last];
                break;
            case 6:
                last = Math.abs(random.nextInt() % international.length);
                ending = "国外顶级俱乐部(防守大将)" + ":" + international[last];
                break;
            case 7:
                last = Math.abs(random.nextInt() % international.length);
                ending = "国外顶级俱乐部(定位球专家)" + ":" + international[last];
                break;
        }

        return ending;
    }
}
