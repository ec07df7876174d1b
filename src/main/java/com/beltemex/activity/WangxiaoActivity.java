/*
 * Switches one container between two fragments that are created only when first selected, driven
 * by two radio buttons. onCreate wires the buttons and, after a recreation, finds any existing
 * fragments by tag before the first setSelected call. Each click sets both buttons' checked states
 * and calls setSelected, which hides every existing fragment and then adds or shows the chosen one
 * in a single transaction. The two fragment fields are the shared state that decides between add
 * and show.
 */
package com.beltemex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.beltemex.R;
import com.beltemex.base.BaseActivity;
import com.beltemex.fragment.ClassFragment;
import com.beltemex.fragment.PersonFragment;

public class WangxiaoActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton mRbClass;
    private RadioButton mRbPerson;

    /**
     * Null until first selected or found by tag; non-null means the fragment is already in the
     * container and only needs show().
     */
    private Fragment mClassFragment;
    private Fragment mPersonFragment;

    private static final String TAG_CLASS = "wangxiao_class";
    private static final String TAG_PERSON = "wangxiao_person";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wangxiao);

        mRbClass = findViewById(R.id.rb_wx_class);
        mRbPerson = findViewById(R.id.rb_wx_person);

        mRbClass.setOnClickListener(this);
        mRbPerson.setOnClickListener(this);

        // After a recreation the manager restores the fragments itself; finding them by the tags
        // used in setSelected stops a second copy being added.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            mClassFragment = fm.findFragmentByTag(TAG_CLASS);
            mPersonFragment = fm.findFragmentByTag(TAG_PERSON);
        }

        // Every create starts on the first tab, including after a recreation.
        setSelected(1);
    }

    @Override
    public void onClick(View v) {

        // library R ids are not constants, so no switch here
        int id = v.getId();
        if (id == R.id.rb_wx_class) {
            mRbClass.setChecked(true);
            mRbPerson.setChecked(false);
            setSelected(1);
        } else if (id == R.id.rb_wx_person) {
            mRbPerson.setChecked(true);
            mRbClass.setChecked(false);
            setSelected(2);
        }
    }

    /**
     * type 1 picks the class fragment and 2 the person fragment; any other value only hides both.
     */
    private void setSelected(int type) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        hideFragments(ft);

        switch (type) {
            case 1:
                if (mClassFragment == null) {
                    mClassFragment = new ClassFragment();
                    ft.add(R.id.container, mClassFragment, TAG_CLASS);
                } else {
                    ft.show(mClassFragment);
                }
                break;
            case 2:
                if (mPersonFragment == null) {
                    mPersonFragment = new PersonFragment();
                    ft.add(R.id.container, mPersonFragment, TAG_PERSON);
                } else {
                    ft.show(mPersonFragment);
                }
                break;
            default:
                break;
        }

        // Does not throw if state was already saved, though the change may then be lost on
        // recreation.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (mClassFragment != null) {
            ft.hide(mClassFragment);
        }
        if (mPersonFragment != null) {
            ft.hide(mPersonFragment);
        }
    }
}
