/*
 * Checks UiDraw's text wrapping, digit drawing and centring against its default font, after
 * starting the emulator host once so fonts and images can be created. The width helper sums
 * charWidth per character, so a limit equal to a prefix's width forces a break just after that
 * prefix.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

// Các test cho quy tắc ngắt dòng và vẽ của UiDraw
public class UiDrawTest {
    // Font dùng để ngắt dòng
    private static Font font;

    @BeforeClass
    public static void startHost() {
        TestHost.start();
        font = UiDraw.defaultFont;
    }

    // Tổng chiều rộng các ký tự như wrapText cộng dồn
    private static int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += font.charWidth(s.charAt(i));
        }
        return w;
    }

    @Test
    public void wrapTextMeasuresATabAsEightSpaces() {
        assertArrayEquals(new String[] {"        ab"}, UiDraw.wrapText("\tab", font, 1000));
        // A limit of eight spaces plus "a" breaks after the "a", which gets a hyphen.
        assertArrayEquals(new String[] {"        a-", "b"}, UiDraw.wrapText("\tab", font, width("        a")));
    }

    @Test
    public void wrapTextEndsALineAtEachNewline() {
        // Each newline ends a line, so the trailing one gives an empty last line.
        assertArrayEquals(new String[] {"ab", "", "cd", ""}, UiDraw.wrapText("ab\n\ncd\n", font, 1000));
    }

    @Test
    public void wrapTextHyphenatesOnlyABreakOnALetter() {
        assertArrayEquals(new String[] {"ab-", "c"}, UiDraw.wrapText("abc", font, width("ab")));
        // A break after a digit gets no hyphen, unlike one after a letter.
        assertArrayEquals(new String[] {"ab1", "2"}, UiDraw.wrapText("ab12", font, width("ab1")));
    }

    @Test
    public void drawNumberPlacesEachDigitCell() throws Exception {
        Image digits = Image.createImage(80, 12);
        TestHost.Recorder g = new TestHost.Recorder();
        UiDraw.drawNumber(g, digits, 305, 10, 0, 8, 12, 0, false);
        UiDraw.drawNumber(g, digits, 305, 10, 0, 8, 12, 1, true);
        assertEquals(Arrays.asList("80x12@-14,0", "80x12@19,0", "80x12@-12,0", "80x12@-22,0", "80x12@-71,0", "80x12@-24,0"), g.calls);
    }

    @Test
    public void drawCenteredTextCentresTheTextInItsBox() {
        TestHost.Recorder g = new TestHost.Recorder();
        UiDraw.drawCenteredText(g, 60, "Xin chào", font, 16777215);
        int x = 125 - (font.stringWidth("Xin chào") >> 1);
        // With a font height of 12 the text is drawn at y 130 + 24 = 154.
        int y = 130 + ((60 - font.getHeight()) >> 1);
        assertEquals(Arrays.asList("Xin chào@" + x + "," + y), g.calls);
    }
}
