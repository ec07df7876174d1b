/*
 * Whiteboard toolbar that picks the active drawing tool and publishes the choice through shared
 * static state. Each selection marks one of five icons and stores the tool in both mToolsType and
 * GlobalToolsType.global_type. It also tells MultiWhiteboardManager whether drawing is hidden; in
 * the select methods and click handlers, only the default mouse tool hides it. The pen, font,
 * shape and eraser popups write size, color and shape choices straight into GlobalToolsType
 * fields. For role 0, tool changes are also broadcast to the room as a whiteboardMarkTool message
 * carrying selectMouse.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldatia.R;
import com.daldatia.popupwindow.ToolsEraserPopupWindow;
import com.daldatia.popupwindow.ToolsFontPopupWindow;
import com.daldatia.popupwindow.ToolsFormPopupWindow;
import com.daldatia.popupwindow.ToolsPenPopupWindow;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.Config;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.common.GlobalToolsType;
import com.belbezo.entity.ToolsFormType;
import com.belbezo.entity.ToolsPenType;
import com.belbezo.entity.ToolsType;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.manage.SharePadMgr;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDrawView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private ImageView mIvSwitch;
    private LinearLayout mLlTools;
    private ImageView mIvDefault, mIvPen, mIvFont, mIvForm, mIvEraser, mIvDel;

    /**
     * The tool this bar last selected. It is kept while the bar is hidden, so showTools(true) can
     * restore it.
     */
    private ToolsType mToolsType = ToolsType.defaule;
    private ToolsPenPopupWindow mtoolsPenPopupWindow;
    private ToolsFontPopupWindow mtoolsFontPopupWindow;
    private ToolsFormPopupWindow mtoolsFormPopupWindow;
    private ToolsEraserPopupWindow mtoolsEraserPopupWindow;

    /**
     * Tracks whether the tools panel inside the bar is expanded. The switch icon toggles it,
     * independently of the whole view's visibility.
     */
    private boolean isShow = true;

    /**
     * Reacts to a selectMouse flag: true returns to the default tool, while false selects the pen
     * and reconciles its color with the primaryColor property. Local state changes only;
     * sendToolType is not called, so nothing is rebroadcast.
     */
    SharePadMgr.SelectMouseListener mSelectMouseListener = new SharePadMgr.SelectMouseListener() {
        @Override
        public void selectMouse(boolean selectmouse) {
            if (selectmouse) {
                selectToolDefault();
            } else {
                selectToolPen();
                setToolPenColor();
            }
        }
    };

    public YSDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initPop();
        initListener();
        // Views must be inflated before listeners attach and before selectToolDefault touches the
        // icons. The bar starts on the default tool with drawing hidden and nothing broadcast.
        selectToolDefault();
    }

    public YSDrawView(Context context) {
        this(context, null);
    }

    public YSDrawView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ys_draw_view, this, true);

        mIvSwitch = (ImageView) findViewById(R.id.cb_draw_switch);
        mLlTools = (LinearLayout) findViewById(R.id.ll_draw_tools);

        mIvDefault = (ImageView) findViewById(R.id.cb_draw_default);
        mIvPen = (ImageView) findViewById(R.id.cb_draw_pen);
        mIvFont = (ImageView) findViewById(R.id.cb_draw_font);
        mIvForm = (ImageView) findViewById(R.id.cb_draw_form);
        mIvEraser = (ImageView) findViewById(R.id.cb_draw_eraser);
        mIvDel = (ImageView) findViewById(R.id.cb_draw_del);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);

        // The clear-all icon is shown only to teachers.
        if (YSRoomInterface.getInstance().getMySelf().role != RoomUser.ROLE_TYPE_TEACHER) {
            mIvDel.setVisibility(View.GONE);
        }
    }

    // 设置默认画笔
    private void setDefaultTools() {
        mIvDefault.setSelected(true);
        mToolsType = ToolsType.pen;//默认划笔
        GlobalToolsType.global_type = mToolsType;
        // Announces a non-mouse tool to the room; this has an effect only for role 0.
        sendToolType(false);
    }

    public void showTools(boolean isShow) {
        if (isShow) {
            setVisibility(VISIBLE);
            // Showing restores the remembered tool. Hiding forces the global tool to default and
            // closes the popups, but keeps mToolsType for the next show.
            GlobalToolsType.global_type = mToolsType;
        } else {
            setVisibility(GONE);
            dismissPop();
            GlobalToolsType.global_type = ToolsType.defaule;

        }
        // Hide-draw follows mToolsType, not visibility: hiding the bar while the pen is chosen
        // leaves drawing shown.
        if (mToolsType == ToolsType.defaule) {
            MultiWhiteboardManager.getInstance().setHideDraw(true);
        } else {
            MultiWhiteboardManager.getInstance().setHideDraw(false);
        }

    }

    public void dismissPop() {
        if (mtoolsPenPopupWindow != null) {
            // The three color popups clear their default color before closing. The eraser popup
            // has no color selector.
            mtoolsPenPopupWindow.colorSelectorView.cleanDefaultColor();
            mtoolsPenPopupWindow.dismisspop();
        }
        if (mtoolsFontPopupWindow != null) {
            mtoolsFontPopupWindow.colorSelectorView.cleanDefaultColor();
            mtoolsFontPopupWindow.dismisspop();
        }
        if (mtoolsFormPopupWindow != null) {
            mtoolsFormPopupWindow.colorSelectorView.cleanDefaultColor();
            mtoolsFormPopupWindow.dismisspop();
        }
        if (mtoolsEraserPopupWindow != null) {
            mtoolsEraserPopupWindow.dismisspop();
        }
    }

    /**
     * selectToolDefault and selectToolPen keep the five tool icons mutually exclusive, like radio
     * buttons. The clear icon is outside this group.
     */
    private void selectToolDefault() {
        mIvDefault.setSelected(true);
        mIvPen.setSelected(false);
        mIvFont.setSelected(false);
        mIvForm.setSelected(false);
        mIvEraser.setSelected(false);
        mToolsType = ToolsType.defaule;
        MultiWhiteboardManager.getInstance().setHideDraw(true);
        GlobalToolsType.global_type = mToolsType;
    }

    private void selectToolPen() {
        mIvDefault.setSelected(false);
        mIvPen.setSelected(true);
        mIvFont.setSelected(false);
        mIvForm.setSelected(false);
        mIvEraser.setSelected(false);
        mToolsType = ToolsType.pen;
        GlobalToolsType.global_type = mToolsType;
        MultiWhiteboardManager.getInstance().setHideDraw(false);
    }

    public void setToolPenColor() {
        // Reconciles the pen color with the user's primaryColor property. Nothing happens when
        // that key is absent.
        ConcurrentHashMap<String, Object> attrs = YSRoomInterface.getInstance().getMySelf().properties;
        if (attrs.containsKey("primaryColor")) {
            // A negative defaultIndex adopts the stored primaryColor. Color.parseColor must be
            // able to read it, for example "#FF0000", or it throws IllegalArgumentException.
            if (mtoolsPenPopupWindow.colorSelectorView.defaultIndex < 0) {
                String strcolor = (String) attrs.get("primaryColor");
                GlobalToolsType.global_pencolor = Color.parseColor(strcolor);
            } else {
                // Otherwise, when the pen is active and the palette entry at mSelectIndex differs
                // from primaryColor, the palette color wins locally and is pushed to every user as
                // the new primaryColor. Equal strings skip both steps, so no property change is
                // sent.
                if (mToolsType == ToolsType.pen) {
                    if (!Config.mColor[mtoolsPenPopupWindow.colorSelectorView.mSelectIndex].equals(attrs.get("primaryColor"))) {
                        GlobalToolsType.global_pencolor = Color.parseColor(Config.mColor[mtoolsPenPopupWindow.colorSelectorView.mSelectIndex]);
                        YSRoomInterface.getInstance().changeUserProperty(YSRoomInterface.getInstance().getMySelf().peerId, Msg_ToID_Type.__all.name(), "primaryColor", Config.mColor[mtoolsPenPopupWindow.colorSelectorView.mSelectIndex]);
                    }
                }
            }
        }
    }

    public void sendToolType(boolean isMouse) {
        // Only role 0 broadcasts; for other roles, tool changes stay local.
        boolean isTeach = YSRoomInterface.getInstance().getMySelf().role == 0;
        if (isTeach) {
            // The payload is {"sourceInstanceId":"default","selectMouse":isMouse}, published to
            // all users under the name and id whiteboardMarkTool.
            JSONObject mouseJson = new JSONObject();
            try {
                mouseJson.put("sourceInstanceId", "default");
                mouseJson.put("selectMouse", isMouse);
                YSRoomInterface.getInstance().pubMsg("whiteboardMarkTool", "whiteboardMarkTool", Msg_ToID_Type.__all.name(), mouseJson.toString(), true, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initPop() {
        // Each popup listener writes its choice straight into a GlobalToolsType static field and
        // touches no other state.
        mtoolsPenPopupWindow = new ToolsPenPopupWindow(mContext, true, true, 1);
        mtoolsPenPopupWindow.SetOnToolsListener(new ToolsPenPopupWindow.onToolsPenListener() {

            @Override
            public void SelectedPen(ToolsPenType toolspentype) {
                GlobalToolsType.global_pentype = toolspentype;
            }

            @Override
            public void SelectedColor(int color) {
                GlobalToolsType.global_pencolor = color;
            }

            @Override
            public void SeekBarProgress(int progress) {
                GlobalToolsType.global_pensize = progress;
            }
        });
        mtoolsFontPopupWindow = new ToolsFontPopupWindow(mContext, true);
        mtoolsFontPopupWindow.SetOnToolsListener(new ToolsFontPopupWindow.onToolsPenListener() {
            @Override
            public void SelectedColor(int color) {
                GlobalToolsType.global_fontcolor = color;
            }

            @Override
            public void SeekBarProgress(int progress) {
                GlobalToolsType.global_fontsize = progress;
            }
        });
        mtoolsFormPopupWindow = new ToolsFormPopupWindow(mContext);
        mtoolsFormPopupWindow.SetOnToolsListener(new ToolsFormPopupWindow.onToolsFormListener() {
            @Override
            public void SelectedForm(ToolsFormType toolsformtype) {
                GlobalToolsType.global_formtype = toolsformtype;
            }

            @Override
            public void SelectedColor(int color) {
                GlobalToolsType.global_formcolor = color;
            }

            @Override
            public void SeekBarProgress(int progress) {
                GlobalToolsType.global_formsize = progress;
            }
        });
        mtoolsEraserPopupWindow = new ToolsEraserPopupWindow(mContext, true);
        mtoolsEraserPopupWindow.SetonToolsListener(new ToolsEraserPopupWindow.onToolsListener() {
            @Override
            public void SeekBarSize(int progress) {
                GlobalToolsType.global_erasersize = progress;
            }
        });

    }

    private void initListener() {
        mIvSwitch.setOnClickListener(this);

        mIvDefault.setOnClickListener(this);
        mIvPen.setOnClickListener(this);
        mIvFont.setOnClickListener(this);
        mIvForm.setOnClickListener(this);
        mIvEraser.setOnClickListener(this);
        mIvDel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_draw_default) {
            selectToolDefault();
            // The default tool broadcasts selectMouse true; every other tool sends false.
            sendToolType(true);

        } else if (id == R.id.cb_draw_pen) {
            if (mtoolsPenPopupWindow != null) {
                selectToolPen();
                mtoolsPenPopupWindow.showPopPen(mIvPen);
                sendToolType(false);
            }

        } else if (id == R.id.cb_draw_font) {
            if (mtoolsFontPopupWindow != null) {
                // Font, shape and eraser repeat the exclusive icon selection inline, then set the
                // global tool, show drawing and open their popup below the icon.
                mIvDefault.setSelected(false);
                mIvPen.setSelected(false);
                mIvFont.setSelected(true);
                mIvForm.setSelected(false);
                mIvEraser.setSelected(false);
                mToolsType = ToolsType.font;
                GlobalToolsType.global_type = mToolsType;
                MultiWhiteboardManager.getInstance().setHideDraw(false);
                mtoolsFontPopupWindow.showPopPen(mIvFont);
            }
            sendToolType(false);

        } else if (id == R.id.cb_draw_form) {
//形状
            if (mtoolsFormPopupWindow != null) {
                mIvDefault.setSelected(false);
                mIvPen.setSelected(false);
                mIvFont.setSelected(false);
                mIvForm.setSelected(true);
                mIvEraser.setSelected(false);
                mToolsType = ToolsType.form;
                GlobalToolsType.global_type = mToolsType;
                MultiWhiteboardManager.getInstance().setHideDraw(false);
                mtoolsFormPopupWindow.showPopPen(mIvForm);
            }
            sendToolType(false);
        } else if (id == R.id.cb_draw_eraser) {
//橡皮
            if (mtoolsEraserPopupWindow != null) {
                mIvDefault.setSelected(false);
                mIvPen.setSelected(false);
                mIvFont.setSelected(false);
                mIvForm.setSelected(false);
                mIvEraser.setSelected(true);
                mToolsType = ToolsType.eraser;
                GlobalToolsType.global_type = mToolsType;
                MultiWhiteboardManager.getInstance().setHideDraw(false);
                mtoolsEraserPopupWindow.showPopPen(mIvEraser);
            }
            sendToolType(false);

        } else if (id == R.id.cb_draw_del) {
//删除
            MultiWhiteboardManager.getInstance().clearEvent();

        } else if (id == R.id.cb_draw_switch) {
            // The switch collapses or expands only the tools panel. The icon's selected state
            // flips on each tap, and isShow mirrors the panel.
            mIvSwitch.setSelected(!mIvSwitch.isSelected());
            if (isShow == false) {
                isShow = true;
                mLlTools.setVisibility(View.VISIBLE);
            } else {
                isShow = false;
                mLlTools.setVisibility(View.GONE);
            }
        }
    }

}
