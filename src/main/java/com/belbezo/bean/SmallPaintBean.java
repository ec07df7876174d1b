package com.belbezo.bean;

/** State of the small blackboard: its state ("_prepareing" …), the shown tab (user id) and page. */
public class SmallPaintBean {
    private String blackBoardState;
    private String currentTapKey;
    private int currentTapPage;

    public String getBlackBoardState() { return blackBoardState; }
    public void setBlackBoardState(String blackBoardState) { this.blackBoardState = blackBoardState; }
    public String getCurrentTapKey() { return currentTapKey; }
    public void setCurrentTapKey(String currentTapKey) { this.currentTapKey = currentTapKey; }
    public void setCurrentTapPage(int currentTapPage) { this.currentTapPage = currentTapPage; }
}
