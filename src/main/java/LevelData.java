// Class LevelData giữ dữ liệu level dùng chung giữa các màn
public final class LevelData {
    // Level hiện tại, được IntroScreen đánh dấu trên bản đồ
    public static int level;
}
