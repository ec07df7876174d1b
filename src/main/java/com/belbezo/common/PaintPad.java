/*
 * Touch input becomes TL_PadAction shapes: ACTION_DOWN builds one from GlobalToolsType through
 * newAction, MOVE extends or resizes it, and UP or CANCEL finishes it and hands it to
 * SharePadMgr.SendActions and the PaintPadActionUp listener. onDraw paints the shapes stored under
 * the current "fileId-page" key in paintData, then the stroke in progress, then the laser dot.
 * Shapes are kept in board units and multiplied by scale() when drawn. updateShowPageBean and
 * updatePaintData both set fileId and page, so whichever runs last decides which page's shapes
 * appear.
 */
package com.belbezo.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belbezo.bean.LaserPenBean;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.entity.ToolsFormType;
import com.belbezo.entity.ToolsPenType;
import com.belbezo.entity.ToolsType;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.interfaces.PaintPadActionUp;
import com.belbezo.manage.SharePadMgr;
import com.quavero.room.YSRoomInterface;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The drawing layer of a board page. It draws the page's shapes (SharpsChange data of
 * "fileid-page", in the board's coordinates of BOARD_WIDTH across) and the teacher's laser pointer,
 * and turns the user's strokes with the tool chosen in GlobalToolsType into shapes sent to the room
 * through SharePadMgr. With no tool chosen and the page zoomed, drags move the page instead.
 */
public class PaintPad extends View {
    /** Width of the board in the whiteboard protocol's coordinates. */
    static final float BOARD_WIDTH = 960f;

    /** Moves of the page by a drag while zoomed. */
    public interface PaintPadMoveInterface {
        /**
         * dx and dy are in view pixels since the previous touch event, not in board units.
         */
        void onTouchMove(float x, float y);
    }

    protected Context mContext;
    protected SharePadMgr padMgr;
    protected Activity inputActivity;
    private PaintPadMoveInterface moveInterface;
    private EditTextInputControl editTextInputControl;
    private PaintPadActionUp paintPadActionUp;
    /** Board type of the shapes drawn here: 1 document / whiteboard, 2 video, 3 screen capture. */
    protected int boardType = 1;
    /**
     * These defaults hold until updateShowPageBean or updatePaintData changes them; fileId and
     * page form the key of the shapes drawn and are stamped into each new shape.
     */
    protected String whiteboardId = "default";
    protected String fileId = "0";
    protected int page = 1;
    /**
     * Stored by reference, so changes the owner makes to this map show on the next redraw.
     */
    protected Map<String, List<TL_PadAction>> paintData;
    /**
     * While set, nothing is drawn and onTouchEvent returns false.
     */
    private boolean hideDraw;
    private boolean canMove;
    /**
     * When positive, used for scaling in place of the view's width; 0 means use getWidth.
     */
    private int drawWidth;
    private int drawHeight;
    /**
     * The stroke being drawn, null between strokes; only this view sees it until it is sent on UP.
     */
    private TL_PadAction current;
    /**
     * Last touch position in view pixels, used only for drag deltas.
     */
    private float lastX;
    private float lastY;
    /**
     * One Paint serves every shape; drawAction resets colour, xfermode, width, cap and style for
     * each shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintPad(Context context) {
        super(context);
        mContext = context;
    }

    public PaintPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setPadMgr(SharePadMgr padMgr) {
        this.padMgr = padMgr;
    }

    public void initInputPop(Activity activity) {
        inputActivity = activity;
    }

    public void setPaintPadMoveInterface(PaintPadMoveInterface moveInterface) {
        this.moveInterface = moveInterface;
    }

    public void setmEditTextInputControl(EditTextInputControl editTextInputControl) {
        this.editTextInputControl = editTextInputControl;
    }

    public void setmPaintPadActionUp(PaintPadActionUp paintPadActionUp) {
        this.paintPadActionUp = paintPadActionUp;
    }

    public void setDrawSize(int width, int height) {
        drawWidth = width;
        drawHeight = height;
        invalidate();
    }

    public void setHideDraw(boolean hide) {
        hideDraw = hide;
        invalidate();
    }

    public void setMove(boolean move) {
        canMove = move;
    }

    /** The page shown: its shapes are those of "fileid-page". */
    public void updateShowPageBean(ShowPageBean showPageBean) {
        // A missing bean or missing filedata leaves the current page unchanged.
        if (showPageBean == null || showPageBean.getFiledata() == null) return;
        fileId = showPageBean.getFiledata().getFileid();
        page = showPageBean.getFiledata().getCurrpage();
        // A null instance id falls back to "default", so new shapes still carry a board id.
        whiteboardId = showPageBean.getSourceInstanceId() == null ? "default" : showPageBean.getSourceInstanceId();
        invalidate();
    }

