/*
 * Checks start-up and the main menu: the order of the splash, title and menu states, cursor wrap,
 * the help, settings and about screens with their way back, the music switch, and quitting. The
 * Phone is created per test and closed after it. Where a test must act between frames, it runs on
 * the event thread through onEventThread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {
	private Phone phone;

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void splashFillsTheLoadingBarThenTheTitleGivesWayToTheMainMenu() {
		phone = new Phone();
		List<Integer> states = new ArrayList<Integer>();
		states.add(phone.flow.state);
		// Records each state that differs from the last one seen, so the list holds the order of
		// screens, not the number of frames.
		phone.until("main menu", () -> {
			int state = phone.flow.state;
			if (state != states.get(states.size() - 1)) {
				states.add(state);
			}
			if (state == 11) {
				assertTrue("bar full before the title", phone.canvas.loadPercent > 100);
			}
			return state == 1 && phone.canvas.slideCount == 0;
		});
		assertEquals(Arrays.asList(0, 11, 1), states);
	}

	@Test
	public void aTitleNarrowerThanTheScreenStillGivesWayToTheMainMenu() {
		phone = new Phone();
		int[] stateWhenSet = new int[1];
		phone.onEventThread(() -> {
			stateWhenSet[0] = phone.flow.state;
			// Swaps in a narrower title image while the splash still shows, before the title is
			// drawn.
			phone.canvas.images[26] = Image.createImage(128, 208);
		});
		assertEquals("still on the splash", 0, stateWhenSet[0]);
		phone.until("main menu", () -> phone.flow.state == 1);
	}

	@Test
	public void cursorWrapsAndHelpSettingsAndAboutGoBackToTheMenu() {
		phone = Phone.atMainMenu();
		phone.press(Phone.DOWN);
		assertEquals(1, phone.canvas.mainMenuIndex);
		// From 1, UP gives 0 and then wraps to the last entry, 5.
		phone.press(Phone.UP, Phone.UP);
		assertEquals(5, phone.canvas.mainMenuIndex);
		phone.press(Phone.DOWN);
		assertEquals(0, phone.canvas.mainMenuIndex);

		int[][] entries = { { 2, 2 }, { 3, 6 }, { 4, 55 } };
		for (int[] entry : entries) {
			while (phone.canvas.mainMenuIndex != entry[0]) {
				phone.press(Phone.DOWN);
			}
			phone.press(Phone.FIRE);
			assertEquals(entry[1], phone.flow.state);
			phone.press(Phone.FIRE);
			assertEquals("select does not leave", entry[1], phone.flow.state);
			phone.press(Phone.SOFT_RIGHT);
			assertEquals(1, phone.flow.state);
		}
	}

	@Test
	public void settingsTurnTheMusicOffAndOnAgain() {
		phone = Phone.atMainMenu();
		// Three UPs from 0 wrap through 5 and 4 to settings at 3.
		phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.FIRE);
		assertEquals(6, phone.flow.state);
		phone.press(Phone.DOWN, Phone.FIRE);
		assertFalse(phone.canvas.musicOn);
		phone.press(Phone.UP, Phone.ONE);
		assertTrue(phone.canvas.musicOn);
	}

	@Test
	public void quitEndsTheMidletAndItsGameThread() throws Exception {
		phone = Phone.atMainMenu();
		// UP from 0 selects entry 5, quit.
		phone.press(Phone.UP);
		phone.onEventThread(() -> {
			// the game thread waits on this thread for the frame it asked for
			while (phone.flow.getState() != Thread.State.WAITING) {
				phone.canvas.repaintPending = true;
				Thread.yield();
			}
			phone.canvas.keyPressed(Phone.SOFT_LEFT);
		});
		// Quitting leaves the emulator's current MIDlet something other than this one.
		assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
		phone.flow.join(2000);
		assertFalse(phone.flow.isAlive());
	}
}
