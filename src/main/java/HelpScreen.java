import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class HelpScreen hiển thị màn hình hướng dẫn với các dòng text có thể cuộn
public final class HelpScreen {
    // Ảnh nền màn hình hướng dẫn
    private Image background;
    // Mảng các dòng text hướng dẫn đã ngắt
    private String[] helpLines;
    // Vị trí Y cuộn hiện tại
    private int scrollOffset;
    // Chiều cao dòng = chiều cao font + khoảng cách
    private int lineHeight;
    // Chiều cao vùng hiển thị (quyết định số dòng tối đa)
    private int viewHeight;

    public HelpScreen() {
        this.scrollOffset = 0;
        this.lineHeight = UiDraw.fontHeight + 2;
        this.viewHeight = 280;
        this.loadResources();
    }

    // Vẽ nền hướng dẫn và các dòng text với vị trí cuộn hiện tại
    public final void drawHelp(Graphics g) {
        g.drawImage(this.background, 0, 0, 0);
        UiDraw.drawLines(g, this.helpLines, UiDraw.defaultFont, 20, 20, this.lineHeight, this.viewHeight, this.scrollOffset, 16777215);
    }

    // Điều khiển cuộn lên/xuống: dừng ở đầu và cuối văn bản
    public final void scrollHelp(int key) {
        if (key == GameFlow.KEY_UP) {
            // Offsets are 0 or below, and 0 shows the top line.
            this.scrollOffset += this.lineHeight;
            if (this.scrollOffset >= 0) {
                this.scrollOffset = 0;
            }
        } else if (key == GameFlow.KEY_DOWN) {
            this.scrollOffset -= this.lineHeight;
            // The lowest offset keeps the last line inside the view less a margin. For example,
            // lineHeight 18 with 30 lines gives -540 + 242 = -298.
            if (this.scrollOffset < -this.lineHeight * this.helpLines.length + (this.viewHeight - this.lineHeight - 20)) {
                this.scrollOffset = -this.lineHeight * this.helpLines.length + (this.viewHeight - this.lineHeight - 20);
            }
        }
    }

    // Tải ảnh kuang.png và ngắt văn bản hướng dẫn thành các dòng
    private void loadResources() {
        try {
            this.background = Image.createImage("/kuang.png");
        }
        catch (IOException ex) {
            System.out.println(ex.getMessage() + " Bất thường");
        }
        String helpText = "Mục tiêu:\nNăm 2012, nhật thực lớn nhất thế giới đe dọa dập tắt mặt trời. Hãy cùng Giáo sư Chang và trợ lý Arthur đi qua những ngôi mộ cổ đã bị bóng tối bao trùm, tìm lại năm mảnh bị mất của phiến đá có năm ô hình tròn để cứu mặt trời. Trên bản đồ la bàn, dấu đen nhấp nháy là nơi đang đến, các dấu còn lại là những nơi sẽ đến.\n\nPhím:\nLên/xuống hoặc phím 2/8: di chuyển trong menu và cuộn trang hướng dẫn.\nPhím chọn hoặc phím 5: chọn mục trong menu.\nPhím mềm trái: Có (bật âm thanh).\nPhím mềm phải: Không (tắt âm thanh).\n\nTrở về menu:\nỞ trang hướng dẫn, nhấn phím bất kỳ ngoài lên/xuống. Ở màn câu chuyện và màn kết thúc, nhấn phím bất kỳ.";
        this.helpLines = UiDraw.wrapText(helpText, UiDraw.defaultFont, 200);
    }

    // Giải phóng ảnh khi không cần nữa
    public final void release() {
        this.background = null;
    }
}
