/*
 * Binds a profile list card to an item view model whose four observable fields feed the card's
 * views. Dirty bits 0x1 to 0x8 belong to the employee code, employee name, completion percent and
 * visit count fields; 0x10 marks a new item and 0x20 a full invalidation. A field change comes
 * through onFieldChange, sets one bit and requests a rebind, and executeBindings then rereads and
 * applies only the fields whose masks hit. The code text goes to nameText, the name text to
 * emailText, the percent to the progress bar and the visit count text to statusText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.ui.checkin.AlvaRioItemViewModel;

import com.velnetia.kca.neumorphism.NeumorphCardView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProfileListItemBinding extends ProfileBinding  {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 5 and 6 are found by id; slots 1 to 4 are the tagged progress bar and text views, and
    // slot 0 is the root card.
    sViewsWithIds.put(com.velnetia.kca.R.id.list_item, 5);
    sViewsWithIds.put(com.velnetia.kca.R.id.ivProfileIcon, 6);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public ProfileListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ProfileListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CircleImageView) bindings[6], (LinearLayout) bindings[5], (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
    ((NeumorphCardView) bindings[0]).setTag(null);

    progressBar.setTag(null);
    nameText.setTag(null);
    emailText.setTag(null);
    statusText.setTag(null);

    root.setTag(com.velnetia.kca.R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
          // 0x20 is part of every mask below, so it refreshes all four views.
          mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
      long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so a change during this pass schedules
    // another pass instead of being dropped.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String profileEmpCodeText = null;


        int progressProgress = 0;
        String profileVisitCountText = null;


        ObservableField<Integer> profileCompletionPercent = null;
        ObservableField<String> profileEmpNameText1 = null;


        ObservableField<String> profileEmpCodeText1 = null;
        ObservableField<String> profileVisitCountText1 = null;
        String profileEmpNameText = null;
        AlvaRioItemViewModel profile = this.profile;
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = 0x20 | 0x10 | 0x1: the code text is reread on invalidation, on a new item or
            // on its own change.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (profile != null) {
                        // read profile.getEmpCodeText()
                        profileEmpCodeText1 = profile.getEmpCodeText();
                    }
                    // Registering slot 0 with a null value also drops observation of a previous
                    // item's field; slot numbers must stay in step with onFieldChange.
                    updateRegistration(0, profileEmpCodeText1);


                    if (profileEmpCodeText1 != null) {
                        // read profile.getEmpCodeText().get()
                        profileEmpCodeText = profileEmpCodeText1.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (profile != null) {
                        // read profile.getEmpNameText()
                        profileEmpNameText1 = profile.getEmpNameText();
                    }
                    updateRegistration(1, profileEmpNameText1);


                    if (profileEmpNameText1 != null) {
                        // read profile.getEmpNameText().get()
                        profileEmpNameText = profileEmpNameText1.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (profile != null) {
                        // read profile.getCompletionPercent()
                        profileCompletionPercent = profile.getCompletionPercent();
                    }
                    updateRegistration(2, profileCompletionPercent);


                    // safeUnbox maps a null Integer to 0, so a missing percent sets the progress
                    // to 0.
                    if (profileCompletionPercent != null) {
                        // read profile.getCompletionPercent().get()
                        progressProgress = safeUnbox(profileCompletionPercent.get());
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (profile != null) {
                        // read profile.getVisitCountText()
                        profileVisitCountText1 = profile.getVisitCountText();
                    }
                    updateRegistration(3, profileVisitCountText1);


                    if (profileVisitCountText1 != null) {
                        // read profile.getVisitCountText().get()
                        profileVisitCountText = profileVisitCountText1.get();
                    }
            }
        }
        // A view is written only when its bits are set; e.g. a percent change sets 0x4 and touches
        // only the progress bar.
        if ((dirtyFlags & 0x34L) != 0) {

            this.progressBar.setProgress(progressProgress);
        }
        // With a null item the mask still fires on 0x10, and the view is given null text.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, profileEmpCodeText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.emailText, profileEmpNameText);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, profileVisitCountText);
        }
  }

  @Override
  public final void setProfile(AlvaRioItemViewModel Profile) {
    this.profile = Profile;
    synchronized(this) {
      // 0x10 forces all four fields to be reread from the new item.
      mDirtyFlags |= 0x10L;
    }
    // 21 is the same id that setVariable accepts.
    notifyPropertyChanged(21);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases follow the slots used in executeBindings: 0 code, 1 name, 2 percent, 3 visit count.
    switch (localFieldId) {
      case 0 :
        return onChangeProfileEmpCodeText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeProfileEmpNameText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeProfileCompletionPercent((ObservableField<Integer>) object, fieldId);
      case 3 :
        return onChangeProfileVisitCountText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeProfileEmpCodeText(ObservableField<String> ProfileEmpCodeText, int fieldId) {
    // Only fieldId 0, which ObservableField uses on set, marks the bit; returning true asks the
    // base class for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileEmpNameText(ObservableField<String> ProfileEmpNameText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileCompletionPercent(ObservableField<Integer> ProfileCompletionPercent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileVisitCountText(ObservableField<String> ProfileVisitCountText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 21 returns false and leaves the profile unchanged.
        if (21 == variableId) {
            setProfile((AlvaRioItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
