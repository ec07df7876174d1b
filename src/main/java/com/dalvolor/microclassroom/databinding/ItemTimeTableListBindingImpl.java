/*
 * Binds one timetable row: executeBindings copies a TimeTableListItemViewModel's item fields into
 * the row's text views and image, attaches three click commands, and works out whether the
 * start-time text and the two buttons are visible from the item's status, room status and
 * recording URL. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, then adds branch bits to
 * its local copy, and those bits decide which extra item reads it makes. The constructor calls
 * invalidateAll so the first pass binds every view.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.binding.CircleImageView;
import com.dalvolor.microclassroom.ui.english.TimeTableListItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemTimeTableListBindingImpl extends ItemTimeTableListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lyt_top, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Room button: visible only for an item with status 0 and room_status 1, and its click runs
     * itemRoomClick.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Recording button: visible only for an item with status 1 whose recording URL is longer than
     * 5 characters, and its click runs itemPlayClick.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTimeTableListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 views (indices 0 to 10) under the inflated root, then hands the
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTimeTableListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are watched. Index 5 becomes imgIcon
        // and index 10 becomes the lyt_top layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears each bound view's tag, which held the marker mapBindings used to find it, so the
        // tag is free for app code.
        this.imgIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and schedules the first executeBindings, so
        // the row is bound even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and passes every 0x3 test in executeBindings, as
                // the view-model bit 0x1 does. Plain assignment is enough because after
                // construction only 0x1 and 0x2 are ever stored in this field; the higher bits
                // live only in executeBindings' local copy.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 8 belongs to this layout. Any other id returns false so the caller
        // knows the value was ignored, and a value of another type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 8: viewModel
        if (8 == variableId) {
            setViewModel((TimeTableListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeTableListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 8 changed; requestRebind
        // then schedules executeBindings instead of binding at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never trigger a
        // rebind here; only setViewModel or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setViewModel that arrives during this pass sets 0x1
        // again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.english.TimeTableListItemViewModel viewModel = mViewModel;
        // Locals keep Java defaults when the view model or item is null; a null item leaves status
        // at 0, which counts as status == 0 below.
        boolean viewModelIsBlackColor = false;
        int viewModelBgColor = 0;
        com.dalvolor.microclassroom.bean.TimeTableBean viewModelItem = null;
        java.lang.String viewModelItemLson_title = null;
        int roomButtonVisibility = 0;
        java.lang.String viewModelItemTech_cover = null;
        int viewModelItemStatus = 0;
        int viewModelItemRoomStatus = 0;
        java.lang.String viewModelItemClass_type = null;
        boolean viewModelItemCos_titleNull = false;
        java.lang.String viewModelItemMp4recordurl = null;
        java.lang.String viewModelItemLson_titleViewModelItemLson_titleNullViewModelLsonTitle = null;
        boolean viewModelItemLson_titleNull = false;
        java.lang.String viewModelItemTech_name = null;
        int textViewVisibility = 0;
        BindingCommand viewModelItemClick = null;
        int recordButtonVisibility = 0;
        boolean viewModelItemMp4recordurlLength5 = false;
        java.lang.String viewModelItemCos_titleViewModelItemCos_titleNullViewModelCosTitle = null;
        BindingCommand viewModelItemRoomClick = null;
        java.lang.String viewModelItemStart_date = null;
        BindingCommand viewModelItemPlayClick = null;
        java.lang.String viewModelItemStart_time = null;
        java.lang.String viewModelItemCos_title = null;
        boolean viewModelItemStatusOne = false;
        boolean viewModelItemStatusZero = false;
        boolean viewModelItemRoomStatusZero = false;
        boolean viewModelItemRoomStatusOne = false;
        boolean viewModelItemMp4recordurlNull = false;
        boolean viewModelItemMp4recordurlNotNull = false;

        // Bit 0x1 (view model set) or 0x2 (invalidate all) means every value below is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, status and room_status both stay 0, so the start-time text ends
            // up VISIBLE with a null time and both buttons end up GONE.
            if (viewModel != null) {
                // read viewModel.itemRoomClick
                viewModelItemRoomClick = viewModel.itemRoomClick;
                // read viewModel.item
                viewModelItem = viewModel.item;
                // read viewModel.isBlackColor
                viewModelIsBlackColor = viewModel.isBlackColor;

                viewModelItemClick = viewModel.itemClick;
                viewModelItemPlayClick = viewModel.itemPlayClick;
            }
            // The bits OR-ed into the local dirtyFlags record which side of each condition holds,
            // so later blocks read only what that side needs; 0x800000 or 0x400000 marks black or
            // red text.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsBlackColor) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read viewModel.isBlackColor ? R.color.blackColor : R.color.redColor
                viewModelBgColor = getColorFromResource(mboundView7, viewModelIsBlackColor ? R.color.blackColor : R.color.redColor);


            if (viewModelItem != null) {
                // read viewModel.item.getClass_type()
                viewModelItemClass_type = viewModelItem.getClass_type();
                // read viewModel.item.getTech_name()
                viewModelItemTech_name = viewModelItem.getTech_name();
                // read viewModel.item.getStatus()
                viewModelItemStatus = viewModelItem.getStatus();
                // read viewModel.item.getTech_cover()
                viewModelItemTech_cover = viewModelItem.getTech_cover();
                // read viewModel.item.getStart_date()
                viewModelItemStart_date = viewModelItem.getStart_date();
                // read viewModel.item.getCos_title()
                viewModelItemCos_title = viewModelItem.getCos_title();
                // read viewModel.item.getLson_title()
                viewModelItemLson_title = viewModelItem.getLson_title();
                // read viewModel.item.getStart_time()
                viewModelItemStart_time = viewModelItem.getStart_time();
            }


                // read viewModel.item.getStatus() == 0
                viewModelItemStatusZero = (viewModelItemStatus) == (0);
                // read viewModel.item.getStatus() == 1
                viewModelItemStatusOne = (viewModelItemStatus) == (1);
                // read viewModel.item.getLson_title() == null
                viewModelItemLson_titleNull = (viewModelItemLson_title) == (null);
                // read viewModel.item.getCos_title() == null
                viewModelItemCos_titleNull = (viewModelItemCos_title) == (null);
            // Status 0 sets 0x8000 and 0x200000, which later allow room_status to be read for its
            // == 0 and == 1 tests; any other status sets 0x4000 and 0x100000, and room_status is
            // not read.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemStatusZero) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            // Status 1 sets 0x200 here and 0x800 in the next block, so the recording URL is later
            // read and tested for null and non-null; other statuses set 0x100 and 0x400.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemStatusOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemStatusOne) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // These title bits gate no later reads; a null cos or lson title is shown as an empty
            // string.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemCos_titleNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemLson_titleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.item.getCos_title() == null ? "" : viewModel.item.getCos_title()
                viewModelItemCos_titleViewModelItemCos_titleNullViewModelCosTitle = ((viewModelItemCos_titleNull) ? ("") : (viewModelItemCos_title));
                // read viewModel.item.getLson_title() == null ? "" : viewModel.item.getLson_title()
                viewModelItemLson_titleViewModelItemLson_titleNullViewModelLsonTitle = ((viewModelItemLson_titleNull) ? ("") : (viewModelItemLson_title));
        }
        // 0x208a00 is 0x200000 | 0x8000 | 0x800 | 0x200, so this block runs for status 0 or 1. It
        // reads item again because its test does not depend on the earlier block having read it.
        if ((dirtyFlags & 0x208a00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }
            // For status 0 both room comparisons are made, since 0x8000 and 0x200000 are set
            // together.
            if ((dirtyFlags & 0x208000L) != 0) {
                if (viewModelItem != null) {
                    // read viewModel.item.getRoom_status()
                    viewModelItemRoomStatus = viewModelItem.getRoom_status();
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    // read viewModel.item.getRoom_status() == 0
                    viewModelItemRoomStatusZero = (viewModelItemRoomStatus) == (0);
                }
                if ((dirtyFlags & 0x200000L) != 0) {
                    // read viewModel.item.getRoom_status() == 1
                    viewModelItemRoomStatusOne = (viewModelItemRoomStatus) == (1);
                }
            }
            // For status 1 the recording URL is read so both the null and non-null tests have a
            // value.
            if ((dirtyFlags & 0xa00L) != 0) {
                if (viewModelItem != null) {
                    // read viewModel.item.getMp4recordurl()
                    viewModelItemMp4recordurl = viewModelItem.getMp4recordurl();
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    // read viewModel.item.getMp4recordurl() == null
                    viewModelItemMp4recordurlNull = (viewModelItemMp4recordurl) == (null);
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    // read viewModel.item.getMp4recordurl() != null
                    viewModelItemMp4recordurlNotNull = (viewModelItemMp4recordurl) != (null);
                }
            }
        }
        // Collapses the chained conditions: URL present means status 1 and a non-null URL; room
        // zero means status 0 and room_status 0; room one means status 0 and room_status 1.
        // Example: status 0 and room_status 1 give room zero false and room one true.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.item.getStatus() == 1 ? viewModel.item.getMp4recordurl() != null : false
                viewModelItemMp4recordurlNotNull = ((viewModelItemStatusOne) ? (viewModelItemMp4recordurlNotNull) : (false));
                // read viewModel.item.getStatus() == 0 ? viewModel.item.getRoom_status() == 0 : false
                viewModelItemRoomStatusZero = ((viewModelItemStatusZero) ? (viewModelItemRoomStatusZero) : (false));
                // read viewModel.item.getStatus() == 0 ? viewModel.item.getRoom_status() == 1 : false
                viewModelItemRoomStatusOne = ((viewModelItemStatusZero) ? (viewModelItemRoomStatusOne) : (false));
            // 0x2000 lets the URL length be checked below; 0x20000/0x10000 record room zero, and
            // 0x20/0x10 record room one.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemMp4recordurlNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemRoomStatusZero) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // The room button shows only when room one holds, so a status-1 item with room_status
            // 1 still gets GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemRoomStatusOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.item.getRoom_status() == 1 ? View.VISIBLE : View.GONE
                roomButtonVisibility = ((viewModelItemRoomStatusOne) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x10000 means room zero is false, so the start-time flag falls back to status 1 with a
        // null URL; otherwise false is stored here and the step below forces it to true.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read viewModel.item.getStatus() == 1 ? viewModel.item.getMp4recordurl() == null : false
                viewModelItemMp4recordurlNull = ((viewModelItemStatusOne) ? (viewModelItemMp4recordurlNull) : (false));
        }
        else {
                viewModelItemMp4recordurlNull = false;
        }
        // Runs only for a status-1 item with a non-null URL. A 5-character URL gives 5 > 5, which
        // is false, so the recording button stays GONE; a 6-character URL shows it.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModelItem != null) {
                    // read viewModel.item.getMp4recordurl()
                    viewModelItemMp4recordurl = viewModelItem.getMp4recordurl();
                }
                // read viewModel.item.getMp4recordurl().length() > 5
                viewModelItemMp4recordurlLength5 = ((viewModelItemMp4recordurl != null) ? (viewModelItemMp4recordurl.length()) : (0)) > (5);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The start-time text ends up visible when status is 0 with room_status 0, or
                // status is 1 with no URL.
                viewModelItemMp4recordurlLength5 = ((viewModelItemMp4recordurlNotNull) ? (viewModelItemMp4recordurlLength5) : (false));
                // the start time also shows while the room has not opened yet
                viewModelItemMp4recordurlNull = ((viewModelItemRoomStatusZero) ? (true) : (viewModelItemMp4recordurlNull));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemMp4recordurlLength5) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemMp4recordurlNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.item.getMp4recordurl().length() > 5 ? View.VISIBLE : View.GONE
                recordButtonVisibility = ((viewModelItemMp4recordurlLength5) ? (View.VISIBLE) : (View.GONE));
                textViewVisibility = ((viewModelItemMp4recordurlNull) ? (View.VISIBLE) : (View.GONE));
        }
        // All views are written together whenever 0x1 or 0x2 was set. The cover URL goes to
        // imgIcon through CircleImageView.showimage, and the root gets itemClick.
        if ((dirtyFlags & 0x3L) != 0) {
            CircleImageView.showimage(this.imgIcon, viewModelItemTech_cover);
            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelItemStart_date);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelItemCos_titleViewModelItemCos_titleNullViewModelCosTitle);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelItemLson_titleViewModelItemLson_titleNullViewModelLsonTitle);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelItemClass_type);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelItemTech_name);
            // The start-time view takes the visibility, color and text computed above.
            this.mboundView7.setVisibility(textViewVisibility);
            this.mboundView7.setTextColor(viewModelBgColor);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelItemStart_time);

            this.mboundView8.setVisibility(roomButtonVisibility);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelItemRoomClick, false);

            this.mboundView9.setVisibility(recordButtonVisibility);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelItemPlayClick, false);
        }

    }
}
