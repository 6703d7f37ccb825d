/*
 * Holds fixed-size int arrays for each kind of on-screen control, along with a key total and a
 * key-equal counter that are set and read through plain getters and setters.
 */
package org.libsdl.app.softkey;

import java.util.Random;

/**
 *
 * 键盘按键计数器
 *
 */
public class KeyCounter {

    /**
     * The sizes are fixed: 100 keys, 10 mouse, 4 direction, 4 rocker and 10 line entries.
     */
    private int[] keyViewArray = new int[100];
    private int[] mouseViewArray = new int[10];
    private int[] directionViewArray = new int[4];
    private int[] rockerViewArray = new int[4];
    private int[] lineViewArray = new int[10];

    private int mkeySum;
    private int mkeyEqual;

    public void CreateViewIDArray()
    {
        int random1=(new Random().nextInt(99))%(90);
    }
    public void newKey()
    {
    }


    public int getMkeySum() {
        return mkeySum;
    }

    public void setMkeySum(int mkeySum) {
        this.mkeySum = mkeySum;
    }

    public int getMkeyEqual() {
        return mkeyEqual;
    }

    public void setMkeyEqual(int mkeyEqual) {
        this.mkeyEqual = mkeyEqual;
    }

}