    /** The shapes of the board's pages by "fileid-page"; pageKey is the page shown. */
    public void updatePaintData(String pageKey, Map<String, List<TL_PadAction>> data) {
        // Splits at the last dash, so a file id that holds dashes still parses: "ab-12-3" gives
        // fileId "ab-12" and page 3. A key with no dash, or with its only dash first, keeps the
        // old fileId and page; a non-numeric tail makes parseInt throw before paintData is
        // replaced.
        int dash = pageKey == null ? -1 : pageKey.lastIndexOf('-');
        if (dash > 0) {
            fileId = pageKey.substring(0, dash);
            page = Integer.parseInt(pageKey.substring(dash + 1));
        }
        paintData = data;
        invalidate();
    }

    /** Drops the stroke in progress. */
    public void clearEvent() {
        current = null;
        invalidate();
    }

    /** Forgets the shapes shown. */
    public void clearPaint() {
        paintData = null;
        current = null;
        invalidate();
    }

    /** The laser pointer moved. */
    public void onChangeActionPen() {
        invalidate();
    }

    /**
     * Must match the keys of paintData and the laser's mapKey; fileId "7" on page 2 gives "7-2".
     */
    protected String pageKey() {
        return fileId + "-" + page;
    }

    protected float scale() {
        // With a 480-pixel-wide view and no draw size, s = 480 / 960 = 0.5, so board point (100,
        // 40) is drawn at (50, 20); before layout, when the width is 0, s is 1.
        int w = drawWidth > 0 ? drawWidth : getWidth();
        return w > 0 ? w / BOARD_WIDTH : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hideDraw) return;
        float s = scale();
        // The separate layer limits the eraser's CLEAR mode to shapes drawn in this layer, leaving
        // what lies under the view alone; restoreToCount blends the layer back.
        int layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        if (paintData != null) {
            List<TL_PadAction> actions = paintData.get(pageKey());
            if (actions != null) {
                for (TL_PadAction a : actions) {
                    // Only shapes with isDraw set and mClear not positive are painted, in list
                    // order, so later shapes cover earlier ones.
                    if (a.isDraw && a.mClear <= 0) drawAction(canvas, a, s);
                }
            }
        }
        if (current != null) drawAction(canvas, current, s);
        canvas.restoreToCount(layer);
        // An eraser shape may have left CLEAR set; resetting it keeps the laser dot visible.
        paint.setXfermode(null);
        LaserPenBean laser = padMgr == null ? null : padMgr.mLaserPenBean;
        // The dot shows only on the page named by mapKey; left and top are fractions of the view's
        // size, not board units, so 0.5 and 0.5 put it in the centre.
        if (laser != null && pageKey().equals(laser.mapKey)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle((float) laser.left * getWidth(), (float) laser.top * getHeight(), 8, paint);
        }
    }

    private void drawAction(Canvas canvas, TL_PadAction a, float s) {
        // A shape with no points draws nothing, which also keeps points.get(0) below from failing.
        if (a.points.isEmpty()) return;
        // The eraser paints transparent with CLEAR, which cuts its path out of the layer.
        paint.setColor(a.nActionMode == TL_PadAction.factoryType.ft_Eraser ? Color.TRANSPARENT : a.nPenColor);
        paint.setXfermode(a.nActionMode == TL_PadAction.factoryType.ft_Eraser
                ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        // Width scales with the board but never drops below 1 pixel: width 10 at s = 0.05 gives
        // 0.5, which is raised to 1.
        paint.setStrokeWidth(Math.max(1, a.nPenWidth * s));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Fill applies only to shapes other than the marker pen, so a fountain-pen path with
        // bIsFill set is still stroked.
        paint.setStyle(a.bIsFill && a.nActionMode != TL_PadAction.factoryType.ft_markerPen
                ? Paint.Style.FILL : Paint.Style.STROKE);
        PointF p0 = a.points.get(0);
        // The end point is the last point when there are two or more, otherwise the sizing end
        // while dragging, otherwise the start, which gives a zero-length shape.
        PointF p1 = a.points.size() > 1 ? a.points.get(a.points.size() - 1) : (a.ptSizingEnd != null ? a.ptSizingEnd : p0);
        switch (a.nActionMode) {
            case ft_line:
            case ft_arrowLine:
                canvas.drawLine(p0.x * s, p0.y * s, p1.x * s, p1.y * s, paint);
                if (a.nActionMode == TL_PadAction.factoryType.ft_arrowLine) {
                    // Each arrowhead barb leaves the end point at plus or minus 150 degrees from
                    // the line's direction; its length is 12 board units scaled plus twice the
                    // stroke width. For a line pointing right (angle 0), both barbs point back to
                    // the left, one above the line and one below.
                    double angle = Math.atan2(p1.y - p0.y, p1.x - p0.x);
                    float len = 12 * s + paint.getStrokeWidth() * 2;
                    for (double d : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                        canvas.drawLine(p1.x * s, p1.y * s, (float) (p1.x * s + len * Math.cos(angle + d)),
                                (float) (p1.y * s + len * Math.sin(angle + d)), paint);
                    }
                }
                break;
            case ft_Rectangle:
                // min and max order the corners, so dragging up or to the left still gives a
                // proper rectangle.
                canvas.drawRect(new RectF(Math.min(p0.x, p1.x) * s, Math.min(p0.y, p1.y) * s,
                        Math.max(p0.x, p1.x) * s, Math.max(p0.y, p1.y) * s), paint);
                break;
            case ft_Ellipse:
                canvas.drawOval(new RectF(Math.min(p0.x, p1.x) * s, Math.min(p0.y, p1.y) * s,
                        Math.max(p0.x, p1.x) * s, Math.max(p0.y, p1.y) * s), paint);
                break;
            case ft_Text:
                paint.setStyle(Paint.Style.FILL);
                // nPenWidth serves as the font size, and the baseline moves down by that size, so
                // p0 acts as the top of the text rather than its baseline.
                paint.setTextSize(a.nPenWidth * s);
                if (a.sText != null) canvas.drawText(a.sText, p0.x * s, p0.y * s + a.nPenWidth * s, paint);
                break;
            default:
                // Marker pen and eraser are drawn as a polyline through every stored point.
                Path path = new Path();
                path.moveTo(p0.x * s, p0.y * s);
                for (PointF p : a.points) path.lineTo(p.x * s, p.y * s);
                canvas.drawPath(path, paint);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hideDraw) return false;
        float s = scale();
        // Dividing by the scale turns touch pixels into board units, the reverse of onDraw.
        float x = event.getX() / s;
        float y = event.getY() / s;
        ToolsType tool = GlobalToolsType.global_type;
        // With no tool chosen, touches either pan the zoomed page or go to the default View
        // handling.
        if (tool == ToolsType.defaule) {
            if (canMove && moveInterface != null) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Non-MOVE events only record the position; each MOVE reports the distance
                    // from the previous event.
                    moveInterface.onTouchMove(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The text tool makes no shape here; it opens text input at the touch point in
                // view pixels with the current font size and colour.
                if (tool == ToolsType.font) {
                    if (editTextInputControl != null) {
                        editTextInputControl.showTextInput(event.getX(), event.getY(),
                                GlobalToolsType.global_fontsize, GlobalToolsType.global_fontcolor);
                    }
                    return true;
                }
                // A new stroke replaces any unfinished one, which is dropped without being sent.
                current = newAction(tool);
                current.points.add(new PointF(x, y));
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return true;
                // Free-hand tools collect every point; lines and shapes keep their start point and
                // move ptSizingEnd.
                if (current.nActionMode == TL_PadAction.factoryType.ft_markerPen
                        || current.nActionMode == TL_PadAction.factoryType.ft_Eraser) {
                    current.points.add(new PointF(x, y));
                } else {
                    current.ptSizingEnd = new PointF(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) return true;
                // Finishing leaves at least two points: line and shape tools add their sizing end,
                // and a tap with no move adds the lift position.
                if (current.ptSizingEnd != null) {
                    current.points.add(current.ptSizingEnd);
                } else if (current.points.size() == 1) {
                    current.points.add(new PointF(x, y));
                }
                // current is cleared first, so after the redraw the finished shape appears only if
                // it is in paintData.
                TL_PadAction done = current;
                current = null;
                // With no SharePadMgr set, nothing is sent and the stroke is lost.
                if (padMgr != null) padMgr.SendActions(1, done);
                if (paintPadActionUp != null) {
                    // The listener gets the lift position in view pixels and the sender's peer id.
                    paintPadActionUp.drawActionUp(new PointF(event.getX(), event.getY()), done.fromID);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private TL_PadAction newAction(ToolsType tool) {
        TL_PadAction a = new TL_PadAction();
        String shapeId = UUID.randomUUID().toString();
        // The id has the form "<uuid>###_SharpsChange_<fileId>_<page>", so file 7 on page 2 gives
        // "<uuid>###_SharpsChange_7_2"; the random UUID keeps each shape distinct.
        a.id = shapeId + "###_SharpsChange_" + fileId + "_" + page;
        a.nDocID = fileId;
        a.nPage = String.valueOf(page);
        a.whiteboardID = whiteboardId;
        a.boardType = boardType;
        a.isDraw = true;
        a.sID = "";
        // The sender id is empty when the room has no local user.
        a.fromID = YSRoomInterface.getInstance().getMySelf() == null ? "" : YSRoomInterface.getInstance().getMySelf().peerId;
        if (tool == ToolsType.pen) {
            a.nPenColor = GlobalToolsType.global_pencolor;
            a.nPenWidth = GlobalToolsType.global_pensize;
            ToolsPenType penType = GlobalToolsType.global_pentype;
            // Line and arrow pens give straight shapes; every other pen type becomes a marker
            // path, marked fill only for the fountain pen.
            if (penType == ToolsPenType.line) {
                a.nActionMode = TL_PadAction.factoryType.ft_line;
            } else if (penType == ToolsPenType.arrows) {
                a.nActionMode = TL_PadAction.factoryType.ft_arrowLine;
            } else {
                a.nActionMode = TL_PadAction.factoryType.ft_markerPen;
                a.bIsFill = penType == ToolsPenType.fountainPen;
            }
        } else if (tool == ToolsType.form) {
            a.nPenColor = GlobalToolsType.global_formcolor;
            a.nPenWidth = GlobalToolsType.global_formsize;
            ToolsFormType form = GlobalToolsType.global_formtype;
            // Both rectangle forms map to ft_Rectangle and every other form to ft_Ellipse; only
            // the solid forms set bIsFill.
            a.nActionMode = form == ToolsFormType.hollow_rectangle || form == ToolsFormType.solid_rectangle
                    ? TL_PadAction.factoryType.ft_Rectangle : TL_PadAction.factoryType.ft_Ellipse;
            a.bIsFill = form == ToolsFormType.solid_rectangle || form == ToolsFormType.solid_circle;
        } else {
            // Any tool that is neither pen nor form becomes the eraser, with the eraser size and
            // no pen colour set.
            a.nActionMode = TL_PadAction.factoryType.ft_Eraser;
            a.nPenWidth = GlobalToolsType.global_erasersize;
        }
        return a;
    }
}
