import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
	private final Graphics screen;

	Phone() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MIDletFrame" });
		midlet = (MIDletFrame) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.canvas;
		flow = canvas.stateMachine;
		screen = Image.createImage(176, 208).getGraphics();
	}

	/** Starts the game and waits for the main menu. */
	static Phone atMainMenu() {
		Phone phone = new Phone();
		phone.until("main menu", () -> phone.flow.state == 1 && phone.canvas.slideCount == 0);
		return phone;
	}

	/** Runs the action on the display's event thread, where paint and key events run. */
	void onEventThread(Runnable action) {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(() -> {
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

	void press(int... keys) {
		for (int key : keys) {
			onEventThread(() -> canvas.keyPressed(key));
			frame();
		}
	}

	void frame() {
		onEventThread(() -> canvas.paint(screen));
	}

	interface Condition {
		boolean holds();
	}

	/** Paints frames until the condition holds; frames that wait on the clock get the time. */
	void until(String what, Condition condition) {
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
		if (MIDletBridge.getCurrentMIDlet() == midlet) {
			MIDletFrame.quit();
		}
	}
}
