package com.dalvolor.microclassroom.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.MainTabActivity;
import com.dalvolor.microclassroom.util.AppTools;

/**
 * One page of the first-run guide: its picture; the last page has the button that ends the guide
 * (remembered, so later starts skip it) and opens the home tabs.
 */
public class GuidePageFragment extends Fragment {

    /** Pages of the guide; the page at LAST_POSITION carries the start button. */
    private static final int LAST_POSITION = 2;

    public static GuidePageFragment newInstance(int imgRes, int position) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("img_res", imgRes);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(getArguments().getInt("img_res"));
        View start = view.findViewById(R.id.btn_start);
        if (getArguments().getInt("position") == LAST_POSITION) {
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putBoolean("is_first", false).apply();
                    AppTools.toIntent(getActivity(), MainTabActivity.class);
                    getActivity().finish();
                }
            });
        } else {
            start.setVisibility(View.GONE);
        }
        return view;
    }
}
