import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class IntroScreen hiển thị màn giới thiệu level: khung trượt vào, sau đó la bàn và các dấu đen
public final class IntroScreen {
    // Ảnh nền
    private Image bgImage;
    // Ảnh la bàn "luopan"
    private Image compassImage;
    // Ảnh dấu đen chỉ level
    private Image selectionMarker;
    // Ảnh khung trượt vào lúc đầu
    private Image thingBackground;
    // Vị trí X của frame khi trượt vào
    private int slideX;
    // Bộ đếm frame
    private int frames;

    public IntroScreen() {
        this.slideX = -240;
        this.loadImages();
        this.loadText();
    }

    // Vẽ màn giới thiệu: khi đang trượt hiển thị khung, sau đó hiển thị la bàn + dấu đen chỉ level
    public final void drawIntro(Graphics g) {
        // Centres the frame vertically in 320px less 69px.
        int y = (320 - this.thingBackground.getHeight() - 69) >> 1;
        g.drawImage(this.thingBackground, this.slideX, y, 0);
        // Slides 30px per frame, so it takes 8 frames to go from -240 to 0.
        this.slideX += 30;
        if (this.slideX >= 0) {
            this.slideX = 0;
            // frames counts only after the slide has finished.
            ++this.frames;
        }
        // After 20 settled frames, the map layout replaces the frame.
        if (this.frames >= 20) {
            g.drawImage(this.bgImage, 0, 0, 0);
            g.drawImage(this.compassImage, 19, 59, 0);
            // Hiệu ứng nhấp nháy dấu đen của level hiện tại mỗi frame chẵn (đến 35 frame)
            if (this.frames % 2 == 0 && this.frames <= 35) {
                if (LevelData.level == 1) g.drawImage(this.selectionMarker, 105, 91, 0);
                if (LevelData.level == 2) g.drawImage(this.selectionMarker, 157, 129, 0);
                if (LevelData.level == 3) g.drawImage(this.selectionMarker, 137, 192, 0);
                if (LevelData.level == 4) g.drawImage(this.selectionMarker, 71, 193, 0);
                if (LevelData.level == 5) g.drawImage(this.selectionMarker, 53, 130, 0);
            }
            // Các dấu đen ở vị trí cao hơn level hiện tại luôn hiển thị
            if (LevelData.level < 1) g.drawImage(this.selectionMarker, 105, 91, 0);
            if (LevelData.level < 2) g.drawImage(this.selectionMarker, 157, 129, 0);
            if (LevelData.level < 3) g.drawImage(this.selectionMarker, 137, 192, 0);
            if (LevelData.level < 4) g.drawImage(this.selectionMarker, 71, 193, 0);
            if (LevelData.level < 5) g.drawImage(this.selectionMarker, 53, 130, 0);
            GameFlow.ready = true;
        }
        // Caps the counter at 100; ready stays set from then on.
        if (this.frames > 100) {
            this.frames = 100;
        }
    }

    // Ngắt đoạn text (hiện đang trống, kết quả không được dùng)
    private void loadText() {
        String s = "";
        // The wrapped result is discarded.
        UiDraw.wrapText(s, UiDraw.defaultFont, 200);
    }

    // Tải tất cả ảnh intro (khung, nền, la bàn, dấu đen)
    private void loadImages() {
        try {
            this.thingBackground = Image.createImage("/thing_Bg.png");
            this.bgImage = Image.createImage("/bg.png");
            this.compassImage = Image.createImage("/thing_luopan.png");
            this.selectionMarker = Image.createImage("/thing_black.png");
        }
        catch (IOException ex) {
            System.out.println(ex.getMessage() + "Bất thường");
        }
    }

    // Giải phóng tất cả ảnh
    public final void release() {
        this.thingBackground = null;
        this.bgImage = null;
        this.compassImage = null;
        this.selectionMarker = null;
    }
}
