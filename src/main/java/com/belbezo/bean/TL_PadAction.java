package com.belbezo.bean;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One drawn shape of a board (a SharpsChange message): its kind, pen, points and where it belongs
 * (whiteboard, document page, board type 1 doc / 2 video / 3 screen capture).
 */
public class TL_PadAction {
    public enum factoryType {
        ft_line, ft_arrowLine, ft_markerPen, ft_Eraser, ft_Rectangle, ft_Ellipse, ft_Text
    }

    public String id;
    public String sID;
    public String whiteboardID;
    public String nDocID;
    public String nPage;
    public String fromID;
    public String nickname;
    public String sText;
    public String clearActionId = "";
    public factoryType nActionMode;
    public int nPenWidth;
    public int nPenColor;
    public int boardType = 1;
    public int mClear;
    public int forcedWidth;
    public boolean bIsFill;
    public boolean isDraw;
    public boolean inList;
    public boolean baseboard;
    public ArrayList<PointF> points = new ArrayList<>();
    public PointF ptSizingEnd;
}
