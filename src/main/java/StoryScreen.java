import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class StoryScreen hiển thị màn "Câu chuyện" với text cuộn
public final class StoryScreen {
    // Font mặc định để hiển thị text
    private Font textFont = Font.getDefaultFont();
    // Vị trí Y của các dòng text tại các offset scroll khác nhau (parallax text)
    private int row0Y, row2Y, row4Y, row6Y, row8Y;
    // Vị trí scroll text hiện tại, bắt đầu từ dưới màn hình
    public int scrollPos = 130;
    private int lineHeight;
    // Chiều cao vùng hiển thị text
    private int viewHeight = 140;
    // Mảng các dòng text đã ngắt
    private String[] lines;
    // Ảnh nền
    private Image background;
    // Chuỗi text câu chuyện
    private String storyText = " \tNăm 2012, nhật thực lớn nhất thế giới đã xảy ra, vì quá lớn nên nhiều người hoảng sợ vì hiện tượng này. Cuối cùng nhiệm vụ nghiên cứu hiện tượng này đã được trao cho Giáo sư Chang. Giáo sư Chang đã dẫn đầu một nhóm các nhà khoa học. Sau khi nghiên cứu cho thấy rằng trong một số ngôi mộ Trung Quốc có một tấm bản đồ ghi một câu chuyện cổ ghi lại người xưa cũng đã thấy hiện tượng này, họ tuyên bố sự tồn tại của một phiến đá với năm ô hình tròn biểu thị các yếu tố của tự nhiên sẽ ngăn chặn sự tuyệt chủng của mặt trời. Dù sao, các hồ sơ cùng nói rằng các tấm được chia thành 5 phần, và tất cả chúng đều bị mất.\r\n  Giáo sư Chang và trợ lý của ông là Arthur đi tìm những mảnh vỡ của phiến đá, và ông  không biết rằng các ngôi mộ đã bị bao trùm bởi các lực lượng của bóng tối. Bạn sẽ có một cuộc hành trình dài với họ, đầy nguy hiểm và bí ẩn. Cứu thế giới khỏi những sinh vật của cái ác và trả lại ánh sáng mặt trời đến trái đất!";

    public StoryScreen() {
        // Chiều cao dòng = chiều cao font + khoảng cách
        this.lineHeight = UiDraw.fontHeight + 2;
        // Tổng chiều cao = số dòng ước tính * chiều cao font
        this.totalHeight = (this.storyText.length() / (210 / UiDraw.charWidthA)+1)  * UiDraw.fontHeight;
        this.loadAssets();
    }

    // Vẽ câu chuyện với hiệu ứng parallax scrolling (5 lớp text với độ dịch chuyển khác nhau)
    public final void render(Graphics g) {
        g.drawImage(this.background, 0, 0, 0);
        // The five layers sit 2px apart so they form a fading trail behind the main text.
        this.row0Y = this.scrollPos + 0;
        this.row2Y = this.scrollPos + 2;
        this.row4Y = this.scrollPos + 4;
        this.row6Y = this.scrollPos + 6;
        this.row8Y = this.scrollPos + 8;
        // Giới hạn Y để tránh text trồi ra ngoài
        if (this.row0Y < -this.totalHeight + 0) this.row0Y = -this.totalHeight + 0;
        if (this.row2Y < -this.totalHeight + 2) this.row2Y = -this.totalHeight + 2;
        if (this.row4Y < -this.totalHeight + 4) this.row4Y = -this.totalHeight + 4;
        if (this.row6Y < -this.totalHeight + 6) this.row6Y = -this.totalHeight + 6;
        if (this.row8Y < -this.totalHeight + 8) this.row8Y = -this.totalHeight + 8;
        // Vẽ 5 lớp text với offset khác nhau và màu nhạt dần (mờ ra xa)
        UiDraw.drawLines(g, this.lines, this.textFont, 15, 152, this.lineHeight, this.viewHeight, this.row8Y, 2039583);
        UiDraw.drawLines(g, this.lines, this.textFont, 15, 154, this.lineHeight, this.viewHeight, this.row6Y, 4144959);
        UiDraw.drawLines(g, this.lines, this.textFont, 15, 156, this.lineHeight, this.viewHeight, this.row4Y, 6250335);
        UiDraw.drawLines(g, this.lines, this.textFont, 15, 158, this.lineHeight, this.viewHeight, this.row2Y, 8355711);
        UiDraw.drawLines(g, this.lines, this.textFont, 15, 160, this.lineHeight, this.viewHeight, this.row0Y, 16777215);
        // Cuộn text lên mỗi frame
        this.scrollPos--;
    }

    // Tải ảnh nền bg.png và ngắt câu chuyện thành các dòng
    private void loadAssets() {
        try {
            this.background = Image.createImage("/bg.png");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Wraps at 210px, the same width used in the height estimate.
        this.lines = UiDraw.wrapText(this.storyText, this.textFont, 210);
        this.storyText = null;
    }

    // Giải phóng ảnh và mảng dòng text
    public final void release() {
        this.background = null;
        // After release, lines is null, so render must not be called again.
        for (int i = 0; i < this.lines.length; ++i) {
            this.lines[i] = null;
        }
        this.lines = null;
    }

    // Tổng chiều cao câu chuyện (dùng cho scrolling)
    public int totalHeight;
}
