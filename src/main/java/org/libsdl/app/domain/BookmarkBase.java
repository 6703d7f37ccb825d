/*
 * Holds eleven String values and two int values (HEIGHT, WIDTH), each behind a getter and setter
 * that store and return the value unchanged, with no validation, trimming or conversion. Nothing
 * links the fields, so setting one never updates another, and port values stay as text until a
 * caller parses them.
 */
package org.libsdl.app.domain;

public class BookmarkBase {
    /**
     * Starts as null after construction, so getXENSERVERIP returns null until setXENSERVERIP runs.
     */
    private String XENSERVERIP;

    /// <summary>
    ///     映射端口
    /// </summary>
    private String XENSERVERPORT;

    /// <summary>
    ///     资源ID
    /// </summary>
    private String RESID;

    /// <summary>
    ///     用户名
    /// </summary>
    private String USERID;

    /// <summary>
    ///     登陆名
    /// </summary>
    private String PID;

    /**
     * Kept apart from XENSERVERIP; the two are read and written independently.
     */
    private String IP;

    private String PWD;

    /**
     * Being int, HEIGHT and WIDTH default to 0, so an unset value reads the same as an explicit 0.
     */
    private int HEIGHT;
    /// <summary>
    ///     分辨率
    /// </summary>
    private int WIDTH;

    /**
     * PORT1 and PORT2 are plain Strings, so a value such as "abc" is accepted as readily as a
     * number.
     */
    private String PORT1;
    private String PORT2;

    private String SERVERAREA;


    /**
     * Separate from PORT1, PORT2 and XENSERVERPORT; each of the four keeps its own value.
     */
    private String PORT;

    /**
     * Sets nothing, leaving every String field null and both ints 0.
     */
    public BookmarkBase() {

    }

    public String getXENSERVERIP() {
        return this.XENSERVERIP;
    }

    public void setXENSERVERIP(String value) {
        this.XENSERVERIP = value;
    }

    public String getXENSERVERPORT() {
        return this.XENSERVERPORT;
    }

    public void setXENSERVERPORT(String value) {
        this.XENSERVERPORT = value;
    }

    public String getRESID() {
        return this.RESID;
    }

    public void setRESID(String value) {
        this.RESID = value;
    }

    public String getUSERID() {
        return this.USERID;
    }

    public void setUSERID(String value) {
        this.USERID = value;
    }

    public String getPID() {
        return this.PID;
    }

    public void setPID(String value) {
        this.PID = value;
    }

    public String getIP() {
        return this.IP;
    }

    public void setIP(String value) {
        this.IP = value;
    }

    public String getPWD() {
        return this.PWD;
    }

    public void setPWD(String value) {
        this.PWD = value;
    }

    public int getHEIGHT() {
        return this.HEIGHT;
    }

    public void setHEIGHT(int value) {
        this.HEIGHT = value;
    }

    public int getWIDTH() {
        return this.WIDTH;
    }

    public void setWIDTH(int value) {
        this.WIDTH = value;
    }


    public String getPORT1() {
        return this.PORT1;
    }

    public void setPORT1(String value) {
        this.PORT1 = value;
    }

    public String getPORT2() {
        return this.PORT2;
    }

    public void setPORT2(String value) {
        this.PORT2 = value;
    }

    /// <summary>
    /// 区服
    /// </summary>
    public String getSERVERAREA() {
        return this.SERVERAREA;
    }

    public void setSERVERAREA(String value) {
        this.SERVERAREA = value;
    }

    /// <summary>
    /// 端口
    /// </summary>
    public String getPORT() {
        return this.PORT;
    }

    public void setPORT(String value) {
        this.PORT = value;
    }

}
