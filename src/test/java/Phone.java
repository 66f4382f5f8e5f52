/*
 * Drives the game through a headless emulator the way a player would, and reports what it drew.
 * The constructor boots the emulator and picks up the running MIDlet, its canvas and its state
 * machine. Keys, paints and custom actions all go through onEventThread, which blocks until the
 * display's event thread has run them. Each frame clears the shared Screen's text list first, so
 * shown and assertShows only see the latest frame. Callers start from atMainMenu or atBoard and
 * must call close when done.
 */
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDletFrame in headless MicroEmulator with in-memory RMS, and plays it as a
 * player does: keys go to the canvas's keyPressed and frames are painted, both on the display's
 * event thread, beside the frames that the game thread paints itself.
 */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, ONE = 49;

	final MIDletFrame midlet;
	final SoccerStarCanvas canvas;
	final GameFlow flow;
	private final Screen screen;

	Phone() {
		// The emulator is started with in-memory record stores and the system class loader. The
		// MIDlet is then read back from the bridge, so this must run first.
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MIDletFrame" });
		midlet = (MIDletFrame) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.canvas;
		flow = canvas.stateMachine;
		screen = new Screen();
	}

	/** Starts the game and waits for the main menu. */
	static Phone atMainMenu() {
		Phone phone = new Phone();
		// Waits for state 1 and also for slideCount to reach zero, so the first key press does not
		// land while the menu is still sliding in.
		phone.until("main menu", () -> phone.flow.state == 1 && phone.canvas.slideCount == 0);
		return phone;
	}

	/**
	 * Starts a new career as a player would: name "A", born 1990/01/01, blood type A, and waits
	 * for the board.
	 */
	static Phone atBoard() {
		Phone phone = atMainMenu();
		phone.press(FIRE, FIRE, SOFT_LEFT);
		phone.typeDigits("19900101");
		phone.press(SOFT_LEFT, FIRE);
		phone.until("board", () -> phone.flow.state == 3);
		return phone;
	}

	/** Types digits on the player card's birthday field. */
	void typeDigits(String digits) {
		for (char digit : digits.toCharArray()) {
			// Steps the field down until it shows the wanted digit, then FIRE confirms it. For
			// '9', '9' - '0' is 9, so DOWN is pressed until birthdayValue is 9.
			while (canvas.birthdayValue != digit - '0') {
				press(DOWN);
			}
			press(FIRE);
		}
	}

	/** Runs the action on the display's event thread, where paint and key events run. */
	void onEventThread(Runnable action) {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(() -> {
			// The finally block counts the latch down even if the action throws, so the waiting
			// caller is released at once instead of waiting out the 10 seconds.
			try {
				action.run();
			} finally {
				done.countDown();
			}
		});
		try {
			if (!done.await(10, TimeUnit.SECONDS)) {
				throw new AssertionError("the event thread did not answer");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses each key on a screen that has been drawn, as a player does, and draws the answer. */
	void press(int... keys) {
		for (int key : keys) {
			// A frame is painted both before and after each key. The key then acts on a screen
			// that has been drawn, and the frame after it shows the key's effect.
			frame();
			onEventThread(() -> canvas.keyPressed(key));
			frame();
		}
	}

	void frame() {
		onEventThread(() -> {
			screen.texts.clear();
			canvas.paint(screen);
		});
	}

	/** Draws a frame and checks that it shows the text. */
	void assertShows(String text) {
		String shown = shown();
		if (!shown.contains(text)) {
			throw new AssertionError("shows " + text + " in:\n" + shown);
		}
	}

	/** Draws a frame and gives the colour, 0xRRGGBB, at the point. */
	int pixel(int x, int y) {
		frame();
		return screen.pixel(x, y);
	}

	/** The text that the last frame drew, one string a line. */
	String shown() {
		frame();
		return String.join("\n", screen.texts);
	}

	interface Condition {
		boolean holds();
	}

	/** Paints frames until the condition holds; frames that wait on the clock get the time. */
	void until(String what, Condition condition) {
		// The deadline is 20 seconds from the call. The condition is tested before each frame, so
		// a condition that already holds paints nothing.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never reached: " + what + " (state " + flow.state + ")");
			}
			frame();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Ends the MIDlet unless the game has quit already. */
	void close() {
		// Compares by identity with the running MIDlet, so quit is skipped once another MIDlet, or
		// none, is current.
		if (MIDletBridge.getCurrentMIDlet() == midlet) {
			MIDletFrame.quit();
		}
	}
}
