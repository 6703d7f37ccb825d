package org.libsdl.app;

/**
 * Maps an Android KeyEvent key code to the host's key code: the inverse of FZkeyCode's table.
 * Where FZkeyCode sends two host codes to one Android code (110 and 114 to 171), the lower one
 * is kept. The keyboards' "win" key (89) is sent as 110 as well.
 */
public class KeyboardMapper {
    // index: Android KeyEvent key code, value: host key code
    private static final int[] keymap = new int[256];

    static {
        new FZkeyCode().init(null);
        for (int i = 0xFF; i >= 0; i--) {
            int androidKeyCode = FZkeyCode.getFZvirtualkeyCode(i);
            if (androidKeyCode > 0 && androidKeyCode <= 0xFF) {
                keymap[androidKeyCode] = i;
            }
        }
        keymap[89] = 110;
    }

    /**
     * Codes outside 0..255 and codes with no host key give 0.
     */
    public static int getvirtualkeyCode(int androidKeyCode) {
        if (androidKeyCode < 0 || androidKeyCode > 0xFF)
            return 0;

        return keymap[androidKeyCode];
    }
}
