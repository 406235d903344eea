import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class UiDraw chứa các phương thức static dùng chung để vẽ trong game
public final class UiDraw {
    // Font mặc định và chiều rộng ký tự 'a' — dùng để căn chỉnh text
    public static Font defaultFont = Font.getDefaultFont();
    public static int charWidthA = Font.getDefaultFont().charWidth('a');
    public static int fontHeight = Font.getDefaultFont().getHeight();
    // Các cờ dùng chung
    public static boolean loaded;
    public static boolean ready;
    public static boolean active;
    public static boolean finished;

    // Vẽ hộp thoại giữa với nền đen và viền trắng, kèm text giữa
    public static final void drawCenteredText(Graphics g, int h, String text, Font font, int color) {
        // The box is centred vertically on y = 160; for example h = 60 gives ty = 130.
        int ty = 160 - (h >> 1);
        if (font == null) return;
        drawRoundBox(g, 5, ty, 230, h, 8, 8);
        // Subtraction binds tighter than the shift, so this is ty + (h - fontHeight) / 2. For
        // example h = 60 with a 16px font gives ty + 22.
        int baseY = ty + (h - font.getHeight() >> 1);
        int textW = font.stringWidth(text);
        g.setColor(color);
        g.setFont(font);
        // The text is centred on x = 125; a 100px-wide string starts at x = 75.
        g.drawString(text, 125 - (textW >> 1), baseY, 0);
    }

    // Vẽ hộp tròn: nền đen, viền trắng
    public static final void drawRoundBox(Graphics g, int x, int y, int w, int h, int arcW, int arcH) {
        g.setColor(0);
        g.fillRect(x, y, w, h);
        g.setColor(16777215);
        // The outline is inset 1px so it stays inside the filled area.
        g.drawRoundRect(x + 1, y + 1, w - 2, h - 2, arcW, arcH);
    }

    // Vẽ ảnh giới hạn trong vùng clip — dùng để cắt một phần sprite
    public static final void drawClippedImage(Graphics g, int destX, int destY, int clipW, int clipH, Image img, int srcX, int srcY) {
        g.setClip(destX, destY, clipW, clipH);
        // Shifting the image by -src places its (srcX, srcY) pixel at the destination, and the
        // clip shows only a clipW by clipH cell.
        g.drawImage(img, destX - srcX, destY - srcY, 0);
        // The clip is reset after each draw; without this, later draws on the same Graphics stay
        // clipped to the cell.
        g.setClip(0, 0, 300, 320);
    }

    // Vẽ từng dòng text văn bản với kiểm tra nằm trong vùng hiển thị
    public static final void drawLines(Graphics g, String[] lines, Font font, int x, int startY, int lineHeight, int visH, int scrollY, int color) {
        g.setColor(color);
        g.setFont(font);
        for (int i = 0; i < lines.length; i++) {
            // A line is drawn only when its scrolled y lies in [startY, startY + visH).
            if (startY + i * lineHeight + scrollY < startY + visH && startY + i * lineHeight + scrollY >= startY) {
                g.drawString(lines[i], x, startY + i * lineHeight + scrollY, 0);
            }
        }
    }

    // Ngắt câu từng chữ cho text vừa với chiều rộng (wrap text)
    public static final String[] wrapText(String text, Font font, int maxWidth) {
        if (text == null) return null;
        // Keeps maxWidth at least one 'a' wide.
        if (maxWidth < font.charWidth('a')) maxWidth = font.charWidth('a');
        Vector lines = new Vector();
        int pos = 0, lineWidth = 0;
        while (text.length() > pos) {
            char c = text.charAt(pos);
            switch (c) {
                case '\t':
                    // The tab becomes eight spaces in place, and pos is unchanged, so the next
                    // passes measure those spaces.
                    StringBuffer sb = new StringBuffer(text);
                    sb.deleteCharAt(pos);
                    sb.insert(pos, "        ");
                    text = sb.toString();
                    break;
                case '\n':
                    // A newline ends the line, the character itself is dropped, and the scan
                    // restarts on the remaining text.
                    lines.addElement(text.substring(0, pos));
                    text = text.substring(pos + 1);
                    pos = 0;
                    lineWidth = 0;
                    break;
                default:
                    if (lineWidth + font.charWidth(c) > maxWidth) {
                        // A hyphen is added when the break falls on an ASCII letter; the
                        // overflowing character starts the next line.
                        if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
                            lines.addElement(text.substring(0, pos) + "-");
                        } else {
                            lines.addElement(text.substring(0, pos));
                        }
                        text = text.substring(pos);
                        pos = 0;
                        lineWidth = 0;
                    } else {
                        lineWidth += font.charWidth(c);
                        pos++;
                    }
                    break;
            }
        }
        // The remainder is always added, so the result has at least one element; empty text gives
        // one empty line.
        lines.addElement(text);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // Vẽ số từ sprite sheet theo digit mapping
    public static final void drawNumber(Graphics g, Image img, int value, int x, int y, int spriteW, int spriteH, int type, boolean alignLeft) {
        // Zero is handled separately because the digit loop finds no digits for 0.
        if (value == 0) {
            g.setClip(x, y, spriteW, spriteH);
            if (type == 1) {
                // In a type 1 sheet, zero is the tenth cell (offset 9 widths) and digits 1-9
                // occupy cells 0-8; in other types zero is cell 0.
                g.drawImage(img, x - spriteW * 9, y, 0);
            } else {
                g.drawImage(img, x, y, 0);
            }
            g.setClip(0, 0, 240, 320);
            return;
        }
        int divisor = 1;
        int digitCount = 0;
        // Counts digits, so 305 gives 3. Values of 0 or less give no digits.
        for (int tmp = value; tmp / divisor > 0; divisor *= 10) {
            digitCount++;
        }
        // Chia chữ số của giá trị thành mảng rời rạc bắt đầu từ phải
        int[] digits = new int[digitCount];
        divisor = 1;
        int idx = 0;
        while (value / divisor > 0) {
            // Digits are stored least significant first: 305 becomes {5, 0, 3}.
            digits[idx] = value / divisor % 10;
            divisor *= 10;
            idx++;
        }
        // Draws from the units digit leftward, so x marks the rightmost digit; cells are spriteW +
        // 1 apart.
        if (alignLeft) {
            for (int i = 0; i < digitCount; i++) {
                g.setClip(x, y, spriteW, spriteH);
                if (digits[i] == 0) {
                    if (type == 1) g.drawImage(img, x - spriteW * 9, y, 0);
                    else g.drawImage(img, x, y, 0);
                } else {
                    if (type == 1) g.drawImage(img, x - (digits[i] - 1) * spriteW, y, 0);
                    else g.drawImage(img, x - digits[i] * spriteW, y, 0);
                }
                x -= (spriteW + 1);
            }
        } else {
            // Draws from the most significant digit rightward, starting at x.
            for (int i = digitCount - 1; i >= 0; i--) {
                g.setClip(x, y, spriteW, spriteH);
                if (digits[i] == 0) {
                    if (type == 1) g.drawImage(img, x - spriteW * 9, y, 0);
                    else g.drawImage(img, x, y, 0);
                } else {
                    if (type == 1) g.drawImage(img, x - (digits[i] - 1) * spriteW, y, 0);
                    else g.drawImage(img, x - digits[i] * spriteW, y, 0);
                }
                x += (spriteW + 1);
            }
        }
        g.setClip(0, 0, 240, 320);
    }

    // Tô hình chữ nhật bằng màu chỉ định
    public static final void fillColorRect(Graphics g, int color, int x, int y, int w, int h) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }
}
