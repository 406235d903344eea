import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class GameOverScreen hiển thị màn "GameOver"
public final class GameOverScreen {
    // Ảnh GameOver
    private Image gameOverImage;
    // Bộ đếm frame
    public int frameCount;

    public GameOverScreen() {
        this.loadImage();
    }

    // Vẽ ảnh GameOver căn giữa và đánh dấu sẵn sàng sau 10 frame
    public final void drawGameOver(Graphics g) {
        // Shift binds after subtraction: (240 - width) / 2 centres horizontally, and 251 is the
        // vertical span.
        int x = 240 - this.gameOverImage.getWidth() >> 1;
        int y = 251 - this.gameOverImage.getHeight() >> 1;
        g.drawImage(this.gameOverImage, x, y, 0);
        ++this.frameCount;
        // Sets ready after 10 draws; frameCount is never reset in this class.
        if (this.frameCount >= 10) {
            GameFlow.ready = true;
        }
    }

    // Tải ảnh Over_Bg.png
    private void loadImage() {
        try {
            this.gameOverImage = Image.createImage("/Over_Bg.png");
        }
        catch (IOException ex) {
            System.out.println(ex.getMessage() + "Bất thường");
        }
    }

    // Giải phóng ảnh GameOver
    public final void release() {
        this.gameOverImage = null;
    }
}
