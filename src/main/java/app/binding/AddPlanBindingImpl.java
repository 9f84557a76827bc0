/*
 * Binds the add-plan screen's AddPlanVM to three text inputs, a save button and two included
 * layouts (a header toolbar and a progress layout). Setters and onFieldChange only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose masks they touch. The inputs show the VM's date, name and location
 * StateFlows, and the save button's text colour follows its submit-enabled flow. onClick routes
 * taps on the four views to the VM by callback id, while the included bindings share the lifecycle
 * owner and are executed at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import ui.adapter.ViewClickAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.AddPlanVM;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AddPlanBindingImpl extends AddPlanBinding implements OnClickListener.ClickHandler {
   /**
    * Sized for the eight view slots that mapBindings fills for this layout.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
   public static final SparseIntArray viewIdMap;
   /**
    * Bits: 1 name flow, 2 header, 4 location flow, 8 date flow, 16 submit-enabled flow, 32 view
    * model, 64 full refresh; 128 and 256 record the enabled branch. A mask such as 97 (64+32+1)
    * means refresh the name when the name flow, the VM or everything changed.
    */
   public long dirtyFlags;
   /**
    * Included progress layout from slot 6; like the toolbar it must get the lifecycle owner and be
    * executed after this binding's own setters.
    */
   public final LayoutProgressBaseBinding layoutHeader;
   public final TextInputEditText mboundView3;
   public final TextInputEditText mboundView4;
   public final TextInputEditText mboundView5;
   /**
    * Callbacks are created once and told apart by id: 1 date input, 2 name input, 3 location
    * input, 4 save button; onClick dispatches on that id.
    */
   public final OnClickListener mCallback2;
   public final OnClickListener mCallback4;
   public final OnClickListener mCallback3;
   public final OnClickListener mCallback1;

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in either included layout also counts, so a change made only inside the
      // toolbar or progress layout still reports this binding as pending.
      if (this.toolbar.hasPendingBindings()) {
         return true;
      } else {
         return this.layoutHeader.hasPendingBindings();
      }
   }

   static {
      // Root slot 0 includes the header layout at slot 5 and the progress layout at slot 6, which
      // mapBindings creates as their own bindings; slot 7 is the scroll view, found only by id.
      sIncludes.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"}, new int[]{5, 6}, new int[]{R.layout.layout_header_back, R.layout.layout_progress_base});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(R.id.scrollView, 7);
   }

   public AddPlanBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings resolves the root's tagged views, includes and id-mapped views into an array
      // of 8 that the private constructor casts by index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
   }

   private AddPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (NeumorphButton)bindings[4], (ImageTextHeaderBinding)bindings[5]);
      // All bits set until invalidateAll below narrows the flags to 64, the bit that every
      // executeBindings mask contains.
      this.dirtyFlags = -1L;
      // Tags used to locate views are cleared once the views are held in fields.
      this.saveButton.setTag(null);
      ViewDataBinding header = this.toolbar;
      if (header != null) {
         setContainedBinding(this.toolbar);
      }

      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      rootLayout.setTag(null);
      this.layoutHeader = (LayoutProgressBaseBinding)bindings[6];
      if (this.layoutHeader != null) {
         setContainedBinding(this.layoutHeader);
      }

      // The date input is slot 1 but held as mboundView3; field names do not follow slot numbers,
      // so go by the pairings in executeBindings and onClick (mboundView3 shows the date and fires
      // callback 1).
      TextInputEditText dateInput = (TextInputEditText)bindings[1];
      this.mboundView3 = dateInput;
      dateInput.setTag(null);
      TextInputEditText nameInput = (TextInputEditText)bindings[2];
      this.mboundView4 = nameInput;
      nameInput.setTag(null);
      TextInputEditText locationInput = (TextInputEditText)bindings[3];
      this.mboundView5 = locationInput;
      locationInput.setTag(null);
      // Lets a later lookup on the root view find this binding.
      root.setTag(R.id.dataBinding, this);
      this.mCallback2 = new OnClickListener(this, 2);
      this.mCallback4 = new OnClickListener(this, 4);
      this.mCallback3 = new OnClickListener(this, 3);
      this.mCallback1 = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      // Passed down so the included bindings' observations follow the same lifecycle as this one.
      super.setLifecycleOwner(owner);
      this.toolbar.setLifecycleOwner(owner);
      this.layoutHeader.setLifecycleOwner(owner);
   }

   @Override
   public final void setViewModel(AddPlanVM viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 32 is in every value mask (96, 97, 100, 104, 112), so a new VM refreshes all
         // VM-derived views; the click listeners (bit 64 only) stay attached as they are.
         this.dirtyFlags |= 32L;
      }

      // 21 is the same id setVariable accepts for the view model.
      this.notifyPropertyChanged(21);
      this.requestRebind();
   }

   @Override
   public final void onClick(int sourceId) {
      // One flag serves all four branches because only one branch runs per call; a null VM makes
      // the tap do nothing.
      boolean hasViewModel = true;
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId != 3) {
               // Id 4 is the save button.
               if (sourceId == 4) {
                  AddPlanVM vm = this.viewModel;
                  if (vm == null) {
                     hasViewModel = false;
                  }

                  if (hasViewModel) {
                     vm.savePlan();
                  }
               }
            } else {
               // Id 3, the location input. Setting false before true makes the progress value go
               // through a change even when it is already true, so an observer that skips equal
               // values still sees each tap.
               AddPlanVM vm = this.viewModel;
               if (vm == null) {
                  hasViewModel = false;
               }

               if (hasViewModel) {
                  vm.getMutableProgress().setValue(Boolean.FALSE);
                  vm.getMutableProgress().setValue(Boolean.TRUE);
               }
            }
         } else {
            // Id 2, the name input, does the same progress reset-and-set as the location input.
            AddPlanVM vm = this.viewModel;
            if (vm == null) {
               hasViewModel = false;
            }

            if (hasViewModel) {
               vm.getMutableProgress().setValue(Boolean.FALSE);
               vm.getMutableProgress().setValue(Boolean.TRUE);
            }
         }
      } else {
         // Id 1, the date input, toggles the loading value instead of progress, in the same
         // false-then-true order.
         AddPlanVM vm = this.viewModel;
         if (vm == null) {
            hasViewModel = false;
         }

         if (hasViewModel) {
            vm.getMutableLoading().setValue(Boolean.FALSE);
            vm.getMutableLoading().setValue(Boolean.TRUE);
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Flags are read and cleared under the lock, so bits set by another thread during this pass
      // stay for the next pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AddPlanVM vm = this.viewModel;
      String location;
      String employeeName;
      String date;
      int saveColor;
      LayoutProgressVM progressVm;
      ViewClickAdapter headerVm;
      // 125 is the union of every value mask; when none of its bits is set the values stay null or
      // 0 and are never applied, since each setter below tests a subset of the same bits.
      if ((125L & dirty) != 0L) {
         if ((dirty & 97L) != 0L) {
            StateFlow flow;
            if (vm != null) {
               flow = vm.getEmployeeName();
            } else {
               flow = null;
            }

            // Registering at slot 0 replaces any earlier name flow, so emissions from a replaced
            // VM stop setting bit 1; a null flow just removes the registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow);
            if (flow != null) {
               employeeName = (String)flow.getValue();
            } else {
               employeeName = null;
            }
         } else {
            employeeName = null;
         }

         if ((dirty & 100L) != 0L) {
            StateFlow flow;
            if (vm != null) {
               flow = vm.getLocation();
            } else {
               flow = null;
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow);
            if (flow != null) {
               location = (String)flow.getValue();
            } else {
               location = null;
            }
         } else {
            location = null;
         }

         if ((dirty & 104L) != 0L) {
            StateFlow flow;
            if (vm != null) {
               flow = vm.getDate();
            } else {
               flow = null;
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow);
            if (flow != null) {
               date = (String)flow.getValue();
            } else {
               date = null;
            }
         } else {
            date = null;
         }

         // Progress and toolbar VMs are plain values, not flows, so they refresh only on bit 32 or
         // 64.
         if ((dirty & 96L) != 0L && vm != null) {
            progressVm = vm.getProgress();
            headerVm = vm.getToolbar();
         } else {
            progressVm = null;
            headerVm = null;
         }

         long colorDirty = dirty & 112L;
         if (colorDirty != 0L) {
            StateFlow flow;
            if (vm != null) {
               flow = vm.getSubmitEnabled();
            } else {
               flow = null;
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow);
            // A null flow or null value unboxes to false, so a missing VM shows the button in the
            // disabled colour.
            boolean enabled = ViewDataBinding.safeUnbox(flow != null ? (Boolean)flow.getValue() : null);
            if (colorDirty != 0L) {
               dirty |= enabled ? 256L : 128L;
            }

            NeumorphButton button;
            int colorRes;
            // Example: submitEnabled true gives dark_sky_blue, false or missing gives gray_text,
            // resolved against the button's context.
            if (enabled) {
               button = this.saveButton;
               colorRes = R.color.dark_sky_blue;
            } else {
               button = this.saveButton;
               colorRes = R.color.gray_text;
            }

            saveColor = ViewDataBinding.getColorFromResource(button, colorRes);
         } else {
            saveColor = 0;
         }
      } else {
         progressVm = null;
         date = null;
         employeeName = null;
         location = null;
         saveColor = 0;
         headerVm = null;
      }

      // The callback objects never change, so they are attached only on a full refresh (bit 64),
      // not on each VM change.
      if ((64L & dirty) != 0L) {
         this.saveButton.setOnClickListener(this.mCallback4);
         this.mboundView3.setOnClickListener(this.mCallback1);
         this.mboundView4.setOnClickListener(this.mCallback2);
         this.mboundView5.setOnClickListener(this.mCallback3);
      }

      if ((112L & dirty) != 0L) {
         this.saveButton.setTextColor(saveColor);
      }

      // Handing the sub-VMs to the included bindings only marks them dirty; the executeBindingsOn
      // calls at the end apply them in this same pass.
      if ((96L & dirty) != 0L) {
         this.toolbar.setVm(headerVm);
         this.layoutHeader.setLayoutProgressVm(progressVm);
      }

      if ((dirty & 104L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView3, date);
      }

      if ((97L & dirty) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView4, employeeName);
      }

      if ((dirty & 100L) != 0L) {
         TextViewBindingAdapter.setText(this.mboundView5, location);
      }

      // Run after the setters above so the included layouts bind the values just given to them
      // rather than waiting for their own rebind.
      executeBindingsOn(this.toolbar);
      executeBindingsOn(this.layoutHeader);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs: bit 64 is in every mask, so older bits add nothing.
         this.dirtyFlags = 64L;
      }

      // The includes keep their own flags, so they are invalidated separately.
      this.toolbar.invalidateAll();
      this.layoutHeader.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId != 4) {
                     return false;
                  }

                  MutableStateFlow submitFlow = (MutableStateFlow)object;
                  if (fieldId == 0) {
                     synchronized(this) {
                        this.dirtyFlags |= 16L;
                        changed = true;
                     }
                  }

                  return changed;
               }

               MutableStateFlow dateFlow = (MutableStateFlow)object;
               if (fieldId == 0) {
                  synchronized(this) {
                     this.dirtyFlags |= 8L;
                     changed = true;
                  }
               }

               return changed;
            }

            MutableStateFlow locationFlow = (MutableStateFlow)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 4L;
                  changed = true;
               }
            }

            return changed;
         }

         ImageTextHeaderBinding header = (ImageTextHeaderBinding)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }

      MutableStateFlow nameFlow = (MutableStateFlow)object;
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 serves both roles: a LifecycleOwner value is taken as the owner, anything else is
        // cast to AddPlanVM.
        if (21 == variableId && variable instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (21 == variableId) {
            setViewModel((AddPlanVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
