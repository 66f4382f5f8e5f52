/*
 * Lets tests check the game's change labels against the career's real stat values. snapshot
 * flattens the five byte groups and then the int stats into one array, in that order. Its
 * positions must line up with attributeNames. assertNameTheChanges takes a snapshot from before
 * the change and compares it with a new one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

/** The career's stats in the order of CareerGame.attributeNames, to check the labels it returns. */
class StatLabels {
	static int[] snapshot(CareerGame career) {
		// The groups' lengths plus stats' length must equal attributeNames.length. If they are
		// longer, k runs past the end and throws; if shorter, the tail stays zero.
		int[] values = new int[career.attributeNames.length];
		int k = 0;
		byte[][] groups = { career.physicalStats, career.technicalStats, career.mentalStats,
				career.positions, career.achievementFlags };
		for (byte[] group : groups) {
			for (byte value : group) {
				values[k++] = value;
			}
		}
		for (int value : career.stats) {
			values[k++] = value;
		}
		return values;
	}

	/** Each label "NAME +N" or "NAME -N" names the stat that changed by N since before. */
	static void assertNameTheChanges(CareerGame career, String[] labels, int[] before) {
		int[] after = snapshot(career);
		List<String> names = Arrays.asList(career.attributeNames);
		for (String label : labels) {
			// Splits at the last space, so a name that itself contains spaces stays whole. Labels
			// with no space are skipped.
			int cut = label.lastIndexOf(' ');
			if (cut < 0) {
				continue;
			}
			int index = names.indexOf(label.substring(0, cut));
			assertTrue(label, index >= 0);
			// "+3" becomes "3" and parses to 3, while "-2" parses as it stands. The stat must then
			// equal its old value plus that change.
			int change = Integer.parseInt(label.substring(cut + 1).replace("+", ""));
			assertEquals(label, before[index] + change, after[index]);
		}
	}
}
