/*
 * Concrete binding for the course index layout. It keeps two dirty bits and, on each pass, wires
 * the view model's login-click command onto an inner RelativeLayout. setViewModel sets bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2 for the first full pass. Nothing here is observed,
 * so field changes never trigger a rebind by themselves.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class FragmentCourseIndexBindingImpl extends FragmentCourseIndexBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The two text views have ids but no expressions, so they are reached by id at binding indexes
    // 2 and 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_top, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  public FragmentCourseIndexBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views: index 0 is the root RelativeLayout, 1 is the clickable inner RelativeLayout, 2
    // is tv_top and 3 is tv_title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCourseIndexBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of zero means no observables are watched, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, which passes the 0x3 mask, so the first pass binds the click command.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      setViewModel((com.dalvolor.microclassroom.ui.course.CourseIndexViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.course.CourseIndexViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 also passes the 0x3 mask, so swapping the view model rebinds the click command. A
      // null view model binds a null command.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the flags and resets them under the lock, so a change that arrives mid-pass sets
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dalvolor.microclassroom.ui.course.CourseIndexViewModel viewModel = mViewModel;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoginClickCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onLoginClickCommand
                    viewModelOnLoginClickCommand = viewModel.onLoginClickCommand;
                }
        if ((dirtyFlags & 0x3L) != 0) {

            // Attaches the login-click command to the inner layout at index 1, not to the root,
            // and passes the flag argument as false.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnLoginClickCommand, false);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
