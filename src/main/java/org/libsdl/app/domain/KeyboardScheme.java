/*
 * Groups five lists of control objects with an int schemeId and a String schemeName. Each list
 * starts as an empty ArrayList, so getters return a non-null list until a setter is passed null.
 * Getters hand back the stored list itself and setters keep the reference given. Adding to a
 * returned list, or later changing a list that was passed in, therefore changes this scheme.
 */
package org.libsdl.app.domain;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class KeyboardScheme {



    private List<SKeyControl> mSKeyControl = new ArrayList<>();//使用多控功能

    private List<KeyControl> schemeKey = new ArrayList<>();
    private List<TFxControl> schemeTFx = new ArrayList<>();
    private List<FxControl> schemeFx = new ArrayList<>();
    private List<FlineControl> schemeFline = new ArrayList<>();

    public List<KeyControl> getSchemeKey() {
        return schemeKey;
    }

    public void setSchemeKey(List<KeyControl> schemeKey) {
        this.schemeKey = schemeKey;
    }

    public List<TFxControl> getSchemeTFx() {
        return schemeTFx;
    }

    public void setSchemeTFx(List<TFxControl> schemeTFx) {
        this.schemeTFx = schemeTFx;
    }

    public List<FxControl> getSchemeFx() {
        return schemeFx;
    }

    public void setSchemeFx(List<FxControl> schemeFx) {
        this.schemeFx = schemeFx;
    }

    public List<FlineControl> getSchemeFline() {
        return schemeFline;
    }

    public void setSchemeFline(List<FlineControl> schemeFline) {
        this.schemeFline = schemeFline;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        // Writes a verbose log entry through android.util.Log on every call, before the name is
        // stored.
        Log.v("setSchemeName", "setSchemeName1");
        this.schemeName = schemeName;
    }

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    /**
     * As an int, schemeId defaults to 0 until setSchemeId runs.
     */
    private int schemeId;//方案id
    private String schemeName;//方案名称

    public List<SKeyControl> getmSKeyControl() {
        return mSKeyControl;
    }

    public void setmSKeyControl(List<SKeyControl> mSKeyControl) {
        this.mSKeyControl = mSKeyControl;
    }
}
