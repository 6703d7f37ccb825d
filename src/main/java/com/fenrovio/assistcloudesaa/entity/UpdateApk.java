/*
 * Describes an available app build: version code and name, download path and size, update note, a
 * second path, an expected MD5 and a force flag. Every field except MD5 has a setter.
 */
package com.fenrovio.assistcloudesaa.entity;

public class UpdateApk {

    /**
     * Version fields are String, so parse them before comparing, because as text "10" sorts before
     * "9".
     */
    private String APPVersion;

    private String APPVersionName;

    private String DownLoadPath;

    private String DownLoadSize;

    private String UpdateNote;

    private String UpdatePath;

    /**
     * The apk's MD5 (hex); UpdateDialog checks the downloaded file against it. Null skips the check.
     */
    private String MD5;

    /**
     * Primitive, so it reads false when never set. Its getter is named isIsForceUpDate because the
     * field name already begins with Is.
     */
    private boolean IsForceUpDate;


    public String getAPPVersion() {
        return APPVersion;
    }

    public void setAPPVersion(String APPVersion) {
        this.APPVersion = APPVersion;
    }

    public String getDownLoadPath() {
        return DownLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        DownLoadPath = downLoadPath;
    }

    public String getDownLoadSize() {
        return DownLoadSize;
    }

    public void setDownLoadSize(String downLoadSize) {
        DownLoadSize = downLoadSize;
    }

    public String getAPPVersionName() {
        return APPVersionName;
    }

    public void setAPPVersionName(String APPVersionName) {
        this.APPVersionName = APPVersionName;
    }

    public String getUpdateNote() {
        return UpdateNote;
    }

    public void setUpdateNote(String updateNote) {
        UpdateNote = updateNote;
    }

    public String getUpdatePath() {
        return UpdatePath;
    }

    public void setUpdatePath(String updatePath) {
        UpdatePath = updatePath;
    }

    public boolean isIsForceUpDate() {
        return IsForceUpDate;
    }

    public void setIsForceUpDate(boolean isForceUpDate) {
        IsForceUpDate = isForceUpDate;
    }

    /**
     * MD5 is the only field without a setter, so code holding an UpdateApk cannot assign it
     * through this class. It stays null unless it is filled by other means.
     */
    public String getMD5() {
        return MD5;
    }
}
