import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Class GameFlow là canvas toàn màn hình: giữ màn hiện tại, vẽ lại khoảng 10 lần mỗi giây và chuyển màn theo phím
public final class GameFlow extends Canvas implements Runnable {
    // Cờ màn hiện tại đã xong hiệu ứng và sẵn sàng nhận phím
    public static boolean ready;
    // Mã các màn
    public static final int SETTINGS = 0, MENU = 1, STORY = 2, HELP = 3, INTRO = 4, GAME_OVER = 5;
    // Mã phím riêng của các màn: lên, xuống, chọn, phím mềm trái, phím mềm phải
    public static final int KEY_UP = 6, KEY_DOWN = 7, KEY_FIRE = 8, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    // MIDlet chứa canvas
    private GameMIDlet midlet;
    // Màn hiện tại
    public int state;
    // Các màn, chỉ màn hiện tại được tạo
    public SettingsScreen settingsScreen;
    public MainMenu mainMenu;
    public StoryScreen storyScreen;
    public HelpScreen helpScreen;
    public IntroScreen introScreen;
    public GameOverScreen gameOverScreen;
    // Trình phát nhạc menu
    public SoundPlayer soundPlayer = new SoundPlayer();
    // Cờ cho thread vẽ lại tiếp tục chạy
    public boolean running;

    /**
     * The repaint thread is started last, so its first repaint already finds state and
     * settingsScreen set.
     */
    public GameFlow(GameMIDlet midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);
        this.state = SETTINGS;
        this.settingsScreen = new SettingsScreen();
        ready = false;
        this.running = true;
        // Each new GameFlow starts its own repaint thread, which runs until running is cleared or
        // the thread is interrupted.
        new Thread(this).start();
    }

    // Vẽ lại khoảng 10 lần mỗi giây
    public final void run() {
        while (this.running) {
            this.repaint();
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    // Vẽ màn hiện tại bằng hàm vẽ riêng của nó
    protected void paint(Graphics g) {
        // Only the screen for the current state exists and the others are null, so state must be
        // changed only through setScreen.
        switch (this.state) {
            case SETTINGS: this.settingsScreen.drawSettings(g); break;
            case MENU: this.mainMenu.drawMenu(g); break;
            case STORY: this.storyScreen.render(g); break;
            case HELP: this.helpScreen.drawHelp(g); break;
            case INTRO: this.introScreen.drawIntro(g); break;
            case GAME_OVER: this.gameOverScreen.drawGameOver(g); break;
        }
    }

    // Đổi phím của máy thành mã phím của các màn rồi xử lý theo màn hiện tại
    protected void keyPressed(int keyCode) {
        int key = keyCode;
        // Soft keys pass through as their negative codes; every other key becomes KEY_UP, KEY_DOWN
        // or KEY_FIRE by game action or by keys 2, 8 and 5, and anything else becomes 0.
        if (keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            int action = this.getGameAction(keyCode);
            key = action == UP || keyCode == KEY_NUM2 ? KEY_UP
                    : action == DOWN || keyCode == KEY_NUM8 ? KEY_DOWN
                    : action == FIRE || keyCode == KEY_NUM5 ? KEY_FIRE : 0;
        }
        switch (this.state) {
            case SETTINGS:
                // The sound prompt answers only the soft keys and does not wait for ready: left
                // turns sound on, right turns it off.
                if (key == SOFT_LEFT || key == SOFT_RIGHT) {
                    SoundPlayer.soundEnabled = key == SOFT_LEFT;
                    this.setScreen(MENU);
                }
                break;
            case MENU:
                // Keys are dropped until the menu has set ready.
                if (!ready) break;
                if (key == KEY_FIRE) {
                    switch (this.mainMenu.selectedIndex) {
                        // Row 0 starts over from level 1 before the level map opens.
                        case 0: LevelData.level = 1; this.setScreen(INTRO); break;
                        case 1: this.setScreen(STORY); break;
                        case 2: this.setScreen(SETTINGS); break;
                        case 3: this.setScreen(HELP); break;
                        case 4: this.midlet.exit(); break;
                    }
                } else {
                    // Any other key, including 0 and the soft keys, goes to the menu's own
                    // selection handling.
                    this.mainMenu.moveSelection(key);
                }
                break;
            case HELP:
                if (key == KEY_UP || key == KEY_DOWN) {
                    this.helpScreen.scrollHelp(key);
                } else {
                    this.setScreen(MENU);
                }
                break;
            case INTRO:
                // The level map and game over ignore keys until ready, while the story closes on
                // the first key.
                if (ready) this.setScreen(GAME_OVER);
                break;
            case GAME_OVER:
                if (ready) this.setScreen(MENU);
                break;
            case STORY:
                this.setScreen(MENU);
                break;
        }
    }

    // Tạo màn mới, xóa cờ sẵn sàng rồi giải phóng màn cũ; nhạc menu phát khi vào menu và dừng khi rời menu
    private void setScreen(int next) {
        // The new screen is made before state changes and the old one is released after, so a
        // paint in between draws a whole screen.
        int old = this.state;
        // The new screen starts not ready and must set ready itself before it takes keys.
        ready = false;
        switch (next) {
            case SETTINGS: this.settingsScreen = new SettingsScreen(); break;
            case MENU: this.mainMenu = new MainMenu(); break;
            case STORY: this.storyScreen = new StoryScreen(); break;
            case HELP: this.helpScreen = new HelpScreen(); break;
            case INTRO: this.introScreen = new IntroScreen(); break;
            case GAME_OVER: this.gameOverScreen = new GameOverScreen(); break;
        }
        this.state = next;
        // next must differ from the old state, or the screen just made would be released here.
        switch (old) {
            case SETTINGS: this.settingsScreen.release(); this.settingsScreen = null; break;
            case MENU: this.mainMenu.release(); this.mainMenu = null; this.soundPlayer.stopSound(); break;
            case STORY: this.storyScreen.release(); this.storyScreen = null; break;
            case HELP: this.helpScreen.release(); this.helpScreen = null; break;
            case INTRO: this.introScreen.release(); this.introScreen = null; break;
            case GAME_OVER: this.gameOverScreen.release(); this.gameOverScreen = null; break;
        }
        // Menu music restarts on every entry to the menu and is stopped above on every exit from
        // it.
        if (next == MENU) {
            this.soundPlayer.playSound("/menu.mid", "audio/midi", -1, SoundPlayer.soundEnabled);
        }
    }
}
