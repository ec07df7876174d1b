/*
 * Lists the room users in a RecyclerView, one padded TextView per user showing the nickname, with
 * a stage marker added when publishState is above zero. setRoomUserList replaces the list, turning
 * null into an empty list, but does not notify the view, so the caller must refresh it.
 */
package com.daldatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavero.room.RoomUser;

import java.util.ArrayList;

/** The roster page: a row per user, name and whether on stage. */
public class RosterAdapter extends RecyclerView.Adapter<RosterAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before any list is set.
     */
    private ArrayList<RoomUser> users = new ArrayList<>();

    public RosterAdapter(Context context) {
        this.context = context;
    }

    public void setRoomUserList(ArrayList<RoomUser> users) {
        // Keeps the caller's list itself, so later changes to it appear on the next bind.
        this.users = users == null ? new ArrayList<RoomUser>() : users;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 12, 16, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RoomUser user = users.get(position);
        ((TextView) holder.itemView).setText(user.nickName + (user.publishState > 0 ? "（上台）" : ""));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
