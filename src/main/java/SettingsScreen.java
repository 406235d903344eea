import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class SettingsScreen hiển thị màn "Cài đặt" với lựa chọn Yes/No
public final class SettingsScreen {
    // Ảnh chữ "Cài đặt"
    private Image wordImage;
    // Ảnh chữ Yes/No
    private Image yesNoImage;

    public SettingsScreen() {
        this.loadImages();
    }

    // Vẽ nền đen, chữ "Cài đặt" trung tâm, và các nút Yes/No ở góc dưới
    public final void drawSettings(Graphics g) {
        // Centres the word image on the 240x320 screen.
        int x = (240 - this.wordImage.getWidth()) / 2;
        int y = (320 - this.wordImage.getHeight()) >> 1;
        UiDraw.fillColorRect(g, 0, 0, 0, 240, 320);
        g.drawImage(this.wordImage, x, y, 0);
        // Nút Y bên trái (sprite slice 0..28)
        UiDraw.drawClippedImage(g, 5, 290, 28, 14, this.yesNoImage, 0, 0);
        // Nút N bên phải (sprite slice 28..56)
        UiDraw.drawClippedImage(g, 207, 290, 28, 14, this.yesNoImage, 28, 0);
    }

    // Tải ảnh chữ "Cài đặt" và ảnh Yes/No
    private void loadImages() {
        try {
            this.wordImage = Image.createImage("/set_Word.png");
            this.yesNoImage = Image.createImage("/set_YesNo.png");
        }
        catch (IOException ex) {
            System.out.println(ex.getMessage() + "Bất thường");
        }
    }

    // Giải phóng ảnh chữ và Yes/No
    public final void release() {
        this.wordImage = null;
        this.yesNoImage = null;
    }
}
