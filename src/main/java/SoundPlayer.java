import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

// Class SoundPlayer là wrapper cho javax.microedition.media Player — phát/dừng âm thanh trong game
public final class SoundPlayer {
    // Player đang phát
    public Player player;
    // Cờ bật/tắt âm thanh toàn cục
    public static boolean soundEnabled = true;

    // Đóng player cũ, tạo player mới từ resource, set loop count, chỉnh âm lượng 99%, rồi bắt đầu phát
    public final void playSound(String resourceName, String mimeType, int loopCount, boolean playImmediately) {
        // When false, nothing is created and player is left untouched.
        if (!playImmediately) return;
        try {
            if (this.player != null) this.player.close();
            this.player = null;
            this.player = Manager.createPlayer(this.getClass().getResourceAsStream(resourceName), mimeType);
            this.player.prefetch();
            this.player.realize();
            this.player.setLoopCount(loopCount);
            ((VolumeControl) this.player.getControl("VolumeControl")).setLevel(99);
            this.player.start();
        } catch (IOException ex) {
            System.out.println("Xuất hiện:" + ex.getMessage() + "Bất thường");
        } catch (MediaException ex) {
            System.out.println("Xuất hiện:" + ex.getMessage() + "Bất thường");
        }
    }

    // Dừng player hiện tại: ngủ 100ms rồi stop
    public final void stopSound() {
        if (this.player != null) {
            try {
                // Blocks the calling thread for 100ms before stopping; any exception, including
                // interruption, is printed.
                Thread.sleep(100L);
                this.player.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
