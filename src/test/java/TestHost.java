import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Class TestHost khởi động MicroEmulator không màn hình với GameMIDlet cho các test
public final class TestHost {
    // MIDlet do MicroEmulator khởi động
    public static GameMIDlet midlet;
    // Màn được hiển thị ngay sau khi khởi động
    public static Displayable shownAtStart;

    // Khởi động MIDlet một lần cho mọi test
    public static synchronized GameMIDlet start() {
        if (midlet == null) {
            // The system class loader is used so that the MIDlet's classes and statics, such as
            // GameFlow.ready, are the same ones the tests read.
            Headless.main(new String[] {"--usesystemclassloader", "GameMIDlet"});
            midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
            // setCurrent is carried out on the host's event thread, so wait for it.
            for (int i = 0; i < 50 && Display.getDisplay(midlet).getCurrent() == null; i++) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ex) {
                    break;
                }
            }
            shownAtStart = Display.getDisplay(midlet).getCurrent();
        }
        return midlet;
    }

    // Class Recorder là Graphics ghi lại chữ và ảnh được vẽ, dạng "chữ@x,y" và "RộngxCao@x,y"
    public static final class Recorder extends Graphics {
        // Các lệnh vẽ đã ghi
        public final List<String> calls = new ArrayList<String>();

        public void drawString(String s, int x, int y, int anchor) {
            this.calls.add(s + "@" + x + "," + y);
        }

        public void drawImage(Image img, int x, int y, int anchor) {
            // An image is recorded by its size only, so different images of the same size look
            // alike.
            this.calls.add(img.getWidth() + "x" + img.getHeight() + "@" + x + "," + y);
        }

        public void setClip(int x, int y, int w, int h) {
        }

        public void setColor(int color) {
        }

        public void setFont(Font font) {
        }

        public void fillRect(int x, int y, int w, int h) {
        }

        public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        }
    }
}
