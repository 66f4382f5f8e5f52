/*
 * Checks CareerGame's month rules without the screens: the training block and intensity band from
 * rollEvent(0), stat labels that name what changed, position picks, and the level and ending text.
 * Each helper builds a fresh CareerGame, so no test sees another's state. Rules that draw random
 * numbers are repeated many times.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The rules that a month, its matches and the ending rest on. */
public class MonthRulesTest {

	/**
	 * Sets fatigue (stats[0]), the diet's mood modifier and stress (stats[2]), checks whether
	 * rollEvent(0) blocks, and returns the intensity it sets.
	 */
	private static int intensityAt(int fatigue, int mood, int stress, boolean blocked) {
		CareerGame career = new CareerGame();
		career.stats[0] = fatigue;
		career.moodModifier = (byte) mood;
		career.stats[2] = stress;
		assertEquals(blocked, career.rollEvent(0));
		return career.intensity;
	}

	@Test
	public void rollEventZeroSetsTheIntensityBandAndBlocksTraining() {
		assertEquals(5, intensityAt(0, 0, 0, false));
		assertEquals(4, intensityAt(35, 0, 35, false));
		assertEquals(3, intensityAt(30, 0, 45, false));
		// Fatigue 30 and stress 45 give band 3, and a mood modifier of -1 raises it to 4.
		assertEquals("the diet's relief lifts the fatigue tier", 4, intensityAt(30, -1, 45, false));
		assertEquals(2, intensityAt(45, -1, 65, false));
		assertEquals(1, intensityAt(75, 0, 85, false));
		// Full fatigue or full stress blocks training and gives intensity 0, as an injury
		// (stats[3] = 1) also blocks.
		assertEquals(0, intensityAt(100, 0, 0, true));
		assertEquals(0, intensityAt(0, 0, 100, true));
		CareerGame injured = new CareerGame();
		injured.stats[3] = 1;
		assertTrue(injured.rollEvent(0));
	}

	@Test
	public void everyLabelNamesTheStatThatChanged() {
		// Forty rounds, because visitPlace and pickAnnounced draw at random.
		for (int round = 0; round < 40; round++) {
			CareerGame career = new CareerGame();
			career.rollEvent(0);
			int[] before = StatLabels.snapshot(career);
			StatLabels.assertNameTheChanges(career, career.visitPlace(5), before);

			Arrays.fill(career.physicalStats, (byte) 100);
			Arrays.fill(career.technicalStats, (byte) 100);
			Arrays.fill(career.mentalStats, (byte) 100);
			before = StatLabels.snapshot(career);
			// With every ability at 100, two different positions are announced and named by their
			// labels.
			String[] positions = career.pickAnnounced(8);
			StatLabels.assertNameTheChanges(career, positions, before);
			assertNotEquals(positions[0], positions[1]);
		}
	}

	@Test
	public void aNewCareerQualifiesForNoPositionAndAnnouncesNothing() {
		CareerGame career = new CareerGame();
		assertEquals(-1, career.pickPosition());
		byte[] positions = career.positions.clone();
		// Stats too low to qualify announce two nulls and leave the positions untouched.
		assertArrayEquals(new String[2], career.pickAnnounced(4));
		assertArrayEquals(positions, career.positions);
		Arrays.fill(career.physicalStats, (byte) 100);
		Arrays.fill(career.technicalStats, (byte) 100);
		Arrays.fill(career.mentalStats, (byte) 100);
		int position = career.pickPosition();
		assertTrue(position >= 1 && position <= 16);
	}

	private static byte levelWith(int topPosition, int... achievements) {
		CareerGame career = new CareerGame();
		// Index 15 holds the highest position value, which sets the basic level.
		career.positions[15] = (byte) topPosition;
		for (int achievement : achievements) {
			career.achievementFlags[achievement] = 1;
		}
		return career.getPlayerLevel();
	}

	@Test
	public void theHighestPositionAndTheAbilitiesSetTheLevelAndTheEndingText() {
		// Top values 79, 85, 95 and 120 give levels 1, 2, 3 and 3; the achievement sets lift 120
		// to levels 4 to 7.
		assertEquals(1, levelWith(79));
		assertEquals(2, levelWith(85));
		assertEquals(3, levelWith(95));
		assertEquals(3, levelWith(120));
		assertEquals(4, levelWith(120, 1, 4, 5, 10));
		assertEquals(5, levelWith(120, 6, 8));
		assertEquals(6, levelWith(120, 7, 12));
		assertEquals(7, levelWith(120, 9, 11));

		CareerGame career = new CareerGame();
		String[] endings = { "可怜的主角", "国内俱乐部:", "国外俱乐部:", "国外顶级俱乐部(前锋):",
				"国外顶级俱乐部(队长):", "国外顶级俱乐部(防守大将):", "国外顶级俱乐部(定位球专家):" };
		for (int level = 1; level <= 7; level++) {
			String ending = career.endingText((byte) level);
			assertTrue(ending, ending.startsWith(endings[level - 1]));
		}
		// A level beyond 7 has no ending text.
		assertEquals("", career.endingText((byte) 8));
	}
}
