/*
 * Holds a single GameID string behind a plain getter and setter.
 */
package com.fenrovio.assistcloudesaa.entity;

public class GetProductUseEntity {

    private String GameID;

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String GameID) {
        this.GameID = GameID;
    }

}
