/*
 * Lists the room's members as text rows for the ListPopup base, through one lazily created
 * instance. Each time the base asks for rows, rows() rebuilds them from RoomSession's member list,
 * so the popup reflects the room as it stands at that moment.
 */
package com.daldatia.popupwindow;

import android.content.Context;

import com.daldatia.listener.OnPopWindowListener;
import com.daldatia.manage.RoomSession;
import com.quavero.room.RoomUser;

import java.util.ArrayList;
import java.util.List;

/** The people in the room, with who is on stage. */
public class RosterPopupWindow extends ListPopup {
    private static RosterPopupWindow instance;

    private RosterPopupWindow() {
        super(2);
    }

    /**
     * Synchronized, so two threads asking at once still get one shared instance.
     */
    public static synchronized RosterPopupWindow getInstance() {
        if (instance == null) {
            instance = new RosterPopupWindow();
        }
        return instance;
    }

    public void setOnRosterListener(OnPopWindowListener listener) {
        this.listener = listener;
    }

    public void showRosterPop(Context context) {
        show(context);
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (RoomUser u : RoomSession.getInstance().getMemberList(true)) {
            // The suffix is added only when publishState is above 0; a member with 0 shows the
            // bare nickname.
            rows.add(u.nickName + (u.publishState > 0 ? "（上台）" : ""));
        }
        return rows;
    }

    @Override
    void onRowClick(int position) {
    }
}
