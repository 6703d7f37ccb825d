/*
 * Holds a static 256-entry integer lookup table and reads it by index. The instance method init
 * fills the table. The static getFZvirtualkeyCode returns the entry for a code from 0 to 255, or 0
 * outside that range. init must run on some instance before the first lookup, because the table is
 * null until then.
 */
package org.libsdl.app;

import android.content.Context;

public class FZkeyCode {
    /**
     * Static, so one table is shared by every instance; each init call allocates a fresh array and
     * replaces the previous one.
     */
    private  static int[] keymapFZ = null;
    private static boolean initialized = false;


    public void init(Context context) {


        // index: keyboard usage id, value: Android KeyEvent key code
        keymapFZ = new int[256];
        // Indices never assigned keep Java's default 0, so an unmapped code returns the same 0 as
        // an out-of-range one.
        keymapFZ[4] = 29;
        keymapFZ[5] = 30;
        keymapFZ[6] = 31;
        keymapFZ[7] = 32;
        keymapFZ[8] = 33;
        keymapFZ[9] = 34;
        keymapFZ[10] = 35;
        keymapFZ[11] = 36;
        keymapFZ[12] = 37;
        keymapFZ[13] = 38;
        keymapFZ[14] = 39;
        keymapFZ[15] = 40;
        keymapFZ[16] = 41;
        keymapFZ[17] = 42;
        keymapFZ[18] = 43;
        keymapFZ[19] = 44;
        keymapFZ[20] = 45;
        keymapFZ[21] = 46;
        keymapFZ[22] = 47;
        keymapFZ[23] = 48;
        keymapFZ[24] = 49;
        keymapFZ[25] = 50;
        keymapFZ[26] = 51;
        keymapFZ[27] = 52;
        keymapFZ[28] = 53;
        keymapFZ[29] = 54;
        keymapFZ[57] = 115;
        keymapFZ[41] = 111;
        keymapFZ[39] = 7;
        keymapFZ[30] = 8;
        keymapFZ[31] = 9;
        keymapFZ[32] = 10;
        keymapFZ[33] = 11;
        keymapFZ[34] = 12;
        keymapFZ[35] = 13;
        keymapFZ[36] = 14;
        keymapFZ[37] = 15;
        keymapFZ[38] = 16;
        keymapFZ[54] = 55;
        keymapFZ[55] = 56;
        keymapFZ[109] = 113;
        keymapFZ[113] = 114;
        keymapFZ[111] = 57;
        keymapFZ[115] = 58;

        keymapFZ[108] = 59;
        keymapFZ[112] = 60;
        keymapFZ[43] = 61;
        keymapFZ[44] = 62;

        keymapFZ[42] = 255;

        keymapFZ[40] = 66;
        // Two indices share this value, so the mapping is many-to-one and cannot be inverted by
        // searching the values.
        keymapFZ[110] = 171;
        keymapFZ[114] = 171;

        // Index 41 was already set to the same value above, so this write changes nothing.
        keymapFZ[41] = 111;
        keymapFZ[76] = 67;
        keymapFZ[45] = 69;
        keymapFZ[46] = 70;

        keymapFZ[47] = 71;
        keymapFZ[48] = 72;

        keymapFZ[49] = 73;
        keymapFZ[51] = 74;
        keymapFZ[52] = 75;
        keymapFZ[56] = 76;
        keymapFZ[53] = 68;
        keymapFZ[58] = 131;
        keymapFZ[59] = 132;
        keymapFZ[60] = 133;
        keymapFZ[61] = 134;
        keymapFZ[62] = 135;
        keymapFZ[63] = 136;
        keymapFZ[64] = 137;
        keymapFZ[65] = 138;
        keymapFZ[66] = 139;
        keymapFZ[67] = 140;
        keymapFZ[68] = 141;
        keymapFZ[69] = 142;
        keymapFZ[83] = 143;
        keymapFZ[98] = 144;
        keymapFZ[89] = 145;
        keymapFZ[90] = 146;
        keymapFZ[91] = 147;
        keymapFZ[92] = 148;
        keymapFZ[93] = 149;
        keymapFZ[94] = 150;
        keymapFZ[95] = 151;
        keymapFZ[96] = 152;
        keymapFZ[97] = 153;
        keymapFZ[84] = 154;
        keymapFZ[85] = 155;
        keymapFZ[86] = 156;
        keymapFZ[87] = 157;
        keymapFZ[99] = 158;
        keymapFZ[88] = 160;
        keymapFZ[70] = 120;
        keymapFZ[71] = 116;
        keymapFZ[72] = 121;
        keymapFZ[73] = 124;
        keymapFZ[74] = 122;
        keymapFZ[75] = 92;
        keymapFZ[77] = 123;
        keymapFZ[78] = 93;
        keymapFZ[79] = 22;
        keymapFZ[80] = 21;
        keymapFZ[81] = 20;
        keymapFZ[82] = 19;
    }

    /**
     * The check keeps the index inside the 256-slot array: -1 or 256 return 0 without touching it,
     * while 4 returns 29 once init has run.
     */
    public static int getFZvirtualkeyCode(int keyCode) {
        if (keyCode < 0 || keyCode > 0xFF)
            return 0;

        return keymapFZ[keyCode];
    }

}
