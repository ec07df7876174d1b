/*
 * Shows the class list from the web server in a RecyclerView built in code and fetches the list
 * each time the view is created. A join tap first requests storage, camera, audio and phone-state
 * permissions. When all are granted, it joins the class's room as a student with the signed-in
 * user's id and name. RoomClient reports the result through callBack, which shows a toast for each
 * refusal code. A details tap fetches the class's replays and shows them in a full-screen dialog
 * whose entries open the full-screen video player with the replay's address and name.
 */
package com.beltemex.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltemex.R;
import com.beltemex.adapter.ClassListAdapter;
import com.beltemex.adapter.ClassReplayAdapter;
import com.beltemex.bean.ClassListBean;
import com.beltemex.bean.ClassReplayBean;
import com.belbezo.http.HttpHelp;
import com.belbezo.http.ResponseCallBack;
import com.daldatia.common.BuildVars;
import com.daldatia.common.RoomVariable;
import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.manage.RoomClient;
import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.videoplayer.FullScreenVideoPlayerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The class tab of WangxiaoActivity, added once to its container and then shown or hidden: the
 * classes the room server lists. Entering a class joins its room through RoomClient, as the app's
 * other join screens do; a finished class (or a tap on a row) opens its details, whose replays play
 * full screen.
 */
public class ClassFragment extends Fragment implements ClassListAdapter.OnClassListListener, JoinRoomCallBack {

    /**
     * Owned by the fragment and handed to the adapter; it is refilled on each successful fetch,
     * and onClassDetails indexes it by row position.
     */
    private final List<ClassListBean> mClasses = new ArrayList<>();
    private ClassListAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports join and details taps back to this fragment through the listener
        // below.
        mAdapter = new ClassListAdapter(getContext(), mClasses);
        mAdapter.setOnClassListListener(this);
        list.setAdapter(mAdapter);
        // Runs on every view creation, so recreating the view fetches and replaces the list again.
        getClassList();
        return list;
    }

    private String url(String api) {
        // Port 443 is always appended to the host, whatever protocol prefix RoomVariable holds.
        return RoomVariable.protocol + BuildVars.getWebServer() + ":443/ClientAPI/" + api;
    }

    private void getClassList() {
        HttpHelp.getInstance().post(url("getclasslist"), new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // A missing or non-zero result leaves the current list untouched and shows
                // nothing; only a transport failure shows a toast.
                if (jsonObject.optInt("result", -1) != 0) {
                    return;
                }
                // Gson fills the ClassListBean fields whose names match the JSON keys and ignores
                // the other keys.
                List<ClassListBean> classes = new Gson().fromJson(jsonObject.optJSONArray("classlist").toString(),
                        new TypeToken<List<ClassListBean>>() {
                        }.getType());
                // Clearing and refilling keeps the same list object the adapter was built with;
                // setDatas then refreshes the rows.
                mClasses.clear();
                mClasses.addAll(classes);
                mAdapter.setDatas(mClasses);
            }

            @Override
            public void failure(int code, Throwable error, JSONObject content) {
                Toast.makeText(getContext(), R.string.communication_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onJoinRoom(TextView v, int position, final ClassListBean data) {
        // RxPermissions emits one combined result, which is true only if every listed permission
        // is granted.
        new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            joinRoom(data);
                        } else {
                            Toast.makeText(getContext(), R.string.permissions_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** Joins as a student, with the app's signed-in user's id and nickname ("匿名" without one). */
    private void joinRoom(ClassListBean data) {
        // The user may be absent; only the nickname falls back, while userid is read separately
        // from the repository.
        UserBean user = AppDataDourceInjection.provideRepository().getUser();
        Map<String, Object> params = new HashMap<>();
        params.put("host", BuildVars.getWebServer());
        // Port 443 matches the one url() uses for the web API.
        params.put("port", 443);
        params.put("userrole", 2);
        params.put("clientType", "2");
        params.put("userid", AppDataDourceInjection.provideRepository().getUserId());
        params.put("serial", data.getSerial());
        params.put("password", data.getPassword());
        params.put("nickname", user != null && user.getUser_nice_name() != null ? user.getUser_nice_name() : "匿名");
        // Registered before joining, so the join result comes back to callBack.
        RoomClient.getInstance().regiestInterface(this, null);
        RoomClient.getInstance().joinRoom(getActivity(), params);
    }

    @Override
    public void callBack(int resultCode) {
        // 0: the classroom opens; the room server's refusals have their own words
        int message;
        // Any non-zero code without its own string falls to the generic message.
        switch (resultCode) {
            case 0:
                return;
            case 3003:
                message = R.string.ys_error_3003;
                break;
            case 4007:
                message = R.string.ys_error_4007;
                break;
            case 4008:
                message = R.string.ys_error_4008;
                break;
            case 4110:
                message = R.string.ys_error_4110;
                break;
            default:
                message = R.string.ys_error__1;
                break;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** The class's details over the list: its header and its replays; back closes them. */
    @Override
    public void onClassDetails(int position) {
        // The row is captured now and reused as the details header; position indexes mClasses, so
        // it must match the adapter's rows.
        final ClassListBean data = mClasses.get(position);
        RequestParams params = new RequestParams();
        params.put("serial", data.getSerial());
        HttpHelp.getInstance().post(url("getclassreplay"), params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // The whole response is mapped, so lessonsname and video are read from its top
                // level.
                ClassReplayBean replays = new Gson().fromJson(jsonObject.toString(), ClassReplayBean.class);
                ClassReplayAdapter adapter = new ClassReplayAdapter(getContext(), data, replays);
                adapter.setOnClassReplayListener(new ClassReplayAdapter.OnClassReplayListener() {
                    @Override
                    public void onClassReplayEnter(String name, String url) {
                        startActivity(new Intent(getContext(), FullScreenVideoPlayerActivity.class)
                                .putExtra("url", url).putExtra("title", name));
                    }
                });
                RecyclerView details = new RecyclerView(getContext());
                details.setLayoutManager(new LinearLayoutManager(getContext()));
                details.setAdapter(adapter);
                // The full-screen theme makes the dialog cover the list; the dialog is not stored,
                // so only the user can close it, for example with back.
                Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Material_Light_NoActionBar);
                dialog.setContentView(details);
                dialog.show();
            }

            @Override
            public void failure(int code, Throwable error, JSONObject content) {
                // A network or server failure only shows a toast, and no dialog opens.
                Toast.makeText(getContext(), R.string.communication_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
