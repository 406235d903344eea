/*
 * Drives GameFlow through its screens by calling keyPressed and paint directly on a canvas built
 * for the one MIDlet that TestHost starts, then reads state, the ready flag, the menu selection
 * and the music player to check each change of screen. Each test gets a fresh flow from newFlow,
 * and stopFlow ends its repaint loop and music; tests that need several flows call both
 * themselves. Frames are drawn into TestHost.Recorder, so draw calls compare as "text@x,y"
 * strings, and paintUntilReady paints until the static ready flag is set, which the menu, intro
 * and game over screens wait for before taking keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Các test đi qua GameFlow như MIDlet nối các màn với nhau
public class GameFlowTest {
    // Canvas mới cho mỗi test, tạo như GameMIDlet tạo
    private GameFlow flow;

    /**
     * The constructor clears the static ready flag and starts its own repaint thread, so no screen
     * state carries over from the previous test.
     */
    @Before
    public void newFlow() {
        this.flow = new GameFlow(TestHost.start());
    }

    /**
     * Ending the loop and the music here means a later flow never meets a player left running.
     */
    @After
    public void stopFlow() {
        this.flow.running = false;
        this.flow.soundPlayer.stopSound();
    }

    // Nhấn phím của máy ứng với game action
    private void press(int gameAction) {
        // getKeyCode turns the game action into a device key, which keyPressed maps back through
        // getGameAction to KEY_UP, KEY_DOWN or KEY_FIRE.
        this.flow.keyPressed(this.flow.getKeyCode(gameAction));
    }

    // Vẽ một frame và trả về các lệnh vẽ
    private List<String> paint() {
        TestHost.Recorder g = new TestHost.Recorder();
        this.flow.paint(g);
        return g.calls;
    }

    // Vẽ đến khi màn hiện tại sẵn sàng, trả về số frame đã vẽ
    private int paintUntilReady() {
        int frames = 0;
        // The 200-frame cap stops a screen that never becomes ready from looping forever; the
        // assertion below then fails instead.
        while (!GameFlow.ready && frames < 200) {
            this.paint();
            frames++;
        }
        assertTrue(GameFlow.ready);
        return frames;
    }

    // Trả lời Không, chờ menu trượt vào rồi mở dòng row
    private void openRow(int row) {
        // Answering No turns sound off and opens the menu, whose keys are dropped until ready, so
        // the loop of DOWN presses starts from row 0.
        this.flow.keyPressed(GameFlow.SOFT_RIGHT);
        this.paintUntilReady();
        for (int i = 0; i < row; i++) {
            this.press(Canvas.DOWN);
        }
        this.press(Canvas.FIRE);
    }

    // Có lệnh vẽ nào tại vị trí "x,y" không
    private static boolean drawnAt(List<String> calls, String place) {
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).endsWith("@" + place)) return true;
        }
        return false;
    }

    // Toạ độ y của một lệnh vẽ
    private static int y(String call) {
        // Takes the digits after the last comma, so "abc@20,35" gives 35.
        return Integer.parseInt(call.substring(call.lastIndexOf(',') + 1));
    }

    @Test
    public void startShowsTheSoundPrompt() {
        GameMIDlet midlet = TestHost.start();
        // The MIDlet's own flow, not the one built in newFlow, is what the host captured as first
        // shown.
        assertSame(midlet.flow, TestHost.shownAtStart);
        assertEquals(GameFlow.SETTINGS, midlet.flow.state);
    }

    @Test
    public void yesTurnsSoundOnAndPlaysMenuMusicUntilTheMenuCloses() throws Exception {
        // FIRE is not a soft key, so the settings case ignores it.
        this.press(Canvas.FIRE);
        assertEquals("only the soft keys answer", GameFlow.SETTINGS, this.flow.state);
        this.flow.keyPressed(GameFlow.SOFT_LEFT);
        assertTrue(SoundPlayer.soundEnabled);
        assertEquals(GameFlow.MENU, this.flow.state);
        // Kept so the test can later see this first player stopped on leaving the menu and closed
        // once the menu makes a new one.
        Player player = this.flow.soundPlayer.player;
        assertEquals(Player.STARTED, player.getState());
        this.paintUntilReady();
        this.press(Canvas.DOWN);
        this.press(Canvas.FIRE);
        assertEquals(GameFlow.STORY, this.flow.state);
        assertNotEquals(Player.STARTED, player.getState());
        this.press(Canvas.FIRE);
        assertEquals(Player.STARTED, this.flow.soundPlayer.player.getState());
        assertEquals("the earlier player is let go", Player.CLOSED, player.getState());
    }

    @Test
    public void noTurnsSoundOffAndPlaysNothing() {
        this.flow.keyPressed(GameFlow.SOFT_RIGHT);
        assertFalse(SoundPlayer.soundEnabled);
        assertEquals(GameFlow.MENU, this.flow.state);
        assertNull(this.flow.soundPlayer.player);
    }

    @Test
    public void menuWaitsForItsSlideInThenWrapsBothWays() {
        this.flow.keyPressed(GameFlow.SOFT_RIGHT);
        // Dropped because the menu case breaks while ready is false, so the selection stays 0.
        this.press(Canvas.DOWN);
        assertEquals(0, this.flow.mainMenu.selectedIndex);
        this.paintUntilReady();
        // UP from row 0 wraps to row 4, the last of the five rows keyPressed handles.
        this.press(Canvas.UP);
        assertEquals(4, this.flow.mainMenu.selectedIndex);
        this.press(Canvas.DOWN);
        assertEquals(0, this.flow.mainMenu.selectedIndex);
        this.flow.keyPressed(Canvas.KEY_NUM8);
        assertEquals(1, this.flow.mainMenu.selectedIndex);
        this.flow.keyPressed(Canvas.KEY_NUM2);
        assertEquals(0, this.flow.mainMenu.selectedIndex);
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        int[] screens = {GameFlow.INTRO, GameFlow.STORY, GameFlow.SETTINGS, GameFlow.HELP};
        for (int row = 0; row < screens.length; row++) {
            // A fresh flow per row, since openRow starts from the sound prompt.
            this.stopFlow();
            this.newFlow();
            this.openRow(row);
            assertEquals("row " + row, screens[row], this.flow.state);
        }
        this.stopFlow();
        this.newFlow();
        this.openRow(2);
        this.flow.keyPressed(GameFlow.SOFT_LEFT);
        assertEquals("the prompt goes back to the menu", GameFlow.MENU, this.flow.state);
    }

    @Test
    public void lastRowExitsTheGame() {
        this.openRow(4);
        // exit goes through destroyApp, which stops the MIDlet's own flow, so that flow is checked
        // rather than this.flow.
        assertFalse(TestHost.midlet.flow.running);
    }

    @Test
    public void storyScrollsByItselfAndAnyKeyReturnsToMenu() {
        this.openRow(1);
        List<String> first = this.paint();
        List<String> second = this.paint();
        // The story text moves up one pixel per painted frame, with no key pressed.
        assertEquals(y(first.get(1)) - 1, y(second.get(1)));
        this.flow.keyPressed(Canvas.KEY_NUM1);
        assertEquals(GameFlow.MENU, this.flow.state);
    }

    @Test
    public void helpShowsItsTextAndScrollsBetweenItsFirstAndLastLines() {
        this.openRow(3);
        List<String> top = this.paint();
        assertTrue(top.get(1).startsWith("Mục tiêu:@20,20"));
        this.press(Canvas.UP);
        // UP at the top leaves the frame unchanged.
        assertEquals(top, this.paint());
        for (int i = 0; i < 100; i++) {
            this.press(Canvas.DOWN);
        }
        List<String> bottom = this.paint();
        // A further DOWN at the bottom changes nothing, so scrolling stops at the last line.
        this.press(Canvas.DOWN);
        assertEquals(bottom, this.paint());
        assertFalse(bottom.contains(top.get(1)));
        int lineHeight = UiDraw.fontHeight + 2;
        // The last line sits two line heights above 280; with fontHeight 12 the line height is 14
        // and y is 252.
        assertEquals(280 - 2 * lineHeight, y(bottom.get(bottom.size() - 1)));
        this.press(Canvas.FIRE);
        assertEquals(GameFlow.MENU, this.flow.state);
    }

    @Test
    public void levelMapFlashesTheCurrentLevelAndShowsTheOnesAhead() {
        LevelData.level = 0;
        this.openRow(0);
        assertEquals(1, LevelData.level);
        // The intro ignores keys until ready.
        this.press(Canvas.FIRE);
        assertEquals("waits for the map", GameFlow.INTRO, this.flow.state);
        this.paintUntilReady();
        List<String> odd = this.paint();
        assertFalse(drawnAt(odd, "105,91"));
        assertTrue(drawnAt(odd, "157,129") && drawnAt(odd, "137,192") && drawnAt(odd, "71,193") && drawnAt(odd, "53,130"));
        // Changing the level while the map is shown changes the next frame, so marks follow
        // LevelData.level on every paint.
        LevelData.level = 3;
        List<String> even = this.paint();
        assertFalse(drawnAt(even, "105,91") || drawnAt(even, "157,129"));
        assertTrue(drawnAt(even, "137,192") && drawnAt(even, "71,193") && drawnAt(even, "53,130"));
        this.press(Canvas.FIRE);
        assertEquals(GameFlow.GAME_OVER, this.flow.state);
    }

    @Test
    public void gameOverWaitsTenFramesThenReturnsToMenu() {
        this.openRow(0);
        this.paintUntilReady();
        this.press(Canvas.FIRE);
        // This second FIRE is dropped: setScreen cleared ready and the game over screen has drawn
        // no frame yet.
        this.press(Canvas.FIRE);
        assertEquals(GameFlow.GAME_OVER, this.flow.state);
        // The game over screen needs exactly ten painted frames before it takes a key.
        assertEquals(10, this.paintUntilReady());
        this.press(Canvas.FIRE);
        assertEquals(GameFlow.MENU, this.flow.state);
    }
}
