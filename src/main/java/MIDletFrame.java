import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * This is the main class of the game. It creates the canvas and the
 * game thread, links them to each other and shows the canvas.
 */
public class MIDletFrame extends MIDlet {

    private static MIDletFrame instance;

    SoccerStarCanvas canvas = null;
    private GameFlow gameThread = null;

    public MIDletFrame() {
        instance = this;
    }

    /**
     * startApp runs again on every resume from pause, so the null check keeps one canvas and one
     * game thread.
     */
    public void startApp() {
        // Only create the canvas first time
        if (canvas == null) {
            gameThread = new GameFlow();
            canvas = new SoccerStarCanvas();
            // Both objects are linked before the thread starts.
            canvas.setStateMachine(gameThread);
            gameThread.setCanvas(canvas);

            Display.getDisplay(this).setCurrent(canvas);

            // Start the game thread
            gameThread.start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public static void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        // Must run at most once, since instance is null afterwards.
        instance = null;
    }
}
