import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class MainMenu hiển thị màn hình menu chính với 5 mục
public final class MainMenu {
    // Chỉ số mục được chọn trong menu (0-4)
    public int selectedIndex;
    // Ảnh nền menu
    private Image menuBackground;
    // Ảnh thanh chọn (highlight)
    private Image selectBar;
    // Ảnh mũi tên
    private Image arrow;
    // Frame hiện tại của animation mũi tên (0-2)
    private int arrowFrame;
    // Chiều rộng hiệu ứng fade-in ban đầu (chạy từ trái sang phải)
    private int revealWidth;
    // Vị trí X của các mục menu khi trượt vào màn hình
    private int slot1X, slot2X, slot3X, slot4X, slot5X;
    // Cờ hoàn tất animation slide-in
    private boolean animDone;

    public MainMenu() {
        this.arrowFrame = 0;
        // Items start 20px apart so they reach x = 84 on successive frames.
        this.slot1X = 240;
        this.slot2X = 260;
        this.slot3X = 280;
        this.slot4X = 300;
        this.slot5X = 320;
        this.loadImages();
    }

    // Tải ảnh nền, thanh chọn, và mũi tên
    private void loadImages() {
        try {
            this.menuBackground = Image.createImage("/menuBg.png");
            this.selectBar = Image.createImage("/menuSel.png");
            this.arrow = Image.createImage("/menuJian.png");
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // Giải phóng ảnh khi không cần nữa
    public final void release() {
        this.menuBackground = null;
        this.selectBar = null;
        this.arrow = null;
    }

    // Vẽ menu với hiệu ứng fade-in nền và slide-in các mục menu
    public final void drawMenu(Graphics g) {
        // Nếu đã fade xong, chuyển sang vẽ menu tĩnh đầy đủ
        if (this.revealWidth >= 32) {
            this.revealWidth = 32;
            g.drawImage(this.menuBackground, 0, 0, 0);
            // Vẽ 5 mục menu tại vị trí slot hiện tại
            UiDraw.drawClippedImage(g, this.slot1X, 90, 158, 23, this.selectBar, 0, 0);
            UiDraw.drawClippedImage(g, this.slot2X, 113, 158, 23, this.selectBar, 0, 23);
            UiDraw.drawClippedImage(g, this.slot3X, 136, 158, 23, this.selectBar, 0, 46);
            UiDraw.drawClippedImage(g, this.slot4X, 159, 158, 23, this.selectBar, 0, 69);
            UiDraw.drawClippedImage(g, this.slot5X, 182, 158, 23, this.selectBar, 0, 92);
            // Animation slide-in: mỗi mục lệch 20px từ mục trước
            if (this.slot1X > 84) {
                this.slot1X -= 20;
                if (this.slot1X < 84) {
                    this.slot1X = 84;
                }
            }
            if (this.slot2X > 84) {
                this.slot2X -= 20;
                if (this.slot2X < 84) {
                    this.slot2X = 84;
                }
            }
            if (this.slot3X > 84) {
                this.slot3X -= 20;
                if (this.slot3X < 84) {
                    this.slot3X = 84;
                }
            }
            if (this.slot4X > 84) {
                this.slot4X -= 20;
                if (this.slot4X < 84) {
                    this.slot4X = 84;
                }
            }
            if (this.slot5X > 84) {
                this.slot5X -= 20;
                if (this.slot5X < 84) {
                    this.slot5X = 84;
                    // Slot 5 arrives last (320 → 80 after 12 steps, clamped to 84), so it alone
                    // ends the animation and sets GameFlow.ready.
                    this.animDone = true;
                    GameFlow.ready = true;
                }
            }
            // Khi slide-in xong, vẽ mũi tên theo mục được chọn + hiệu ứng nhún 3 frame
            if (this.animDone) {
                switch (this.arrowFrame) {
                    case 0: {
                        // The arrow has three 22px frames rising 1px each; y follows selectedIndex
                        // * 23 to match the rows.
                        UiDraw.drawClippedImage(g, 57, 95 + this.selectedIndex * 23, 22, 12, this.arrow, 0, 0);
                        break;
                    }
                    case 1: {
                        UiDraw.drawClippedImage(g, 57, 94 + this.selectedIndex * 23, 22, 12, this.arrow, 22, 0);
                        break;
                    }
                    case 2: {
                        UiDraw.drawClippedImage(g, 57, 93 + this.selectedIndex * 23, 22, 12, this.arrow, 44, 0);
                        break;
                    }
                }
                this.arrowFrame++;
                this.arrowFrame %= 3;
                return;
            }
        }
        else {
            // Vẽ fade-in: mỗi khoảng 20px hiển thị nền menu nhưng rộng dần
            for (int i = 0; i < 12; ++i) {
                // Twelve 20px strips span 240px; strip i is revealWidth - i wide, so each strip
                // opens one frame after the one to its left.
                UiDraw.drawClippedImage(g, i * 20, 0, this.revealWidth - i, 320, this.menuBackground, i * 20, 0);
            }
            ++this.revealWidth;
        }
    }

    // Xử lý input up/down để thay đổi mục menu được chọn (wrap-around)
    public final void moveSelection(int key) {
        // KEY_UP moves up and KEY_DOWN moves down, wrapping within 0-4; other keys are ignored.
        switch (key) {
            case GameFlow.KEY_UP: {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 4;
                }
                break;
            }
            case GameFlow.KEY_DOWN: {
                ++this.selectedIndex;
                if (this.selectedIndex > 4) {
                    this.selectedIndex = 0;
                }
                break;
            }
        }
    }
}
