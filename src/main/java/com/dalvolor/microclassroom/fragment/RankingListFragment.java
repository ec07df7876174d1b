/*
 * onCreateView builds the list and its adapter, then posts the ranking request with the period key
 * from the arguments. The reply replaces mDataList, which the adapter reads directly, and onAfter
 * shows the empty text whenever the list ends up empty. A tap copies the tapped row into a
 * SearchVideoData and opens the player with it. ctx comes from BaseFragment.onAttach, so the
 * request and the adapter need the fragment attached.
 */
package com.dalvolor.microclassroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.SearchVideoData;
import com.dalvolor.microclassroom.model.TrafficRankingData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.VideoPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the ranking: the most watched videos of the week, the month or all time (the key
 * "week", "month" or "all"), most plays first; a tap plays the video.
 */
public class RankingListFragment extends BaseFragment {

    /**
     * Shared by the adapter, the click handler and the reply handler; it is final, so the adapter
     * always reads the same list object.
     */
    private final List<TrafficRankingData.Datas> mDataList = new ArrayList<>();
    private RankingAdapter mAdapter;
    private TextView mEmpty;

    /**
     * getRanking reads the key from these arguments, so a fragment created without this factory
     * has null arguments and fails there.
     */
    public static RankingListFragment newInstance(String key) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        mEmpty = (TextView) view.findViewById(R.id.tv_empty);
        mAdapter = new RankingAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                // No header view is added, so the click position equals the index in mDataList.
                bundle.putSerializable("videoInfo", toVideo(mDataList.get(position)));
                AppTools.toIntent(getActivity(), bundle, VideoPlayer.class);
            }
        });
        // The request is sent each time the view is created, for example when the fragment comes
        // back from the back stack.
        getRanking();
        return view;
    }

    private void getRanking() {
        String url = "http://api.example/sapi/videoRanking";
        Map<String, String> map = new HashMap<>();
        // The server filters by the key given to newInstance, e.g. "week".
        map.put("type", getArguments().getString("key"));
        HttpUtils.post(ctx, url, map, new MyStringCallback(ctx) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // If checkMsg rejects the reply, the list and the rows on screen stay as they
                    // were.
                    if (HttpUtils.checkMsg(ctx, new JSONObject(response))) {
                        BaseRet<TrafficRankingData> ret = new Gson().fromJson(response,
                                new TypeToken<BaseRet<TrafficRankingData>>() {
                                }.getType());
                        // Clearing first makes a reload replace the rows instead of appending; a
                        // null reply, data or list leaves the list empty.
                        mDataList.clear();
                        if (ret != null && ret.getData() != null && ret.getData().getList() != null) {
                            mDataList.addAll(ret.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the old rows remain.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter runs after the request, so the empty text matches the list's final
                // state, including after a failure.
                mEmpty.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Copies only the fields the player needs; all other SearchVideoData fields keep their
     * defaults.
     */
    private static SearchVideoData toVideo(TrafficRankingData.Datas data) {
        SearchVideoData video = new SearchVideoData();
        video.setVideo_id(data.getVideo_id());
        video.setVideo_title(data.getVideo_title());
        video.setVideo_img(data.getVideo_img());
        video.setBook_name(data.getBook_name());
        video.setBook_subject(data.getBook_subject());
        video.setVideo_book_page(data.getVideo_book_page());
        video.setVideo_book_number(data.getVideo_book_number());
        video.setVideo_hits(data.getVideo_hits());
        video.setVideo_score(data.getVideo_score());
        video.setMp4_1(data.getMp4_1());
        video.setMp4_2(data.getMp4_2());
        video.setMp4_3(data.getMp4_3());
        video.setPrice(data.getPrice());
        return video;
    }

    private class RankingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered; the views are looked up again on every
            // call.
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.adapter_ranking_item, parent, false);
            }
            TrafficRankingData.Datas data = mDataList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_rank)).setText(String.valueOf(position + 1));
            ((TextView) convertView.findViewById(R.id.video_namne)).setText(data.getVideo_title());
            ((TextView) convertView.findViewById(R.id.video_hits)).setText(
                    getString(R.string.video_hits, data.getVideo_hits()));
            return convertView;
        }
    }
}
