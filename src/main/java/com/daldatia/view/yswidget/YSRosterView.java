/*
 * Shows a paged roster of room users in a RecyclerView, with previous and next buttons, a page
 * label, a search box and a clear button. In normal mode a small room slices the local member list
 * from RoomSession, and a big room asks YSRoomInterface for one page at a time. A search requests
 * every match in one call, and refreshBigRoomList caches that list so later page turns re-slice it
 * locally. isSearch picks which counters and page number updatePageNum and the buttons use.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldatia.R;
import com.daldatia.adapter.RosterAdapter;
import com.daldatia.manage.RoomOperation;
import com.daldatia.manage.RoomSession;
import com.daldatia.view.RecyclerLinearManager;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YSRosterView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    private RecyclerView mRecyclerViewRoster;
    private TextView mTvRoster;
    private EditText mEtSearch;
    private RosterAdapter mAdapter;
    /**
     * One-based page number for normal mode.
     */
    private int mPageNum = 1;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvNum;
    private ImageView mIvClean;
    /**
     * Count used for paging and as the search request limit, not the count shown in the label.
     */
    private int mTotalNum;
    private ArrayList<RoomUser> mRoomUsers = new ArrayList<>();
    private boolean isSearch;
    // 记录搜索总条数用于分页
    private int mSearchTotalNum;
    // 记录搜索页码
    private int mSearchPageNum = 1;
    // 记录搜索结果用于快速分页
    private ArrayList<RoomUser> mSearchRoomUsers = new ArrayList<>();
    private LinearLayout llView;
    private RecyclerLinearManager recyclerLinearManager;

    private Context mContext;

    public YSRosterView(Context context) {
        this(context, null);
    }

    public YSRosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Runs after the three-argument constructor has inflated the layout; calling that
        // constructor directly skips setting VERTICAL.
        setOrientation(VERTICAL);
    }

    public YSRosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ys_layout_roster, this, true);
        mRecyclerViewRoster = findViewById(R.id.lv_roster);
        mTvRoster = findViewById(R.id.tv_roster);
        mEtSearch = findViewById(R.id.et_search);
        mIvLeft = findViewById(R.id.iv_left);
        mIvRight = findViewById(R.id.iv_right);
        mTvNum = findViewById(R.id.tv_num);
        mIvClean = findViewById(R.id.iv_clean);
        llView = findViewById(R.id.ll_view);
        mIvClean.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(this);
        recyclerLinearManager = new RecyclerLinearManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerViewRoster.setLayoutManager(recyclerLinearManager);

        mAdapter = new RosterAdapter(mContext);
        mRecyclerViewRoster.setAdapter(mAdapter);
        refreshList();
    }

    /**
     * The label shows only the student count, while mTotalNum takes the sum that paging uses.
     */
    public void refreshRosterNum(int stuTotal, int teacherTotal) {
        mTotalNum = stuTotal + teacherTotal;

        if (mTvRoster == null || mIvRight == null) {
            return;
        }
        int totle = stuTotal;
        String studentRoster = getResources().getString(R.string.ys_roster_students);
        String rosterNum = studentRoster + ":" + totle;
        mTvRoster.setText(rosterNum);

        updatePageNum();

    }

    /**
     * Page count is the ceiling of total divided by page size, with at least one page. For
     * example, with page size 10 and 25 users the remainder 5 gives 3 pages; page 2 keeps next
     * enabled because 20 < 25, and page 3 disables it because 30 >= 25.
     */
    private void updatePageNum() {
        int totalNum = isSearch ? mSearchTotalNum : mTotalNum;
        //翻页
        int pageNum = isSearch ? mSearchPageNum : mPageNum;
        int mod = totalNum % RoomOperation.sizeForPage;
        int tmp = 0;
        if (mod > 0) {
            tmp = totalNum / RoomOperation.sizeForPage + 1;
        } else {
            tmp = totalNum / RoomOperation.sizeForPage;
        }
        if (tmp == 0) {
            tmp = 1;
        }
        mTvNum.setText(pageNum + " / " + tmp);
        mIvLeft.setEnabled(pageNum != 1);
        mIvRight.setEnabled(pageNum * RoomOperation.sizeForPage >= totalNum ? false : true);
    }

    public void refreshList() {
        mRoomUsers.clear();

        ArrayList<RoomUser> roomUsers = RoomSession.getInstance().getMemberList(true);
        // mRoomUsers is already cleared at this point, so an early return leaves the cached page
        // empty.
        if (roomUsers == null || mPageNum < 1) {
            return;
        }
        // The label uses getMemberSize(false), and the next line replaces mTotalNum with
        // getMemberSize(true) so paging counts the same list that is sliced below.
        refreshRosterNum(RoomSession.getInstance().getMemberSize(false), 0);
        mTotalNum = RoomSession.getInstance().getMemberSize(true);
        updatePageNum();
        // Clamping both ends to the list size keeps subList in range; with page size 10, 25 users
        // and page 3 this slices 20 to 25, and a page past the end gives an empty slice.
        int start = Math.min((mPageNum - 1) * RoomOperation.sizeForPage, roomUsers.size());
        int end = Math.min(mPageNum * RoomOperation.sizeForPage, roomUsers.size());
        List<RoomUser> tmp = roomUsers.subList(start, end);
        mRoomUsers.addAll(tmp);
        notifyData(mRoomUsers);

    }


    /**
     * In search mode the list is the full set of matches, cached for local paging; in normal mode
     * it is shown directly as the current page.
     */
    public void refreshBigRoomList(ArrayList<RoomUser> listParticipantPropertys) {
        if (isSearch) {
            mSearchTotalNum = listParticipantPropertys.size();
            mSearchRoomUsers.clear();
            mSearchRoomUsers.addAll(listParticipantPropertys);
            refreshSearchList();
        } else {
            mRoomUsers.clear();
            mRoomUsers.addAll(listParticipantPropertys);
            notifyData(mRoomUsers);
        }
    }

    private void refreshSearchList() {
        int start = Math.min((mSearchPageNum - 1) * RoomOperation.sizeForPage, mSearchRoomUsers.size());
        int end = Math.min(mSearchPageNum * RoomOperation.sizeForPage, mSearchRoomUsers.size());
        List<RoomUser> listParticipantProperty = mSearchRoomUsers.subList(start, end);
        // Copies the slice because subList is a view backed by mSearchRoomUsers, which the next
        // search result clears.
        notifyData(new ArrayList<RoomUser>(listParticipantProperty));
        updatePageNum();
    }

    private void notifyData(ArrayList<RoomUser> datas) {
        if (datas == null) {
            return;
        }
        // Hands over the list and redraws everything, with no per-item change tracking.
        mAdapter.setRoomUserList(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            //上翻页
            if (isSearch) {
                mSearchPageNum--;
                refreshSearchList();
                return;
            }
            mPageNum--;
            // A big room fetches the new page remotely; otherwise the local member list is sliced
            // again with the new page number.
            if (RoomSession._bigroom) {
                getRoomUser();
            } else {
                refreshList();
            }
            mIvLeft.setEnabled(mPageNum != 1);
            mIvRight.setEnabled(mPageNum * RoomOperation.sizeForPage >= mTotalNum ? false : true);
            updatePageNum();

        } else if (v.getId() == R.id.iv_right) {
            //下翻页
            if (isSearch) {
                mSearchPageNum++;
                refreshSearchList();
                return;
            }
            mPageNum++;
            if (RoomSession._bigroom) {
                getRoomUser();
            } else {
                refreshList();
            }
            mIvLeft.setEnabled((mPageNum - 1) >= 1);
            mIvRight.setEnabled(mPageNum * RoomOperation.sizeForPage >= mTotalNum ? false : true);
            updatePageNum();

        } else if (v.getId() == R.id.iv_clean) {
            //清空
            isSearch = false;
            RoomOperation.getInstance().getBigRoomUnmberAndUsers(mContext);
            notifyData(mRoomUsers);
            updatePageNum();

            mEtSearch.setText("");
        }

    }


    // 分页获取
    private void getRoomUser() {
        if (!RoomSession._bigroom) {
            return;
        }
        int[] roleArr = {1, 2};
        // The page offset is stored in the shared static RoomOperation.start before the request,
        // so other code reading it sees the page just asked for.
        RoomOperation.start = (mPageNum - 1) * RoomOperation.sizeForPage;
        HashMap<String, Object> orderBy = new HashMap<>();
        orderBy.put("ts", "asc");
        orderBy.put("role", "asc");
        YSRoomInterface.getInstance().getRoomUsers(roleArr, RoomOperation.start, RoomOperation.sizeForPage, null, orderBy);
    }

    // 同步搜索结果
    private void searchUser(String key) {
        int[] roleArr = {1, 2};
        HashMap<String, Object> orderBy = new HashMap<>();
        orderBy.put("ts", "asc");
        orderBy.put("role", "asc");
        // Offset 0 with limit mTotalNum asks for every match at once, which is why search paging
        // can run locally afterwards.
        YSRoomInterface.getInstance().getRoomUsers(roleArr, 0, mTotalNum, key, orderBy);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is handled; returning false for any other action leaves it to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(mEtSearch);
            String keyword = mEtSearch.getText().toString().trim();
            // A blank keyword shows a toast and consumes the action without entering search mode.
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(mContext, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                return true;
            }
            isSearch = true;
            mSearchPageNum = 1;
            // The pending big-room fetch is cancelled before the search request is sent.
            RoomOperation.getInstance().cancelGetBigRoomUnmberAndUsers();
            searchUser(keyword);
            return true;
        }
        return false;
    }
}
