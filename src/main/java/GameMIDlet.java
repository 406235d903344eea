import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// Class GameMIDlet là điểm khởi động game: tạo GameFlow và đặt làm màn hình hiện tại
public final class GameMIDlet extends MIDlet {
    // Canvas chính của game
    public GameFlow flow;

    // Tạo GameFlow lần đầu và hiển thị nó
    protected void startApp() {
        // startApp can run again after a pause, so the existing canvas is reused rather than a
        // second repaint thread being started.
        if (this.flow == null) {
            this.flow = new GameFlow(this);
        }
        Display.getDisplay(this).setCurrent(this.flow);
    }

    // Tạm dừng: không cần làm gì
    protected void pauseApp() {
    }

    // Dừng thread vẽ lại và nhạc khi MIDlet bị hủy
    protected void destroyApp(boolean unconditional) {
        this.flow.running = false;
        this.flow.soundPlayer.stopSound();
    }

    // Thoát game
    public final void exit() {
        // destroyApp is called here because notifyDestroyed does not call it.
        this.destroyApp(true);
        this.notifyDestroyed();
    }
}
