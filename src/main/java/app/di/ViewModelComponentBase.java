package app.di;

import generated.ComponentMarker;
import lifecycle.ViewModelFactoryAccess;

/**
 * View-model-scoped component contract.
 */
public abstract class ViewModelComponentBase implements ViewModelFactoryAccess.ViewModelEntryPoint, ComponentMarker {
}
